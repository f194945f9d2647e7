/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class ApInfo {

	private int mDhcpStatus;
	private WifiInfo mWifiInfo = new WifiInfo();
	private WifiWanIP mWanIP;
	private int mDefault;

	public void setDhcpStatus(int dhcpStatus) {
		mDhcpStatus = dhcpStatus;
	}

	public WifiInfo getWifiInfo() {
		return mWifiInfo;
	}

	public void setWifiInfo(WifiInfo wifiInfo) {
		mWifiInfo = wifiInfo;
	}

	public void setWanIP(WifiWanIP wanIP) {
		mWanIP = wanIP;
	}

	public int getDefault() {
		return mDefault;
	}

	public void setDefault(int isDefault) {
		mDefault = isDefault;
	}
}
