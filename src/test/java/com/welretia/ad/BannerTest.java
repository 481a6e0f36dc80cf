/*
 * Checks that a banner requested after init is added to the content view above the game's
 * TextView, centred at the bottom, and that TalkingData records the banner as shown.
 */
package com.welretia.ad;

import static com.welretia.example.ExampleHost.*;
import static org.junit.Assert.*;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welretia.example.GameActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

public class BannerTest extends AdTest {
	@ClassRule
	public static final ExternalResource server = server(CSJ);

	@Test
	public void bannerIsAttachedAtTheBottomCentreOfTheContentView() {
		assertTrue(waitForParameters(1));
		GameActivity game = game();
		ADManager.getInstance().init(game, game);
		ADManager.getInstance().BannerAds(game);
		ViewGroup content = game.findViewById(android.R.id.content);
		// Two children means the TextView at index 0 plus the banner at index 1.
		assertTrue(waitUntil(() -> content.getChildCount() == 2));
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getChildAt(1).getLayoutParams();
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, params.gravity);
		assertTrue(logs("TalkingData").contains("onEvent CSJ-Banner-广告展示"));
	}
}
