/*
 * Shows a horizontal row of square thumbnails for picked image paths, with the add button kept
 * after them. The paths list and the layout's leading children stay in step: the thumbnail for
 * images.get(i) is child i. addImage's insert index and clear's removal count both depend on that.
 */
package com.welvaren.sdk.support.feedback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvaren.sdk.base.ui.UiResources;
import com.welvaren.sdk.base.ui.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈图片区：已选图片的缩略图，后面跟着添加按钮。最多 3 张。
 */
class ImageGrid {

	private static final int MAX_IMAGES = 3;

	ImageButton addButton;

	private final Context context;
	private final LinearLayout layout;
	private final ArrayList<String> images = new ArrayList<String>();
	/**
	 * Serves both as the thumbnail edge and as the target size for sampled decoding.
	 */
	private final int cellSize = UiUtils.dip2px(60f);

	ImageGrid(Context context) {
		this.context = context;
		layout = new LinearLayout(context);
		layout.setBackgroundColor(Color.WHITE);
		int padding = UiUtils.dip2px(10f);
		layout.setPadding(padding, padding, padding, padding);

		// 添加按钮：浅灰底、虚线边框的空位，中间是“添加图片”
		GradientDrawable slot = new GradientDrawable();
		slot.setColor(0xfff2f2f2);
		// A 1 dp grey outline drawn as 4 dp dashes with 3 dp gaps.
		slot.setStroke(UiUtils.dip2px(1f), 0xff8a8a8a, UiUtils.dip2px(4f), UiUtils.dip2px(3f));
		addButton = new ImageButton(context);
		addButton.setBackgroundDrawable(slot);
		addButton.setImageDrawable(UiResources.getDrawable("support_add_image.png"));
		addButton.setContentDescription("添加图片");
		layout.addView(addButton, cellParams());
	}

	View getView() {
		return layout;
	}

	/**
	 * 不是图片的文件不加入
	 */
	void addImage(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// The first pass reads only the bounds; for a file that is not an image both sizes are -1,
		// and the sample size below becomes 1.
		BitmapFactory.decodeFile(path, options);
		// A 4000 x 3000 image with a 120 px cell gives 4000 / 120 = 33; the decoder rounds this
		// down to the power of two 32, which gives a thumbnail about 125 px wide.
		options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / cellSize);
		options.inJustDecodeBounds = false;
		Bitmap thumbnail = BitmapFactory.decodeFile(path, options);
		// A null result from the full decode means the file could not be decoded, so nothing is
		// added.
		if (thumbnail == null) {
			return;
		}
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setImageBitmap(thumbnail);
		// Inserting at images.size() places the thumbnail after the earlier ones and before the
		// add button.
		layout.addView(imageView, images.size(), cellParams());
		// MAX_IMAGES is not checked here; canAddImage is the check.
		images.add(path);
	}

	void clear() {
		// Removes exactly the thumbnail children and leaves the add button in place.
		layout.removeViews(0, images.size());
		images.clear();
	}

	List getImages() {
		// Returns a copy, so later changes to the grid do not reach the caller's list.
		return new ArrayList<String>(images);
	}

	boolean canAddImage() {
		return images.size() < MAX_IMAGES;
	}

	void onDestroy() {
		clear();
	}

	private LinearLayout.LayoutParams cellParams() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellSize, cellSize);
		params.rightMargin = UiUtils.dip2px(8f);
		return params;
	}
}
