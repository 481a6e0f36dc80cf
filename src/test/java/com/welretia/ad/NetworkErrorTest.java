/*
 * Starts with no parameter server and checks three things. switchAD ends as 3, init and video are
 * each turned away with a log saying parameters or permissions are not ready, and InitSuccess
 * stays false.
 */
package com.welretia.ad;

import static com.welretia.example.ExampleHost.*;
import static org.junit.Assert.*;

import com.welretia.example.GameActivity;

import org.junit.Test;

/** No parameter server runs for this class. */
public class NetworkErrorTest extends AdTest {
	@Test
	public void unreachableServerGivesModeThreeAndInitStaysDeferred() {
		assertTrue(waitForParameters(1));
		assertEquals(3, ADManager.switchAD);
		GameActivity game = created();
		ADManager.getInstance().init(game, game);
		ADManager.getInstance().video(game);
		assertTrue(logs("ADManager").contains("参数或权限还未获取完毕，不能进行初始化"));
		assertTrue(logs("ADManager").contains("参数或权限还未获取完毕，不能播放激励视频"));
		assertFalse(ADManager.InitSuccess);
	}
}
