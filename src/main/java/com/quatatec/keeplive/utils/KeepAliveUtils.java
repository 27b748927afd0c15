/*
 * Static helpers that ask the platform about the running app: its label, whether the current
 * process is the package's main process, whether a process with a given name is running, and
 * whether a named service is running. Each method queries ActivityManager or PackageManager afresh
 * on each call and keeps no state.
 */
package com.quatatec.keeplive.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class KeepAliveUtils {

    /**
     * 获取应用程序名称
     */
    public static String getApplicationName(Application application) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = application.getPackageManager();
            // Looks up the ApplicationInfo for this app's own package name; if the lookup fails,
            // applicationInfo is left null before the label is read.
            applicationInfo = packageManager.getApplicationInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    /**
     * 判断应用是否已经启动
     *
     * @param context 一个context
     * @return true 表示应用已经存活，否则返回false
     */
    public static boolean isRunning(Application context) {
        // Finds this process's name by matching its pid in the running-process list. Only the
        // process named exactly after the package returns true, so a secondary process such as one
        // named package:remote returns false. A pid that is not found leaves the name empty, which
        // also gives false.
        int processID = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == processID) {
                processName = process.processName;
                break;
            }
        }
        if (processName.equals(context.getPackageName())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断本地进程是否存在
     */
    public static boolean isRunningTaskExist(Context context, String packageName) {
        boolean isAppRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
        for (int i = 0; i < procInfos.size(); i++) {
            // Stops at the first exact name match, so a process named package:remote does not
            // match package.
            if (procInfos.get(i).processName.equals(packageName)) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;
    }

    /**
     * 判断服务是否开启,返回true代表服务已开启，false代表服务没有开启
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the platform will report.
        List<ActivityManager.RunningServiceInfo> serviceInfos =
                activityManager.getRunningServices(Integer.MAX_VALUE);
        // Every entry is checked without stopping early. A service matches either by its component
        // class name or by the name of the process it runs in, so passing a process name also
        // works.
        for (ActivityManager.RunningServiceInfo info : serviceInfos) {
            if (serviceName.equals(info.service.getClassName())) {
                isRunning = true;
            }
            if (serviceName.equals(info.process)) {
                isRunning = true;
            }
        }
        return isRunning;
    }
}
