package valsadex.BasicHandleRelated.userrecord;

/**
 * Holds the login record of the device the app is logged in to; every command reads the device's
 * IP and port here. Before a login it gives an empty record.
 */
public class RegistDeviceUserInfoInStance {

	private static RegistDeviceUserInfoInStance instance = new RegistDeviceUserInfoInStance();

	private RegistDeviceUserInfo mRegestDeviceUserInfo = new RegistDeviceUserInfo();

	//1 online, 2 offline, 0 before any login
	private int mDeviceStatus = 0;

	private RegistDeviceUserInfoInStance() {
	}

	public static RegistDeviceUserInfoInStance getInstance() {
		return instance;
	}

	public RegistDeviceUserInfo getRegestDeviceUserInfo() {
		return mRegestDeviceUserInfo;
	}

	public void setRegestDeviceUserInfo(RegistDeviceUserInfo regestDeviceUserInfo) {
		mRegestDeviceUserInfo = regestDeviceUserInfo;
	}

	public int getDeviceStatus() {
		return mDeviceStatus;
	}

	public void setDeviceStatus(int deviceStatus) {
		mDeviceStatus = deviceStatus;
	}
}
