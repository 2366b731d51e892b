package com.aes.aesadsnetwork.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the ad network's crash report service, which no registry here serves. It runs and
 * reports nothing.
 */
public class CrashReportService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
