/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.SendStruct;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiInfo;

public class SetWifiInfo extends SendStruct {

	private WifiInfo mWifiInfo;
	private int mIsHideSSID;

	public SetWifiInfo(WifiInfo wifiInfo, String ip, int port) {
		super(ip, port);
		mWifiInfo = wifiInfo;
	}

	public WifiInfo getWifiInfo() {
		return mWifiInfo;
	}

	public int getIsHideSSID() {
		return mIsHideSSID;
	}

	public void setIsHideSSID(int isHideSSID) {
		mIsHideSSID = isHideSSID;
	}
}
