/*
 * Drives the personal-info screen through Robolectric against the account stub server. After each
 * action it checks three places: the labels shown, the "user_info" preferences and the server's
 * account records. Each test seeds accounts with the base class helpers, opens the activity with
 * open() and taps views. Dialogs are confirmed through ShadowDialog and toasts are read through
 * ShadowToast. Assertions made right after open() rely on the user info being shown by the time
 * setup() returns.
 */
package com.pelvivel.jk.weather.modules.usercenter.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pelvivel.jk.weather.R;
import com.weather.app.core.user.UserInfoManager;
import com.weather.app.core.utils.LoadingState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountEndpoints;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest extends AccountTestBase {

    private PersonalActivity open() {
        return Robolectric.buildActivity(PersonalActivity.class).setup().get();
    }

    /**
     * Clicks the confirm button of the most recent dialog, so it must follow the tap that opens
     * that dialog.
     */
    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.app_dialog_confirm).performClick();
    }

    @Test
    public void showsTheServersUserInfo() {
        signedIn("晴天", "13812345678", "o-wechat");
        PersonalActivity activity = open();
        assertEquals("晴天", activity.userNickNameTv.getText().toString());
        // Masking keeps the first three and last four digits: 13812345678 becomes 138, then ****,
        // then 5678.
        assertEquals("138****5678", activity.bindPhoneTv.getText().toString());
        assertEquals("已绑定", activity.bindWxTv.getText().toString());
        assertEquals("13812345678", getPrefs("phone"));
    }

    @Test
    public void bindPhoneShowsAndKeepsTheSimNumber() {
        JsonObject user = signedIn("晴天", "", "");
        String number = newNumber();
        simNumber(number);
        PersonalActivity activity = open();
        assertEquals("未设置", activity.bindPhoneTv.getText().toString());
        tap(activity.bindPhoneTv);
        // button1 is the positive button of a platform AlertDialog, not the app dialog that
        // confirmDialog() clicks.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();

        assertEquals(number.substring(0, 3) + "****" + number.substring(7), activity.bindPhoneTv.getText().toString());
        // The bind must also update the account record that signedIn returned, not only the screen
        // and the preferences.
        assertEquals(number, user.get("phone").getAsString());
        assertEquals(number, getPrefs("phone"));
        assertEquals(activity.bindSuccess, ShadowToast.getTextOfLatestToast());
        assertFalse(LoadingState.isLoading);
    }

    @Test
    public void bindWechatMarksItBound() {
        JsonObject user = signedIn("晴天", "", "");
        installWechat(true);
        PersonalActivity activity = open();
        tap(activity.bindWxTv);
        assertEquals("已绑定", activity.bindWxTv.getText().toString());
        assertEquals(user.get("wechat").getAsString(), getPrefs("wechat"));
    }

    @Test
    public void failedBindToastsTheServersMessage() {
        String number = newNumber();
        // Another account already owns the number before the user under test signs in, so the bind
        // is refused. The toast must carry the server's message and the label stays 未设置.
        signedIn("别人", number, "");
        signedIn("晴天", "", "");
        simNumber(number);
        PersonalActivity activity = open();
        tap(activity.bindPhoneTv);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertEquals("该手机号已绑定其他账号", ShadowToast.getTextOfLatestToast());
        assertEquals("未设置", activity.bindPhoneTv.getText().toString());
        assertFalse(LoadingState.isLoading);
    }

    @Test
    public void bindWechatWithoutOpenIdStopsLoading() {
        signedIn("晴天", "", "");
        // With no open id from authorization, the screen must toast authError, drop the loading
        // flag and leave the label unbound.
        installWechat(false);
        PersonalActivity activity = open();
        tap(activity.bindWxTv);
        assertEquals(activity.authError, ShadowToast.getTextOfLatestToast());
        assertFalse(LoadingState.isLoading);
        assertEquals("未设置", activity.bindWxTv.getText().toString());
    }

    @Test
    public void shortPhoneIsMaskedWithoutCrash() {
        signedIn("晴天", "12345", "");
        // With five digits the tail from index 7 is empty, so 12345 becomes 123 followed by ****.
        assertEquals("123****", open().bindPhoneTv.getText().toString());
    }

    @Test
    public void logoutEndsTheSessionAndCloses() {
        JsonObject user = signedIn("晴天", "13812345678", "");
        PersonalActivity activity = open();
        tap(activity.logoutTv);
        confirmDialog();
        // Logout ends only the session: the token leaves USERS while the account stays in
        // ACCOUNTS. Logoff below removes the account itself.
        assertFalse(AccountEndpoints.USERS.containsKey(user.get("token").getAsString()));
        assertTrue(AccountEndpoints.ACCOUNTS.contains(user));
        assertEquals("", UserInfoManager.getInstance().getToken());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoffRemovesTheAccountAndCloses() {
        JsonObject user = signedIn("晴天", "13812345678", "");
        PersonalActivity activity = open();
        tap(activity.logoffRlyt);
        confirmDialog();
        assertFalse(AccountEndpoints.ACCOUNTS.contains(user));
        assertEquals("", UserInfoManager.getInstance().getToken());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rejectedTokenClearsTheUserAndCloses() {
        // The stub server does not know this token, so opening the screen with it must show
        // logout_tips, clear the stored token and finish.
        UserInfoManager.getInstance().saveToken("unknown-token");
        PersonalActivity activity = open();
        assertEquals(activity.getString(R.string.logout_tips), ShadowToast.getTextOfLatestToast());
        assertEquals("", UserInfoManager.getInstance().getToken());
        assertTrue(activity.isFinishing());
    }

    private static String getPrefs(String key) {
        // A missing key reads as "", so an empty result does not tell an empty value from an
        // absent one.
        return app().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString(key, "");
    }
}
