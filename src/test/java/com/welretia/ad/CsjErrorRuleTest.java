/*
 * Checks which reward video load errors make CSJ delete the kept parameters. Only code 40006 with
 * its own message and 40016 with its own message do; swapped messages or another code leave them
 * in place.
 */
package com.welretia.ad;

import static com.welretia.example.ExampleHost.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.welretia.getparameters.DataManager;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;

public class CsjErrorRuleTest extends AdTest {
	@Test
	public void onlyTheTwoCodeAndMessagePairsDeleteTheKeptParameters() throws Exception {
		Activity activity = created();
		Object[][] cases = {
				{40006, "广告位ID不合法", true},
				{40016, "SlotId和AppId匹配异常", true},
				{40006, "SlotId和AppId匹配异常", false},
				{40016, "广告位ID不合法", false},
				{20001, "广告位ID不合法", false},
		};
		// The SDK answers each load with the case's error.
		Field adNative = CSJ.class.getDeclaredField("mTTAdNative");
		adNative.setAccessible(true);
		for (Object[] c : cases) {
			// Each case starts with a kept reply, so a deletion shows as null.
			new DataManager().SaveData(activity, "{}");
			// The static field holds the SDK object, so replacing it makes each load fail at once
			// with the case's code and message.
			adNative.set(null, new TTAdNative(activity) {
				@Override
				public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
					listener.onError((Integer) c[0], (String) c[1]);
				}
			});
			new CSJ().loadVideo(activity, "1");
			assertEquals(Arrays.toString(c), c[2], new DataManager().GetData(activity) == null);
		}
	}
}
