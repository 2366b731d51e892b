/*
 * Keeps a static handle to the default SharedPreferences; init must run before anything reads it,
 * and calling init again replaces the handle.
 */
package com.zalroro.core.pattern.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds the app's default preferences, set once at application start.
 */
public class AppPrefs {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
