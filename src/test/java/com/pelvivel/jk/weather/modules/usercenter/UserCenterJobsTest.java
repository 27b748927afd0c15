/*
 * Exercises the user center after its first request: failure and retry, offline pull-to-refresh,
 * the header's login and profile navigation, tapping ad cells, and a stored token the server
 * rejects. Each test builds on UserCenterTestBase, whose after-test restart gives the next test a
 * fresh server, so a test may stop the server freely. Being offline is simulated either by
 * stopping the server, by clearing the active network on the ConnectivityManager shadow, or by
 * both.
 */
package com.pelvivel.jk.weather.modules.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.usercenter.adapter.holder.CenteUserInfoHolder;
import com.pelvivel.jk.weather.modules.usercenter.mvp.activity.LoginActivity;
import com.pelvivel.jk.weather.modules.usercenter.mvp.activity.PersonalActivity;
import com.pelvivel.jk.weather.modules.usercenter.mvp.fragment.UserCenterFragment;
import com.weather.app.core.user.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserCenterJobsTest extends UserCenterTestBase {
    /**
     * JUnit builds a new instance for each test, so this always refers to the current test's
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void failedFirstLoadShowsErrorViewAndRetryLoadsAgain() throws Exception {
        // Stopping the server before create makes the first request fail. The wait is on the retry
        // button appearing inside the status view, not on a fixed delay.
        server.stop();
        UserCenterFragment fragment = create();
        controller.resume().visible();
        waitFor(() -> fragment.mStatusView.findViewById(R.id.status_view_retry) != null);
        assertEquals(View.VISIBLE, fragment.mStatusView.getVisibility());
        assertEquals(0, fragment.mCenterRecleAdapter.getData().size());

        // This is the same restart the base class runs after each test; here it brings the server
        // back on the port the app already uses.
        restartServer();
        click(fragment.mStatusView.findViewById(R.id.status_view_retry));
        // Five entries: the header entry plus four template entries.
        waitFor(() -> fragment.mCenterRecleAdapter.getData().size() == 5);
        assertEquals(View.GONE, fragment.mStatusView.getVisibility());
    }

    @Test
    public void offlinePullToRefreshFailureKeepsTheListAndShowsTheNetworkToast() {
        UserCenterFragment fragment = launch();
        server.stop();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        long t = SystemClock.uptimeMillis();
        View layout = fragment.mSmartRefreshLayout;
        // A down at y 10, a move to 200 and an up at 400, all at x 100 and with one timestamp,
        // form the downward drag that starts a refresh.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 400}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
        }
        // After the refresh fails, the list keeps its five entries and the status view stays
        // hidden, so a failed refresh does not fall back to the error view.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.comm_network_error_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(5, fragment.mCenterRecleAdapter.getData().size());
        assertEquals(View.GONE, fragment.mStatusView.getVisibility());
    }

    @Test
    public void headerOpensLoginWhenLoggedOutAndPersonalWhenLoggedIn() {
        UserCenterFragment fragment = launch();
        CenteUserInfoHolder header = header(fragment);
        // While logged out, the header shows the login label and the default avatar resource.
        assertEquals("立即登录", header.nameTv.getText().toString());
        assertEquals(R.mipmap.user_avatar_def, shadowOf(header.avatarIv.getDrawable()).getCreatedFromResId());
        click(header.nameTv);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        UserInfoManager.getInstance().saveToken("tk-demo-0001");
        UserInfoManager.getInstance().saveNickname("晴天");
        // Pausing and resuming makes the fragment read the stored token and nickname again, and
        // the fresh layout rebinds row 0 so the new holder shows them.
        controller.pause().resume();
        layout(fragment.mRecyclerView);
        header = header(fragment);
        assertEquals("晴天", header.nameTv.getText().toString());
        click(header.avatarIv);
        assertEquals(PersonalActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With no active network, tapping the name starts no activity and shows the offline toast
        // instead, even though a user is signed in.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(header.nameTv);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.personal_net_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAdsDownloadsTheApkOrOpensThePageAndRecordsShowAndClick() {
        UserCenterFragment fragment = launch();
        RecyclerView icons = fragment.mRecyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.recyclerView);
        // click waits one second first, so the two taps in a row here both pass the fast-click
        // guard.
        click(icons.getChildAt(2)); // 403: content type 1
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Content type 1 queues exactly one DownloadManager request and shows the download-started
        // toast.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(app.getString(R.string.download_start_tips), ShadowToast.getTextOfLatestToast());

        // Content type 2 instead opens its url with ACTION_VIEW, passing the ad's title as
        // EXTRA_TITLE.
        click(icons.getChildAt(0)); // 401: content type 2
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://example.com/calendar", page.getDataString());
        assertEquals("日历", page.getStringExtra(Intent.EXTRA_TITLE));

        // Events reach the server asynchronously, and event() waits up to ten seconds for each.
        // The bare call for 401 only checks that its click arrived, and fails on timeout.
        assertEquals("abovepic_belowtext", event("business_show", "401").get("bus_title").getAsString());
        assertEquals("(1,3)", event("business_click", "403").get("position_id").getAsString());
        event("business_click", "401");
    }

    @Test
    public void resumeWithATokenTheServerRejectsClearsTheUserAndRedrawsTheHeader() {
        // The token is stored before launch, so the first resume sends a token the fresh server
        // never issued.
        UserInfoManager.getInstance().saveToken("tk-unknown");
        UserInfoManager.getInstance().saveNickname("旧用户");
        UserCenterFragment fragment = launch();
        // The header shows the logged-out label again only after the next layout rebinds row 0.
        waitFor(() -> UserInfoManager.getInstance().getToken().isEmpty());
        assertEquals(app.getString(R.string.logout_tips), ShadowToast.getTextOfLatestToast());
        layout(fragment.mRecyclerView);
        assertEquals("立即登录", header(fragment).nameTv.getText().toString());
    }

    private static CenteUserInfoHolder header(UserCenterFragment fragment) {
        // Returns null when row 0 is not attached, so callers lay the list out first.
        return (CenteUserInfoHolder) fragment.mRecyclerView.findViewHolderForAdapterPosition(0);
    }
}
