/*
 * Drives LockScreenService end to end: with "0124" saved, it creates the service, sends a
 * screen-off broadcast and inspects the windows held by the shadow window manager. A wrong pattern
 * must vibrate and keep the single overlay, and the saved pattern must remove it.
 */
package com.zalroro.core.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;

import com.lockscreen.pattern.droplets.R;
import com.zalroro.core.pattern.controller.LockController;
import com.zalroro.core.pattern.controller.LockScreenService;

import java.util.List;

import locker.android.lockpattern.widget.LockPatternView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class LockScreenServiceTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private List<View> windows() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return windowManager.getViews();
    }

    @Test
    public void screenOffShowsTheLockThatOnlyTheSavedPatternRemoves() {
        LockController.savePasscode("0124", app);
        // Only create is run, which is enough because the service registers its receiver in
        // onCreate.
        Robolectric.buildService(LockScreenService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast is delivered through the main looper, so the window exists only after the
        // looper has run.
        Screens.idle();
        assertEquals(1, windows().size());
        LockPatternView patternView = (LockPatternView) windows().get(0).findViewById(R.id.pattern_view);

        // Cells 0, 3, 6 give "036", which differs from the saved "0124".
        Screens.draw(patternView, 0, 3, 6);
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds() > 0);
        assertEquals(1, windows().size());

        Screens.draw(patternView, 0, 1, 2, 4);
        assertEquals(0, windows().size());
    }
}
