/* Stand-in for the CSJ (ByteDance) ad SDK, which cannot be had here: only what the project calls. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdManager {
	public void requestPermissionIfNecessary(Context context) {
		Log.i(TTAdNative.TAG, "requestPermissionIfNecessary");
	}

	public TTAdNative createAdNative(Context context) {
		return new TTAdNative(context);
	}
}
