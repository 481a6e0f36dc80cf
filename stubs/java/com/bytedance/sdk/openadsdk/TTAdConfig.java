/* Stand-in for the CSJ (ByteDance) ad SDK, which cannot be had here: only what the project calls. */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
	String appId, appName;

	public static class Builder {
		private final TTAdConfig config = new TTAdConfig();

		public Builder appId(String appId) { config.appId = appId; return this; }
		public Builder appName(String appName) { config.appName = appName; return this; }
		public Builder useTextureView(boolean use) { return this; }
		public Builder titleBarTheme(int theme) { return this; }
		public Builder allowShowNotify(boolean allow) { return this; }
		public Builder allowShowPageWhenScreenLock(boolean allow) { return this; }
		public Builder directDownloadNetworkType(int... types) { return this; }
		public Builder supportMultiProcess(boolean support) { return this; }
		public TTAdConfig build() { return config; }
	}
}
