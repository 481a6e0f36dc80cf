package com.welretia.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.welretia.ad.ADManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the Android host does for the example games: runs the main looper and answers dialogs. */
public class ExampleHost {

	/** Runs the main looper until done holds, for ten seconds at most; the parameters arrive from another thread. */
	public static boolean waitUntil(BooleanSupplier done) {
		// 100 rounds with up to 100 ms of sleep give the ten seconds. The reply is posted from a
		// worker thread, so the looper is run again every round.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// No sleep once the condition holds, so a quick reply returns at once.
			if (!done.getAsBoolean()) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					// This keeps the interrupt flag set for the caller, and the loop still runs to
					// its end.
					Thread.currentThread().interrupt();
				}
			}
		}
		// False means the wait timed out.
		return done.getAsBoolean();
	}

	/** Waits until ADManager has handled the n-th reply of the parameter server (initData logs the channel). */
	public static boolean waitForParameters(int n) {
		// ShadowLog keeps every line, so n counts replies since start: 1 is the first reply, 2 a
		// second one.
		return waitUntil(() -> ShadowLog.getLogsForTag(ADManager.TAG).stream()
				.filter(log -> log.msg.startsWith("当前渠道为")).count() >= n);
	}

	/** The player taps Allow on both permission requests. */
	public static void grantPermissions() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/** Lets three seconds of the game pass; a dialog on screen is read and its first button pressed. */
	public static void play() {
		// The looper's clock moves three seconds on, and the tasks due in that time run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The latest dialog may already be dismissed, and then nothing is pressed.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + shadowOf(dialog).getTitle() + ", pressing "
					+ dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// This runs what the click posted.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
