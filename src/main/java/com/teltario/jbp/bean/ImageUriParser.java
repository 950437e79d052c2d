package com.teltario.jbp.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * Image URI helpers: Fresco URIs for bundled drawables, and a decode check for picked pictures.
 */
public class ImageUriParser {

	/**
	 * Fresco local-resource URI ("res:/<id>") for a drawable id, for SimpleDraweeView.setImageURI.
	 */
	public static Uri getUriFromResImage(int resId) {
		// With a scheme set, Uri.Builder makes the path absolute, so id 42 becomes res:/42.
		return new Uri.Builder().scheme("res").path(String.valueOf(resId)).build();
	}

	/**
	 * True when the picture behind uri cannot be read or decoded. It is decoded scaled down toward
	 * reqWidth x reqHeight, so large pictures are checked without a full-size bitmap.
	 */
	public static boolean isPictureCorrupted(Context context, Uri uri, int reqWidth, int reqHeight) {
		// Missing input is reported as corrupted rather than throwing.
		if (context == null || uri == null) {
			return true;
		}
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the size and allocates no pixels.
			options.inJustDecodeBounds = true;
			InputStream in = context.getContentResolver().openInputStream(uri);
			if (in == null) {
				return true;
			}
			try {
				BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
			if (options.outWidth <= 0 || options.outHeight <= 0) {
				return true;
			}

			int sampleSize = 1;
			// The sample size doubles while both sides stay at or above the request. For example,
			// 4000x3000 with 1000x1000 requested stops at 2, a decode of about 2000x1500.
			while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
				sampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sampleSize;
			in = context.getContentResolver().openInputStream(uri);
			if (in == null) {
				return true;
			}
			Bitmap bitmap;
			try {
				bitmap = BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
			if (bitmap == null) {
				return true;
			}
			// Only whether decoding succeeded matters, so the bitmap is released at once.
			bitmap.recycle();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
	}
}
