/*
 * Checks demo mode. With no parameter file the server treats the package as unknown. On the
 * default channel ADManager then sets TEST_MODE and shows an "Init AdSDK" dialog, and it answers a
 * video request with a "Video Ad Demo" dialog whose button gives the reward.
 */
package com.welretia.ad;

import static com.welretia.example.ExampleHost.*;
import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.welretia.example.GameActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

public class DemoModeTest extends AdTest {
	@ClassRule
	public static final ExternalResource server = server(null);

	@Test
	public void unknownPackageOnTheDefaultChannelShowsDemoDialogs() {
		GameActivity game = game();
		ADManager.getInstance().init(game, game);
		assertTrue(waitForParameters(1));
		// Two and a half seconds of looper time let the init dialog appear.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertTrue(ADManager.TEST_MODE);
		assertEquals("Init AdSDK", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		ADManager.getInstance().video(game);
		AlertDialog video = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Video Ad Demo", shadowOf(video).getTitle().toString());
		video.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Exactly one callback arrives: demo mode sends no VideoAdsLoadSuccess before the reward.
		assertEquals(Arrays.asList("VideoAdsCallBack"), game.callbacks);
	}
}
