/*
 * With no platform served, initWithUnity is called before the parameter reply and must still take
 * effect. Within 2500 ms a dialog titled Init AdSDK shows, and confirming the video dialog sends
 * VideoAdsCallBack to AdObject.
 */
package com.welretia.ad;

import static com.welretia.example.ExampleHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class UnityDemoModeTest extends AdTest {
	@ClassRule
	public static final ExternalResource server = server(null);

	@Test
	public void unityInitMadeBeforeTheReplyIsReplayedAsDemoForUnity() {
		Activity activity = created();
		ADManager.getInstance().setListener(activity, "AdObject");
		ADManager.getInstance().initWithUnity(activity);
		assertTrue(waitForParameters(1));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertEquals("Init AdSDK", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		ADManager.getInstance().video(activity);
		AlertDialog video = ShadowAlertDialog.getLatestAlertDialog();
		video.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Android delivers a dialog button's listener through a handler message, so the looper
		// must idle before the Unity log can show the callback.
		shadowOf(Looper.getMainLooper()).idle();
		// The trailing space is the empty message that UnityPlayer's log puts after the method
		// name.
		assertTrue(logs("Unity").contains("UnitySendMessage AdObject VideoAdsCallBack "));
	}
}
