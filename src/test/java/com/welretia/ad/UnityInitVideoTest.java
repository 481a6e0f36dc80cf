/*
 * With CSJ parameters served, checks that a Unity game named by setListener gets the loaded-video
 * message after initWithUnity, and the reward message after the video plays.
 */
package com.welretia.ad;

import static com.welretia.example.ExampleHost.*;
import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

public class UnityInitVideoTest extends AdTest {
	@ClassRule
	public static final ExternalResource server = server(CSJ);

	@Test
	public void unityInitThenVideoSendsLoadSuccessAndRewardToTheGameObject() {
		assertTrue(waitForParameters(1));
		Activity activity = game();
		ADManager.getInstance().setListener(activity, "AdObject");
		ADManager.getInstance().initWithUnity(activity);
		// Each expected entry ends in a space because the message sent is empty.
		assertTrue(waitUntil(() -> logs("Unity").contains("UnitySendMessage AdObject VideoAdsLoadSuccess ")));
		ADManager.getInstance().video(activity);
		assertTrue(waitUntil(() -> logs("Unity").contains("UnitySendMessage AdObject VideoAdsCallBack ")));
	}
}
