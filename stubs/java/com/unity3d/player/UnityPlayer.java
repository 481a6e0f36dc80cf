/* Stand-in for the Unity engine's UnityPlayer, which cannot be had here: logs each message. */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	/**
	 * This stub only logs, unlike Unity, which calls the named method on the named GameObject.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", "UnitySendMessage " + gameObject + " " + method + " " + message);
	}
}
