/* Stand-in for the Mintegral ad SDK, which cannot be had here: only what the project calls. */
package com.mintegral.msdk.interstitialvideo.out;

import android.app.Activity;

import com.mintegral.msdk.MIntegralSDK;

public class MTGInterstitialVideoHandler extends MIntegralSDK.Unit {
	private InterstitialVideoListener listener;

	public MTGInterstitialVideoHandler(Activity activity, String unitId) {
		super("interstitial video", unitId);
	}

	public void setInterstitialVideoListener(InterstitialVideoListener listener) {
		this.listener = listener;
	}

	public void show() {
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

	/** Shown, then closed. */
	@Override
	protected void played() {
		listener.onAdShow();
		listener.onAdClose(true);
	}
}
