/*
 * Builds and drives a full-screen dialog that cannot be cancelled. Its centred panel switches
 * between two views: a loading view with a spinning image and a percentage, and an error view with
 * a title bar, message text and up to two buttons. The constructor creates the dialog window
 * first, and buildLayout then fills it with views made in code, sized in dp through ScreenUtil.
 * show() displays the loading view and setProgress updates its percentage. showMessage switches to
 * the error view, sets the message and picks the button labels by type. Button clicks go to a
 * shared DialogClickListener and message taps go to a MessageClickListener, both given this
 * instance.
 */
package com.welvaren.net.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Full screen dialog that shows either the loading progress or a failure message.
 */
public class ForceUpdateDialog {
	/**
	 * Panel size in dp before it is clamped to the screen. At density 2, a 300 by 270 dp panel
	 * becomes 600 by 540 px.
	 */
	public static int dialogWidth = 300;
	public static int dialogHeight = 270;
	/**
	 * Title bar height in dp. It is also subtracted when the message area is sized.
	 */
	public static int titleBarHeight = 50;
	/**
	 * Base icon size in dp. It sizes the customer-service button at 16*3+24 = 72 dp wide and 16+24
	 * = 40 dp high.
	 */
	public static int iconSize = 16;

	/**
	 * Margin in dp. The top-right button is offset 18 - 12 = 6 dp from the title bar edges.
	 */
	public int marginSize = 18;

	/**
	 * The type last given to showMessage, starting at 2. Types 1 and 2 set specific button labels.
	 */
	int dialogType = 2;

	String extraInfo;
	private Dialog dialog;
	ImageButton kefuButton;

	private TextView messageText;
	TextView actionButton;
	TextView retryButton;
	/**
	 * Holds the title-bar text view that shows the failure title, not a separate error line.
	 */
	private TextView errorText;

	/**
	 * The white rounded error panel. It and loadingLayout fill the same parent, and switchLoading
	 * shows exactly one of them.
	 */
	private RelativeLayout errorLayout;

	private RelativeLayout loadingLayout;
	private ImageButton loadingButton;
	private TextView progressText;

	/**
	 * The raw string last passed to setMessage, kept before HTML parsing.
	 */
	private String message;
	
	ForceUpdateCallback callback;
	
	
	/**
	 * With a null context the constructor returns at once, so dialog and every view field stay
	 * null.
	 */
	public ForceUpdateDialog(Context context, ForceUpdateCallback callback){
		if (context == null) {
			return;
		}
		this.callback = callback;

		// The dialog must exist before buildLayout runs, because buildLayout sets its content
		// view.
		this.dialog = this.createDialog(context);
		buildLayout(context);
	}
	
	private void buildLayout(final Context context) {
		// Refreshes the static screen metrics, so the dp2px and screen-size values below match
		// this context.
		ScreenUtil.init(context);

	
		FrameLayout rootLayout = new FrameLayout(context);
		dialog.setContentView(rootLayout);

		RelativeLayout superLayout = new RelativeLayout(context);
		// The outer panel is centred in the full-screen root and sized to the dialog dimensions,
		// then clamped to the screen.
		FrameLayout.LayoutParams superparams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		superparams.gravity = Gravity.CENTER;
		superparams.width = ScreenUtil.dp2px(ForceUpdateDialog.dialogWidth);
		superparams.height = ScreenUtil.dp2px(ForceUpdateDialog.dialogHeight);
		// keep a 10dp margin on each side of the screen
		int safeWidth = ScreenUtil.screenWidth - ScreenUtil.dp2px(10f) * 2;
		int safeHeight = ScreenUtil.screenHeight - ScreenUtil.dp2px(10f) * 2;
		// Example: on a 480 px-wide screen at density 2, 600 px exceeds 480 - 40 = 440 px, so the
		// width becomes 440.
		if (superparams.width > safeWidth) {
			superparams.width = safeWidth;
		}
		if (superparams.height > safeHeight) {
			superparams.height = safeHeight;
		}
		superLayout.setLayoutParams(superparams);
		rootLayout.addView(superLayout);

		RelativeLayout layout = new RelativeLayout(context);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		int cornerRadius = ScreenUtil.dp2px(13);
		GradientDrawable bodyDrawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xFFFFFFFF,
						0xFFFFFFFF });
		bodyDrawable.setCornerRadius(cornerRadius);
		layout.setBackgroundDrawable(bodyDrawable);
		layout.setLayoutParams(layoutParams);
		superLayout.addView(layout);

		// The first child panel is the error view. The loading panel added later sits in the same
		// RelativeLayout.
		errorLayout = layout;

		RelativeLayout titleLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleParams.height = ScreenUtil
				.dp2px(ForceUpdateDialog.titleBarHeight);
		titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		GradientDrawable drawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xFFFF7903,
						0xFFFF7903 });
		float radii = cornerRadius;
		// only the top corners of the title bar are rounded
		float[] outerRadii = { radii, radii, radii, radii, 0, 0, 0, 0 };
		drawable.setCornerRadii(outerRadii);
		titleLayout.setBackgroundDrawable(drawable);
		// The id lets the message view below be placed under the title bar with
		// RelativeLayout.BELOW.
		titleLayout.setId(0x5019002);
		layout.addView(titleLayout, titleParams);

		ImageButton customerServiceBtn = new ImageButton(context);
		// The drawable is looked up by name at runtime. getIdentifier returns 0 if the package has
		// no such resource.
		customerServiceBtn
				.setImageResource(context.getResources().getIdentifier(
						"ssjj_force_update_kefu_bg", "drawable",
						context.getPackageName()));
		int btnPadding = ScreenUtil.dp2px(12);
		customerServiceBtn.setPadding(btnPadding, btnPadding, btnPadding,
				btnPadding);
		RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		btnLayoutParams.width = ScreenUtil
				.dp2px(ForceUpdateDialog.iconSize * 3 + 24);
		btnLayoutParams.height = ScreenUtil
				.dp2px(ForceUpdateDialog.iconSize + 24);
		btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		btnLayoutParams.topMargin = ScreenUtil
				.dp2px(this.marginSize - 12);
		btnLayoutParams.rightMargin = ScreenUtil
				.dp2px(this.marginSize - 12);
		customerServiceBtn.setLayoutParams(btnLayoutParams);
		// A null background removes the default button frame, so only the scaled image shows.
		customerServiceBtn.setBackgroundDrawable(null);
		customerServiceBtn.setScaleType(ImageView.ScaleType.FIT_XY);
		// clickListener is a field initialiser, so it is already set when the constructor body
		// calls buildLayout.
		customerServiceBtn.setOnClickListener(this.clickListener);
		kefuButton = customerServiceBtn;
		titleLayout.addView(customerServiceBtn);

		TextView titleText = new TextView(context);
		titleText.setText("");
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleText.setLayoutParams(textParams);
		titleText.getPaint().setFakeBoldText(true);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				ScreenUtil.dp2px(17f));
		titleText.setTextColor(Color.WHITE);
		titleText.setText("加载失败");
		titleLayout.addView(titleText);
		errorText = titleText;

		TextView textview = new TextView(context);
		RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		messageParams.addRule(RelativeLayout.BELOW, 0x5019002);
		messageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The message area gets 270 - 50 - 90 = 130 dp, which leaves 90 dp beneath it for the
		// button row.
		messageParams.height = ScreenUtil.dp2px(ForceUpdateDialog.dialogHeight
				- ForceUpdateDialog.titleBarHeight - 90);
		messageParams.leftMargin = ScreenUtil.dp2px(45);
		messageParams.rightMargin = ScreenUtil.dp2px(45);
		textview.setLayoutParams(messageParams);
		textview.setGravity(Gravity.CENTER_VERTICAL);
		textview.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				ScreenUtil.dp2px(15f));
		textview.setTextColor(Color.BLACK);
		textview.setText("当前网络未链接，请检查您的网络配置");
		// This id anchors the button row below the message text. The loading label reuses the id
		// later, but in a different parent, so the BELOW rule here still resolves to the message.
		textview.setId(0x5019001);
		layout.addView(textview);
		messageText = textview;

		// Taps on the message text are handled by their own listener, apart from the buttons.
		textview.setOnClickListener(new MessageClickListener(this, context));

		LinearLayout btnLayout = new LinearLayout(context);
		btnLayout.setOrientation(LinearLayout.HORIZONTAL);
		btnLayout.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		buttonParams.leftMargin = ScreenUtil.dp2px(30f);
		buttonParams.rightMargin = ScreenUtil.dp2px(30f);
		buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		buttonParams.addRule(RelativeLayout.BELOW, 0x5019001);
		layout.addView(btnLayout, buttonParams);

		cornerRadius = ScreenUtil.dp2px(5);

		GradientDrawable buttonDrawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xFF9F9F9F,
						0xFF9F9F9F });
		buttonDrawable.setCornerRadius(cornerRadius);
		TextView button = new TextView(context);
		button.setBackgroundDrawable(buttonDrawable);
		button.setText("重新加载");
		button.setGravity(Gravity.CENTER);
		button.setTextColor(Color.WHITE);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				ScreenUtil.dp2px(15));
		button.setOnClickListener(this.clickListener);
		// The zero width carries no weight and is replaced just below by a fixed 108 dp width and
		// 40 dp height.
		LinearLayout.LayoutParams button1Params = new LinearLayout.LayoutParams(
				0, RelativeLayout.LayoutParams.WRAP_CONTENT);
		button1Params.setMargins(ScreenUtil.dp2px(8), 0,
				ScreenUtil.dp2px(8), 0);
		button1Params.height = ScreenUtil.dp2px(40);
		button1Params.width = ScreenUtil.dp2px(108);
		btnLayout.addView(button, button1Params);
		// Kept so showMessage can hide or relabel the grey left button.
		retryButton = button;
		button.setOnClickListener(clickListener);

		buttonDrawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xFFFF7903,
						0xFFFF7903 });
		buttonDrawable.setCornerRadius(cornerRadius);

		button = new TextView(context);
		button.setText("重新登录");
		button.setBackgroundDrawable(buttonDrawable);
		button.setGravity(Gravity.CENTER);
		button.setTextColor(Color.WHITE);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				ScreenUtil.dp2px(15));
		button.setOnClickListener(this.clickListener);

		button1Params = new LinearLayout.LayoutParams(0,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		button1Params.height = ScreenUtil.dp2px(40);
		button1Params.width = ScreenUtil.dp2px(108);
		button1Params.setMargins(ScreenUtil.dp2px(8), 0,
				ScreenUtil.dp2px(8), 0);
		btnLayout.addView(button, button1Params);
		// The orange right button is kept as actionButton, and showMessage changes its label per
		// type.
		actionButton = button;
		button.setOnClickListener(this.clickListener);

		// The loading panel is added after the error panel, so it draws on top when both are
		// visible. buildLayout ends by hiding it.
		RelativeLayout loadingPanel = new RelativeLayout(context);
		RelativeLayout.LayoutParams resultParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		loadingPanel.setLayoutParams(resultParams);
		cornerRadius = ScreenUtil.dp2px(13);
		GradientDrawable loadingBodyDrawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xFFFFFFFF,
						0xFFFFFFFF });
		loadingBodyDrawable.setCornerRadius(cornerRadius);
		loadingPanel.setBackgroundDrawable(loadingBodyDrawable);
		superLayout.addView(loadingPanel);
		loadingLayout = loadingPanel;

		RelativeLayout spinnerLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		spinnerParams.width = ScreenUtil.dp2px(110);
		spinnerParams.height = ScreenUtil.dp2px(110);
		spinnerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The 110 dp spinner sits 50 dp below the panel top, with 15 dp beneath it before the
		// label.
		spinnerParams.topMargin = ScreenUtil.dp2px(50);
		spinnerParams.bottomMargin = ScreenUtil.dp2px(15);
		spinnerLayout.setId(0x5019003);
		loadingPanel.addView(spinnerLayout, spinnerParams);

		// The spinning image. switchLoading rotates this view.
		ImageButton btn = new ImageButton(context);
		btn.setImageResource(context.getResources().getIdentifier(
				"ssjj_force_update_loading_bg", "drawable",
				context.getPackageName()));
		btn.setPadding(btnPadding, btnPadding, btnPadding, btnPadding);
		btn.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		btn.setBackgroundDrawable(null);
		btn.setScaleType(ImageView.ScaleType.FIT_CENTER);
		spinnerLayout.addView(btn);
		loadingButton = btn;

		TextView progressView = new TextView(context);
		RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Centres the percentage over the spinner image inside the same 110 dp box.
		progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		progressView.setText("0%");
		progressView.setLayoutParams(progressParams);
		progressView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				ScreenUtil.dp2px(13f));
		progressView.setTextColor(Color.GRAY);
		spinnerLayout.addView(progressView);
		progressText = progressView;

		TextView loadingText = new TextView(context);
		RelativeLayout.LayoutParams loadingTextParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		loadingTextParams.addRule(RelativeLayout.BELOW, 0x5019003);
		loadingTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		loadingText.setLayoutParams(loadingTextParams);
		loadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				ScreenUtil.dp2px(15f));
		loadingText.setTextColor(Color.BLACK);
		loadingText.setText("资源加载中，请稍等...");
		loadingText.setId(0x5019001);
		loadingPanel.addView(loadingText);

		// Starts with only the error panel visible, until show() or showMessage picks a mode.
		loadingLayout.setVisibility(View.GONE);
	}

	/**
	 * true shows the loading panel, hides the error panel and starts the spin. false swaps the
	 * visibility back.
	 */
	private void switchLoading(boolean isLoading) {
		if (isLoading) {
			this.loadingLayout.setVisibility(View.VISIBLE);
			this.errorLayout.setVisibility(View.GONE);
				// One full turn every 1500 ms about the image centre, restarting endlessly at
				// constant speed. Each call with true starts a fresh animation on the image.
				RotateAnimation animation = new RotateAnimation(0f, 360f,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f);
				animation.setDuration(1500);
				animation.setRepeatCount(Animation.INFINITE);
				animation.setRepeatMode(Animation.RESTART);
				animation.setInterpolator(new LinearInterpolator());
				this.loadingButton.startAnimation(animation);
		} else {
			this.loadingLayout.setVisibility(View.GONE);
			this.errorLayout.setVisibility(View.VISIBLE);
		}
	}

	private Dialog createDialog(final Context context) {
		// FullScreenDialog is given this instance and theme 0.
		Dialog _dialog = new FullScreenDialog(this, context, 0);
		// Any dismissal of the dialog is passed to DialogDismissListener, which is built with this
		// instance.
		_dialog.setOnDismissListener(new DialogDismissListener(this));
		ScreenUtil.init(context);

		Window window = _dialog.getWindow();
		// No title is requested before the content is set in buildLayout, as Dialog requires.
		_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Fullscreen hides the status bar.
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		WindowManager.LayoutParams attributes = window.getAttributes();
		// The window covers the screen and the panel is centred by superparams.
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.gravity = Gravity.CENTER;
		attributes.horizontalMargin = 0f;
		attributes.verticalMargin = 0f;
		attributes.horizontalWeight = 0f;
		attributes.verticalWeight = 0f;
		attributes.alpha = 1f;
		window.setAttributes(attributes);
		window.setBackgroundDrawable(null);
		_dialog.onWindowAttributesChanged(attributes);
		// With both flags off, neither the back key nor a tap outside the panel closes the dialog.
		_dialog.setCanceledOnTouchOutside(false);
		_dialog.setCancelable(false);
		View decorView = window.getDecorView();
		// The transparent decor view with no padding lets the rounded corners of the white panel
		// show against whatever is behind the window.
		decorView.setBackgroundColor(Color.TRANSPARENT);
		decorView.setPadding(0, 0, 0, 0);
		return _dialog;
	}


	/**
	 * Shows the dialog in loading mode. Call setProgress afterwards to update the percentage.
	 */
	public void show() {
		if (this.dialog != null) {
			this.dialog.show();
		}

		this.switchLoading(true);
	}

	/**
	 * The value is joined with "%", so 42 shows "42%" and a null shows "null%".
	 */
	public void setProgress(Integer progress) {
		if (this.progressText != null) {
			this.progressText.setText(progress + "%");
		}
	}

	/**
	 * The text is parsed as HTML, so tags such as <br> and <b> format it. The raw string is also
	 * kept in message.
	 */
	public void setMessage(String messageText) {
		this.message = messageText;
		if (this.messageText != null) {
			this.messageText.setText(Html.fromHtml(messageText));
		}
	}

	/**
	 * Shows the dialog in error mode with the given text. Type 1 hides the retry button and gives
	 * the action button the exit-game label. Type 2 shows both buttons, labelled reload and
	 * contact support. Any other type only records dialogType and leaves the labels as they were.
	 */
	public void showMessage(String messageText, int type) {
		this.dialogType = type;

		if (this.dialog != null) {
			this.dialog.show();
		}

		this.switchLoading(false);
		this.setMessage(messageText);

		if (type == 1) {
			this.actionButton.setText("退出游戏");
			this.retryButton.setVisibility(View.GONE);
		} else if (type == 2) {
			this.retryButton.setVisibility(View.VISIBLE);
			this.actionButton.setText("联系客服");
			this.retryButton.setText("重新加载");
		}
	}

	/**
	 * Closes the dialog if one was created. The dismiss listener set in createDialog then runs.
	 */
	public void dismiss() {
		if (this.dialog != null) {
			this.dialog.dismiss();
		}
	}
	
	/**
	 * Only stores the value in the package-visible field.
	 */
	public void setExtraInfo( String extraInfo){
		this.extraInfo = extraInfo;
	}
	
	/**
	 * One listener instance shared by the title-bar button and both bottom buttons.
	 */
	private View.OnClickListener clickListener = new DialogClickListener(this);
}
