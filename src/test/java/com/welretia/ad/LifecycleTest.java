/*
 * Checks that ADManager's onResume then onPause reach TalkingData, DataEye and Umeng, each logging
 * exactly those two calls in that order.
 */
package com.welretia.ad;

import static com.welretia.example.ExampleHost.*;
import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;

import java.util.Arrays;

public class LifecycleTest extends AdTest {
	@Test
	public void resumeAndPauseReachTheThreeAnalyticsSdks() {
		Activity activity = created();
		ADManager.getInstance().onResume(activity);
		ADManager.getInstance().onPause(activity);
		for (String sdk : new String[] {"TalkingData", "DataEye", "Umeng"}) {
			assertEquals(sdk, Arrays.asList("onResume", "onPause"), logs(sdk));
		}
	}
}
