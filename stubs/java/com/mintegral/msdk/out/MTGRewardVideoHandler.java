/* Stand-in for the Mintegral ad SDK, which cannot be had here: only what the project calls. */
package com.mintegral.msdk.out;

import android.app.Activity;

import com.mintegral.msdk.MIntegralSDK;

public class MTGRewardVideoHandler extends MIntegralSDK.Unit {
	private RewardVideoListener listener;

	public MTGRewardVideoHandler(Activity activity, String unitId) {
		super("reward video", unitId);
	}

	public void setRewardVideoListener(RewardVideoListener listener) {
		this.listener = listener;
	}

	public void show(String rewardId) {
		play();
	}

	@Override
	protected void loaded(String unitId) {
		listener.onVideoLoadSuccess(unitId);
	}

	@Override
	protected void failed(String errorMsg) {
		listener.onVideoLoadFail(errorMsg);
	}

	/** Shown, then closed as completely viewed. */
	@Override
	protected void played() {
		listener.onAdShow();
		listener.onAdClose(true, "reward", 1);
	}
}
