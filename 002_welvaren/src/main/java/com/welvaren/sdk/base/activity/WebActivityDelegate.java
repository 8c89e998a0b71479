/*
 * Hosts a payment web page inside the SDK activity. The constructor reads url, title and
 * useOrderShow from the launching intent. It builds a vertical layout with an optional title bar
 * above a full-height WebView and attaches a PayWebViewClient. The client shows a loading dialog
 * while pages load and watches navigations for close links, order pages and order ids. It hands
 * links that do not start with http to other apps. Results return as code 1001 with an orderId
 * extra, which is empty when the user backs out. onDestroy detaches the client and destroys the
 * WebView.
 */
package com.welvaren.sdk.base.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.sdk.SdkManager;
import com.welvaren.sdk.base.pay2.LoadingDialog;
import com.welvaren.sdk.base.ui.UiResources;
import com.welvaren.sdk.base.util.LogUtil;

import java.lang.reflect.Method;

/**
 * 第三方支付，使用WebView做中转的交易页面
 * 
 * 直接加载URL，拦截部分URL用于判断交易结果。
 * 
 *
 */
public class WebActivityDelegate extends BaseActivityDelegate {

	private LinearLayout container;
	
	private AbstractWebViewClient webClient;
	
	/**
	 * Package-private so that BackButtonListener can reach it. It is null when the activity was
	 * opened without a url, and after onDestroy.
	 */
	WebView webView;

	public WebActivityDelegate(Activity activity) {
		super(activity);
		
		Intent intent = activity.getIntent();
		final String url = intent.getStringExtra("url");
		// Without a url nothing is built and the activity finishes, so webView and webClient stay
		// null; the null checks in onBackPressed and onDestroy cover that case.
		if (!TextUtils.isEmpty(url)) {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			container = new LinearLayout(getActivity());
			final LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			container.setOrientation(LinearLayout.VERTICAL);
			getActivity().setContentView(container, containerParams);

			String title = intent.getStringExtra("title");
			if(!TextUtils.isEmpty(title)){
				addTitleBar(title);
			}
			// Defaults to true, which lets order-show pages load normally; when it is false, those
			// pages become an order result instead.
			boolean useOrderShow = intent.getBooleanExtra("useOrderShow", true);
			LogUtil.log(useOrderShow + "=======webView\u6253\u5f00\u7684URL\uff1a=======" + url);
			webView = createWebView(url);
			webClient = new PayWebViewClient(this, getActivity(), useOrderShow);
			webView.setWebViewClient(webClient);
		} else {
			getActivity().finish();
		}
	}



	private void addTitleBar(String title) {
		final RelativeLayout relativeLayout = new RelativeLayout(getActivity());
		relativeLayout.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams linearLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		container.addView(relativeLayout, linearLP);

		final ImageView backButton = new ImageView(getActivity());
		backButton.setImageDrawable(UiResources.getDrawable("support_arrow_left.png"));
		RelativeLayout.LayoutParams backLp = new RelativeLayout.LayoutParams(
				UiResources.dp(50.0F), UiResources.dp(50.0F));
		backLp.addRule(RelativeLayout.CENTER_VERTICAL);
		backLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		relativeLayout.addView(backButton, backLp);
		backButton.setOnClickListener(new BackButtonListener(this));

		final TextView titleView = new TextView(getActivity());
		titleView.setText(title);
		titleView.setTextColor(Color.BLACK);
		// The size comes from the dp conversion and is applied as raw pixels, so it follows screen
		// density but not the user's font-scale setting.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiResources.dp(18.0F));
		RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);

		relativeLayout.addView(titleView, titleLp);
	}

	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private WebView createWebView(String url) {
		WebView v = new WebView(getActivity());
		final LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Weight 1 makes the WebView fill the space left below the title bar.
		webParams.weight = 1;
		v.setVisibility(View.VISIBLE);
		container.addView(v, webParams);

		WebSettings settings = v.getSettings();
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setSupportMultipleWindows(true);
		settings.setJavaScriptEnabled(true);
		settings.setSavePassword(false);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAllowFileAccess(false);
		v.setVerticalScrollbarOverlay(true);
		v.setDownloadListener(new DownloadStartListener(this));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
			try {
				Method m = v.getSettings().getClass()
						.getMethod("setDomStorageEnabled", boolean.class);
				if (m != null) {
					m.invoke(v.getSettings(), true);
				}
			} catch (Exception e) {
				// 系统不支持setDomStorageEnabled时忽略
			}
		}
		try {
			// Removes these named script interfaces from the WebView. If the direct call throws, a
			// reflective call is tried, and any failure there is ignored.
			v.removeJavascriptInterface("searchBoxJavaBridge_");
			v.removeJavascriptInterface("accessibility");
			v.removeJavascriptInterface("accessibilityTraversal");
		} catch (Throwable tr) {
			try{
				// 直接调用失败时尝试通过反射调用
				Method remove = v.getClass().getMethod("removeJavascriptInterface");
				if(remove != null) {
					remove.invoke(v, "searchBoxJavaBridge_");
					remove.invoke(v, "accessibility");
					remove.invoke(v, "accessibilityTraversal");
				}
			}catch(Throwable thr){}
		}
		// Loading starts only after the view is in the layout and configured. The constructor sets
		// the web client right after this method returns.
		v.loadUrl(url);
		return v;
	}
	
	@Override
	public boolean onBackPressed() {

		// Back first walks the page history. Only at the first page does it return result 1001
		// with an empty orderId and close. It returns true in both cases to report the press as
		// handled.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			Intent i = new Intent();
			i.putExtra("orderId", "");
			getActivity().setResult(1001, i);
			getActivity().finish();
		}
		return true;

	}

	@Override
	public void onDestroy() {
		if (webView != null) {
			if (webClient != null) {
				// The client is detached before release() nulls its activity and handler, so later
				// WebView callbacks no longer go to the released client.
				webView.setWebViewClient(null);
				webClient.release();
			}
			webView.removeAllViews();
			try {
				webView.destroy();
			} catch (Throwable t) {
			}
			webView = null;
		}
	}

	/**
	 * Base web client for the pay screen. It owns the loading dialog and its timeout on a
	 * main-looper handler, and it keeps the first non-empty order id it sees. Close, close-pay,
	 * order-result and certificate-cancel handling are left to subclasses.
	 */
	abstract static class AbstractWebViewClient extends WebViewClient {
		Activity activity;
		private Handler handler;
		private LoadingDialog loadingDialog;
		private Runnable timeoutTask = new TimeoutRunnable(this);
		private String orderId;
		private boolean useOrderShow;
		/**
		 * 是否收到过页面加载错误
		 */
		boolean hasError = false;
		
		public AbstractWebViewClient(Activity activity, boolean useOrderShow) {
			this.activity = activity;
			// The handler uses the activity's main looper, so the timeout dismisses the dialog on
			// the UI thread.
			this.handler = new Handler(activity.getMainLooper());
			this.useOrderShow = useOrderShow;
		}

		private void parseOrderId(String url) {
			// Only the first non-empty id is kept. Example: ".../pay/order/pay?order_id=A12&x=1"
			// gives tmp "order_id=A12&x=1", end 12 and orderId "A12"; without an '&', the id runs
			// to the end of the URL.
			if (TextUtils.isEmpty(orderId)) {
				try {
					int start = url.indexOf("order_id=");
					String tmp = url.substring(start);
					int end = tmp.indexOf("&");
					if (end < 0) {
						end = tmp.length();
					}
					orderId = tmp.substring("order_id=".length(), end);
					// An empty value, as from "order_id=&x", is stored as null, so a later
					// order-pay URL can still supply the id.
					if (TextUtils.isEmpty(orderId)) {
						orderId = null;// 如果为空则不赋值
					}
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}

		private void showLoading() {
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(activity, "\u6b63\u5728\u52a0\u8f7d");
			}
			loadingDialog.show();
			// Each page start posts the same runnable again. removeCallbacks in onPageFinished
			// drops every pending post of it at once.
			handler.postDelayed(timeoutTask, 30000);//最多显示30s的等待界面
		}

		protected abstract void onClosePay();

		protected abstract void onClose();

		protected abstract void onOrderResult(String orderId);

		protected abstract void onSslCancel();

		final void dismissLoading() {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
				// After dismissing, the reference is dropped, so the next page start builds a
				// fresh dialog.
				loadingDialog.cancel();
			}
			loadingDialog = null;
		}

		public void release() {
			dismissLoading();
			handler = null;
			activity = null;
		}

		public void onPageFinished(WebView view, String url) {
			dismissLoading();
			handler.removeCallbacks(timeoutTask);
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			showLoading();
			super.onPageStarted(view, url, favicon);
		}

		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			hasError = true;
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		public void onReceivedSslError(WebView view,
			SslErrorHandler handler, SslError error) {
			// The warning dialog is posted with runOnUiThread. The SslErrorHandler is only acted
			// on by the dialog's proceed button.
			activity.runOnUiThread(new SslWarningTask(this, handler));
		}

		/**
		 * 拦截关闭、订单展示等URL，非http链接交给系统打开
		 * 
		 * @param view
		 * @param url
		 * @return
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean override = false;

			LogUtil.log("alih5", "CZH5WebViewClient shouldOverrideUrlLoading: " + url);
			String closePay = "welvaren://close_pay";
			String close = "welvaren://close";
			Context context = view.getContext();
			// The checks run in order, so close_pay must be tested first: a close_pay URL also
			// starts with the close prefix and would otherwise be handled as a plain close.
			if (url.startsWith(closePay)) {
				onClosePay();
				override = true;
			} else if (url.startsWith(close)) {
				onClose();
				override = true;
			} else if (url.contains("/pay/order/show") && !useOrderShow) {
				onOrderResult(orderId);
				override = true;
			} else {
				// Order-pay pages are parsed for the order id and reported to SdkManager, but they
				// still load normally because override stays false.
				if (url.contains("/pay/order/pay")) {
					parseOrderId(url);
					SdkManager.getInstance().onPayOrder(orderId);
				}
				// Pages whose URL starts with http stay in the WebView. Any other scheme is sent
				// to the system as ACTION_VIEW and kept out of the WebView, even when no app can
				// open it.
				if (url.startsWith("http") || url.startsWith("https")) {
					if(url.contains("wappaygw.alipay.com/h5Continue.htm")){
					}
				} else {
					override = true;
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						context.startActivity(intent);
					} catch (Exception e) {
						LogUtil.log("alih5", "WebViewClient open activity failed!");
					}
				}
			}
			return override;
		}
	}
}
