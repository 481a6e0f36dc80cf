/* Stand-in for the CSJ (ByteDance) ad SDK, which cannot be had here: only what the project calls. */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
	interface DislikeInteractionCallback {
		void onSelected(int position, String value);
		void onCancel();
	}
}
