/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.SendStruct;

public class SetChannelRegion extends SendStruct {

	private String mCountry;

	public SetChannelRegion(String country, String ip, int port) {
		super(ip, port);
		mCountry = country;
	}

	public String getCountry() {
		return mCountry;
	}
}
