package valsadex.BasicHandleRelated.common.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;

/**
 * Small helpers shared across the app.
 */
public class UtilTools {

	/**
	 * A byte count as a readable size with two decimals in the largest fitting unit, e.g. "1536"
	 * gives "1.50KB".
	 */
	public static String FormetFileSize(String fileSize) {
		String[] units = { "B", "KB", "MB", "GB", "TB" };
		double size = Long.parseLong(fileSize);
		int unit = 0;
		while (size >= 1024 && unit < units.length - 1) {
			size /= 1024;
			unit++;
		}
		return new DecimalFormat("0.00").format(size) + units[unit];
	}

	/** A URL-encoded text (a path, a name) as plain UTF-8 text. */
	public static String getUTF8CodeInfoFromURL(String urlInfo) {
		try {
			return URLDecoder.decode(urlInfo, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return urlInfo;
		}
	}

	/** The same decoding, for text the device sends URL-encoded. */
	public static String getInfoUTF8toStr(String info) {
		return getUTF8CodeInfoFromURL(info);
	}
}
