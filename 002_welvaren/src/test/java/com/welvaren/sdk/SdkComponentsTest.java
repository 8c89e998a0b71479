/*
 * Runs the SDK's receiver and service entry points inside Robolectric and checks, through captured
 * log lines, which handler each one reaches. It also checks how receiver intents are built,
 * whether destroying each service kills the process, and that stopSelf stops the service.
 */
package com.welvaren.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.welvaren.sdk.base.SdkHandleReceiver;
import com.welvaren.sdk.base.SdkHandleService;
import com.welvaren.sdk.base.activity.BaseServiceHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SdkComponentsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * True when any captured log entry under tag has exactly msg; ShadowLog records the Log calls
	 * made during the test.
	 */
	private static boolean logged(String tag, String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(msg)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A null package keeps the broadcast inside this app; idling the main looper delivers it, and
	 * the handler logs the action with this app's package as sender.
	 */
	@Test
	public void broadcastReachesUserActionReceiver() {
		app.sendBroadcast(SdkHandleReceiver.newReceiverIntent(app, null, "someAction"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logged("UserActionReceiver", "action = someAction, from = com.welvaren.sdk"));
	}

	/**
	 * Whitespace-only package and action count as absent: the intent has no component and no
	 * action extra but still carries the SDK receiver action. A real package makes the intent
	 * explicit, aimed at com.welvaren.sdk.SdkReceiver in that package.
	 */
	@Test
	public void newReceiverIntentTreatsBlankPackageAndActionAsAbsent() {
		Intent intent = SdkHandleReceiver.newReceiverIntent(app, " ", " ");
		assertNull(intent.getComponent());
		assertFalse(intent.hasExtra("_ssjj_action_"));
		assertEquals("com.welvaren.sdk.action.SDK_RECEIVER", intent.getAction());

		intent = SdkHandleReceiver.newReceiverIntent(app, "com.other.game", "a");
		assertEquals("com.other.game/com.welvaren.sdk.SdkReceiver", intent.getComponent().flattenToString());
		assertEquals("a", intent.getStringExtra("_ssjj_action_"));
	}

	@Test
	public void servicesForwardTheirLifecycleToTheirHandlers() {
		// Each row gives a service class, the tag its handler logs with, and whether destroying
		// that service kills the process.
		Object[][] cases = { { SdkService.class, "UserActionService", true }, { SdkServiceV2.class, "UpdateHandler", false } };
		for (Object[] c : cases) {
			// Cleared on every pass, so wasKilled reflects only the current service.
			ShadowProcess.clearKilledProcesses();
			Class<? extends Service> serviceClass = (Class<? extends Service>) c[0];
			// The started intent is captured and given to the built service, so the handler sees
			// the action check.
			BaseServiceHandler.startServiceIntent(app, "check", serviceClass.getName());
			Intent intent = shadowOf(app).getNextStartedService();
			ServiceController<? extends Service> controller = Robolectric.buildService(serviceClass, intent).create();
			Service service = controller.get();
			assertEquals(0, service.onStartCommand(intent, 0, 1));
			assertTrue(logged((String) c[1], "action = check, from = com.welvaren.sdk"));
			assertNull(service.onBind(intent));
			controller.destroy();
			assertEquals(c[2], ShadowProcess.wasKilled(Process.myPid()));
		}
	}

	/**
	 * SdkHandleService.stopSelf stops the service it wraps.
	 */
	@Test
	public void stopSelfStopsTheService() {
		Service service = Robolectric.buildService(SdkService.class).create().get();
		new SdkHandleService(service).stopSelf();
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
