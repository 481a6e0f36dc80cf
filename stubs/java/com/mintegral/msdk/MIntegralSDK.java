/* Stand-in for the Mintegral ad SDK, which cannot be had here: only what the project calls. */
package com.mintegral.msdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDK {

	public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
		Map<String, String> map = new HashMap<>();
		map.put("appId", appId);
		map.put("appKey", appKey);
		return map;
	}

	public void init(Map<String, String> config, Context context) {
		Log.i("Mintegral", "init " + config);
	}

	/** One ad unit: answers later on the main looper; a unit id of digits loads, any other fails. */
	public abstract static class Unit {
		private static final Handler MAIN = new Handler(Looper.getMainLooper());
		private final String kind, unitId;
		private boolean ready;

		protected Unit(String kind, String unitId) {
			this.kind = kind;
			this.unitId = unitId;
		}

		public void load() {
			Log.i("Mintegral", kind + " load " + unitId);
			MAIN.post(() -> {
				ready = unitId != null && unitId.matches("\\d+");
				if (ready) {
					loaded(unitId);
				} else {
					failed("invalid unit id " + unitId);
				}
			});
		}

		public boolean isReady() {
			return ready;
		}

		/** The loaded video plays to its end. */
		protected void play() {
			Log.i("Mintegral", kind + " show " + unitId);
			ready = false;
			MAIN.post(this::played);
		}

		protected abstract void loaded(String unitId);

		protected abstract void failed(String errorMsg);

		protected abstract void played();
	}
}
