/*
 * Keeps the lock settings in one private SharedPreferences file, opened from whatever context is
 * passed, with no cached state, so every call reads or writes the current stored values. The
 * passcode string also serves as the on/off switch, because isLockEnabled is only a null check on
 * it.
 */
package com.zalroro.core.pattern.controller;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The lock settings: the saved passcode, the chosen shape and the screen-off setting. It reads the
 * context's own preferences, so it works before AppPrefs.init.
 */
public class LockController {
    private static final String PREFS_NAME = "lock_settings";
    private static final String KEY_PASSCODE = "passcode";
    private static final String KEY_SHAPE_INDEX = "shape_index";
    private static final String KEY_SCREEN_OFF_ENABLED = "screen_off_enabled";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Returns null when no passcode is saved. */
    public static String getPasscode(Context context) {
        return prefs(context).getString(KEY_PASSCODE, null);
    }

    public static void savePasscode(String passcode, Context context) {
        // apply writes in the background but updates the in-memory values at once, so a
        // getPasscode right after already sees the new value; saving null removes the key and so
        // turns the lock off.
        prefs(context).edit().putString(KEY_PASSCODE, passcode).apply();
    }

    /** The lock is enabled once a passcode is saved. */
    public static boolean isLockEnabled(Context context) {
        return getPasscode(context) != null;
    }

    public static int getShapeIndex(Context context) {
        // Defaults to 0, the first entry of VectorPathParser.shapeResIds, when no shape was
        // chosen.
        return prefs(context).getInt(KEY_SHAPE_INDEX, 0);
    }

    public static void setShapeIndex(int index, Context context) {
        prefs(context).edit().putInt(KEY_SHAPE_INDEX, index).apply();
    }

    public static void setScreenOffEnabled(boolean enabled, Context context) {
        prefs(context).edit().putBoolean(KEY_SCREEN_OFF_ENABLED, enabled).apply();
    }
}
