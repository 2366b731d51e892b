/*
 * Holds the Android flashlight permission name as a string constant, nested under its own class.
 */
package com.zalroro.core.pattern;

public final class Permissions {
    public static final class Flashlight {
        public static final String FLASHLIGHT_PERMISSION = "android.permission.FLASHLIGHT";
    }
}
