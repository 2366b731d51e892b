/*
 * Shows a short toast when device admin rights are granted or revoked. On revocation it also turns
 * the screen-off setting off and calls ToolUtils, each with the application context.
 */
package com.zalroro.core.pattern.screenoff;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lockscreen.pattern.droplets.R;
import com.zalroro.core.pattern.util.ToolUtils;
import com.zalroro.core.pattern.controller.LockController;

/**
 * The device admin receiver that allows locking the screen by system function.
 */
public class ScreenOffAdminReceiver extends DeviceAdminReceiver {

	private void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onEnabled(Context context, Intent intent) {
		showToast(context, context.getString(R.string.admin_receiver_status_enabled));
	}

	@Override
	public void onDisabled(Context context, Intent intent) {
		showToast(context, context.getString(R.string.admin_receiver_status_disabled));
		// Keeps the setting in step with ScreenOffActivity.lockNow, which can lock only while this
		// receiver is an active admin.
		LockController.setScreenOffEnabled(false, context.getApplicationContext());
		ToolUtils.onDeviceAdminDisabled(context.getApplicationContext());
	}
}
