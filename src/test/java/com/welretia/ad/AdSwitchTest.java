/*
 * Checks that a switch reply with status "0" turns ads off. The parameter keys carry the Switch_
 * prefix. The listener gets DisableADButton, switchAD becomes 4, and a later video request only
 * logs that ads are closed.
 */
package com.welretia.ad;

import static com.welretia.example.ExampleHost.*;
import static org.junit.Assert.*;

import com.welretia.example.GameActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

public class AdSwitchTest extends AdTest {
	@ClassRule
	public static final ExternalResource server = server(SWITCH_CSJ, "{\"status\":\"0\"}");

	@Test
	public void switchStatusZeroTurnsAdsOffAndHidesTheAdButton() {
		assertTrue(waitForParameters(1));
		GameActivity game = game();
		ADManager.getInstance().init(game, game);
		assertTrue(waitUntil(() -> game.callbacks.contains("DisableADButton")));
		assertEquals(4, ADManager.switchAD);
		ADManager.getInstance().video(game);
		assertTrue(logs("ADManager").contains("广告已关闭"));
	}
}
