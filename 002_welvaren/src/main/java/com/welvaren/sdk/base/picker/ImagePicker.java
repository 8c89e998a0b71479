/*
 * Lets the user choose one image through FileChooserDelegate, copies the chosen content into a new
 * file in the app cache directory, and hands that file's absolute path to a listener. The static
 * pending field holds the listener from the latest pick call. A result reaches its listener only
 * while that listener is still pending, so a later pick or a call to release drops an earlier
 * result.
 */
package com.welvaren.sdk.base.picker;

import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.welvaren.sdk.ErrorReporter;
import com.welvaren.sdk.base.activity.FileChooserDelegate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 通过系统文件选择选一张图片，复制到缓存目录后把文件路径交给监听
 */
public class ImagePicker {

	public interface OnImagePickedListener {
		void onImagePicked(String path);
	}

	private static OnImagePickedListener pending = null;

	public static void pick(final Context context, final OnImagePickedListener listener) {
		// Set before the chooser opens, so the callback can compare it against its own listener by
		// identity.
		pending = listener;
		FileChooserDelegate.openFileChooser(context, new ValueCallback<Uri>() {
			@Override
			public void onReceiveValue(Uri uri) {
				// release 之后或被新的选择取代后，结果不再交出
				if (uri == null || pending != listener) {
					return;
				}
				// Cleared before copying, so a second delivery for the same pick returns at the
				// check above.
				pending = null;
				String path = copyToCache(context, uri);
				if (path != null) {
					listener.onImagePicked(path);
				}
			}
		});
	}

	public static void release() {
		pending = null;
	}

	private static String copyToCache(Context context, Uri uri) {
		try (InputStream in = context.getContentResolver().openInputStream(uri)) {
			// A null suffix makes createTempFile end the unique name in .tmp.
			File file = File.createTempFile("picked_", null, context.getCacheDir());
			try (OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			ErrorReporter.report(e);
			return null;
		}
	}
}
