/*
 * Serves GDT parameters, runs init and steps the main looper in 3333 ms steps. The toast asking
 * the player to turn on storage and phone-info permissions must come only after the third step,
 * and Init_Yet must stay false.
 */
package com.welretia.ad;

import static com.welretia.example.ExampleHost.*;
import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welretia.example.GameActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class PermissionRefusedTest extends AdTest {
	@ClassRule
	public static final ExternalResource server = server(GDT);

	@Test
	public void refusedPermissionsAreCheckedThreeMoreTimesThenAToastTellsThePlayer() {
		assertTrue(waitForParameters(1));
		GameActivity game = created();
		ADManager.getInstance().init(game, game);
		// The null check runs before each step, so the toast must not show at 0, 3333 or 6666 ms,
		// yet must show by 9999 ms.
		for (int retry = 1; retry <= 3; retry++) {
			assertNull(ShadowToast.getTextOfLatestToast());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3333));
		}
		assertEquals("缺失必要权限,请手动打开存储与手机信息权限", ShadowToast.getTextOfLatestToast());
		assertFalse(ADManager.Init_Yet);
		// The settings screen and System.exit(0) would follow 2000 ms later: the test ends first.
	}
}
