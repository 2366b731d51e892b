/*
 * Starts whatever activity the launcher intent names rather than MainActivity directly, so the
 * manifest's launcher entry is covered too. For each button in turn it checks that the fragment in
 * android.R.id.content has the expected class and that Back leaves no fragments.
 */
package com.zalroro.core.pattern;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.lockscreen.pattern.droplets.R;
import com.zalroro.core.pattern.fragment.ClassicPasscodeFragment;
import com.zalroro.core.pattern.fragment.ModernPasscodeFragment;
import com.zalroro.core.pattern.fragment.PictureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensEachScreenAndBackReturns() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass fails at once if the launcher activity isn't an AppCompatActivity, which the
        // test needs for its support fragment manager.
        Class<? extends AppCompatActivity> start = Class.forName(launch.getComponent().getClassName())
                .asSubclass(AppCompatActivity.class);
        AppCompatActivity activity = Robolectric.buildActivity(start, launch).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        int[] buttons = {R.id.classic_button, R.id.modern_button, R.id.picture_button};
        Class<?>[] screens = {ClassicPasscodeFragment.class, ModernPasscodeFragment.class, PictureFragment.class};

        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Screens.idle();
            assertEquals(screens[i], fragments.findFragmentById(android.R.id.content).getClass());

            activity.onBackPressed();
            Screens.idle();
            // No fragments after Back also shows the fragment went onto the back stack; without
            // addToBackStack, Back would finish the activity instead.
            assertEquals(0, fragments.getFragments().size());
        }
    }
}
