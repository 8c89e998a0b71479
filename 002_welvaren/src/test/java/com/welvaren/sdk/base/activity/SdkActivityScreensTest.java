package com.welvaren.sdk.base.activity;

import static com.welvaren.sdk.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.webkit.WebViewClient;

import com.welvaren.sdk.SdkActivity;
import com.welvaren.sdk.SdkManager;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.pay.PayCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives SdkActivity through Robolectric for each screen it hosts. A delegate asks the game
 * activity to start SdkActivity; the test opens that intent, reads what SdkActivity starts for
 * result, and feeds a result back. Callbacks append to events, so the order and content of results
 * are asserted in one list.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkActivityScreensTest {

	/**
	 * A plain host activity that stands in for the game; its started intents are read back through
	 * its shadow.
	 */
	private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<String> events = new ArrayList<String>();

	/** Opens the SdkActivity that the game has just been asked to start. */
	private SdkActivity openStarted() {
		// Takes the intent the game was last asked to start and runs SdkActivity with it through
		// setup, so the activity is created, started and resumed.
		return open(shadowOf(game).getNextStartedActivity());
	}

	private static SdkActivity open(Intent intent) {
		return Robolectric.buildActivity(SdkActivity.class, intent).setup().get();
	}

	private static Intent startedForResult(Activity activity) {
		// Each call takes the next intent started for result off the shadow's queue.
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	/**
	 * The chooser result's data URI reaches the callback as it is, and SdkActivity finishes after
	 * handing it over.
	 */
	@Test
	public void fileChooserHandsPickedUriAndCloses() {
		FileChooserDelegate.openFileChooser(game, new ValueCallback<Uri>() {
			public void onReceiveValue(Uri value) {
				events.add(String.valueOf(value));
			}
		});
		SdkActivity sdk = openStarted();
		Intent chooser = startedForResult(sdk);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		shadowOf(sdk).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://images/1")));
		assertEquals("[content://images/1]", events.toString());
		assertTrue(sdk.isFinishing());
	}

	/**
	 * A whitespace-only payInfo starts nothing. Otherwise payInfo travels in the started intent's
	 * extra. An OK result without data reports 1 unpaid, an OK result whose pay_result is success
	 * reports 0 paid, and the first result also finishes SdkActivity.
	 */
	@Test
	public void unionPayAnswersUnpaidUnlessPaidAndNeedsPayInfo() {
		PayCallback callback = new PayCallback() {
			public void onPayResult(int code, String message) {
				events.add(code + ":" + message);
			}
		};
		UnionPayDelegate.startUnionPay(game, "  ", callback);
		assertNull(shadowOf(game).getNextStartedActivity());

		UnionPayDelegate.startUnionPay(game, "tn=1", callback);
		SdkActivity sdk = openStarted();
		Intent pay = startedForResult(sdk);
		assertEquals("tn=1", pay.getStringExtra("payInfo"));
		shadowOf(sdk).receiveResult(pay, Activity.RESULT_OK, null);
		assertTrue(sdk.isFinishing());

		UnionPayDelegate.startUnionPay(game, "tn=2", callback);
		sdk = openStarted();
		pay = startedForResult(sdk);
		shadowOf(sdk).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
		assertEquals("[1:unpaid, 0:paid]", events.toString());
	}

	private SdkActivity openWebPay(boolean useOrderShow) {
		// Builds the openWebPay intent directly, with url, title and the useOrderShow switch that
		// the order rules depend on.
		return open(BaseActivityDelegate.createIntent(game, "openWebPay").putExtra("url", "https://pay.example/start")
				.putExtra("title", "pay").putExtra("useOrderShow", useOrderShow));
	}

	/** The page's views: the title bar, then the WebView. */
	private static ViewGroup page(Activity activity) {
		// The first child of the content view is the page layout; its first child is the title bar
		// and its last child is the WebView.
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static WebView webView(Activity activity) {
		return (WebView) page(activity).getChildAt(page(activity).getChildCount() - 1);
	}

	private static WebViewClient client(Activity activity) {
		return shadowOf(webView(activity)).getWebViewClient();
	}

	/**
	 * The URL loads, the title text and a title-bar image show, and a progress dialog stays up
	 * from page start to page finish. An SSL error raises an alert whose negative button ends in
	 * proceed once the main looper runs. Back sets result 1001 with an empty orderId and finishes.
	 */
	@Test
	public void webPayShowsPageAndBackReturnsEmptyOrder() {
		SdkActivity sdk = openWebPay(true);
		assertEquals("https://pay.example/start", shadowOf(webView(sdk)).getLastLoadedUrl());
		assertNotNull(findText(sdk.getWindow().getDecorView(), "pay"));
		assertNotNull(((ImageView) ((ViewGroup) page(sdk).getChildAt(0)).getChildAt(0)).getDrawable());
		client(sdk).onPageStarted(webView(sdk), "https://pay.example/start", null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		client(sdk).onPageFinished(webView(sdk), "https://pay.example/start");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		client(sdk).onReceivedSslError(webView(sdk), new SslErrorHandler() {
			public void proceed() {
				events.add("proceed");
			}

			public void cancel() {
				events.add("cancel");
			}
		}, new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, "https://pay.example/start"));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[proceed]", events.toString());

		sdk.onBackPressed();
		assertEquals(1001, shadowOf(sdk).getResultCode());
		assertEquals("", shadowOf(sdk).getResultIntent().getStringExtra("orderId"));
		assertTrue(sdk.isFinishing());
	}

	/**
	 * An order pay URL stores its order_id in SdkManager and still loads. The order show URL loads
	 * when useOrderShow is true; when it is false the URL is intercepted and the result becomes
	 * 1001 with the stored order id B2.
	 */
	@Test
	public void webPayOrderRules() {
		SdkActivity sdk = openWebPay(true);
		assertFalse(client(sdk).shouldOverrideUrlLoading(webView(sdk), "https://pay.example/pay/order/pay?order_id=A1&x=2"));
		assertEquals("A1", SdkManager.getInstance().getPayOrderId());
		assertFalse(client(sdk).shouldOverrideUrlLoading(webView(sdk), "https://pay.example/pay/order/show"));
		assertFalse(sdk.isFinishing());

		sdk = openWebPay(false);
		client(sdk).shouldOverrideUrlLoading(webView(sdk), "https://pay.example/pay/order/pay?order_id=B2");
		assertTrue(client(sdk).shouldOverrideUrlLoading(webView(sdk), "https://pay.example/pay/order/show"));
		assertEquals(1001, shadowOf(sdk).getResultCode());
		assertEquals("B2", shadowOf(sdk).getResultIntent().getStringExtra("orderId"));
	}

	/**
	 * A URL with a non-http scheme is passed to an activity with that URI as data, and the page
	 * stays open. The close URL finishes the page. The close_pay URL also finishes it and clears
	 * the pay order id that onPayOrder set.
	 */
	@Test
	public void webPayCloseAndSystemUrlRules() {
		SdkActivity sdk = openWebPay(true);
		assertTrue(client(sdk).shouldOverrideUrlLoading(webView(sdk), "weixin://pay?x=1"));
		assertEquals("weixin://pay?x=1", shadowOf(sdk).getNextStartedActivity().getDataString());
		assertFalse(sdk.isFinishing());
		assertTrue(client(sdk).shouldOverrideUrlLoading(webView(sdk), "welvaren://close"));
		assertTrue(sdk.isFinishing());

		SdkManager.getInstance().onPayOrder("C3");
		sdk = openWebPay(true);
		assertTrue(client(sdk).shouldOverrideUrlLoading(webView(sdk), "welvaren://close_pay"));
		assertTrue(sdk.isFinishing());
		assertNull(SdkManager.getInstance().getPayOrderId());
	}

	/**
	 * With no activity for the oauth action, onUnavailable fires and SdkActivity finishes. Once an
	 * activity resolves, the current client id goes into the client_id extra, and the result code
	 * reaches onResult; RESULT_OK is -1.
	 */
	@Test
	public void oauthStartsForResultWithClientIdOrReportsUnavailable() {
		OauthDelegate.OauthCallback callback = new OauthDelegate.OauthCallback() {
			public void onUnavailable() {
				events.add("unavailable");
			}

			public void onResult(int requestCode, int resultCode, Intent data) {
				events.add("result " + resultCode);
			}
		};
		OauthDelegate.startOauth(game, OauthDelegate.oauthAction, callback);
		assertTrue(openStarted().isFinishing());

		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = "com.example.center";
		app.activityInfo.name = "com.example.center.OauthActivity";
		// Registers a resolvable activity for the oauth action with the shadow package manager.
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent(OauthDelegate.oauthAction), app);
		WelvarenSDK.setClientId("client-9");
		OauthDelegate.startOauth(game, OauthDelegate.oauthAction, callback);
		SdkActivity sdk = openStarted();
		Intent oauth = startedForResult(sdk);
		assertEquals("client-9", oauth.getStringExtra("client_id"));
		shadowOf(sdk).receiveResult(oauth, Activity.RESULT_OK, null);
		assertEquals("[unavailable, result -1]", events.toString());
		assertTrue(sdk.isFinishing());
	}

	/**
	 * Result OK and result code 2 each show a toast, with different texts. An action SdkActivity
	 * does not know makes it finish right after it starts.
	 */
	@Test
	public void bindAccountToastsResultAndUnknownActionCloses() {
		SdkActivity sdk = open(BaseActivityDelegate.createIntent(game, "openBindAccount"));
		shadowOf(sdk).callOnActivityResult(0, Activity.RESULT_OK, null);
		assertEquals("\u5df2\u53d1\u9001\u7ed1\u5b9a\u7533\u8bf7\uff01", ShadowToast.getTextOfLatestToast());
		shadowOf(sdk).callOnActivityResult(0, 2, null);
		assertEquals("\u53d1\u9001\u7ed1\u5b9a\u7533\u8bf7\u5931\u8d25\uff01", ShadowToast.getTextOfLatestToast());

		assertTrue(open(BaseActivityDelegate.createIntent(game, "noSuchAction")).isFinishing());
	}
}
