/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.SendStruct;

public class SetPwdClear extends SendStruct {

	private String mSSID;

	public SetPwdClear(String ssid, String ip) {
		super(ip, 0);
		mSSID = ssid;
	}

	public String getSSID() {
		return mSSID;
	}
}
