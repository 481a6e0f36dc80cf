/*
 * Drives one session of a native game under Robolectric. It grants permissions, starts
 * GameActivity and initialises ADManager with it as both context and listener. It waits for the
 * parameter reply, then asks for each ad kind in turn and lets three seconds pass after each.
 * Finally it pauses and resumes the activity and prints the listener callbacks collected on the
 * way.
 */
package com.welretia.example;

import android.view.ViewGroup;

import com.welretia.ad.ADManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * A native (Android or Cocos2d-x) game under Robolectric as the Android host, which starts
 * ADApplication from the manifest. Run it as the README's "Start" says.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

	@BeforeClass
	public static void logToStdout() {
		// Sends android.util.Log output, including ADManager's, to the console.
		ShadowLog.stream = System.out;
	}

	@Test
	public void play() {
		ExampleHost.grantPermissions();
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
		GameActivity activity = game.get();
		ADManager ad = ADManager.getInstance();

		ad.init(activity, activity);
		System.out.println("Parameters arrived: " + ExampleHost.waitForParameters(1));
		ExampleHost.play();

		ad.BannerAds(activity);
		ExampleHost.play();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Child 0 is the game's own TextView, so counting from 1 prints only the banner views.
		for (int i = 1; i < content.getChildCount(); i++) {
			System.out.println("Banner view attached: " + content.getChildAt(i));
		}

		ad.video(activity);
		ExampleHost.play();
		ad.Insvideo(activity);
		ExampleHost.play();
		ad.videoAds(activity);
		ExampleHost.play();
		ad.interstitialAds(activity);
		ExampleHost.play();

		game.pause();
		game.resume();
		System.out.println("Game callbacks: " + activity.callbacks);
	}
}
