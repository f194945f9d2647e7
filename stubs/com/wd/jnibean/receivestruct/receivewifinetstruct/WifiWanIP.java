/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class WifiWanIP {

	private String mIP = "";
	private String mMask = "";

	public String getIP() {
		return mIP;
	}

	public void setIP(String ip) {
		mIP = ip;
	}

	public String getMask() {
		return mMask;
	}

	public void setMask(String mask) {
		mMask = mask;
	}
}
