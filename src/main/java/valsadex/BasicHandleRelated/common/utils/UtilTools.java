package valsadex.BasicHandleRelated.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import valsadex.BasicHandleRelated.application.WDApplication;

/**
 * Small helpers shared across the app.
 */
public class UtilTools {

	/**
	 * Whether the phone is connected to a Wi-Fi network.
	 */
	public static boolean isHaveWifiNet() {
		ConnectivityManager manager = (ConnectivityManager) WDApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = (manager == null) ? null : manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return wifi != null && wifi.isConnected();
	}
}
