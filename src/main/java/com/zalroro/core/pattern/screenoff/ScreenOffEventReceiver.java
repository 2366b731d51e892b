/*
 * On any broadcast it creates a new PhoneCallWatcher and registers it with TelephonyManager for
 * call-state changes, ignoring the intent's contents.
 */
package com.zalroro.core.pattern.screenoff;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * The broadcast receiver that starts watching the phone call state.
 */
public class ScreenOffEventReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
				.listen(new PhoneCallWatcher(context),
						PhoneStateListener.LISTEN_CALL_STATE);
	}
}
