/* Stand-in for the TuttiData analytics SDK, which cannot be had here: logs each call. */
package com.welretia.tuttidata.api;

import android.content.Context;
import android.util.Log;

public class TuttiData {
	private static final TuttiData instance = new TuttiData();

	public static TuttiData getInstance() {
		return instance;
	}

	public void init(Context context, String appId, String secretKey, String channel) {
		Log.i("TuttiData", "init appId=" + appId + " channel=" + channel);
	}

	public void login(String accountId, String accountType) {
		Log.i("TuttiData", "login " + accountId + " " + accountType);
	}
}
