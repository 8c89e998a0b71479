/*
 * Exercises FeedbackPanel inside a plain Activity. An anonymous subclass counts onSubmit calls,
 * and an instance initializer puts the panel's view on screen so its children can be found and
 * clicked. One test walks through submit validation and the tip line. The other adds images
 * through SdkActivity and the system chooser up to the three-image cap.
 */
package com.welvaren.sdk.support.feedback;

import static com.welvaren.sdk.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.welvaren.sdk.SdkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FeedbackPanelTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private int submits = 0;
	private final FeedbackPanel panel = new FeedbackPanel(activity) {
		@Override
		public void onSubmit() {
			submits++;
		}
	};

	{
		activity.setContentView(panel.getView());
	}

	/**
	 * True only when the latest dialog is still showing and contains a view with exactly this
	 * text.
	 */
	private static boolean dialogSays(String message) {
		return ShadowDialog.getLatestDialog().isShowing()
				&& findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), message) != null;
	}

	@Test
	public void submitChecksTheTextAndTipsFlash() {
		// Submitting empty input shows the tip, and idling three seconds shows that the tip hides
		// itself within that time.
		panel.submitButton.performClick();
		View tip = findText(panel.getView(), "请输入您的反馈意见");
		assertEquals(View.VISIBLE, tip.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.GONE, tip.getVisibility());

		// A new char[151] holds 151 NUL characters, each replaced by 'x', which is one over the
		// 150 limit, so a dialog appears and onSubmit is not called.
		panel.inputEdit.setText(new String(new char[151]).replace('\0', 'x'));
		panel.submitButton.performClick();
		assertTrue(dialogSays("亲,每次最多只能输入150字哦!"));
		assertEquals(0, submits);

		panel.inputEdit.setText("  works well  ");
		panel.submitButton.performClick();
		assertEquals(1, submits);
		// getInputText returns the input trimmed of surrounding spaces.
		assertEquals("works well", panel.getInputText());
		// showSuccess reuses the same tip view with new text.
		panel.showSuccess();
		assertEquals("您的反馈已经提交成功", ((android.widget.TextView) tip).getText().toString());
		assertEquals(View.VISIBLE, tip.getVisibility());
	}

	@Test
	public void addImagePicksThroughFileChooserUpToThree() {
		assertNotNull(panel.addImageButton.getDrawable());
		Uri uri = Uri.parse("content://gallery/1");
		shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri,
				() -> getClass().getResourceAsStream("/com/welvaren/sdk/base/ui/support_arrow_left.png"));
		for (int i = 0; i < 3; i++) {
			panel.addImageButton.performClick();
			// Each click starts an SdkActivity that launches a chooser for a result; handing the
			// URI back adds one image.
			SdkActivity sdk = Robolectric.buildActivity(SdkActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
			Intent chooser = shadowOf(sdk).getNextStartedActivityForResult().intent;
			shadowOf(sdk).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
		}
		assertEquals(3, panel.getImages().size());

		// Clearing queued intents lets the null check prove that the fourth click started nothing.
		shadowOf(activity).clearNextStartedActivities();
		panel.addImageButton.performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(dialogSays("亲,每次最多只能上传3张图片哦!"));
		// Clearing the images lifts the cap again.
		panel.clearImages();
		assertTrue(panel.canAddImage());
	}
}
