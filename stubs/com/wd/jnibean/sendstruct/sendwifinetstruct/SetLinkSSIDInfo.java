/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.SendStruct;

public class SetLinkSSIDInfo extends SendStruct {

	private String mSSID;
	private String mPasswd;
	private int mSecurity;
	private int mEncryptype;

	public SetLinkSSIDInfo(String ip, int port) {
		super(ip, port);
	}

	public String getSSID() {
		return mSSID;
	}

	public void setSSID(String ssid) {
		mSSID = ssid;
	}

	public String getPasswd() {
		return mPasswd;
	}

	public void setPasswd(String passwd) {
		mPasswd = passwd;
	}

	public void setSecurity(int security) {
		mSecurity = security;
	}

	public void setEncryptype(int encryptype) {
		mEncryptype = encryptype;
	}
}
