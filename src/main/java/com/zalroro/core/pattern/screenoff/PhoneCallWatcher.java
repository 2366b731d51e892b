package com.zalroro.core.pattern.screenoff;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Locks the screen shortly after a call goes off-hook,
 * sooner when the phone was ringing before.
 */
public class PhoneCallWatcher extends PhoneStateListener {
	private Context context;
	/**
	 * Set only by RINGING and cleared by every other state, so at off-hook it tells whether the
	 * phone rang just before.
	 */
	private boolean wasRinging;

	public PhoneCallWatcher(Context context) {
		this.context = context;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		switch (state) {
			case TelephonyManager.CALL_STATE_RINGING:
				wasRinging = true;
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				/* If the phone wasn't ringing - it was an outgoing call */
				delayedLock(wasRinging ? 400 : 1200);
				wasRinging = false;
				break;
			default:
				wasRinging = false;
				break;
		}
	}

	/**
	 * The wait runs on its own thread so the listener callback returns at once. An interrupt ends
	 * the wait early but the lock is still attempted.
	 */
	private void delayedLock(final long delayMillis) {
		Thread delayedLocker = new Thread() {
			@Override
			public void run() {
				try {
					sleep(delayMillis);
				} catch (InterruptedException ignored) {
				}

				ScreenOffActivity.lockNow(context);
			}
		};
		delayedLocker.start();
	}
}
