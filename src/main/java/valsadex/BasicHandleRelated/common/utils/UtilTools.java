package valsadex.BasicHandleRelated.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;

import valsadex.BasicHandleRelated.application.WDApplication;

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

	/** A URL-encoded text (a path, a name) as plain UTF-8 text; text that is not encoded stays as it is. */
	public static String getUTF8CodeInfoFromURL(String urlInfo) {
		try {
			return URLDecoder.decode(urlInfo, "UTF-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			return urlInfo;
		}
	}

	/** The same decoding, for text the device sends URL-encoded. */
	public static String getInfoUTF8toStr(String info) {
		return getUTF8CodeInfoFromURL(info);
	}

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

	public static void hideSoftKeyboard(Context context, IBinder windowToken) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(windowToken, 0);
		}
	}

	/**
	 * Whether the phone is connected to a Wi-Fi network.
	 */
	public static boolean isHaveWifiNet() {
		ConnectivityManager manager = (ConnectivityManager) WDApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = (manager == null) ? null : manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return wifi != null && wifi.isConnected();
	}
}
