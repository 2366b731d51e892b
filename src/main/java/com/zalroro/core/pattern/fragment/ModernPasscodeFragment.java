/*
 * Passcode-change screen that inflates the standard change layout and drives it with a
 * shape-button controller. The step flow and saving all come from PasscodeFragment.
 */
package com.zalroro.core.pattern.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lockscreen.pattern.droplets.R;
import com.zalroro.core.pattern.controller.PasscodeController;
import com.zalroro.core.pattern.controller.shape.ShapePasscodeController;

public class ModernPasscodeFragment extends PasscodeFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_passcode_layout, container, false);
    }

    @Override
    protected PasscodeController createController() {
        // Called from onViewCreated, so getView() already holds the inflated layout.
        return new ShapePasscodeController(getView());
    }
}
