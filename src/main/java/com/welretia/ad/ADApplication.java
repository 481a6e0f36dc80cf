/*
 * Sets up analytics and ads when the app process starts. onCreate reads a channel name from the
 * installed APK and passes it, with the app ID and key, to TuttiData.init. It then logs in with
 * the device ID as a registered account and hands the application to
 * ADManager.applicationOnCreate. The channel comes from getChannelFromMeta, which scans the APK's
 * zip entries rather than manifest metadata.
 */
package com.welretia.ad;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.welretia.tuttidata.api.TuttiData;
import com.welretia.tuttidata.constant.AccountType;
import com.welretia.tuttidata.util.DeviceIdGenerator;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ADApplication extends Application {

	private static String APPID = "YOUR_APP_ID";
	private static String ScrKey = "YOUR_SECRET_KEY";

	@Override
	public void onCreate() {
		Log.d("ADManager", "AT-Key="+APPID);

		String channel = getChannelFromMeta(this);

		// TuttiData初始化
		TuttiData.getInstance().init(this, APPID , ScrKey ,channel);
		// login runs after init on the same singleton. The account type string is "registered",
		// the lower-cased name of AccountType.REGISTERED.
		TuttiData.getInstance().login(DeviceIdGenerator.getDeviceID(this),AccountType.REGISTERED.name().toLowerCase());
		
		//Ad初始化
		ADManager.getInstance().applicationOnCreate(this);
		
		Log.d("ADManager", "This is oncreate");
		Log.d("ADManager", "Version:20191209");
		// The superclass onCreate runs only after the analytics and ad setup above.
		super.onCreate();
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		Log.d("ADManager", "Invoke SuperSDK attachBaseContext");
	}

	/**
	 * Returns the text after the first underscore of the first APK entry under
	 * "META-INF/channel_", or "WelreTia" when no such entry exists or the APK cannot be read.
	 */
	private static String getChannelFromMeta(Context context){
		ApplicationInfo appinfo = context.getApplicationInfo();
		String sourceDir = appinfo.sourceDir;
		String ret = "";
		ZipFile zipfile = null;
		try {
			// sourceDir is the path of the installed base APK, which is a zip archive, so its
			// entries can be listed directly.
			zipfile = new ZipFile(sourceDir);
			Enumeration<? extends ZipEntry> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				String entryName = entry.getName();
				if (entryName.startsWith("META-INF/channel_")) {
					ret = entryName;
					// Only the first matching entry in zip order is used; any later channel
					// entries are ignored.
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Example: "META-INF/channel_abc_def" splits into ["META-INF/channel", "abc", "def"], and
		// the substring after the first part gives "abc_def", keeping later underscores. An empty
		// ret or a bare "META-INF/channel_" gives fewer than two parts and falls through to the
		// default.
		String[] split = ret.split("_");
		if (split != null && split.length >= 2) {
			return ret.substring(split[0].length() + 1);
		}

		return "WelreTia";
	}

}
