/* Stand-in for the CSJ (ByteDance) ad SDK, which cannot be had here: only what the project calls. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class TTRewardVideoAd {
	private final AdSlot slot;
	private RewardAdInteractionListener listener;

	TTRewardVideoAd(AdSlot slot) {
		this.slot = slot;
	}

	public interface RewardAdInteractionListener {
		void onAdShow();
		void onAdVideoBarClick();
		void onAdClose();
		void onVideoComplete();
		void onVideoError();
		void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
		void onSkippedVideo();
	}

	public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
		this.listener = listener;
	}

	/** The video plays through: shown, completed, reward verified, closed. */
	public void showRewardVideoAd(Activity activity) {
		Log.i(TTAdNative.TAG, "showRewardVideoAd " + slot.codeId);
		TTAdNative.MAIN.post(() -> {
			listener.onAdShow();
			listener.onVideoComplete();
			listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
			listener.onAdClose();
		});
	}
}
