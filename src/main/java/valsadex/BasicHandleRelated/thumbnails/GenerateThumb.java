/*
 * Static helpers that turn a local file into a small Bitmap for thumbnails. Pictures are decoded
 * with a sample size chosen from the file size, corrected for orientation and drawn to 128x128.
 * Music uses cover bytes from the MP3 parser, also drawn to 128x128, and video takes a micro-kind
 * frame cropped to 256x256. The picture helper returns null after an OutOfMemoryError, and the
 * music helper after any Exception.
 */
package valsadex.BasicHandleRelated.thumbnails;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore.Images;

import valsadex.BasicHandleRelated.common.utils.ImgUtil;
import valsadex.BasicHandleRelated.common.utils.LoadingLargeBitmap;
import valsadex.BasicHandleRelated.thumbnails.music.MP3;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class GenerateThumb {

	/**
	 * 处理图片的缩略图
	 */
	public static Bitmap HandlePictureThumb(String origiFilePath) {

		Bitmap bitmap = null;
		// Only OutOfMemoryError is caught here, so any other failure in decoding or orientation
		// reaches the caller.
		try {

			bitmap = fitSizeImg(origiFilePath);
			bitmap = LoadingLargeBitmap.handleImageOrientation(bitmap,
					origiFilePath, true);
			if (bitmap != null) {
				bitmap = ImgUtil.onDrawBitmap(bitmap, 128, 128);
			}
		} catch (OutOfMemoryError oute) {
			oute.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 处理音乐专辑的缩略图
	 */
	public static Bitmap HandleMusicThumb(String origiFilePath) {
		Bitmap bitmap = null;

		// Any Exception is printed, and the bitmap assigned so far is returned, which is null if
		// decoding never completed.
		try {
			byte[] bytes_image = new MP3(origiFilePath, true).getBitmapData();
			if (bytes_image != null) {
				InputStream imgIs = new ByteArrayInputStream(bytes_image, 0,
						bytes_image.length);
				final BitmapFactory.Options opts = new BitmapFactory.Options();
				// Cover art is decoded at full resolution before onDrawBitmap scales it to
				// 128x128.
				opts.inJustDecodeBounds = false;
				opts.inSampleSize = 1;

				bitmap = BitmapFactory.decodeStream(imgIs, null, opts);
				imgIs.close();
			}

			if (bitmap != null) {
				bitmap = ImgUtil.onDrawBitmap(bitmap, 128, 128);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * 处理视频的缩略图
	 */
	public static Bitmap HandleVideoThumb(String origiFilePath) {
		Bitmap bitmap = null;
		// 获取缩略图
		int width = 256;
		int height = 256;

		// When no frame can be taken this is null, and extractThumbnail returns null for a null
		// source.
		bitmap = ThumbnailUtils.createVideoThumbnail(origiFilePath,
				Images.Thumbnails.MICRO_KIND);

		// OPTIONS_RECYCLE_INPUT frees the micro-kind frame once the 256x256 crop is made.
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

		return bitmap;
	}

	/*
	 * BitmapFactory.Options.inSampleSize节约为原来的几分之一的内存
	 */
	public static Bitmap fitSizeImg(String path) {
		Bitmap resizeBmp = null;
		try {
			// A null or empty path skips decoding and returns null.
			if (path != null && path.length() >= 1) {
				File file = new File(path);

				// Example: a 500 KB file is under 800*1024 bytes but not under 300*1024, so
				// inSampleSize is 2 and the decode has half the width and height. A 2 MB file gets
				// 6, which the decoder rounds down to the power of two 4.
				final BitmapFactory.Options opts = new BitmapFactory.Options();

				// larger files are decoded with a larger sample size
				if (file.length() < 20 * 1024) {

					opts.inSampleSize = 1;
				} else if (file.length() < 50 * 1024) {

					opts.inSampleSize = 1;
				} else if (file.length() < 300 * 1024) {

					opts.inSampleSize = 2;
				} else if (file.length() < 800 * 1024) {

					opts.inSampleSize = 2;
				} else if (file.length() < 1024 * 1024) {

					opts.inSampleSize = 4;
				} else {

					opts.inSampleSize = 6;

				}

				resizeBmp = BitmapFactory.decodeFile(file.getPath(), opts);
			}

		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return resizeBmp;
	}

	/*
	 * 传入路径 filePath，得到音乐文件内嵌图片的Bitmap
	 * mmr.getEmbeddedPicture()可以得到内嵌的图片
	 */
	@SuppressLint("NewApi")
	public static Bitmap getLocalMusicBitmap(String filePath) {
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		try {
			// If this throws, no decoding happens, but the finally block still releases the
			// retriever.
			mmr.setDataSource(filePath);

			return Bytes2Bimap(mmr.getEmbeddedPicture());
		} finally {
			try {
				mmr.release();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/*
	 * byte[]转换为bitmap
	 */
	public static Bitmap Bytes2Bimap(byte[] b) {
		// Null or empty input returns null, and decodeByteArray itself returns null for bytes it
		// cannot decode.
		if (b == null || b.length == 0) {
			return null;
		}
		return BitmapFactory.decodeByteArray(b, 0, b.length);
	}

}
