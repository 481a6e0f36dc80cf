/* Stand-in for the GDT (Tencent) ad SDK, which cannot be had here: only what the project calls. */
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

public class AdError {
	/** The stand-in's ads answer later on the main looper; an id of digits loads, any other fails. */
	public static final Handler MAIN = new Handler(Looper.getMainLooper());
	private final int code;
	private final String msg;

	public AdError(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public static AdError check(String posId) {
		return posId != null && posId.matches("\\d+") ? null : new AdError(4001, "广告位ID不合法: " + posId);
	}

	public String getErrorMsg() {
		return code + " " + msg;
	}
}
