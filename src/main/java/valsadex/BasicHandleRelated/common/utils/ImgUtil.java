package valsadex.BasicHandleRelated.common.utils;

import android.graphics.Bitmap;

/**
 * Bitmap helpers for thumbnails.
 */
public class ImgUtil {

	/** The bitmap redrawn at width x height. */
	public static Bitmap onDrawBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
