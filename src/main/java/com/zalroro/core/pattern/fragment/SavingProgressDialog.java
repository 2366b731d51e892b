/*
 * Full-screen, non-cancelable dialog shown while an image is being saved. onViewCreated dims the
 * screen behind it, keeps the screen on, makes the window background transparent and shows a
 * processing message. onResume then stretches the window to fill the screen. The owner must
 * dismiss it when the work ends.
 */
package com.zalroro.core.pattern.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lockscreen.pattern.droplets.R;

public class SavingProgressDialog extends DialogFragment {
    private static final String TAG = SavingProgressDialog.class.getSimpleName();
    /**
     * Read only in onViewCreated, so setDimAmount must be called before the dialog's view is
     * created to have any effect.
     */
    private float dimAmount = 0.9f;
    protected ProgressBar progressBar;
    protected TextView percentText;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the display on while the dialog is visible.
        getDialog().getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = dimAmount;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // A transparent background leaves only the dim and the layout's own content visible.
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setAttributes(windowParams);
        // Back presses and outside touches cannot close it; only an explicit dismiss does, as
        // PictureFragment does in its save callback.
        setCancelable(false);

        progressBar = getView().findViewById(R.id.progress);

        percentText = getView().findViewById(R.id.percent_tv);
        // Shows a fixed processing message rather than a percentage.
        percentText.setText(R.string.processing);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.progress_saving_layout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The width and height are set in onResume, when the dialog window exists.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Both dimensions are set to MATCH_PARENT so the dialog window covers the whole screen.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);

    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
