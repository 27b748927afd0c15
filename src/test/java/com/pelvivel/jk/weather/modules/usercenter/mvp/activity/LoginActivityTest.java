/*
 * Covers LoginActivity's two sign-in paths, the wechat row and the one-key phone row, against the
 * account endpoints of the server from AccountTestBase. Requests run on trampoline schedulers, so
 * a tap's result is mostly visible at once, but the wechat authorization answers through the main
 * looper, which the first test drains explicitly. The tests check the loading overlay and
 * LoadingState.isLoading, the toast shown for each failure, and whether the activity finishes. For
 * a success, they check that the token saved in UserInfoManager belongs to a server user with the
 * expected wechat value or phone number.
 */
package com.pelvivel.jk.weather.modules.usercenter.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.main.activity.MainActivity;
import com.pelvivel.jk.weather.modules.usercenter.mvp.fragment.UserCenterFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weather.app.core.user.UserInfoManager;
import com.weather.app.core.utils.LoadingState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.main.base.common.modules.usercenter.login.listener.PhoneLoginListener;
import stubserver.AccountEndpoints;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AccountTestBase {

    private LoginActivity open() {
        // setup drives create, start, postCreate, resume and visible, so the rows can be tapped as
        // soon as this returns.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void wechatLoginFromTheHeaderShowsTheServersUserThere() {
        // Passing true sets an ANDROID_ID as well, the full case in which authorization succeeds.
        installWechat(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        UserCenterFragment center = (UserCenterFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
        TextView headerName = header(center).findViewById(R.id.user_info_name);
        tap(headerName);
        // LoginActivity is built from the intent the header tap recorded, so it starts exactly as
        // the header requested.
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the tap guard
        activity.wxLoginRlyt.performClick();
        // The overlay and the LoadingState flag are set during the tap, before the authorization
        // result is delivered.
        assertEquals(View.VISIBLE, activity.loadingRlyt.getVisibility());
        assertTrue(LoadingState.isLoading);

        ShadowLooper.idleMainLooper(); // the authorization answers
        // The user created by this login is found under the saved token, and its wechat field
        // begins with o.
        JsonObject user = AccountEndpoints.USERS.get(UserInfoManager.getInstance().getToken());
        assertTrue(user.get("wechat").getAsString().startsWith("o"));
        assertTrue(activity.isFinishing());
        assertFalse(LoadingState.isLoading);
        // Pausing and resuming makes the header read the signed-in user again, and header() lays
        // the list out before the name is read.
        main.pause().resume();
        headerName = header(center).findViewById(R.id.user_info_name);
        assertEquals(user.get("nickname").getAsString(), headerName.getText().toString());
    }

    private static View header(UserCenterFragment center) {
        RecyclerView list = center.mRecyclerView;
        // The list is laid out at 1080 by 6000 px so row 0 has a view holder; these are the sizes
        // UserCenterTestBase uses, repeated because this class extends AccountTestBase instead.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void wechatMissingOrWithoutOpenIdStopsLoading() {
        LoginActivity activity = open();
        tap(activity.wxLoginRlyt);
        assertEquals("请检查是否安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.loadingRlyt.getVisibility());

        installWechat(false); // no ANDROID_ID: the authorization has no open id
        tap(activity.wxLoginRlyt);
        assertEquals(activity.getString(R.string.auth_error_retry), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.loadingRlyt.getVisibility());

        // Loading is started by hand before each callback so there is a state to clear. Both an
        // empty data map and a cancel stop loading without finishing or saving a token.
        activity.startLoadingAnimation();
        activity.authorizeSuccess(SHARE_MEDIA.WEIXIN, new HashMap<>());
        assertFalse(LoadingState.isLoading);
        activity.startLoadingAnimation();
        activity.authorizeCancel();
        assertFalse(LoadingState.isLoading);
        assertFalse(activity.isFinishing());
        assertEquals("", UserInfoManager.getInstance().getToken());
    }

    @Test
    public void oneKeyLoginSignsInThePhonesUser() {
        String number = newNumber();
        simNumber(number);
        LoginActivity activity = open();
        // The tap opens a confirmation dialog. button1 is its positive button, and with trampoline
        // schedulers the login completes within that click.
        tap(activity.ksLoginTv);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();

        JsonObject user = AccountEndpoints.USERS.get(UserInfoManager.getInstance().getToken());
        assertEquals(number, user.get("phone").getAsString());
        // On success the dialog is dismissed and the activity closes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedOneKeyLoginShowsWhyAndStays() {
        LoginActivity activity = open();
        tap(activity.ksLoginTv); // no SIM number
        // Without a line number the row fails at once with the login_4g_error toast and never
        // shows the overlay.
        assertEquals(activity.getString(R.string.login_4g_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.loadingRlyt.getVisibility());

        // Calling the listener directly with a token the server doesn't know shows the failure
        // toast, and the activity stays open.
        new PhoneLoginListener(activity).onSuccess("not-a-token");
        assertEquals("一键登录失败，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void offlineBothRowsToastAndBackCloses() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network both rows show personal_net_error. ShadowToast.reset between the
        // taps makes the second assertion see a toast from the second tap.
        shadowOf(cm).setActiveNetworkInfo(null);
        installWechat(true);
        LoginActivity activity = open();
        String offline = activity.getString(R.string.personal_net_error);
        tap(activity.wxLoginRlyt);
        assertEquals(offline, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(activity.ksLoginTv);
        assertEquals(offline, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.loadingRlyt.getVisibility());
        // The back icon closes the activity even while offline.
        tap(activity.backIv);
        assertTrue(activity.isFinishing());
    }
}
