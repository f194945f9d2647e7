/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.SendStruct;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiWanInfo;

public class SetWifiWan extends SendStruct {

	private WifiWanInfo mWifiWanInfo;

	public SetWifiWan(WifiWanInfo wifiWanInfo, String ip, int port) {
		super(ip, port);
		mWifiWanInfo = wifiWanInfo;
	}

	public WifiWanInfo getWifiWanInfo() {
		return mWifiWanInfo;
	}
}
