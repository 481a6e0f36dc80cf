/* Stand-in for the GDT (Tencent) ad SDK, which cannot be had here: only what the project calls. */
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
	void onNoAD(AdError error);
	void onADReceive();
	void onADOpened();
	void onADExposure();
	void onADClicked();
	void onADLeftApplication();
	void onADClosed();
}
