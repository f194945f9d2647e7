/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.taskreceive;

public class RecErrorInfo {

	private long mErrCode;
	private String mErrString;

	public RecErrorInfo(long errCode, String errString) {
		mErrCode = errCode;
		mErrString = errString;
	}

	public long getErrCode() {
		return mErrCode;
	}

	public String getErrString() {
		return mErrString;
	}
}
