/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.SendStruct;

/**
 * A command on one path of the device's disk (list with a depth, delete, new folder).
 */
public class FilePathInfo extends SendStruct {

	private String mPath;
	private int mDepth;

	public FilePathInfo(String ip, int port, String path, int depth) {
		super(ip, port);
		mPath = path;
		mDepth = depth;
	}

	public String getPath() {
		return mPath;
	}

	public int getDepth() {
		return mDepth;
	}
}
