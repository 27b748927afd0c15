/*
 * Untitled dialog that shows one line of text from the caller with cancel and confirm buttons,
 * laid out by dialog_app. Cancel only dismisses the dialog; confirm dismisses it and then notifies
 * the listener.
 */
package app.weather.main.core.modules.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.pelvivel.jk.weather.R;

/**
 * A question with cancel and confirm; either button closes it, confirm also tells the listener.
 */
public class AppDialog extends Dialog {

    public interface DialogListener {
        void onConfirm();
    }

    public AppDialog(Activity activity, String content, DialogListener listener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_app);
        ((TextView) findViewById(R.id.app_dialog_content)).setText(content);
        findViewById(R.id.app_dialog_cancel).setOnClickListener(v -> dismiss());
        // Dismisses before calling the listener, so the dialog is already gone even if onConfirm
        // throws or opens another screen. A null listener throws only when confirm is tapped.
        findViewById(R.id.app_dialog_confirm).setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
    }
}
