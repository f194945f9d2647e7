/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class WifiWanInfo {

	private int mMode;
	private WifiWanIP mWanIP = new WifiWanIP();
	private WifiWanPPPOE mWanPPPOE = new WifiWanPPPOE();

	public int getMode() {
		return mMode;
	}

	public void setMode(int mode) {
		mMode = mode;
	}

	public WifiWanIP getWanIP() {
		return mWanIP;
	}

	public void setWanIP(WifiWanIP wanIP) {
		mWanIP = wanIP;
	}

	public WifiWanPPPOE getWanPPPOE() {
		return mWanPPPOE;
	}

	public void setWanPPPOE(WifiWanPPPOE wanPPPOE) {
		mWanPPPOE = wanPPPOE;
	}
}
