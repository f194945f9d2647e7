package com.SelvoTro.Explorer.newfilerwapi;

import android.webkit.MimeTypeMap;

/**
 * A file's MIME type from its name.
 */
public class FileMimeType {

	public static String getMIMEType(String fileName) {
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
				MimeTypeMap.getFileExtensionFromUrl(fileName).toLowerCase());
		return type != null ? type : "*/*";
	}
}
