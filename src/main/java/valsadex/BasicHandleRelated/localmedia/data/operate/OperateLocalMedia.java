package valsadex.BasicHandleRelated.localmedia.data.operate;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Keeps the phone's media library in step with the files the app writes.
 */
public class OperateLocalMedia {

	private static OperateLocalMedia instance = new OperateLocalMedia();

	private OperateLocalMedia() {
	}

	public static OperateLocalMedia getInstance() {
		return instance;
	}

	/** Has the phone's media library read the file at path. */
	public void updateMediaSqlite(Context context, String path) {
		MediaScannerConnection.scanFile(context, new String[] { path }, null, null);
	}
}
