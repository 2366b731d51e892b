package com.aes.aesadsnetwork.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.aes.aesadsnetwork.services.CrashReportService;

/**
 * Stand-in for the ad network's service helper, which no registry here serves.
 */
public class ServiceUtils {
    /** Asks ActivityManager whether CrashReportService is among the running services. */
    public static boolean isCrashReportRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (CrashReportService.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
