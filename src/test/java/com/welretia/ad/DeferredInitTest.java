/*
 * Checks that init called before the parameter reply is handled only logs that it cannot start yet
 * and leaves Init_Yet false. Running the main looper then delivers the reply, after which
 * VideoAdsLoadSuccess reaches the game.
 */
package com.welretia.ad;

import static com.welretia.example.ExampleHost.*;
import static org.junit.Assert.*;

import com.welretia.example.GameActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

public class DeferredInitTest extends AdTest {
	@ClassRule
	public static final ExternalResource server = server(CSJ);

	@Test
	public void initMadeBeforeTheParametersArriveIsReplayedWhenTheyDo() {
		// The main looper has not run yet, so the reply has not been handled.
		GameActivity game = created();
		ADManager.getInstance().init(game, game);
		assertFalse(ADManager.Init_Yet);
		assertTrue(logs("ADManager").contains("参数或权限还未获取完毕，不能进行初始化"));
		assertTrue(waitUntil(() -> game.callbacks.contains("VideoAdsLoadSuccess")));
	}
}
