/* Stand-in for the CSJ (ByteDance) ad SDK, which cannot be had here: only what the project calls. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.List;

/** A load answers later on the main looper: the ad for a slot id of digits, else error 40006. */
public class TTAdNative {
	static final String TAG = "CSJ";
	static final Handler MAIN = new Handler(Looper.getMainLooper());
	private final Context context;

	public TTAdNative(Context context) {
		this.context = context;
	}

	interface ErrorListener {
		void onError(int code, String message);
	}

	public interface RewardVideoAdListener extends ErrorListener {
		void onRewardVideoAdLoad(TTRewardVideoAd ad);
		void onRewardVideoCached();
	}

	public interface FullScreenVideoAdListener extends ErrorListener {
		void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
		void onFullScreenVideoCached();
	}

	public interface NativeExpressAdListener extends ErrorListener {
		void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
	}

	public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
		load("loadRewardVideoAd", slot, listener, () -> {
			listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
			listener.onRewardVideoCached();
		});
	}

	public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
		load("loadFullScreenVideoAd", slot, listener, () -> {
			listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(slot));
			listener.onFullScreenVideoCached();
		});
	}

	public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
		load("loadBannerExpressAd", slot, listener,
				() -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot))));
	}

	private static void load(String what, AdSlot slot, ErrorListener listener, Runnable loaded) {
		Log.i(TAG, what + " " + slot.codeId);
		MAIN.post(() -> {
			// This stub decides from the id's form alone, with no network request, whereas the CSJ
			// SDK fetches the ad from its servers; here any id of digits loads.
			if (slot.codeId != null && slot.codeId.matches("\\d+")) {
				loaded.run();
			} else {
				listener.onError(40006, "广告位ID不合法");
			}
		});
	}
}
