package com.zalroro.core.pattern;

import android.app.Application;
import android.content.Intent;

import com.a.a.a.a.b.c_2;
import com.a.a.a.b.a.h;
import com.a.a.b.a.g;
import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.aes.aesadsnetwork.services.CrashReportService;
import com.aes.aesadsnetwork.utils.ServiceUtils;
import com.zalroro.core.pattern.controller.LockController;
import com.zalroro.core.pattern.controller.LockScreenService;
import com.zalroro.core.pattern.prefs.AppPrefs;
import com.zalroro.core.pattern.util.ToolUtils;

public class MyApplication extends Application {
    /**
     * Builds and installs the image loader configuration. One of the builder values is 50 * 1024 *
     * 1024 = 52,428,800, which is 50 MiB.
     */
    private void initImageLoader() {
        e_2.a_2 builder = new e_2.a_2(this);
        builder.b(3)
                .a()
                .a(new h())
                .b(new c_2())
                .a(6)
                .f(50 * 1024 * 1024)
                .a(g.LIFO)
                .a(ToolUtils.defaultDisplayOptions())
                .b();
        d_2.a().a(builder.c());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader();

        if (LockController.isLockEnabled(this)) startService(new Intent(this, LockScreenService.class));
        AppPrefs.init(this);

        // Starts the crash report service only if it is not already running. A failure to start it
        // is printed and does not stop application startup.
        if (!ServiceUtils.isCrashReportRunning(this)) {
            try {
                startService(new Intent(this, CrashReportService.class));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
