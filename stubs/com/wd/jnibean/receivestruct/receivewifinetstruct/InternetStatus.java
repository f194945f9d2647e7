/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class InternetStatus {

	private int mInternetEnable;

	public int getInternetEnable() {
		return mInternetEnable;
	}

	public void setInternetEnable(int internetEnable) {
		mInternetEnable = internetEnable;
	}
}
