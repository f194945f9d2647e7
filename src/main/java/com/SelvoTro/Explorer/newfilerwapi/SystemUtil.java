package com.SelvoTro.Explorer.newfilerwapi;

import android.os.Build;

/**
 * What the phone's Android version allows.
 */
public class SystemUtil {

	/** Android 5.0 and later write to the removable SD card only through a granted DocumentFile tree. */
	public static boolean isAndroid5() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}
}
