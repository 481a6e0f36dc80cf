/*
 * Performs the HTTP GET requests for the parameter and switch replies through one shared instance.
 * That instance keeps the latest reply of each kind for later key lookups. A failed request is
 * stored as a fixed non-JSON word, so every lookup after it returns null.
 */
package com.welretia.getparameters;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WelretiaHttp {

	private static final WelretiaHttp instance = new WelretiaHttp();
	//最近一次的参数回复与开关回复
	private String message, switchMessage;

	public static WelretiaHttp getInstance() {
		return instance;
	}

	/**
	 * 请求广告参数并保存回复，服务器无法连接或出错时为"network error"
	 */
	public String GetMessage(String url) {
		try {
			message = Get(url);
		} catch (IOException e) {
			message = "network error";
		}
		return message;
	}

	/**
	 * 请求开关状态并保存回复，失败时为"error"
	 */
	public String GetSwitch(String url) {
		try {
			switchMessage = Get(url);
		} catch (IOException e) {
			switchMessage = "error";
		}
		return switchMessage;
	}

	//使用本地保存的参数
	public void SetMessage(String msg) {
		message = msg;
	}

	public String ParseJson(String key) {
		return parse(message, key);
	}

	public String SwitchParseJson(String key) {
		return parse(switchMessage, key);
	}

	//键不存在或回复不是JSON时返回null
	private static String parse(String msg, String key) {
		if (msg == null) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(msg);
			// A present non-string value comes back as its text, e.g. {"status":0} gives "0".
			return json.has(key) ? json.getString(key) : null;
		} catch (JSONException e) {
			return null;
		}
	}

	private static String Get(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Connecting and reading get five seconds each; a timeout throws IOException and so
		// becomes the failure word.
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		try {
			// Any status other than 200 counts as a failure; for example, a 404 for a missing
			// switch reply gives "error" from GetSwitch.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
