/*
 * Checks how the channel is read from the APK. Each case writes a one-entry zip, points sourceDir
 * at it and reruns the application's onCreate. A META-INF/channel_ entry yields the rest of its
 * name, so channel_a_b gives a_b; any other entry yields WelreTia.
 */
package com.welretia.ad;

import static com.welretia.example.ExampleHost.*;
import static org.junit.Assert.*;

import android.app.Application;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ChannelTest extends AdTest {
	@Test
	public void channelIsWhatFollowsChannelUnderscoreInTheApkEntryElseWelreTia() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String[][] cases = {{"META-INF/channel_x", "x"}, {"META-INF/channel_a_b", "a_b"}, {"META-INF/MANIFEST.MF", "WelreTia"}};
		for (String[] c : cases) {
			File apk = File.createTempFile("app", ".apk");
			try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
				zip.putNextEntry(new ZipEntry(c[0]));
			}
			app.getApplicationInfo().sourceDir = apk.getPath();
			app.onCreate();
			assertEquals(c[1], ADManager.channel);
			List<String> tuttiData = logs("TuttiData");
			// The second-to-last TuttiData log line is the SDK init that carries this channel.
			assertEquals("init appId=YOUR_APP_ID channel=" + c[1], tuttiData.get(tuttiData.size() - 2));
		}
	}
}
