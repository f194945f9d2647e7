/*
 * Compresses a bitmap to JPEG at quality 90 into the given path, creating any missing parent
 * folders first, and returns false for a null bitmap or a failed write.
 */
package valsadex.BasicHandleRelated.thumbnails;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a thumbnail bitmap to a file as JPEG, making its folders.
 */
public class ThumbSaveHandle {

	public static boolean saveThumbImageFile(String thumbFilePath, Bitmap bitmap) {
		if (bitmap == null) {
			return false;
		}
		File file = new File(thumbFilePath);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The result is compress's own flag, and the try-with-resources closes the stream in
			// every case.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
