/*
 * Helpers shared by the screen tests. idle advances the main looper's clock by 100 ms and runs
 * what falls due. open starts MainActivity and opens one of its screens. draw feeds a
 * LockPatternView a touch gesture through cell centres and then idles, so the effects of the
 * gesture are in place when it returns.
 */
package com.zalroro.core.pattern;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import java.time.Duration;

import locker.android.lockpattern.widget.LockPatternView;
import org.robolectric.Robolectric;

/** Test helpers: the app's start screen, the main looper, and a finger drawing on the 3x3 grid. */
final class Screens {
    private Screens() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** MainActivity with the screen behind the given button opened. */
    static AppCompatActivity open(int buttonId) {
        // setup drives the activity through create, start, resume and becoming visible, so its
        // views can be found and clicked.
        AppCompatActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(buttonId).performClick();
        idle();
        return activity;
    }

    /** Touches down on the first cell index (row * 3 + column), moves through the others, lifts. */
    static void draw(LockPatternView view, int... cells) {
        long time = SystemClock.uptimeMillis();
        // Runs cells.length + 1 times, with DOWN on the first cell, MOVE for each later one and UP
        // repeated on the last. For {4} that is DOWN then UP at cell 4, and for {0,1,2} it is DOWN
        // 0, MOVE 1, MOVE 2, UP 2. An empty array throws on cells[-1].
        for (int i = 0; i <= cells.length; i++) {
            int cell = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = (cell % 3 + 0.5f) * view.getWidth() / 3;
            float y = (cell / 3 + 0.5f) * view.getHeight() / 3;
            // All events share one timestamp and meta state 0.
            MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }
}
