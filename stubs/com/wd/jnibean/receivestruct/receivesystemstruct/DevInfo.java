/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.receivestruct.receivesystemstruct;

/**
 * What a device says of itself.
 */
public class DevInfo {

	private String mSN = "";
	private String mName = "";
	private String mVersion = "";
	private String mVendor = "";
	private String mMac0 = "";
	private String mMac1 = "";
	private String mXLSN = "";
	private String mModules = "";
	private String mTypeLine = "";
	private String mCompatibility = "";

	public String getSN() {
		return mSN;
	}

	public void setSN(String sn) {
		mSN = sn;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public String getVersion() {
		return mVersion;
	}

	public void setVersion(String version) {
		mVersion = version;
	}

	public String getVendor() {
		return mVendor;
	}

	public void setVendor(String vendor) {
		mVendor = vendor;
	}

	public String getMac0() {
		return mMac0;
	}

	public void setMac0(String mac0) {
		mMac0 = mac0;
	}

	public String getMac1() {
		return mMac1;
	}

	public void setMac1(String mac1) {
		mMac1 = mac1;
	}

	public String getXLSN() {
		return mXLSN;
	}

	public String getModules() {
		return mModules;
	}

	public void setModules(String modules) {
		mModules = modules;
	}

	public String getTypeLine() {
		return mTypeLine;
	}

	public void setTypeLine(String typeLine) {
		mTypeLine = typeLine;
	}

	public String getCompatibility() {
		return mCompatibility;
	}
}
