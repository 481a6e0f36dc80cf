/* Stand-in for the GDT (Tencent) ad SDK, which cannot be had here: only what the project calls. */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.util.Log;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
	private final String posId;
	private final RewardVideoADListener listener;
	private boolean loaded;

	public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
		this.posId = posId;
		this.listener = listener;
	}

	public void loadAD() {
		Log.i("GDT", "reward video loadAD " + posId);
		AdError.MAIN.post(() -> {
			AdError error = AdError.check(posId);
			loaded = error == null;
			if (loaded) {
				listener.onADLoad();
				listener.onVideoCached();
			} else {
				listener.onError(error);
			}
		});
	}

	/** A loaded video plays through: shown, exposed, rewarded, completed, closed; without one, onError. */
	public void showAD() {
		Log.i("GDT", "reward video showAD " + posId);
		AdError.MAIN.post(() -> {
			if (!loaded) {
				listener.onError(new AdError(4014, "广告未加载"));
				return;
			}
			loaded = false;
			listener.onADShow();
			listener.onADExpose();
			listener.onReward();
			listener.onVideoComplete();
			listener.onADClose();
		});
	}
}
