/*
 * Checks the callbacks a native game receives when CSJ parameters are served. Init ends in a
 * loaded video, and showing that video adds the reward and then a new load.
 */
package com.welretia.ad;

import static com.welretia.example.ExampleHost.*;
import static org.junit.Assert.*;

import com.welretia.example.GameActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

import java.util.Arrays;

public class NativeInitVideoTest extends AdTest {
	@ClassRule
	public static final ExternalResource server = server(CSJ);

	@Test
	public void initThenVideoGivesLoadSuccessRewardAndLoadsTheNext() {
		assertTrue(waitForParameters(1));
		GameActivity game = game();
		ADManager.getInstance().init(game, game);
		assertTrue(waitUntil(() -> game.callbacks.contains("VideoAdsLoadSuccess")));
		ADManager.getInstance().video(game);
		// Waiting for three entries lets the exact-order check below also see the reload that
		// follows the reward.
		assertTrue(waitUntil(() -> game.callbacks.size() == 3));
		assertEquals(Arrays.asList("VideoAdsLoadSuccess", "VideoAdsCallBack", "VideoAdsLoadSuccess"), game.callbacks);
	}
}
