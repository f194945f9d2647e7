/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.recallhandle;

/**
 * A progress reply (recall type 2) of a running transfer: its percent.
 */
public class RecallProgressInfo {

	private int mPorgress;

	public int getPorgress() {
		return mPorgress;
	}

	public void setPorgress(int porgress) {
		mPorgress = porgress;
	}
}
