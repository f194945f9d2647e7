/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean;

/**
 * A device that a search found: its ID (serial number) and IP.
 */
public class DeviceInfo {

	private String mId;
	private String mIp;

	public DeviceInfo(String id, String ip) {
		mId = id;
		mIp = ip;
	}

	public String getmId() {
		return mId;
	}

	public String getmIp() {
		return mIp;
	}
}
