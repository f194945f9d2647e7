/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class WifiWanIP {

	private String mIP = "";
	private String mMask = "";
	private String mGateWay = "";
	private String mDNS1 = "";
	private String mDNS2 = "";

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

	public String getDNS1() {
		return mDNS1;
	}

	public void setDNS1(String dns1) {
		mDNS1 = dns1;
	}

	public void setDNS2(String dns2) {
		mDNS2 = dns2;
	}

	public void clearValue() {
		mIP = "";
		mMask = "";
		mGateWay = "";
		mDNS1 = "";
		mDNS2 = "";
	}
}
