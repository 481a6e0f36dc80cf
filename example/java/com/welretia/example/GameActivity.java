/*
 * Serves as the game's activity: a plain TextView as content, lifecycle calls forwarded to
 * ADManager, and each SuperADPayListener callback recorded by name in arrival order.
 */
package com.welretia.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.welretia.ad.ADManager;
import com.welretia.ad.SuperADPayListener;

import java.util.ArrayList;
import java.util.List;

/** The game's activity: hands itself to ADManager as the listener and prints each callback. */
public class GameActivity extends Activity implements SuperADPayListener {

	/**
	 * Tests read this list to see which callbacks arrived; it grows on each callback and is never
	 * cleared.
	 */
	public final List<String> callbacks = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView game = new TextView(this);
		game.setText("Game");
		// The TextView becomes child 0 of android.R.id.content, so banners are added at index 1
		// and later.
		setContentView(game);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ADManager.getInstance().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ADManager.getInstance().onPause(this);
	}

	private void callback(String name) {
		callbacks.add(name);
		System.out.println("Game: " + name);
	}

	@Override
	public void VideoAdsCallBack() {
		callback("VideoAdsCallBack");
	}

	@Override
	public void VideoAdsLoadSuccess() {
		callback("VideoAdsLoadSuccess");
	}

	@Override
	public void DisableADButton() {
		callback("DisableADButton");
	}
}
