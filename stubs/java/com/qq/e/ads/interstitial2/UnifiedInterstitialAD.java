/* Stand-in for the GDT (Tencent) ad SDK, which cannot be had here: only what the project calls. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.util.Log;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
	private final String posId;
	private final UnifiedInterstitialADListener listener;
	private boolean loaded;

	public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
		this.posId = posId;
		this.listener = listener;
	}

	public void loadAD() {
		Log.i("GDT", "interstitial loadAD " + posId);
		AdError.MAIN.post(() -> {
			AdError error = AdError.check(posId);
			loaded = error == null;
			if (loaded) {
				listener.onADReceive();
			} else {
				listener.onNoAD(error);
			}
		});
	}

	/** A loaded ad is shown, exposed and closed; without one, onNoAD. */
	public void show() {
		Log.i("GDT", "interstitial show " + posId);
		AdError.MAIN.post(() -> {
			if (!loaded) {
				listener.onNoAD(new AdError(4014, "广告未加载"));
				return;
			}
			loaded = false;
			listener.onADOpened();
			listener.onADExposure();
			listener.onADClosed();
		});
	}

	public void close() {
	}

	public void destroy() {
	}
}
