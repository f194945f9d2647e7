package com.SelvoTro.Explorer.newfilerwapi;

import android.content.Context;
import android.content.UriPermission;
import android.support.v4.provider.DocumentFile;

import valsadex.BasicHandleRelated.application.WDApplication;

/**
 * The removable SD card's root that the user granted the app (Android 5.0 and later).
 */
public class ApplySdcardPermission {

	private static ApplySdcardPermission instance = new ApplySdcardPermission();

	private ApplySdcardPermission() {
	}

	public static ApplySdcardPermission getInstance() {
		return instance;
	}

	/** The granted tree the app may write, or null when none was granted. */
	public DocumentFile getRootDocumentFile() {
		Context context = WDApplication.getInstance();
		for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
			if (permission.isWritePermission()) {
				return DocumentFile.fromTreeUri(context, permission.getUri());
			}
		}
		return null;
	}
}
