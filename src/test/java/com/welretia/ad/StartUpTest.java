/*
 * Checks a start with CSJ parameters served. switchAD becomes 0, the three CSJ ad ids come from
 * the reply, and CSJ, TalkingData, DataEye and Umeng start with the served keys and channel. A
 * second start without the server must still reach mode 0.
 */
package com.welretia.ad;

import static com.welretia.example.ExampleHost.*;
import static org.junit.Assert.*;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

public class StartUpTest extends AdTest {
	@ClassRule
	public static final ExternalResource server = server(CSJ);

	@Test
	public void servedParametersChoosePlatformAndStartAnalyticsThenTheKeptReplyServesTheNextStart() {
		assertTrue(waitForParameters(1));
		assertEquals(0, ADManager.switchAD);
		assertEquals("901121365", ADManager.csj_videoid);
		assertEquals("901121375", ADManager.csj_insid);
		assertEquals("901121246", ADManager.csj_bannerid);
		assertTrue(logs("CSJ").contains("init appId=5001121 appName=WelreTia_Game"));
		assertTrue(logs("TalkingData").contains("init appId=C4A1F9E2B7D84F3A9E6B2D1C0F5A8E7B channel=WelreTia"));
		assertTrue(logs("DataEye").contains("initConfig appId=2A7C9E1B3D5F4A6C8E0B2D4F6A8C0E1B channel=WelreTia"));
		assertTrue(logs("Umeng").contains("init appKey=5d716789a1303fbe186c0c83 channel=WelreTia deviceType=1"));

		// The next start, with the server gone, takes the reply kept on the device.
		stopServer();
		// onCreate is called directly on the Robolectric application, which runs the start-up path
		// again in the same test.
		RuntimeEnvironment.getApplication().onCreate();
		assertTrue(waitForParameters(2));
		assertEquals(0, ADManager.switchAD);
		assertTrue(logs("ADManager").contains("使用本地参数"));
	}
}
