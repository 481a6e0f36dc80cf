/* Stand-in for the GDT (Tencent) ad SDK, which cannot be had here: only what the project calls. */
package com.qq.e.ads.cfg;

public class MultiProcessFlag {
	public static void setMultiProcess(boolean multiProcess) {
	}
}
