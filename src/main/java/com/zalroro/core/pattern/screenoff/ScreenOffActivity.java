package com.zalroro.core.pattern.screenoff;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;

/**
 * The activity is used to lock the screen by operating system api.
 */
public class ScreenOffActivity extends Activity {
	static final String TAG = "ScreenOffActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        /* Lock the screen and finish this activity shortly after. */
		lockAndFinish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void lockAndFinish() {
		// The screen is locked before the delayed finish is scheduled.
		lockNow(this.getApplicationContext());
		// The Handler is created on the thread running onCreate. It finishes this activity 500 ms
		// after the lock call, whether or not the lock happened.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, 500);
	}

	/**
	 * Turn off the screen by system api if the program has the ability.
	 * Returns whether the screen was locked.
	 */
	public static boolean lockNow(Context context) {
		/* 获得设备策略实例 */
		DevicePolicyManager policyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
		// Without active admin rights, nothing is locked, no vibration happens and false is
		// returned.
		boolean active = policyManager.isAdminActive(new ComponentName(context, ScreenOffAdminReceiver.class));
		if (active) {
			/* 执行锁屏操作必须给管理员授权 */
			policyManager.lockNow();
			((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
			return true;
		}
		return false;
	}

}
