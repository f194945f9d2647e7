/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.receivestruct.receiveservicestruct;

public class SambaInfo {

	private int mEnable;

	public int getEnable() {
		return mEnable;
	}

	public void setEnable(int enable) {
		mEnable = enable;
	}
}
