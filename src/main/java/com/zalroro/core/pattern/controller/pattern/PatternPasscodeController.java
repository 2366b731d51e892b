/*
 * Uses the base controller unchanged, so the view keeps its default dots and only the passcode
 * check is added.
 */
package com.zalroro.core.pattern.controller.pattern;

import android.view.View;

import com.zalroro.core.pattern.controller.PasscodeController;

/**
 * The passcode controller on the plain dots of the pattern view.
 */
public class PatternPasscodeController extends PasscodeController {

    public PatternPasscodeController(View root) {
        super(root);
    }
}
