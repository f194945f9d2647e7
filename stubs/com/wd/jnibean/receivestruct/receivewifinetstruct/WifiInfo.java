/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class WifiInfo {

	private String mSSID = "";
	private String mPasswd = "";
	private int mSecurity;
	private int mEncrypType;
	private int mChannel;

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

	public int getSecurity() {
		return mSecurity;
	}

	public void setSecurity(int security) {
		mSecurity = security;
	}

	public int getEncrypType() {
		return mEncrypType;
	}

	public void setEncrypType(int encrypType) {
		mEncrypType = encrypType;
	}

	public int getChannel() {
		return mChannel;
	}

	public void setChannel(int channel) {
		mChannel = channel;
	}

	public void clearValue() {
		mSSID = "";
		mPasswd = "";
		mSecurity = 0;
		mEncrypType = 0;
		mChannel = 0;
	}
}
