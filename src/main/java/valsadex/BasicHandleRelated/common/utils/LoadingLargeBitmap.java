package valsadex.BasicHandleRelated.common.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Helpers for decoded photos.
 */
public class LoadingLargeBitmap {

	/**
	 * The bitmap turned upright as the EXIF orientation of the photo at path says; unturned when
	 * the photo has none. The thumbnail maker passes flag true; it changes nothing here.
	 */
	public static Bitmap handleImageOrientation(Bitmap bitmap, String path, boolean flag) {
		if (bitmap == null) {
			return null;
		}
		int orientation;
		try {
			orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
		} catch (IOException e) {
			return bitmap;
		}
		int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
				: orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
				: orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
		if (degrees == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
