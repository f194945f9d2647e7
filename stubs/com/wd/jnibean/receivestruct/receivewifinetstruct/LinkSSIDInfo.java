/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class LinkSSIDInfo {

	private String mSSID = "";
	private String mPasswd = "";
	private int mSecurity;
	private int mEncryptype;
	private int mDefault;
	private int mDhcp;
	private String mIP = "";
	private String mMask = "";
	private String mGateWay = "";
	private String mDns1 = "";
	private String mDns2 = "";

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

	public int getEncryptype() {
		return mEncryptype;
	}

	public void setEncryptype(int encryptype) {
		mEncryptype = encryptype;
	}

	public int getDefault() {
		return mDefault;
	}

	public void setDefault(int isDefault) {
		mDefault = isDefault;
	}

	public int getDhcp() {
		return mDhcp;
	}

	public void setDhcp(int dhcp) {
		mDhcp = dhcp;
	}

	public String getIP() {
		return mIP;
	}

	public void setIP(String ip) {
		mIP = ip;
	}

	public String getMask() {
		return mMask;
	}

	public void setMask(String mask) {
		mMask = mask;
	}

	public String getGateWay() {
		return mGateWay;
	}

	public void setGateWay(String gateWay) {
		mGateWay = gateWay;
	}

	public String getDns1() {
		return mDns1;
	}

	public void setDns1(String dns1) {
		mDns1 = dns1;
	}

	public String getDns2() {
		return mDns2;
	}
}
