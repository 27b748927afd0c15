/*
 * Confirm handler for the logout dialog that asks the personal screen's presenter to log out. It
 * does nothing when there is no presenter. AppDialog calls it only after the confirm button has
 * dismissed the dialog.
 */
package app.weather.main.core.modules.usercenter.mvp.listener;

import com.pelvivel.jk.weather.modules.usercenter.mvp.activity.PersonalActivity;

import app.weather.main.core.modules.widget.AppDialog;

/**
 * Logs out when the logout question is confirmed.
 */
public class LogoutDialogListener implements AppDialog.DialogListener {
    public final PersonalActivity activity;

    public LogoutDialogListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (activity.mPresenter != null) {
            activity.mPresenter.logout();
        }
    }
}
