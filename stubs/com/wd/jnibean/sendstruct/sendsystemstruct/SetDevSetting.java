/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.SendStruct;

public class SetDevSetting extends SendStruct {

	private String mAction;

	public SetDevSetting(String action, String ip, int port) {
		super(ip, port);
		mAction = action;
	}

	public String getAction() {
		return mAction;
	}
}
