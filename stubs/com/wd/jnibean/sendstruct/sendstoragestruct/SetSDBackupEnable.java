/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.sendstruct.sendstoragestruct;

import com.wd.jnibean.sendstruct.SendStruct;

public class SetSDBackupEnable extends SendStruct {

	private int mEnable;

	public SetSDBackupEnable(int enable, String ip, int port) {
		super(ip, port);
		mEnable = enable;
	}

	public int getEnable() {
		return mEnable;
	}
}
