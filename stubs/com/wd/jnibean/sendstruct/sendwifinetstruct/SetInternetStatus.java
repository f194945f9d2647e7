/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.SendStruct;

public class SetInternetStatus extends SendStruct {

	private int mInternetEnable;

	public SetInternetStatus(String ip, int port) {
		super(ip, port);
	}

	public int getInternetEnable() {
		return mInternetEnable;
	}

	public void setInternetEnable(int internetEnable) {
		mInternetEnable = internetEnable;
	}
}
