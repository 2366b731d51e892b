/*
 * Sets up process-wide services when the application process starts. It configures the shared
 * image loader first, then starts the lock screen service if locking is enabled, initializes
 * preferences, and finally starts the crash report service unless it is already running.
 */
package com.zalroro.core.pattern;

import android.app.Application;
import android.content.Intent;

import com.aes.aesadsnetwork.services.CrashReportService;
import com.aes.aesadsnetwork.utils.ServiceUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zalroro.core.pattern.controller.LockController;
import com.zalroro.core.pattern.controller.LockScreenService;
import com.zalroro.core.pattern.prefs.AppPrefs;
import com.zalroro.core.pattern.util.ToolUtils;

public class MyApplication extends Application {
    private void initImageLoader() {
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
        // Image loading runs on 6 threads at priority 3 with a 50 MB disk cache (50 * 1024 * 1024
        // bytes). LIFO order loads the most recently requested images first.
        builder.threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .threadPoolSize(6)
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(ToolUtils.defaultDisplayOptions())
                .writeDebugLogs();
        // The singleton loader must be initialized here, before any screen asks it to display an
        // image.
        ImageLoader.getInstance().init(builder.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader();

        // The lock screen service is started before AppPrefs.init runs.
        if (LockController.isLockEnabled(this)) startService(new Intent(this, LockScreenService.class));
        AppPrefs.init(this);

        if (!ServiceUtils.isCrashReportRunning(this)) {
            // Any exception from starting the crash report service is caught and printed, so a
            // failed start does not stop application start-up.
            try {
                startService(new Intent(this, CrashReportService.class));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
