/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.sendstruct.sendservicestruct;

import com.wd.jnibean.sendstruct.SendStruct;

public class SetSmbInfo extends SendStruct {

	private boolean mOpen;

	public SetSmbInfo(boolean open, String ip, int port) {
		super(ip, port);
		mOpen = open;
	}

	public boolean isOpen() {
		return mOpen;
	}
}
