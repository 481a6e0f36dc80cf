/* Stand-in for the Mintegral ad SDK, which cannot be had here: only what the project calls. */
package com.mintegral.msdk.interstitialvideo.out;

public interface InterstitialVideoListener {
	void onVideoLoadSuccess(String unitId);
	void onVideoLoadFail(String errorMsg);
	void onAdShow();
	void onVideoAdClicked(String unitId);
	void onAdClose(boolean isCompleteView);
}
