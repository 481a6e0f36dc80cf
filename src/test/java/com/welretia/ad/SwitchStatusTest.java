/*
 * Checks two cases that must both leave switchAD at 0. The first is a switch reply with status
 * "1", logged as the switch being open. The second is a later GetSwitch request after which
 * parsing "status" gives null.
 */
package com.welretia.ad;

import static com.welretia.example.ExampleHost.*;
import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welretia.getparameters.WelretiaHttp;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

public class SwitchStatusTest extends AdTest {
	@ClassRule
	public static final ExternalResource server = server(SWITCH_CSJ, "{\"status\":\"1\"}");

	@Test
	public void anotherStatusOrAFailedSwitchRequestLeavesAdsOn() throws Exception {
		assertTrue(waitUntil(() -> logs("ADManager").contains("开关:打开")));
		assertEquals(0, ADManager.switchAD);

		serveSwitch(null);
		new GetParameters().GetSwitch(RuntimeEnvironment.getApplication(), ADManager.channel);
		assertTrue(waitUntil(() -> WelretiaHttp.getInstance().SwitchParseJson("status") == null));
		// Idling runs any main-looper work still queued, so switchAD is read only after it.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ADManager.switchAD);
	}
}
