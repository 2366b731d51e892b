/*
 * Walks the passcode screens through their visible title and toast texts and the stored passcode.
 * Each test opens a screen from the start activity and draws patterns by cell index, in the order
 * the screen asks for them: the old pattern when one is saved, then a new one, then its
 * confirmation.
 */
package com.zalroro.core.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.lockscreen.pattern.droplets.R;
import com.zalroro.core.pattern.controller.LockController;
import com.zalroro.core.pattern.controller.LockScreenService;
import com.zalroro.core.pattern.fragment.PasscodeFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import locker.android.lockpattern.widget.LockPatternView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasscodeFlowTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by open and used by every helper, so each test calls open before any draw or assert.
     */
    private AppCompatActivity activity;

    private void open(int buttonId) {
        activity = Screens.open(buttonId);
    }

    private void draw(int... cells) {
        Screens.draw((LockPatternView) activity.findViewById(R.id.pattern_view), cells);
    }

    private void assertTitle(int resId) {
        assertEquals(app.getString(resId), ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }

    private void assertToast(int resId) {
        // Reads the most recent toast, so the assert must come before any later draw that could
        // show another one.
        assertEquals(app.getString(resId), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstPatternIsSavedAfterConfirmAndStartsTheLock() {
        open(R.id.classic_button);
        assertTitle(R.string.text_05);
        draw(0, 1, 2, 4);
        assertTitle(R.string.text_06);
        draw(0, 1, 2, 4);

        assertEquals("0124", LockController.getPasscode(app));
        assertToast(R.string.msg_change_passcode_successfully);
        // No pattern view left means the passcode screen closed after saving.
        assertNull(activity.findViewById(R.id.pattern_view));
        // Only the last started service is checked, since others may have been started at
        // application start.
        List<Intent> started = shadowOf(activity).getAllStartedServices();
        assertEquals(LockScreenService.class.getName(),
                started.get(started.size() - 1).getComponent().getClassName());
    }

    @Test
    public void changeAsksForTheOldPatternAndRejectsAWrongOne() {
        LockController.savePasscode("0124", app);
        open(R.id.classic_button);
        assertTitle(R.string.text_07);

        draw(0, 3, 6);
        assertToast(R.string.error_old_passcode);
        // A wrong old pattern must both show the error and vibrate, and the screen stays on the
        // old-pattern step.
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds() > 0);
        assertTitle(R.string.text_07);

        draw(0, 1, 2, 4);
        // After the right old pattern the flow continues like a first save, new pattern then
        // confirmation, ending with "258".
        assertTitle(R.string.text_05);
        draw(2, 5, 8);
        draw(2, 5, 8);
        assertEquals("258", LockController.getPasscode(app));
    }

    @Test
    public void confirmMismatchGoesBackToNewPattern() {
        open(R.id.classic_button);
        draw(0, 1, 2, 4);
        draw(0, 3, 6);

        assertToast(R.string.error_new_passcode_not_match);
        assertTitle(R.string.text_05);
        assertNull(LockController.getPasscode(app));
    }

    @Test
    public void leavingWithoutSavingReportsNull() {
        open(R.id.classic_button);
        // Replaces the listener the activity set, so leaving reports only to this list and does
        // not start the lock service.
        final List<String> reported = new ArrayList<>();
        ((PasscodeFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content))
                .setOnPasscodeChangedListener(new PasscodeFragment.OnPasscodeChangedListener() {
                    @Override
                    public void onPasscodeChanged(String passcode) {
                        reported.add(passcode);
                    }
                });
        activity.onBackPressed();
        Screens.idle();

        // Exactly one null: leaving without saving must report once, with no passcode.
        assertEquals(Collections.singletonList((String) null), reported);
    }

    @Test
    public void shapeScreenSavesAPattern() {
        open(R.id.modern_button);
        // Cells 6, 4, 2 run from bottom-left to top-right and are stored as "642"; the shape
        // screen uses the same confirm step as the classic one.
        draw(6, 4, 2);
        draw(6, 4, 2);

        assertEquals("642", LockController.getPasscode(app));
    }
}
