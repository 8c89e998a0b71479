/*
 * Runs a game's typical use of the SDK end to end under Robolectric, printing each step instead of
 * asserting. The steps set the client id, show and close the forced-update dialog, open the web
 * pay page in SdkActivity and follow it to its result, and finally load the FN tool adapter and
 * report a login. Robolectric only records started activities, so the example builds each
 * SdkActivity and hands each result back by hand.
 */
package com.welvaren.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanvelor.agent.ToolAgent;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.tool.ucd.FNToolAdapter;
import com.welvaren.net.ui.ForceUpdateCallback;
import com.welvaren.net.ui.ForceUpdateDialog;
import com.welvaren.sdk.SdkActivity;
import com.welvaren.sdk.SdkManager;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.activity.BaseActivityDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example: a game that embeds this SDK, run under Robolectric (Android's stand-in here).
 * It is not a test and asserts nothing; it prints what the SDK hands back. See README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	/** The game's screen. */
	public static class GameActivity extends Activity {
		/**
		 * Receives the pay page's result, which play passes back with receiveResult.
		 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			System.out.println("game: pay page returned " + resultCode + ", orderId = " + data.getStringExtra("orderId"));
		}
	}

	@Test
	public void play() {
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		WelvarenSDK.setClientId("demo-client");
		System.out.println("game: client id " + WelvarenSDK.getClientId());

		// the resource check fails: the game shows ForceUpdateDialog
		ForceUpdateDialog dialog = new ForceUpdateDialog(game, new ForceUpdateCallback() {
			public void onCustomerService(String extraInfo) { System.out.println("game: customer service, " + extraInfo); }
			public void onRetry() { System.out.println("game: retry"); }
			public void onExitGame() { System.out.println("game: exit"); }
			public void onRelogin() { System.out.println("game: re-login"); }
			public void onDismiss() { System.out.println("game: update dialog closed"); }
		});
		// The dialog goes through show, progress, message and dismiss; the idle runs whatever
		// these queued on the main looper before the pay step begins.
		dialog.show();
		dialog.setProgress(42);
		dialog.showMessage("资源加载失败", 2);
		dialog.dismiss();
		shadowOf(Looper.getMainLooper()).idle();

		// the player buys something: the web pay page in SdkActivity
		Intent pay = BaseActivityDelegate.createIntent(game, "openWebPay")
				.putExtra("url", "https://pay.example.com/pay/order/pay?order_id=D100")
				.putExtra("title", "充值").putExtra("useOrderShow", false);
		game.startActivityForResult(pay, 7);
		// The game's recorded request is built into a real SdkActivity, because nothing starts it
		// otherwise.
		Activity sdk = Robolectric.buildActivity(SdkActivity.class, shadowOf(game).getNextStartedActivityForResult().intent).setup().get();
		// The page is the first child of the content frame and its WebView is its last child, so
		// this lookup depends on the page's layout order.
		ViewGroup page = (ViewGroup) ((ViewGroup) sdk.findViewById(android.R.id.content)).getChildAt(0);
		WebView web = (WebView) page.getChildAt(page.getChildCount() - 1);
		System.out.println("sdk: pay page loads " + shadowOf(web).getLastLoadedUrl());
		// Calling shouldOverrideUrlLoading by hand stands for the page navigating; afterwards
		// SdkManager holds the order in progress.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, shadowOf(web).getLastLoadedUrl());
		System.out.println("sdk: order in progress " + SdkManager.getInstance().getPayOrderId());
		// After the order show address, the activity's result code and intent are passed to the
		// game by hand, which triggers GameActivity.onActivityResult.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://pay.example.com/pay/order/show?order_id=D100");
		shadowOf(game).receiveResult(pay, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());

		// the FN host loads the tool plug-in with its config, then the player logs in
		SsjjFNSDK.getInstance().setCfgData("{\"sk\":\"demo-sk\"}");
		FNToolAdapter tool = new FNToolAdapter();
		tool.init(game, null);
		// The login is reported through the adapter, and the printed list shows each event
		// ToolAgent recorded.
		tool.logLoginFinish("uid-1001");
		System.out.println("fn host: tool agent sk " + ToolAgent.getInstance().getSk() + ", reported " + ToolAgent.getInstance().getReported());
	}
}
