/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.receivestruct.receiveCloudstruct;

public class CloudUserInfo {

	private String mUsed = "";
	private String mQuota = "";

	public String getUsed() {
		return mUsed;
	}

	public void setUsed(String used) {
		mUsed = used;
	}

	public String getQuota() {
		return mQuota;
	}

	public void setQuota(String quota) {
		mQuota = quota;
	}

}
