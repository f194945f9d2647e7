/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.sendstruct;

/**
 * What every send struct carries: the device's address.
 */
public class SendStruct {

	private String mIp;
	private int mPort;

	public SendStruct(String ip, int port) {
		mIp = ip;
		mPort = port;
	}

	public String getIp() {
		return mIp;
	}

	public int getPort() {
		return mPort;
	}
}
