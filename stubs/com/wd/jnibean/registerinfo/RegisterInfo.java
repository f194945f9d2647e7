/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.registerinfo;

import com.wd.jnibean.sendstruct.SendStruct;

/**
 * A login to a device: its ID and address, the user and the password.
 */
public class RegisterInfo extends SendStruct {

	private String mID;
	private String mUserName;
	private String mUserPwd;

	public RegisterInfo(String id, String ip, String userName, String userPwd, ConnectMode connectMode,
			int flag, long timeout, long keepAlive, int port) {
		super(ip, port);
		mID = id;
		mUserName = userName;
		mUserPwd = userPwd;
	}

	public String getID() {
		return mID;
	}

	public String getUserName() {
		return mUserName;
	}

	public String getUserPwd() {
		return mUserPwd;
	}
}
