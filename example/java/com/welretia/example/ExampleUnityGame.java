package com.welretia.example;

import android.app.Activity;

import com.welretia.ad.ADManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * A Unity game under Robolectric as the Android host: what reaches Unity shows as the
 * UnitySendMessage stand-in's log. Run it as the README's "Start" says.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleUnityGame {

	@BeforeClass
	public static void logToStdout() {
		// Log output, including what is sent to Unity, goes to stdout.
		ShadowLog.stream = System.out;
	}

	@Test
	public void play() {
		ExampleHost.grantPermissions();
		// A plain Activity is used because callbacks go to Unity, not to a SuperADPayListener.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ADManager ad = ADManager.getInstance();

		// The listener is set before initWithUnity.
		ad.setListener(activity, "AdObject");
		ad.initWithUnity(activity);
		System.out.println("Parameters arrived: " + ExampleHost.waitForParameters(1));
		ExampleHost.play();

		ad.video(activity);
		ExampleHost.play();
		ad.Insvideo(activity);
		ExampleHost.play();
		ad.BannerAds(activity);
		ExampleHost.play();
	}
}
