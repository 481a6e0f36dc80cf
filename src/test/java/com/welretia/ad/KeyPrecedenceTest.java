/*
 * Checks which keys of a reply pick the ad network and its app id. A channel key under Switch_
 * beats a plain channel key, which beats a Switch_ key, which beats a plain key. Among networks,
 * CSJ beats GDT, which beats Mintegral.
 */
package com.welretia.ad;

import static com.welretia.example.ExampleHost.*;
import static org.junit.Assert.*;

import android.app.Application;

import com.welretia.getparameters.DataManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Each reply is kept on the device, so GetParameters hands it on without a server. */
public class KeyPrecedenceTest extends AdTest {
	@Test
	public void channelSwitchThenChannelThenSwitchThenPlainKeysAndCsjBeforeGdtBeforeMintegral() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(waitForParameters(1));
		String[][] cases = {
				{"{'Mintegral_APPID':'3','GDT_APPID':'2','CSJ_APPID':'1'}", "0", "1"},
				{"{'Mintegral_APPID':'3','GDT_APPID':'2'}", "2", "2"},
				{"{'Mintegral_APPID':'3'}", "1", "3"},
				{"{'CSJ_APPID':'1','Switch_GDT_APPID':'2'}", "2", "2"},
				{"{'CSJ_APPID':'1','WelreTia_CSJ_APPID':'9'}", "0", "9"},
				{"{'Switch_CSJ_APPID':'1','WelreTia_GDT_APPID':'2'}", "2", "2"},
				{"{'WelreTia_CSJ_APPID':'1','Switch_WelreTia_Mintegral_APPID':'3'}", "1", "3"},
		};
		for (int i = 0; i < cases.length; i++) {
			new DataManager().SaveData(app, cases[i][0]);
			new GetParameters().GetMessage(app);
			// The count is i + 2 because the reply handled at application start was the first.
			assertTrue(waitForParameters(i + 2));
			int mode = ADManager.switchAD;
			assertEquals(cases[i][0], cases[i][1], String.valueOf(mode));
			// Mode 0 reads the CSJ app id, 1 Mintegral's and 2 GDT's. For example, CSJ_APPID 1
			// with WelreTia_CSJ_APPID 9 gives mode 0 and id 9, because the channel key wins.
			assertEquals(cases[i][0], cases[i][2], mode == 0 ? ADManager.csj_appid : mode == 1 ? ADManager.min_appid : ADManager.gdt_appid);
		}
	}
}
