package valsadex.BasicHandleRelated.common.utils;

import android.os.Environment;

/**
 * Where the app keeps files on the phone.
 */
public class AppPathInfo {

	/** The phone's own storage: files saved under it are written by the device's download command. */
	public static final String app_sdcard = Environment.getExternalStorageDirectory().getPath();

	/** The removable SD card, ending in "/": files saved under it are written through its granted DocumentFile tree. */
	public static final String EXTENDSD_PATH = "/storage/sdcard1/";

	/** The app's folders on the phone storage: local copies of the device's files, thumbnails and the default images. */
	public static final String app_download = app_sdcard + "/WifiDisk/Download";
	public static final String app_thumb = app_sdcard + "/WifiDisk/Thumb";
	public static final String app_default_thumb = app_sdcard + "/WifiDisk/DefaultThumb";
}
