/*
 * Stateless static helpers, each wrapping one platform or library call for the screens; none keeps
 * anything between calls, and only saveBitmap works off the calling thread.
 */
package com.zalroro.core.pattern.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zalroro.core.pattern.screenoff.ScreenOffEventReceiver;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Small helpers shared by the screens.
 */
public class ToolUtils {
    private static final String TAG = ToolUtils.class.getSimpleName();
    private static final long WRONG_PATTERN_VIBRATION_MS = 200;

    /** Image loader options that cache in memory and on disk. */
    public static DisplayImageOptions defaultDisplayOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Vibrates once for WRONG_PATTERN_VIBRATION_MS through the system vibrator of the given
     * context.
     */
    public static void notifyWrongPattern(Context context) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(WRONG_PATTERN_VIBRATION_MS);
    }

    /**
     * Writes the bitmap as JPEG off the main thread, then runs the callback on the main thread,
     * also when the write failed.
     */
    public static void saveBitmap(final Bitmap bitmap, final int quality, final String path, final Runnable callback) {
        // Each call starts its own thread, so two saves to the same path can overlap and finish in
        // either order.
        new Thread() {
            @Override
            public void run() {
                try (FileOutputStream out = new FileOutputStream(path)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                } catch (IOException e) {
                    Log.e(TAG, "saving " + path + " failed", e);
                }
                // Posting to the main looper lets the callback touch views, which must not be done
                // from this worker thread.
                new Handler(Looper.getMainLooper()).post(callback);
            }
        }.start();
    }

    /** Without admin rights the call watcher can't lock, so its receiver is switched off. */
    public static void onDeviceAdminDisabled(Context context) {
        // DONT_KILL_APP keeps the app's running process alive while the component state changes.
        context.getPackageManager().setComponentEnabledSetting(
                new ComponentName(context, ScreenOffEventReceiver.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
}
