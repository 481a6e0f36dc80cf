/*
 * Checks the Mintegral path: a Mintegral-only reply sets switchAD to 1, and the reward video loads
 * and rewards the game. The interstitial is then shown and loaded again.
 */
package com.welretia.ad;

import static com.welretia.example.ExampleHost.*;
import static org.junit.Assert.*;

import com.welretia.example.GameActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

import java.util.Collections;

public class MintegralTest extends AdTest {
	@ClassRule
	public static final ExternalResource server = server(MINTEGRAL);

	@Test
	public void mintegralVideoRewardsAndItsInterstitialIsLoadedAgainAfterClosing() {
		grantPermissions();
		assertTrue(waitForParameters(1));
		assertEquals(1, ADManager.switchAD);
		GameActivity game = game();
		ADManager.getInstance().init(game, game);
		assertTrue(waitUntil(() -> game.callbacks.contains("VideoAdsLoadSuccess")));
		ADManager.getInstance().video(game);
		assertTrue(waitUntil(() -> game.callbacks.contains("VideoAdsCallBack")));

		ADManager.getInstance().Insvideo(game);
		assertTrue(waitUntil(() -> logs("TalkingData").contains("onEvent Mintegral-插屏视频-展示")));
		// Slot 3003 is MINTEGRAL's interstitial id; its two load lines are the first load at init
		// and the reload after closing.
		assertTrue(waitUntil(() -> Collections.frequency(logs("Mintegral"), "interstitial video load 3003") == 2));
	}
}
