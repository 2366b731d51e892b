/*
 * Runs as a sticky background service that waits for the screen to turn off and then puts the lock
 * layout in a full-screen overlay window. The overlay's ShapePasscodeController checks each drawn
 * pattern against the saved passcode: a match removes the overlay and a mismatch vibrates.
 * lockView and controller are set together in showLock and cleared together in hideLock, so a
 * non-null lockView means the overlay is on screen.
 */
package com.zalroro.core.pattern.controller;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lockscreen.pattern.droplets.R;
import com.zalroro.core.pattern.controller.shape.ShapePasscodeController;
import com.zalroro.core.pattern.util.ToolUtils;

import locker.android.lockpattern.widget.LockPatternView;

/**
 * Shows the lock layout over everything when the screen goes off. The saved pattern removes it,
 * a wrong one vibrates.
 */
public class LockScreenService extends Service {
    private View lockView;
    private ShapePasscodeController controller;

    /**
     * ACTION_SCREEN_OFF reaches only receivers registered at runtime, so this one is registered in
     * onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showLock();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and registers the receiver again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        hideLock();
        super.onDestroy();
    }

    private WindowManager windowManager() {
        return (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    }

    private void showLock() {
        // A second screen-off while the lock is showing keeps the existing overlay instead of
        // stacking another window.
        if (lockView != null) {
            return;
        }
        lockView = LayoutInflater.from(this).inflate(R.layout.layout_lock, null);
        controller = new ShapePasscodeController(lockView);
        // The passcode is read each time the lock is shown, so a change saved since the last lock
        // takes effect; with none saved, every pattern unlocks.
        controller.setPasscode(LockController.getPasscode(this));
        controller.setPatternListener(new PasscodeController.PatternListener() {
            @Override
            public void onPatternEntered(LockPatternView view) {
                hideLock();
            }

            @Override
            public void onPatternError(LockPatternView view) {
                ToolUtils.notifyWrongPattern(LockScreenService.this);
            }
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        windowManager().addView(lockView, params);
    }

    private void hideLock() {
        if (lockView == null) {
            return;
        }
        // Detaching the controller first means no later touch on the removed view reaches the
        // listeners after lockView is cleared.
        controller.release();
        windowManager().removeView(lockView);
        lockView = null;
    }
}
