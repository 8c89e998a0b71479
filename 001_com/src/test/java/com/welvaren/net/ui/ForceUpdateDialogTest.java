/*
 * Drives ForceUpdateDialog under Robolectric with a callback that records each call as a short
 * string in calls, so each test can compare the order of callbacks as one joined list. The tests
 * cover the progress view, the two message panels, how the buttons are routed and the dismiss
 * callback.
 */
package com.welvaren.net.ui;

import static com.welvaren.sdk.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ForceUpdateDialogTest {

	private final List<String> calls = new ArrayList<String>();
	private ForceUpdateDialog dialog;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		dialog = new ForceUpdateDialog(activity, new ForceUpdateCallback() {
			public void onCustomerService(String extraInfo) { calls.add("kefu:" + extraInfo); }
			public void onRetry() { calls.add("retry"); }
			public void onExitGame() { calls.add("exit"); }
			public void onRelogin() { calls.add("relogin"); }
			public void onDismiss() { calls.add("dismiss"); }
		});
	}

	@Test
	public void loadingThenErrorPanelThenDismiss() {
		dialog.show();
		// show() must have set an image on the customer service button.
		assertNotNull(dialog.kefuButton.getDrawable());
		View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// Setting progress 42 must make a visible text reading 42% appear in the window.
		dialog.setProgress(42);
		TextView progress = findText(root, "42%");
		assertNotNull(progress);
		assertTrue(progress.isShown());
		// the spinner beside the percentage turns
		assertNotNull(((ViewGroup) progress.getParent()).getChildAt(0).getAnimation());

		// Type 1 hides retry and labels the action button for exiting; type 2 shows retry and
		// labels it for customer service.
		dialog.showMessage("网络错误", 1);
		assertTrue(findText(root, "网络错误").isShown());
		assertEquals("退出游戏", dialog.actionButton.getText().toString());
		assertEquals(View.GONE, dialog.retryButton.getVisibility());
		dialog.showMessage("网络错误", 2);
		assertEquals(View.VISIBLE, dialog.retryButton.getVisibility());
		assertEquals("联系客服", dialog.actionButton.getText().toString());

		dialog.dismiss();
		// The dismiss listener runs from the main looper's queue, so the looper is idled before
		// the callbacks are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
		assertEquals("[dismiss]", calls.toString());
	}

	@Test
	public void actionButtonFollowsDialogType() {
		dialog.setExtraInfo("uid=7");
		// Types 1, 2 and 3 must map to exit, customer service with the extra info, and relogin, in
		// that order.
		for (int type = 1; type <= 3; type++) {
			dialog.showMessage("m", type);
			dialog.actionButton.performClick();
		}
		assertEquals("[exit, kefu:uid=7, relogin]", calls.toString());
	}

	@Test
	public void retryCustomerServiceAndMessageTap() {
		dialog.showMessage("m", 2);
		View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		findText(root, "m").performClick();
		// With no extra info set, tapping the message shows no toast.
		assertEquals(null, ShadowToast.getLatestToast());

		dialog.setExtraInfo("order 9");
		dialog.retryButton.performClick();
		dialog.kefuButton.performClick();
		findText(root, "m").performClick();
		assertEquals("[retry, kefu:order 9]", calls.toString());
		assertEquals("order 9", ShadowToast.getTextOfLatestToast());
	}
}
