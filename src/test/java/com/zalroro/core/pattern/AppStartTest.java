/*
 * Checks application start under Robolectric: the first test uses the application as Robolectric
 * created it, the second runs onCreate again with a saved passcode and a crash report service
 * reported as running. Both compare the class names of all recorded started-service intents, so
 * any extra or missing start fails.
 */
package com.zalroro.core.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.aes.aesadsnetwork.services.CrashReportService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalroro.core.pattern.controller.LockController;
import com.zalroro.core.pattern.controller.LockScreenService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static List<String> startedServices(MyApplication app) {
        List<String> names = new ArrayList<>();
        // Only the component class name is compared, so intents that differ in action or extras
        // count as the same service.
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void startInitsImageLoaderAndStartsCrashReportButNoLockWithoutPasscode() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertTrue(ImageLoader.getInstance().isInited());
        assertEquals(Collections.singletonList(CrashReportService.class.getName()), startedServices(app));
    }

    @Test
    public void savedPasscodeStartsLockAndRunningCrashReportIsNotStartedAgain() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Drops what the first, automatic onCreate recorded, so only the second call's starts are
        // counted.
        shadowOf(app).clearStartedServices();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, CrashReportService.class);
        // Makes the ActivityManager list the crash report service as running, the case in which it
        // must not be started again.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        LockController.savePasscode("0124", app);

        app.onCreate();

        assertEquals(Collections.singletonList(LockScreenService.class.getName()), startedServices(app));
    }
}
