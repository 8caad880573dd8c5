/*
 * Finds a process's name by scanning the running processes that the ActivityManager reports and
 * matching the pid.
 */
package com.quaverex.wxb.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Tells the app's processes apart.
 */
public class ProcessUtils {

    /** The name of the running process with this pid; null when it is not found. */
    public static String getProcessName(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // getRunningAppProcesses can return null. That case falls through to null, as a pid
        // missing from the list does.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }
}
