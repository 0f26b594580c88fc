/*
 * Stand-in for the Pushwoosh SDK's PushManager (the push service can't be had here):
 * only the members the app calls. Registration succeeds at once and is announced the way
 * the app listens for it, a broadcast of <package>.com.arellomobile.android.push.REGISTER_BROAD_CAST_ACTION
 * with a REGISTER_EVENT extra holding the device's registration id.
 */
package com.arellomobile.android.push;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
	private final Context context;

	private PushManager(Context context) {
		this.context = context;
	}

	public static PushManager getInstance(Context context) {
		return new PushManager(context);
	}

	public void onStartup(Context context) {
	}

	public void registerForPushNotifications() {
		Intent intent = new Intent(context.getPackageName() + ".com.arellomobile.android.push.REGISTER_BROAD_CAST_ACTION");
		intent.putExtra("REGISTER_EVENT", UUID.randomUUID().toString());
		context.sendBroadcast(intent);
	}
}
