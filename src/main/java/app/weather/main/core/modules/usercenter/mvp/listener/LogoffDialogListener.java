/*
 * Confirm handler for the log-off dialog that asks the personal screen's presenter to log the
 * account off. It does nothing when the presenter is null. Cancel never reaches it, because
 * AppDialog calls only onConfirm.
 */
package app.weather.main.core.modules.usercenter.mvp.listener;

import com.pelvivel.jk.weather.modules.usercenter.mvp.activity.PersonalActivity;

import app.weather.main.core.modules.widget.AppDialog;

/**
 * Cancels the account when the log off question is confirmed.
 */
public class LogoffDialogListener implements AppDialog.DialogListener {
    public final PersonalActivity activity;

    public LogoffDialogListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (activity.mPresenter != null) {
            activity.mPresenter.logoff();
        }
    }
}
