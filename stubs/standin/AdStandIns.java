/*
 * Shared part of the ad SDK stand-ins (not any SDK's class): pictures drawn as plain PNGs in the app's
 * cache folder, actions run once a view is attached to a window, black "video" views that start once
 * attached and complete after a given time, full-screen video dialogs, bound views' clicks.
 */
package standin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public final class AdStandIns {
    private AdStandIns() {
    }

    /** The uri of the PNG name_WIDTHxHEIGHT.png, drawn where it is missing; null where it cannot be written. */
    public static String picture(Context context, String name, int width, int height) {
        File file = new File(context.getCacheDir(), name + "_" + width + "x" + height + ".png");
        if (!file.exists() && width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.LTGRAY);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                file.delete();
            }
        }
        return file.exists() ? Uri.fromFile(file).toString() : null;
    }

    /** Runs the action once the view is attached (posted where it already is). */
    public static void whenAttached(View view, Handler handler, Runnable action) {
        if (view.isAttachedToWindow()) {
            handler.post(action);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Adds a black view filling the container: start runs once it is attached, complete millis later. */
    public static View playVideo(ViewGroup container, Handler handler, Runnable start, Runnable complete, int millis) {
        View video = new View(container.getContext());
        video.setBackgroundColor(Color.BLACK);
        container.addView(video, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        whenAttached(video, handler, () -> {
            start.run();
            handler.postDelayed(complete, millis);
        });
        return video;
    }

    /** Gives each view (where there are any) the click listener; null clears it. */
    public static void setClicks(List<View> views, View.OnClickListener listener) {
        if (views != null) {
            for (View view : views) {
                view.setOnClickListener(listener);
            }
        }
    }

    /** Takes the view (where there is one) out of its parent. */
    public static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Shows a full-screen dialog playing the "video" named by label: a click on it runs click; its
     * dismissal drops what the handler still holds and runs close.
     */
    public static void showVideoDialog(Context context, String label, Handler handler, Runnable click, Runnable close) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView video = new TextView(context);
        video.setTextColor(Color.WHITE);
        video.setText(label);
        video.setOnClickListener(v -> click.run());
        dialog.setContentView(video);
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacksAndMessages(null);
            close.run();
        });
        dialog.show();
    }
}
