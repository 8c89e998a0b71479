/*
 * Handles the two buttons of a FeedbackPanel. Submit checks the trimmed text before calling the
 * panel's onSubmit, and add-image checks the panel's image limit before opening ImagePicker.
 */
package com.welvaren.sdk.support.feedback;

import android.view.Gravity;
import android.view.View;

import com.welvaren.sdk.base.picker.ImagePicker;
import com.welvaren.sdk.base.ui.MessageDialog;

class FeedbackClickListener implements View.OnClickListener {

	final FeedbackPanel panel;
	
	FeedbackClickListener( FeedbackPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick( View v ) {
		if ( v == panel.submitButton ){ //提交反馈
			String inputString = panel.inputEdit.getText().toString().trim();
			
			// Empty or whitespace-only input shows the panel's empty tip. A trimmed text of 151
			// characters or more opens a one-button dialog, and 150 or fewer submits.
			if ( "".equals( inputString )  ){
				panel.showInputEmpty();
			}else {
				if ( inputString.length() > 150 ){
					MessageDialog dialog = new TextTooLongDialog (this, panel.context );
					dialog.setContent(
							"温馨提示", "亲,每次最多只能输入150字哦!", "确定", "" );
					dialog.setMessageGravity(Gravity.CENTER);
					dialog.setButtonCount( 1 );
					dialog.setCancelable( true );
					dialog.show();
				}else {
					panel.onSubmit();
				}
				
			}
		
		}else if ( v == panel.addImageButton ){ //添加图片
			if ( ! panel.canAddImage() ){ //图片过多
				MessageDialog dialog = new TooManyImagesDialog (this, panel.context );
				dialog.setContent(
						"温馨提示", "亲,每次最多只能上传3张图片哦!", "确定", "" );
				dialog.setMessageGravity(Gravity.CENTER);
				dialog.setButtonCount( 1 );
				dialog.setCancelable( true );
				dialog.show();
				// Returning here keeps the picker from opening once the limit is reached.
				return;
			}
			
			ImagePickListener listener = new ImagePickListener( this );
			ImagePicker.pick( panel.context , listener );
		}
		
	}
	
	
}
