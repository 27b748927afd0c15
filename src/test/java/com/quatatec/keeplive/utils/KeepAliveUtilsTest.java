/*
 * Checks the process and service lookups of KeepAliveUtils. Each check gives Robolectric's shadow
 * ActivityManager a one-element list holding a made-up process or service, then compares names and
 * pids against it.
 */
package com.quatatec.keeplive.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Process;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveUtilsTest {
    private Application app;
    private ActivityManager am;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
    }

    private static ActivityManager.RunningAppProcessInfo process(String name, int pid) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = name;
        info.pid = pid;
        return info;
    }

    @Test
    public void applicationNameIsTheManifestLabel() {
        assertEquals(app.getString(com.pelvivel.jk.weather.R.string.app_name),
                KeepAliveUtils.getApplicationName(app));
    }

    @Test
    public void isRunningMatchesOwnPidAndPackageName() {
        // isRunning needs both the exact package name and this process's pid: a :remote suffix
        // fails, and so does pid + 1.
        shadowOf(am).setProcesses(Collections.singletonList(process(app.getPackageName(), Process.myPid())));
        assertTrue(KeepAliveUtils.isRunning(app));
        shadowOf(am).setProcesses(Collections.singletonList(process(app.getPackageName() + ":remote", Process.myPid())));
        assertFalse(KeepAliveUtils.isRunning(app));
        shadowOf(am).setProcesses(Collections.singletonList(process(app.getPackageName(), Process.myPid() + 1)));
        assertFalse(KeepAliveUtils.isRunning(app));
    }

    @Test
    public void runningTaskExistsOnlyForWholeProcessName() {
        // The process name must match whole: com.other:push does not count for com.other.
        shadowOf(am).setProcesses(Collections.singletonList(process("com.other:push", 7)));
        assertFalse(KeepAliveUtils.isRunningTaskExist(app, "com.other"));
        shadowOf(am).setProcesses(Collections.singletonList(process("com.other", 7)));
        assertTrue(KeepAliveUtils.isRunningTaskExist(app, "com.other"));
    }

    @Test
    public void serviceRunningByClassNameOrProcess() {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, "com.quatatec.keeplive.service.LocalService");
        info.process = "com.pelvivel.jk.weather:live";
        shadowOf(am).setServices(Collections.singletonList(info));
        // A service counts when either its class name or its process name equals the argument.
        // Another class name in the same process does not count.
        assertTrue(KeepAliveUtils.isServiceRunning(app, "com.quatatec.keeplive.service.LocalService"));
        assertTrue(KeepAliveUtils.isServiceRunning(app, "com.pelvivel.jk.weather:live"));
        assertFalse(KeepAliveUtils.isServiceRunning(app, "com.quatatec.keeplive.service.RemoteService"));
    }
}
