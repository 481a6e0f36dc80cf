/* Stand-in for the CSJ (ByteDance) ad SDK, which cannot be had here: only what the project calls. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class TTFullScreenVideoAd {
	private final AdSlot slot;
	private FullScreenVideoAdInteractionListener listener;

	TTFullScreenVideoAd(AdSlot slot) {
		this.slot = slot;
	}

	public interface FullScreenVideoAdInteractionListener {
		void onAdShow();
		void onAdVideoBarClick();
		void onAdClose();
		void onVideoComplete();
		void onSkippedVideo();
	}

	public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
		this.listener = listener;
	}

	/** The video plays through: shown, completed, closed. */
	public void showFullScreenVideoAd(Activity activity) {
		Log.i(TTAdNative.TAG, "showFullScreenVideoAd " + slot.codeId);
		TTAdNative.MAIN.post(() -> {
			listener.onAdShow();
			listener.onVideoComplete();
			listener.onAdClose();
		});
	}
}
