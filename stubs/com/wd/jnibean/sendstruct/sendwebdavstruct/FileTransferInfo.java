/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.SendStruct;

/**
 * A command from one path to another (download, copy, move, their speed and cancel).
 */
public class FileTransferInfo extends SendStruct {

	private String mFilePath;
	private String mSavePath;

	public FileTransferInfo(String ip, int port, String filePath, String savePath) {
		super(ip, port);
		mFilePath = filePath;
		mSavePath = savePath;
	}

	public String getFilePath() {
		return mFilePath;
	}

	public String getSavePath() {
		return mSavePath;
	}
}
