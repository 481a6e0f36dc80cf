/*
 * Checks that when the ad SDK refuses a slot id from the kept reply, that reply is deleted. The
 * next application start then asks the server again and takes the new GDT-only reply, which sets
 * switchAD to 2.
 */
package com.welretia.ad;

import static com.welretia.example.ExampleHost.*;
import static org.junit.Assert.*;

import android.app.Application;

import com.welretia.example.GameActivity;
import com.welretia.getparameters.DataManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

public class BadSlotTest extends AdTest {
	@ClassRule
	public static final ExternalResource server = server(CSJ.replace("901121365", "bad"));

	@Test
	public void refusedSlotIdClearsTheKeptReplySoTheNextStartAsksTheServer() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(waitForParameters(1));
		assertNotNull(new DataManager().GetData(app));
		GameActivity game = created();
		ADManager.getInstance().init(game, game);
		assertTrue(waitUntil(() -> logs("ADManager").contains("激励视频onError40006广告位ID不合法")));
		assertNull(new DataManager().GetData(app));

		serve(GDT);
		// Rerunning the application's onCreate repeats the start-up parameter request.
		app.onCreate();
		assertTrue(waitForParameters(2));
		assertEquals(2, ADManager.switchAD);
	}
}
