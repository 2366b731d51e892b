/*
 * Runs a passcode-change flow over a controller that subclasses supply for their own layout. If a
 * passcode is saved, the user must enter it, then a new one, then confirm it; otherwise the flow
 * starts at the new-passcode step. The controller reports each entry as success or error, judged
 * against the passcode last given to it with setPasscode, and onPasscodeEntered advances the step
 * from that. The listener gets the new passcode on success, or null if the fragment is destroyed
 * first.
 */
package com.zalroro.core.pattern.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.lockscreen.pattern.droplets.R;
import com.zalroro.core.pattern.controller.LockController;
import com.zalroro.core.pattern.controller.PasscodeController;
import com.zalroro.core.pattern.util.ToolUtils;
import locker.android.lockpattern.widget.LockPatternView;
import locker.android.lockpattern.widget.PatternStringUtils;

public abstract class PasscodeFragment extends Fragment {
    /**
     * Holds one of the three STEP constants; it picks both the title text and how the next entry
     * is handled.
     */
    protected int step;
    protected static final int STEP_OLD_PASSCODE = 1;
    protected static final int STEP_NEW_PASSCODE = 2;
    protected static final int STEP_CONFIRM_PASSCODE = 3;
    /**
     * Set to null after a successful change, so the null call in onDestroy reaches it only when no
     * change completed.
     */
    protected OnPasscodeChangedListener listener;
    protected PasscodeController controller;
    private TextView titleView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The controller is created after the view exists because subclasses build it from
        // getView().
        controller = createController();
        setupToolbar();
        titleView = getView().findViewById(R.id.title);
        controller.setPatternListener(new PasscodeController.PatternListener() {
            @Override
            public void onPatternEntered(LockPatternView view) {
                // Both callbacks turn the drawn pattern into a string; the only difference is the
                // success flag, which is the controller's verdict.
                String passcode = PatternStringUtils.patternToString(view.getPattern());
                onPasscodeEntered(passcode, true);
            }

            @Override
            public void onPatternError(LockPatternView view) {
                String passcode = PatternStringUtils.patternToString(view.getPattern());
                onPasscodeEntered(passcode, false);
            }
        });
        if (LockController.getPasscode(getActivity()) == null) {
            step = STEP_NEW_PASSCODE;
        } else {
            step = STEP_OLD_PASSCODE;
            // The saved passcode becomes the controller's expected value, so the first entry is
            // checked against it.
            controller.setPasscode(LockController.getPasscode(getActivity()));
        }

        updateTitle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("onDestroy");
        // Reports null to a listener still attached, meaning the screen closed without saving a
        // new passcode.
        if (listener != null) {
            listener.onPasscodeChanged(null);
        }
        if (controller != null)
            controller.release();
    }

    private void setupToolbar() {
        Toolbar toolbar = getView().findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.set_passwd);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    protected abstract PasscodeController createController();

    /**
     * Any failed entry triggers the wrong-pattern notice before the step is handled. Example with
     * saved "123": a correct old entry moves to the new step; drawing "456" makes it the expected
     * value and moves to confirm; drawing "456" again succeeds, so "456" is saved and the listener
     * receives it.
     */
    protected void onPasscodeEntered(String passcode, boolean success) {
        if (!success) {
            ToolUtils.notifyWrongPattern(getActivity());
        }
        switch (step) {
            case STEP_CONFIRM_PASSCODE: {
                if (success) {
                    LockController.savePasscode(passcode, getActivity());
                    ToolUtils.showToast(getActivity(), R.string.msg_change_passcode_successfully);
                    // The listener is told and then cleared, so the later onDestroy does not also
                    // send it null.
                    getFragmentManager().popBackStack();
                    if (listener != null) {
                        listener.onPasscodeChanged(passcode);
                        listener = null;
                    }
                } else {
                    ToolUtils.showToast(getActivity(), R.string.error_new_passcode_not_match);
                    // Returns to the new step. The next entry there replaces the unconfirmed
                    // passcode with setPasscode.
                    setStep(STEP_NEW_PASSCODE);
                }
            }
            break;
            case STEP_NEW_PASSCODE: {
                // The success flag is not checked here. Whatever is drawn becomes the value the
                // confirm step must match.
                controller.setPasscode(passcode);
                setStep(STEP_CONFIRM_PASSCODE);
            }
            break;
            case STEP_OLD_PASSCODE: {
                if (success) {
                    setStep(STEP_NEW_PASSCODE);
                    // The old passcode is cleared from the controller once it has been verified.
                    controller.setPasscode(null);
                } else {
                    ToolUtils.showToast(getActivity(), R.string.error_old_passcode);
                }
            }
        }
    }

    protected void setStep(int step) {
        this.step = step;
        updateTitle();
    }

    /**
     * A step value outside the three constants leaves the title unchanged.
     */
    protected void updateTitle() {
        switch (step) {
            case STEP_OLD_PASSCODE:
                titleView.setText(R.string.text_07);
                break;
            case STEP_NEW_PASSCODE:
                titleView.setText(R.string.text_05);
                break;
            case STEP_CONFIRM_PASSCODE:
                titleView.setText(R.string.text_06);
                break;
        }
    }

    public void setOnPasscodeChangedListener(OnPasscodeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the new passcode after a confirmed change, or null when the screen is destroyed
     * without one.
     */
    public interface OnPasscodeChangedListener {
        void onPasscodeChanged(String passcode);
    }
}
