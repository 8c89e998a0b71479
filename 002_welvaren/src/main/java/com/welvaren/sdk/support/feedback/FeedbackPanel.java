/*
 * Builds a feedback form in code: a text box with an overlaid status tip, an ImageGrid of chosen
 * pictures, a divider and a submit button, all stacked in a vertical LinearLayout that getView
 * returns. Both buttons share one FeedbackClickListener, which validates input and calls the
 * abstract onSubmit that subclasses implement; those subclasses read the form through getInputText
 * and getImages. showTip, showSuccess and showInputEmpty reuse the single tip view with different
 * text and color. onDestroy releases ImagePicker and drops the grid.
 */
package com.welvaren.sdk.support.feedback;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.sdk.base.picker.ImagePicker;
import com.welvaren.sdk.base.ui.UiUtils;
import com.welvaren.sdk.base.util.ViewAnimUtils;
import com.welvaren.sdk.support.BasePanel;

import java.util.List;

public abstract class FeedbackPanel extends BasePanel {
	
	/**
	 * addImageButton, submitButton and inputEdit are public so FeedbackClickListener can compare
	 * the clicked view with them and read the text.
	 */
	public ImageButton addImageButton;
	public Button submitButton;
	public EditText inputEdit;
	private TextView tipView;
	
	private LinearLayout contentLayout;
	private ImageGrid imageGrid;
	
	private int submitButtonId = 0x109;
	/**
	 * Field initializers run after super(ctx) returns but before initViews, so this listener
	 * exists when initViews attaches it to both buttons.
	 */
	private View.OnClickListener clickListener = new FeedbackClickListener(this);
	
	public FeedbackPanel(Context ctx) {
		super(ctx);
		this.initViews();
	}
	
	private void initViews() {
		//最外层Linearlayout
		contentLayout = new LinearLayout( this.context );
		contentLayout.setOrientation( LinearLayout.VERTICAL );
		
		//输入区域
		inputEdit = new EditText( this.context );
		inputEdit.setBackgroundDrawable( null );
		inputEdit.setHint( "写点什么吧..." );
		inputEdit.setTextSize( TypedValue.COMPLEX_UNIT_PX,  UiUtils.dip2px( 17f ) );
		
		FrameLayout inputEditLayout = new FrameLayout( this.context );
		inputEditLayout.setBackgroundColor( Color.WHITE );
		FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT );
		tlp.gravity = Gravity.TOP;
		inputEditLayout.addView( inputEdit, tlp );
		
		tipView = new TextView( this.context );
		tipView.setBackgroundColor( 0xff008f69 );
		tipView.setGravity(Gravity.CENTER);
		tipView.setText( "您的反馈已经提交成功" );
		tipView.setTextColor( Color.WHITE );
		tipView.setTextSize( TypedValue.COMPLEX_UNIT_PX,  UiUtils.dip2px( 16f ) );
		tipView.setPadding( 0, UiUtils.dip2px( 8f ), 0, UiUtils.dip2px( 8f ) );
		tipView.setVisibility( View.GONE);
		FrameLayout.LayoutParams tipLP = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT );
		// Added after the EditText in the same FrameLayout, so when made visible the tip draws
		// over the top of the input area instead of shifting it.
		inputEditLayout.addView( tipView, tipLP );
		
		// Height 0 with weight 1 lets the input area take all vertical space left after the image
		// grid, divider and button row.
		LinearLayout.LayoutParams contentlp = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, 0  );
		contentlp.weight = 1;
		contentLayout.addView( inputEditLayout, contentlp );
		
		//图片区域
		imageGrid = new ImageGrid( this.context );
		addImageButton = imageGrid.addButton;
		addImageButton.setOnClickListener( clickListener );
		LinearLayout.LayoutParams imagelp = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
		contentLayout.addView(  imageGrid.getView(), imagelp );
		
		//分隔线
		View splitLine = new View( this.context );
		splitLine.setBackgroundColor( 0xffb8b8b8 );
		LinearLayout.LayoutParams splitlp = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT  );
		splitlp.height =  UiUtils.dip2px( 0.2f );
		// If dip2px(0.2f) yields 0 the divider would have no height; forcing 1 pixel keeps it
		// drawn.
		if ( splitlp.height == 0)
			splitlp.height = 1;
		contentLayout.addView( splitLine, splitlp );
		
		
		//底部按钮区域
		RelativeLayout buttonLayout = new RelativeLayout( this.context );
		buttonLayout.setBackgroundColor( Color.WHITE );
		buttonLayout.setPadding( UiUtils.dip2px( 10f ), UiUtils.dip2px( 18f ), UiUtils.dip2px( 10f ), UiUtils.dip2px( 14f ) );
		
		submitButton = new Button( this.context );
		RelativeLayout.LayoutParams buttonlp = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, UiUtils.dip2px( 50f ) ) ;
		submitButton.setText( "提交反馈" );
		submitButton.setTextColor( Color.WHITE );
		submitButton.setTextSize( TypedValue.COMPLEX_UNIT_PX,  UiUtils.dip2px( 18f ) );
		submitButton.setId( submitButtonId );
		submitButton.setPadding( 0, UiUtils.dip2px( 8f ), 0, UiUtils.dip2px( 8f ) );
		submitButton.setOnClickListener( clickListener );
		buttonLayout.addView( submitButton, buttonlp );
		
		
		GradientDrawable gd =  new GradientDrawable( GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ 0xffff7800,0xffff7800 } );
		GradientDrawable gd2 =  new GradientDrawable( GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ 0xffec6f00,0xffec6f00 } );
		submitButton.setBackgroundDrawable( UiUtils.createSelector(gd, gd2) );
		
		LinearLayout.LayoutParams buttonlaylp = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
		contentLayout.addView( buttonLayout, buttonlaylp );
		
	}
	
	public void showTip( String value ){
		// A null or empty value falls back to the slow-network message. Every call switches the
		// tip to the same background color showInputEmpty uses, which showSuccess later resets.
		if ( value == null || value.length() ==0 ){
			tipView.setText( "您的网络过于缓慢，请尝试重新提交" ); 
		}else {
			tipView.setText( value );
		}
		
		tipView.setBackgroundColor( 0xffe30e0c );
		ViewAnimUtils.flash(tipView, 750, 1000, 500);
	}
	
	public abstract void onSubmit();
	
	@Override
	public View getView() {
		return contentLayout;
	}

	/**
	 * Does nothing after onDestroy has cleared imageGrid.
	 */
	public void addImage( String imagePath ){
		if ( imageGrid != null ){
			imageGrid.addImage( imagePath );
		}
	}
	
	@Override
	public void onDestroy() {
		// ImagePicker is released before the grid is destroyed and nulled, and BasePanel's own
		// cleanup runs last.
		ImagePicker.release();
		if ( imageGrid != null ){
			imageGrid.onDestroy();
			imageGrid = null;
		}
		
		super.onDestroy();
	}

	public void showSuccess() {
		tipView.setText( "您的反馈已经提交成功" ); 
		tipView.setBackgroundColor( 0xff008f69 );
		ViewAnimUtils.flash(tipView, 750, 1000, 500);
	}

	public void showInputEmpty() {
		tipView.setText( "请输入您的反馈意见" ); 
		tipView.setBackgroundColor( 0xffe30e0c );
		ViewAnimUtils.flash(tipView, 750, 1000, 500);
	}

	public void clearImages() {
		if (imageGrid != null){
			imageGrid.clear();
		}
		
	}

	public void clearInput() {
		inputEdit.setText( "" );
	}

	/**
	 * Unlike addImage and clearImages, this method and canAddImage do not check imageGrid for
	 * null, so they need a panel that has not been destroyed.
	 */
	public List getImages() {
		return imageGrid.getImages();
	}

	/**
	 * Trims the same way the click listener does, so the text passed on matches the length that
	 * was checked.
	 */
	public String getInputText() {
		return  inputEdit.getText().toString().trim();
	}

	public boolean canAddImage() {
		return imageGrid.canAddImage();
	}
	
}
