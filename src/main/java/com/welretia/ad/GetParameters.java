/*
 * Fetches the ad parameters and the channel switch state and hands each reply to ADManager on the
 * main thread. A reply kept by DataManager is reused without any network call. Otherwise
 * WelretiaHttp fetches from the server named in the manifest on a new thread, and only replies
 * that parse as JSON are kept for later starts. Both paths end in a post to the main-looper
 * handler, so ADManager gets even a kept reply on the main looper rather than inside GetMessage.
 */
package com.welretia.ad;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.welretia.getparameters.DataManager;
import com.welretia.getparameters.WelretiaHttp;

import org.json.JSONException;
import org.json.JSONObject;

public class GetParameters {

	private static final String TAG = "ADManager";
	/**
	 * Bound to the main looper explicitly, so it can be built on any thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * 获取广告参数：有本地参数时直接使用，否则在子线程向服务器请求，JSON回复保存到本地。
	 * 回复在主线程交给ADManager.CallBackMessage。
	 */
	public void GetMessage(final Context context) {
		final DataManager dataManager = new DataManager();
		String data = dataManager.GetData(context);
		if (data != null) {
			Log.d(TAG, "使用本地参数");
			// The kept reply also becomes WelretiaHttp's current message, so ParseJson reads it as
			// if it had just been fetched.
			WelretiaHttp.getInstance().SetMessage(data);
			callBack(data, context);
			return;
		}
		final String url = getServer(context) + "parameters?package=" + Uri.encode(context.getPackageName());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String msg = WelretiaHttp.getInstance().GetMessage(url);
				// Failures such as "network error" still reach ADManager but are not kept, so the
				// next start asks the server again.
				if (isJson(msg)) {
					dataManager.SaveData(context, msg);
				}
				callBack(msg, context);
			}
		}).start();
	}

	private void callBack(final String msg, final Context context) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				ADManager.getInstance().CallBackMessage(msg, context);
			}
		});
	}

	/**
	 * 获取当前渠道的开关状态，回复(失败时为"error")在主线程交给ADManager.CallBackSwitchMessage
	 */
	public void GetSwitch(final Context context, String channel) {
		final String url = getServer(context) + "switch?package=" + Uri.encode(context.getPackageName())
				+ "&channel=" + Uri.encode(channel);
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String msg = WelretiaHttp.getInstance().GetSwitch(url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						ADManager.getInstance().CallBackSwitchMessage(msg);
					}
				});
			}
		}).start();
	}

	//服务器地址取自manifest的meta-data WELRETIA_SERVER
	private static String getServer(Context context) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("WELRETIA_SERVER");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	private static boolean isJson(String msg) {
		try {
			new JSONObject(msg);
			return true;
		} catch (JSONException e) {
			return false;
		}
	}
}
