/* Stand-in for the DataEye analytics SDK, which cannot be had here: logs each call. */
package com.dataeye;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class DCAgent {
	private static final String TAG = "DataEye";

	public static void setReportMode(int mode) {
		Log.i(TAG, "setReportMode " + mode);
	}

	public static void initConfig(Context context, String appId, String channel) {
		Log.i(TAG, "initConfig appId=" + appId + " channel=" + channel);
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}
}
