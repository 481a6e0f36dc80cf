package com.welretia.ad;

import com.welretia.example.GameActivity;

import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Robolectric starts ADApplication from the manifest before each test. ADManager's state is
 * static, so each test class runs in a JVM of its own (pom.xml) and holds one test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTest {
	/**
	 * The path is relative to the working directory; a missing file fails with
	 * IllegalStateException when the class loads.
	 */
	static final String CSJ = read("stubs/server/data/com.welretia.ad.json");
	/**
	 * Only keys beginning "CSJ_ are renamed, e.g. "CSJ_APPID" becomes "Switch_CSJ_APPID"; values
	 * are left unchanged.
	 */
	static final String SWITCH_CSJ = CSJ.replace("\"CSJ_", "\"Switch_CSJ_");
	/**
	 * org.json accepts these single-quoted strings.
	 */
	static final String GDT = "{'GDT_APPID':'1110001','GDT_Video':'2001','GDT_Interstitial':'2002','GDT_Banner':'2003'}";
	static final String MINTEGRAL = "{'Mintegral_APPID':'3001','Mintegral_Video':'3002','Mintegral_Interstitial':'3003'}";

	/**
	 * These are static because a ClassRule runs once per class, and each class has one server.
	 */
	private static Path dir;
	private static Process process;

	/**
	 * Runs stubs/server/ParameterServer on the manifest's port (18765) for the test class,
	 * answering the given parameter reply (null: the package is unknown) and switch reply (null: 404).
	 */
	static ExternalResource server(String parameters, String switchReply) {
		return new ExternalResource() {
			@Override
			protected void before() throws Exception {
				dir = Files.createTempDirectory("parameters");
				serve(parameters);
				serveSwitch(switchReply);
				// Java's single-file source launcher runs the server; its output is discarded.
				process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
						"stubs/server/ParameterServer.java", "18765", dir.toString())
						.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
				// 300 tries 100 ms apart give the server about thirty seconds to start listening.
				for (int i = 0; i < 300; i++) {
					// The connection only checks that the port is open, and closes at once.
					try (Socket socket = new Socket("localhost", 18765)) {
						return;
					} catch (IOException notYet) {
						Thread.sleep(100);
					}
				}
				throw new IOException("ParameterServer did not start");
			}

			@Override
			protected void after() {
				stopServer();
			}
		};
	}

	static void stopServer() {
		process.destroy();
	}

	static ExternalResource server(String parameters) {
		return server(parameters, null);
	}

	static void serve(String json) throws IOException {
		write("com.welretia.ad.json", json);
	}

	static void serveSwitch(String json) throws IOException {
		// The switch file name holds the package and the default channel WelreTia.
		write("com.welretia.ad.WelreTia.switch.json", json);
	}

	private static void write(String name, String text) throws IOException {
		// Null removes the file, so the server answers as described above.
		if (text == null) {
			Files.deleteIfExists(dir.resolve(name));
		} else {
			Files.writeString(dir.resolve(name), text);
		}
	}

	private static String read(String file) {
		try {
			return Files.readString(Path.of(file));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	/** The game's activity on screen; created() gives one that is created only, leaving the main looper unrun. */
	static GameActivity game() {
		// setup makes the activity visible; created stops after onCreate.
		return Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	static GameActivity created() {
		return Robolectric.buildActivity(GameActivity.class).create().get();
	}
}
