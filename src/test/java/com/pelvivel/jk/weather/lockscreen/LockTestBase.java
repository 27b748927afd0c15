package com.pelvivel.jk.weather.lockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.pelvivel.jk.weather.config.AppConfigHelper;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.config.AdsConfig;
import com.quatatec.adengine.utils.MmkvUtil;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;
import weatherlib.app.main.module.common.utils.ConfigCheckUtils;
import weatherlib.app.main.module.common.utils.WeatherCacheUtils;

/** The stand-in server as the app's server; the lock screen launched over stored config and weather. */
@RunWith(RobolectricTestRunner.class)
public abstract class LockTestBase {
    protected static StubServer server;
    protected ActivityController<LockActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port. The address is set here, before any test's
        // application is created, so MainApp reads this server's address.
        server = StubServer.start(0);
        System.setProperty("server.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so later test classes do not inherit this address.
        System.clearProperty("server.url");
    }

    /** Forgets the keep-alive service MainApp started, so the tests see the lock screen's own. */
    @Before
    public void forgetAppStart() {
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
    }

    @After
    public void close() {
        if (controller != null) {
            // The controller stays null in a test that never launched the lock screen. Pause, stop
            // and destroy run in lifecycle order.
            controller.pause().stop().destroy();
        }
    }

    /** The config as a request left it a moment ago, so none is due. */
    protected static void storeConfig(String lockShowType, int lockAdOpen) {
        // The request times are saved last, so both configs count as just fetched and no new
        // request is due.
        AppConfigHelper.setLockShowType(lockShowType);
        AdsConfig.getInstance(RuntimeEnvironment.getApplication()).setConfig(new Gson().fromJson(
                "{adList: [{adPosition: jklight_lockscreen, isOpen: " + lockAdOpen + "}]}", ConfigBean.class));
        ConfigCheckUtils.saveRequestTime(ConfigCheckUtils.KEY_CONFIG_TIME);
        ConfigCheckUtils.saveRequestTime(ConfigCheckUtils.KEY_AD_CONFIG_TIME);
    }

    protected static void cacheWeather(double temperature) {
        // The temperature is joined into the JSON as a number, so 23.5 gives "temperature: 23.5".
        MmkvUtil.saveString(WeatherCacheUtils.KEY_REALTIME_WEATHER,
                "{cityName: 杭州, temperature: " + temperature + ", weatherDesc: 多云}");
    }

    protected LockActivity launch() {
        // setup() runs create, start, resume and visible. The looper is then idled so tasks posted
        // during startup have run before the test looks.
        controller = Robolectric.buildActivity(LockActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** The next service start that asks LocalService to unlock the screen, or null. */
    protected static Intent nextUnlockIntent() {
        Intent intent;
        // Each call takes one start off the queue, so starts with another action are used up here.
        // Returns null once the queue is empty.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (intent != null && !"unlock_screen".equals(intent.getStringExtra("action")));
        return intent;
    }

    /** Runs what is due in the next half second: posted tasks, layout, animations. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A finger drags across the view from its left to its right end. */
    protected static void slideAcross(View view) {
        // The drag runs along the vertical middle, from x = 1 to width - 1, so every point lies
        // inside the view. It takes 100 ms: down at t, move at t + 50, up at t + 100.
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, view.getWidth() - 1, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, view.getWidth() - 1, y, 0));
    }
}
