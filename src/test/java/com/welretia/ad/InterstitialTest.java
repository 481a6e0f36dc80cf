/*
 * Checks the CSJ interstitial: after init logs one full-screen video load, showing it ends in
 * onAdClose, records a TalkingData show event and triggers a second load.
 */
package com.welretia.ad;

import static com.welretia.example.ExampleHost.*;
import static org.junit.Assert.*;

import com.welretia.example.GameActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

import java.util.Collections;

public class InterstitialTest extends AdTest {
	@ClassRule
	public static final ExternalResource server = server(CSJ);

	@Test
	public void interstitialShowsAndIsLoadedAgainAfterItCloses() {
		assertTrue(waitForParameters(1));
		GameActivity game = game();
		ADManager.getInstance().init(game, game);
		assertTrue(waitUntil(() -> logs("ADManager").contains("全屏视频加载完成")));
		ADManager.getInstance().Insvideo(game);
		// A second load-complete line shows that the ad was loaded again after closing.
		assertTrue(waitUntil(() -> Collections.frequency(logs("ADManager"), "全屏视频加载完成") == 2));
		assertTrue(logs("ADManager").contains("onAdClose"));
		assertTrue(logs("TalkingData").contains("onEvent CSJ-全屏视频-展示"));
	}
}
