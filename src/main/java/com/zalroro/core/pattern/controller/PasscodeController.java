/*
 * Base for the lock controllers: it finds R.id.pattern_view in the given layout, registers itself
 * as that view's listener, and turns each finished pattern into onPatternEntered or onPatternError
 * by comparing the pattern's digit string with the passcode. Callers set the passcode and
 * PatternListener after construction and call release when the layout goes away.
 */
package com.zalroro.core.pattern.controller;

import android.view.View;

import com.lockscreen.pattern.droplets.R;

import java.util.List;

import locker.android.lockpattern.widget.LockPatternView;
import locker.android.lockpattern.widget.PatternStringUtils;

/**
 * Listens to the pattern view of a layout and checks each finished pattern against the passcode.
 * Without a passcode every pattern is entered.
 */
public abstract class PasscodeController implements LockPatternView.OnPatternListener {
    protected final LockPatternView patternView;
    private PatternListener patternListener;
    private String passcode;

    public PasscodeController(View root) {
        patternView = root.findViewById(R.id.pattern_view);
        patternView.setOnPatternListener(this);
    }

    public void setPatternListener(PatternListener patternListener) {
        this.patternListener = patternListener;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public void release() {
        patternView.setOnPatternListener(null);
        patternListener = null;
    }

    /**
     * Does nothing for single cells; subclasses override it to react while a pattern is being
     * drawn.
     */
    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    /** The listener reads the pattern from the view, so the view is cleared only after it. */
    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        if (patternListener != null) {
            // For example cells (0,0), (0,1), (0,2), (1,1) give "0124", which matches a saved
            // "0124"; the same cells in another order do not.
            if (passcode == null || passcode.equals(PatternStringUtils.patternToString(pattern))) {
                patternListener.onPatternEntered(patternView);
            } else {
                patternListener.onPatternError(patternView);
            }
        }
        patternView.clearPattern();
    }

    public interface PatternListener {
        void onPatternEntered(LockPatternView view);

        void onPatternError(LockPatternView view);
    }
}
