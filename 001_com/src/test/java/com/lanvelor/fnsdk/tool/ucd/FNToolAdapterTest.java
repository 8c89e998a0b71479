/*
 * Runs FNToolAdapter under Robolectric with a real activity and checks which events it hands to
 * ToolAgent: init reports OPEN only when the config carries an sk key, and logLoginFinish reports
 * LOGIN.
 */
package com.lanvelor.fnsdk.tool.ucd;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lanvelor.agent.ToolAgent;
import com.lanvelor.fnsdk.core.SsjjFNSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FNToolAdapterTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final FNToolAdapter adapter = new FNToolAdapter();
	private final List<ToolAgent.Event> reported = ToolAgent.getInstance().getReported();

	@Test
	public void initReportsOpenOnlyWithSk() {
		// Events are counted from this point on, because the shared reported list can already hold
		// entries from earlier tests.
		int before = reported.size();
		SsjjFNSDK.getInstance().setCfgData("{\"sk\":\"key-1\"}");
		adapter.init(activity, null);
		assertEquals("key-1", ToolAgent.getInstance().getSk());
		assertEquals(Arrays.asList(ToolAgent.Event.OPEN), reported.subList(before, reported.size()));

		SsjjFNSDK.getInstance().setCfgData("{\"other\":\"x\"}");
		adapter.init(activity, null);
		SsjjFNSDK.getInstance().setCfgData("not json");
		adapter.init(activity, null);
		// A config without sk and a string that is not JSON both add no event, and the earlier sk
		// stays in place.
		assertEquals(before + 1, reported.size());
		assertEquals("key-1", ToolAgent.getInstance().getSk());
	}

	@Test
	public void logLoginFinishReportsLogin() {
		int before = reported.size();
		adapter.logLoginFinish("uid-1");
		assertEquals(Arrays.asList(ToolAgent.Event.LOGIN), reported.subList(before, reported.size()));
	}
}
