package valsadex.BasicHandleRelated.common.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Small helpers shared across the app.
 */
public class UtilTools {

	/**
	 * The device takes SSIDs and passwords URL-encoded in UTF-8.
	 */
	public static String getURLCodeInfoFromUTF8(String info) {
		try {
			return URLEncoder.encode(info, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return info;
		}
	}

	/**
	 * Decodes what the device sends URL-encoded in UTF-8; text that is not encoded stays as it is.
	 */
	public static String getInfoUTF8toStr(String info) {
		try {
			return URLDecoder.decode(info, "UTF-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			return info;
		}
	}

	public static void hideSoftKeyboard(Context context, IBinder windowToken) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(windowToken, 0);
		}
	}
}
