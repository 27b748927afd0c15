/*
 * Stand-in for the carrier's one-key phone login service, which no registry serves. It answers
 * from the device: the number is the SIM's (TelephonyManager), the token carries that number and
 * ANDROID_ID for the stand-in server to read back. The auth page is a plain dialog.
 */
package onekeylogin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;

public final class OneKeyLogin {

    /** ok: result is the token (or masked number); else it is the failure message. */
    public interface Callback {
        void onResult(boolean ok, String result);
    }

    private static String number;
    private static Dialog page;
    private static Callback pageCallback;

    private OneKeyLogin() {
    }

    /** Reads the SIM number; answers on the main thread with the masked number. */
    public static void prefetch(Context context, Callback callback) {
        String line1 = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            line1 = tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            // no permission to read the number: same as no SIM number
        }
        String found = line1;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(found)) {
                callback.onResult(false, "未获取到本机号码");
            } else {
                number = found;
                callback.onResult(true, mask(found));
            }
        });
    }

    /** The auth page for the prefetched number; its button hands the token to the callback. */
    public static Dialog authPage(Activity activity, String buttonText) {
        closeAuthPage();
        if (number == null) {
            return null;
        }
        TextView numberView = new TextView(activity);
        numberView.setText(mask(number));
        Button confirm = new Button(activity);
        confirm.setId(android.R.id.button1);
        confirm.setText(buttonText);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(numberView);
        root.addView(confirm);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(root);
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String phone = number;
        confirm.setOnClickListener(v -> {
            String token = Base64.encodeToString((phone + "|" + androidId + "|" + System.nanoTime())
                    .getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
            if (pageCallback != null) {
                pageCallback.onResult(true, token);
            }
        });
        dialog.setOnCancelListener(d -> {
            if (pageCallback != null) {
                pageCallback.onResult(false, "用户取消登录");
            }
        });
        page = dialog;
        return dialog;
    }

    public static void setCallback(Callback callback) {
        pageCallback = callback;
    }

    public static void closeAuthPage() {
        if (page != null) {
            page.dismiss();
            page = null;
        }
    }

    /** Ends the session: the number must be read again. */
    public static void logout() {
        closeAuthPage();
        number = null;
    }

    private static String mask(String phone) {
        return phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
