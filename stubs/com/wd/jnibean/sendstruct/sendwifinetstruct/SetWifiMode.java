/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.SendStruct;

public class SetWifiMode extends SendStruct {

	private int mMode;

	public SetWifiMode(int mode, String ip, int port) {
		super(ip, port);
		mMode = mode;
	}

	public int getMode() {
		return mMode;
	}
}
