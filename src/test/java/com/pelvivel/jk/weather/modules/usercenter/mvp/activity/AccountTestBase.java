/*
 * Shared setup for the account-screen tests. A StubServer starts on a free port before the class
 * runs, and its URL goes into the MainApp.SERVER_URL_PROPERTY system property. Before each test,
 * the RxJava io scheduler and the Android main-thread scheduler are replaced with trampoline, so
 * requests and their callbacks complete inside the triggering call, and the ClickUtils last-tap
 * time is overwritten. Helpers set device state through Robolectric shadows (an installed wechat
 * package and a SIM line number with its permissions) and register a signed-in user both with
 * AccountEndpoints and in UserInfoManager.
 */
package com.pelvivel.jk.weather.modules.usercenter.mvp.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelvivel.jk.weather.app.MainApp;
import com.weather.app.core.user.UserInfoManager;
import com.weather.app.core.utils.ClickUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.AccountEndpoints;
import stubserver.StubServer;

/** The stand-in server for the account screens, requests run in place, the device's sign-in state. */
public abstract class AccountTestBase {
    /**
     * Static and package-private, so every subclass in this package reaches the one server for the
     * whole class.
     */
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty(MainApp.SERVER_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(MainApp.SERVER_URL_PROPERTY);
    }

    @Before
    public void runRequestsInPlace() throws Exception {
        // Trampoline runs each task on the calling thread, so a tap's request and its result are
        // done when performClick returns. The handlers stay in effect until reset() runs.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // the tap guard remembers the last tap of an earlier test, whose clock ran further
        java.lang.reflect.Field last = ClickUtils.class.getDeclaredField("sLastClickTime");
        // The field is private, hence the reflection; a null target works because the field is
        // static.
        last.setAccessible(true);
        last.setLong(null, -1);
    }

    @After
    public void reset() {
        // Restoring the default schedulers keeps later test classes in the same JVM off
        // trampoline.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Taps the view after the tap guard's interval, then runs what the tap posted. */
    static void tap(View view) {
        // Moves the looper clock one millisecond past MIN_CLICK_INTERVAL and runs whatever falls
        // due in that span.
        ShadowLooper.idleMainLooper(ClickUtils.MIN_CLICK_INTERVAL + 1, java.util.concurrent.TimeUnit.MILLISECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void installWechat(boolean withAndroidId) {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        shadowOf(app().getPackageManager()).installPackage(wechat);
        // Passing false leaves ANDROID_ID unset, the case LoginActivityTest uses for an
        // authorization without an open id.
        if (withAndroidId) {
            // A random UUID gives each install a distinct device id.
            Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, UUID.randomUUID().toString());
        }
    }

    static void simNumber(String number) {
        // Both phone permissions are granted so the app may read the line number set on the
        // TelephonyManager shadow.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(number);
    }

    /** A user the server knows, signed in on this device. */
    static JsonObject signedIn(String nickname, String phone, String wechat) {
        JsonObject user = new JsonObject();
        // One random UUID serves as both token and userId, so each call makes a distinct user that
        // the server finds by token in USERS.
        String token = UUID.randomUUID().toString();
        user.addProperty("token", token);
        user.addProperty("userId", token);
        user.addProperty("nickname", nickname);
        user.addProperty("avatar", "");
        user.addProperty("phone", phone);
        user.addProperty("wechat", wechat);
        AccountEndpoints.USERS.put(token, user);
        AccountEndpoints.ACCOUNTS.add(user);
        UserInfoManager.getInstance().saveToken(token);
        return user;
    }

    /** A fresh number, held by no account. */
    static String newNumber() {
        // Adding 100000000 before substring(1) keeps leading zeros at eight digits: a remainder of
        // 4567 becomes 100004567, then 00004567, giving 13900004567.
        return "139" + String.valueOf(System.nanoTime() % 100000000L + 100000000L).substring(1);
    }
}
