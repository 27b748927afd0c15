package com.pelvivel.jk.weather.modules.usercenter;

import static org.junit.Assert.fail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.main.activity.MainActivity;
import com.pelvivel.jk.weather.modules.usercenter.mvp.fragment.UserCenterFragment;

import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StatisticEndpoints;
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
        // Takes the port from the end of the base URL, so one ending ":54321/" gives 54321. Any
        // other ending leaves the whole URL, and parseInt throws.
        port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/$", "$1"));
        System.setProperty("server.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so later test classes do not inherit this address.
        System.clearProperty("server.url");
    }

    /** A fresh server (fresh state) on the same address. */
    @After
    public void restartServer() throws Exception {
        // Runs after every test and may also be called within one. Each restart drops the state
        // earlier requests left on the server.
        server.stop();
        server = StubServer.start(port);
    }

    /** A tap after the fast-click window. */
    protected static void click(View view) {
        // A full second passes first, so the fast-click guard treats this as a new tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The server's statistics events with this code and content id, once they arrived. */
    protected static JsonObject event(String code, String contentId) {
        // A one-element array, because the lambda cannot assign a local variable.
        JsonObject[] found = new JsonObject[1];
        waitFor(() -> {
            for (JsonObject e : StatisticEndpoints.EVENTS) {
                JsonObject params = e.getAsJsonObject("params");
                if (e.get("event_code").getAsString().equals(code)
                        && contentId.equals(params.has("content_id") ? params.get("content_id").getAsString() : null)) {
                    found[0] = params;
                    return true;
                }
            }
            return false;
        });
        // Non-null here, because waitFor fails the test instead of returning without a match.
        return found[0];
    }

    /** MainActivity created and started: the tab's view is made, nothing is requested yet. */
    protected UserCenterFragment create() {
        // Stops short of resume, which is where the first request is made.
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

    public static void waitFor(BooleanSupplier condition) {
        // Waits up to 10 s of real time. The condition is checked before each 20 ms sleep, and the
        // main looper is idled between checks so results posted from other threads are run.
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
        // Exact 1080 x 6000 px, tall enough that all five rows are laid out and get holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }
}
