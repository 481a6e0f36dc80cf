/*
 * Checks the GDT path: a GDT-only reply sets switchAD to 2, and the reward video loads and rewards
 * the game. The banner, once TalkingData records it as shown, is a UnifiedBannerView at child 1 of
 * the content view.
 */
package com.welretia.ad;

import static com.welretia.example.ExampleHost.*;
import static org.junit.Assert.*;

import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.welretia.example.GameActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

public class GdtTest extends AdTest {
	@ClassRule
	public static final ExternalResource server = server(GDT);

	@Test
	public void gdtVideoRewardsAndItsBannerIsAttached() {
		grantPermissions();
		assertTrue(waitForParameters(1));
		assertEquals(2, ADManager.switchAD);
		GameActivity game = game();
		ADManager.getInstance().init(game, game);
		assertTrue(waitUntil(() -> game.callbacks.contains("VideoAdsLoadSuccess")));
		ADManager.getInstance().video(game);
		assertTrue(waitUntil(() -> game.callbacks.contains("VideoAdsCallBack")));

		ADManager.getInstance().BannerAds(game);
		assertTrue(waitUntil(() -> logs("TalkingData").contains("onEvent GDT-Banner-广告展示")));
		ViewGroup content = game.findViewById(android.R.id.content);
		// Index 0 holds the game's TextView.
		assertTrue(content.getChildAt(1) instanceof UnifiedBannerView);
	}
}
