package valsadex.BasicHandleRelated.common.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Small helpers shared across the app.
 */
public class UtilTools {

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
