package com.pelvivel.jk.weather.modules.usercenter;

import static org.junit.Assert.fail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.main.activity.MainActivity;
import com.pelvivel.jk.weather.modules.usercenter.mvp.fragment.UserCenterFragment;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * Starts the stand-in server before the application is created, so MainApp's server.url setting
 * points at it; a test may stop it and start it again on the same port.
 */
public abstract class UserCenterTestBase {
    protected static StubServer server;
    private static int port;
    protected ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/$", "$1"));
        System.setProperty("server.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("server.url");
    }

    /** A fresh server (fresh state) on the same address. */
    protected static void restartServer() throws Exception {
        server.stop();
        server = StubServer.start(port);
    }

    /** MainActivity created and started: the tab's view is made, nothing is requested yet. */
    protected UserCenterFragment create() {
        controller = Robolectric.buildActivity(MainActivity.class).create().start();
        return (UserCenterFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** MainActivity shown and resumed, with its list loaded. */
    protected UserCenterFragment launch() {
        UserCenterFragment fragment = create();
        controller.resume().visible();
        waitFor(() -> fragment.mCenterRecleAdapter.getData().size() > 0);
        layout(fragment.mRecyclerView);
        return fragment;
    }

    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    protected static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }
}
