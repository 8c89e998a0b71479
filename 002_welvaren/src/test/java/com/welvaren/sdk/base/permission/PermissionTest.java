/*
 * Drives PermissionGranter, PermissionRequest and GrantDialogCallback under Robolectric by playing
 * the system's part. A plain Activity is the caller. Each request that needs the system starts an
 * SdkActivity, which the test builds from the game's next started intent and then feeds a grant or
 * denial through onRequestPermissionsResult. Both callback kinds append text to one shared results
 * list, so each test checks the whole sequence of outcomes by comparing its toString. Dialogs are
 * answered by clicking, and the main looper is idled afterwards so queued work runs before the
 * asserts.
 */
package com.welvaren.sdk.base.permission;

import static com.welvaren.sdk.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.welvaren.common.utils.tool.permission.callback.PermissionListener;
import com.welvaren.common.utils.tool.permission.core.PermissionRequest;
import com.welvaren.sdk.SdkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

	private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
	private static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

	/**
	 * JUnit creates a new instance for each test method, so every test gets its own game activity
	 * and an empty results list.
	 */
	private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Every outcome from both the callback and the listener, in call order; an empty list prints
	 * as "[]", which tests use to assert that nothing was reported yet.
	 */
	private final List<String> results = new ArrayList<String>();
	private final PermissionGranter.PermissionCallback callback = new PermissionGranter.PermissionCallback() {
		public void onSuccess() {
			results.add("success");
		}

		public void onFailure() {
			results.add("failure");
		}
	};
	private final PermissionListener listener = new PermissionListener() {
		public void onResult(boolean allGranted, List grantedList, List deniedList) {
			// List.toString renders the lists, so one entry reads like "false [PHONE] [STORAGE]"
			// with the full permission names, matching the exact text the tests compare.
			results.add(allGranted + " " + grantedList + " " + deniedList);
		}
	};

	private ActivityController<SdkActivity> openStarted() {
		// getNextStartedActivity removes the intent it returns from Robolectric's queue, so each
		// call takes the next started intent in order.
		return Robolectric.buildActivity(SdkActivity.class, shadowOf(game).getNextStartedActivity()).setup();
	}

	/** The system's answer to what the SdkActivity asked for. */
	private void answer(SdkActivity sdk, int result) {
		// Answers every permission of the SdkActivity's last request with the same result.
		String[] asked = shadowOf(sdk).getLastRequestedPermission().requestedPermissions;
		int[] grants = new int[asked.length];
		Arrays.fill(grants, result);
		if (result == PackageManager.PERMISSION_GRANTED) {
			// When granting, the permissions are also marked granted in the application, so a
			// later permission check inside the code under test agrees with the answer.
			shadowOf(game.getApplication()).grantPermissions(asked);
		}
		// The request code is read from the same last request, so the answer matches what
		// SdkActivity asked for.
		sdk.onRequestPermissionsResult(shadowOf(sdk).getLastRequestedPermission().requestCode, asked, grants);
	}

	private static void clickAlert(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling ensures that any callback the click queued on the main looper has run before the
		// test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void requestRequired() {
		new PermissionGranter().requestPermissions(game, PermissionGranter.getRequiredPermissions(), callback);
	}

	@Test
	public void granterSucceedsWhenSystemGrantsAll() {
		requestRequired();
		SdkActivity sdk = openStarted().get();
		// Nothing is granted beforehand, so every required permission must go into one system
		// request.
		assertEquals(Arrays.asList(PermissionGranter.getRequiredPermissions()).size(),
				shadowOf(sdk).getLastRequestedPermission().requestedPermissions.length);
		answer(sdk, PackageManager.PERMISSION_GRANTED);
		assertTrue(sdk.isFinishing());
		assertEquals("[success]", results.toString());
	}

	@Test
	public void granterFailsWhenDeniedAndCancelled() {
		requestRequired();
		// A denial leads PermissionGranter to an alert; its negative button reports failure at
		// once.
		answer(openStarted().get(), PackageManager.PERMISSION_DENIED);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("设置", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		clickAlert(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("[failure]", results.toString());
	}

	@Test
	public void deniedThenSettingsChecksAgainOnReturn() {
		requestRequired();
		answer(openStarted().get(), PackageManager.PERMISSION_DENIED);
		// The positive button starts a second SdkActivity, which opens the app details settings
		// screen; nothing is reported while the player is there.
		clickAlert(AlertDialog.BUTTON_POSITIVE);
		ActivityController<SdkActivity> settings = openStarted();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				shadowOf(settings.get()).getNextStartedActivity().getAction());
		assertEquals("[]", results.toString());
		shadowOf(game.getApplication()).grantPermissions(PermissionGranter.getRequiredPermissions());
		// Pausing and resuming the activity, as returning from settings does, makes it check
		// again, see the grant made just above, finish and report success.
		settings.pause().resume();
		assertTrue(settings.get().isFinishing());
		assertEquals("[success]", results.toString());
	}

	@Test
	public void requestReportsGrantedAndDeniedLists() {
		// PHONE is already granted, so only STORAGE reaches the system request.
		shadowOf(game.getApplication()).grantPermissions(PHONE);
		new PermissionRequest().requestPermissions(game, PHONE, STORAGE).setListener(listener).getOwner().start();
		SdkActivity sdk = openStarted().get();
		assertEquals("[" + STORAGE + "]", Arrays.toString(shadowOf(sdk).getLastRequestedPermission().requestedPermissions));
		answer(sdk, PackageManager.PERMISSION_DENIED);
		// Unlike PermissionGranter, PermissionRequest shows no alert after a denial and hands the
		// split lists straight to the listener.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("[false [" + PHONE + "] [" + STORAGE + "]]", results.toString());
	}

	@Test
	public void grantedEndsAtOnceUnlessForcedAndStartNeedsRequest() {
		// A start before requestPermissions must not throw; the null check below also shows that
		// it started nothing.
		new PermissionRequest().start();
		shadowOf(game.getApplication()).grantPermissions(PHONE);
		new PermissionRequest().requestPermissions(game, PHONE).setListener(listener).getOwner().start();
		assertNull(shadowOf(game).getNextStartedActivity());
		assertEquals("[true [" + PHONE + "] []]", results.toString());

		// setForceRequest(true) asks the system even though PHONE is already granted, so an
		// SdkActivity starts and a second result is added.
		new PermissionRequest().requestPermissions(game, PHONE).setForceRequest(true).setListener(listener).getOwner().start();
		answer(openStarted().get(), PackageManager.PERMISSION_GRANTED);
		assertEquals(2, results.size());
	}

	@Test
	public void rationaleContinueAsksAndCancelFails() {
		// With the rationale flag set, PermissionGranter shows an explanation dialog before any
		// SdkActivity: the negative button fails at once, and the positive one goes on to the
		// system request.
		shadowOf(game.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, true);
		new PermissionGranter().requestPermissions(game, new String[] { PHONE }, callback);
		assertNull(shadowOf(game).getNextStartedActivity());
		clickAlert(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("[failure]", results.toString());

		// The rationale flag is still set, so the dialog shows again; results accumulate across
		// both rounds.
		new PermissionGranter().requestPermissions(game, new String[] { PHONE }, callback);
		clickAlert(AlertDialog.BUTTON_POSITIVE);
		answer(openStarted().get(), PackageManager.PERMISSION_GRANTED);
		assertEquals("[failure, success]", results.toString());
	}

	private static void clickInLatestDialog(String label) {
		// Finds a view by its shown text anywhere in the latest dialog, so buttons that are not
		// standard AlertDialog buttons can be clicked.
		findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label).performClick();
	}

	@Test
	public void grantDialogCallbackDecidesOnLastPending() {
		PermissionGranter granter = new PermissionGranter();
		// The fields are set directly from the same package instead of through requestPermissions,
		// so no SdkActivity is involved.
		granter.callback = callback;
		granter.pendingPermissions.addAll(Arrays.asList(PHONE, STORAGE));
		GrantDialogCallback grant = new GrantDialogCallback(granter, game);
		// One pending permission is denied and the other granted, yet nothing is reported until
		// the dialog is answered; cancelling then gives failure because of the denial.
		grant.onGrantDeny(PHONE);
		grant.onGranted(STORAGE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[]", results.toString());
		clickInLatestDialog("取消");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[failure]", results.toString());
	}

	@Test
	public void scheduleMainTaskMakesWaitingGrantersCheckAgain() {
		PermissionGranter granter = new PermissionGranter();
		granter.callback = callback;
		granter.pendingPermissions.add(PHONE);
		new GrantDialogCallback(granter, game).onGrantDeny(PHONE);
		// Going to settings from the deny dialog opens the app details screen straight from the
		// game.
		clickInLatestDialog("去设置");
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());

		shadowOf(game.getApplication()).grantPermissions(PHONE);
		// The idle runs the work scheduleMainTask queued on the main looper. The waiting granter
		// then finds PHONE granted, reports success and leaves the static pendingGranters
		// collection.
		PermissionGranter.scheduleMainTask();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[success]", results.toString());
		assertTrue(PermissionGranter.pendingGranters.isEmpty());
	}
}
