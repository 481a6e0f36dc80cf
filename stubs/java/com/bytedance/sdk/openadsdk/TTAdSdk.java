/* Stand-in for the CSJ (ByteDance) ad SDK, which cannot be had here: only what the project calls. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
	private static final TTAdManager manager = new TTAdManager();

	public static TTAdManager init(Context context, TTAdConfig config) {
		Log.i(TTAdNative.TAG, "init appId=" + config.appId + " appName=" + config.appName);
		return manager;
	}

	/** Answers before init too, as the application start needs it. */
	public static TTAdManager getAdManager() {
		return manager;
	}
}
