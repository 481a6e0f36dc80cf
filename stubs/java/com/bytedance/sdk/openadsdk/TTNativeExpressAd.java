/* Stand-in for the CSJ (ByteDance) ad SDK, which cannot be had here: only what the project calls. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class TTNativeExpressAd {
	private final Context context;
	private final AdSlot slot;
	private ExpressAdInteractionListener listener;

	TTNativeExpressAd(Context context, AdSlot slot) {
		this.context = context;
		this.slot = slot;
	}

	public interface ExpressAdInteractionListener {
		void onAdClicked(View view, int type);
		void onAdShow(View view, int type);
		void onRenderFail(View view, String msg, int code);
		void onRenderSuccess(View view, float width, float height);
	}

	public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
		this.listener = listener;
	}

	public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
	}

	/** Renders a solid orange view of the accepted width; a height of 0 takes a 600:90 banner's. */
	public void render() {
		TTAdNative.MAIN.post(() -> {
			if (listener == null) {
				return;
			}
			int width = slot.expressWidth;
			int height = slot.expressHeight > 0 ? slot.expressHeight : width * 90 / 600;
			View view = new View(context) {
				@Override
				protected void onMeasure(int widthSpec, int heightSpec) {
					setMeasuredDimension(resolveSize(width, widthSpec), resolveSize(height, heightSpec));
				}
			};
			view.setBackgroundColor(Color.rgb(255, 140, 0));
			listener.onRenderSuccess(view, width, height);
			listener.onAdShow(view, 1);
		});
	}

	/** A destroyed ad renders and reports no more. */
	public void destroy() {
		listener = null;
	}
}
