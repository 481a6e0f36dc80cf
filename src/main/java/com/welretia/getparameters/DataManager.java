/*
 * Keeps one string, the last kept parameter reply, in a private SharedPreferences file, so a later
 * start can reuse it.
 */
package com.welretia.getparameters;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存最近一次服务器返回的广告参数(JSON)
 */
public class DataManager {

	private static final String NAME = "welretia_parameters";
	private static final String KEY = "parameters";

	public void SaveData(Context context, String data) {
		// apply writes to disk later, but GetData sees the new value at once.
		getPreferences(context).edit().putString(KEY, data).apply();
	}

	//没有保存的参数时返回null
	public String GetData(Context context) {
		return getPreferences(context).getString(KEY, null);
	}

	public void DeleteData(Context context) {
		getPreferences(context).edit().remove(KEY).apply();
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}
}
