/*
 * Robolectric tests of screen-off behaviour. ScreenOffActivity locks the device only when
 * ScreenOffAdminReceiver is an active device admin, and it finishes within about half a second.
 * The admin receiver toasts its state and, on disable, turns screen-off off in preferences and
 * disables ScreenOffEventReceiver. A phone-state broadcast starts a watcher that locks once a call
 * has rung and gone off-hook. Lock state is read back through the shadowed KeyguardManager.
 */
package com.zalroro.core.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.lockscreen.pattern.droplets.R;
import com.zalroro.core.pattern.screenoff.ScreenOffActivity;
import com.zalroro.core.pattern.screenoff.ScreenOffAdminReceiver;
import com.zalroro.core.pattern.screenoff.ScreenOffEventReceiver;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreenOffTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private void activateAdmin() {
        // Marks the admin receiver as active in the shadowed DevicePolicyManager, which the code
        // under test needs before it can lock.
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setActiveAdmin(new ComponentName(app, ScreenOffAdminReceiver.class));
    }

    private boolean locked() {
        return ((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
    }

    @Test
    public void activityLocksWithAdminAndFinishesAfterHalfASecond() {
        activateAdmin();
        // setup runs the activity through create, start and resume, and the lock already holds
        // when it returns.
        ScreenOffActivity activity = Robolectric.buildActivity(ScreenOffActivity.class).setup().get();
        assertTrue(locked());
        assertFalse(activity.isFinishing());

        // After 100 ms of looper time the activity is still open. After 400 ms more, 500 ms in
        // all, it is finishing, so the delay falls between those two points.
        Screens.idle();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAdminNothingIsLocked() {
        Robolectric.buildActivity(ScreenOffActivity.class).setup();
        assertFalse(locked());
    }

    @Test
    public void adminReceiverToastsAndDisablingSwitchesScreenOffAndCallWatchingOff() {
        ScreenOffAdminReceiver receiver = new ScreenOffAdminReceiver();
        // onReceive is called directly with the admin actions, and DeviceAdminReceiver turns these
        // into its enabled and disabled callbacks.
        receiver.onReceive(app, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED));
        assertEquals(app.getString(R.string.admin_receiver_status_enabled), ShadowToast.getTextOfLatestToast());

        receiver.onReceive(app, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED));
        assertEquals(app.getString(R.string.admin_receiver_status_disabled), ShadowToast.getTextOfLatestToast());
        // The default of true means a false here proves the preference was written as false.
        assertFalse(app.getSharedPreferences("lock_settings", Context.MODE_PRIVATE)
                .getBoolean("screen_off_enabled", true));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, ScreenOffEventReceiver.class)));
    }

    @Test
    public void phoneStateStartsWatcherThatLocksAfterAnsweredCall() throws Exception {
        activateAdmin();
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        // Lets the broadcast reach its receiver and start the watcher before the call states
        // change.
        Screens.idle();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        // Ringing then off-hook is the sequence for an answered call, and the lock must not be
        // immediate.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertFalse(locked());

        // Waits up to 100 x 20 ms, about 2 s of real time, without idling the main looper.
        for (int i = 0; i < 100 && !locked(); i++) {
            Thread.sleep(20);
        }
        assertTrue(locked());
    }
}
