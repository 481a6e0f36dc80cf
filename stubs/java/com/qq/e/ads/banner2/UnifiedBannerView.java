/* Stand-in for the GDT (Tencent) ad SDK, which cannot be had here: only what the project calls. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

/** Shows a solid blue 640:100 banner across its own width once loaded. */
public class UnifiedBannerView extends FrameLayout {
	private final String posId;
	private final UnifiedBannerADListener listener;

	public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
		super(activity);
		this.posId = posId;
		this.listener = listener;
	}

	public void setRefresh(int seconds) {
	}

	public void loadAD() {
		Log.i("GDT", "banner loadAD " + posId);
		AdError.MAIN.post(() -> {
			AdError error = AdError.check(posId);
			if (error != null) {
				listener.onNoAD(error);
				return;
			}
			listener.onADReceive();
			View ad = new View(getContext());
			ad.setBackgroundColor(Color.rgb(30, 90, 200));
			int width = getContext().getResources().getDisplayMetrics().widthPixels;
			addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, width * 100 / 640));
			listener.onADExposure();
		});
	}

	public void destroy() {
		removeAllViews();
	}
}
