/* Stand-in for the TalkingData game analytics SDK, which cannot be had here: logs each call. */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class TalkingDataGA {
	static final String TAG = "TalkingData";
	private static String deviceId;

	public static void init(Context context, String appId, String channel) {
		if (deviceId == null) {
			deviceId = UUID.randomUUID().toString();
		}
		Log.i(TAG, "init appId=" + appId + " channel=" + channel);
	}

	/** The id that init made, or null before init. */
	public static String getDeviceId(Context context) {
		return deviceId;
	}

	public static void onEvent(String eventId) {
		Log.i(TAG, "onEvent " + eventId);
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}
}
