/*
 * Builds the start screen from activity_main and turns each of its three buttons into a fragment
 * added over the whole content area. The classic and shape buttons get passcode fragments wired
 * through withLockStarter, so saving a passcode on either starts LockScreenService, while the
 * picture button gets a PictureFragment with no listener. Every fragment goes on the back stack,
 * so Back removes it and shows the buttons again.
 */
package com.zalroro.core.pattern;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lockscreen.pattern.droplets.R;
import com.zalroro.core.pattern.controller.LockScreenService;
import com.zalroro.core.pattern.fragment.ClassicPasscodeFragment;
import com.zalroro.core.pattern.fragment.ModernPasscodeFragment;
import com.zalroro.core.pattern.fragment.PasscodeFragment;
import com.zalroro.core.pattern.fragment.PictureFragment;

/**
 * The start screen: opens the classic passcode, shape passcode and picture screens over itself,
 * each on the back stack.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.classic_button).setOnClickListener(this);
        findViewById(R.id.modern_button).setOnClickListener(this);
        findViewById(R.id.picture_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Fragment fragment;
        // Any id other than the two passcode buttons falls to the picture screen, so a button
        // registered in onCreate without its own case opens PictureFragment.
        switch (v.getId()) {
            case R.id.classic_button:
                fragment = withLockStarter(new ClassicPasscodeFragment());
                break;
            case R.id.modern_button:
                fragment = withLockStarter(new ModernPasscodeFragment());
                break;
            default:
                fragment = new PictureFragment();
                break;
        }
        // add rather than replace keeps the start layout under the fragment, and
        // addToBackStack(null) lets Back pop just this transaction.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }

    /** Once a passcode is saved, the lock screen service starts. */
    private PasscodeFragment withLockStarter(PasscodeFragment fragment) {
        fragment.setOnPasscodeChangedListener(new PasscodeFragment.OnPasscodeChangedListener() {
            @Override
            public void onPasscodeChanged(String passcode) {
                // A null passcode means the screen was left without saving, so the service starts
                // only after a real save; starting a service that already runs does not create a
                // second instance.
                if (passcode != null) {
                    startService(new Intent(MainActivity.this, LockScreenService.class));
                }
            }
        });
        return fragment;
    }
}
