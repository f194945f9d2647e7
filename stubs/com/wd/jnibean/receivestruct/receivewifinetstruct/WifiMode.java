/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class WifiMode {

	private int mMode;

	public int getMode() {
		return mMode;
	}

	public void setMode(int mode) {
		mMode = mode;
	}
}
