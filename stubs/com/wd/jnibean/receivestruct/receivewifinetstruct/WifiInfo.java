/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class WifiInfo {

	private String mSSID = "";
	private String mPasswd = "";
	private String mSecurity = "";
	private String mEncrypType = "";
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

	public String getSecurity() {
		return mSecurity;
	}

	public void setSecurity(String security) {
		mSecurity = security;
	}

	public String getEncrypType() {
		return mEncrypType;
	}

	public void setEncrypType(String encrypType) {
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
		mSecurity = "";
		mEncrypType = "";
		mChannel = 0;
	}
}
