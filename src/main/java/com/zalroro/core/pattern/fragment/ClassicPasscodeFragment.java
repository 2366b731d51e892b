/*
 * Passcode-change screen that inflates the version-2 change layout and drives it with a
 * pattern-grid controller. The steps, titles and saving all come from PasscodeFragment.
 */
package com.zalroro.core.pattern.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lockscreen.pattern.droplets.R;
import com.zalroro.core.pattern.controller.PasscodeController;
import com.zalroro.core.pattern.controller.pattern.PatternPasscodeController;

public class ClassicPasscodeFragment extends PasscodeFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_passcode_layout_ver2, container, false);
    }

    @Override
    protected PasscodeController createController() {
        // getView() is non-null here because the base class calls createController from
        // onViewCreated.
        return new PatternPasscodeController(getView());
    }
}
