/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.SendStruct;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiLanIP;

public class SetLanIP extends SendStruct {

	private WifiLanIP mWifiLanIP;

	public SetLanIP(WifiLanIP wifiLanIP, String ip, int port) {
		super(ip, port);
		mWifiLanIP = wifiLanIP;
	}

	public WifiLanIP getWifiLanIP() {
		return mWifiLanIP;
	}
}
