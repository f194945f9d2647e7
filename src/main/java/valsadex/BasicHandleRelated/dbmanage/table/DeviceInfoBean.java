/*
 * Holds one device's fields. SqliteObjInStance.readRecord fills it from a register_info row, and
 * saveRegisterDeviceUserInfo writes it back column by column. The WebDAV commands read its IP and
 * port to address the logged-in device. Every string field starts as "" rather than null, but the
 * setters store whatever they are given.
 */
package valsadex.BasicHandleRelated.dbmanage.table;

/**
 * A registered device: its address and what it said of itself.
 */
public class DeviceInfoBean {

	/**
	 * The address that WifiDiskWebDavJNIDaoImpl puts into each request struct; it stays empty
	 * until a record is loaded or set.
	 */
	private String mDeviceIP = "";
	/**
	 * Defaults to 0. It is stored in the INTEGER port column and sent with the IP in each WebDAV
	 * request struct.
	 */
	private int mPort;
	private String mDeviceSN = "";
	private String mDeviceName = "";
	private String mDeviceVersion = "";
	private String mDeviceVendor = "";
	private String mDeviceMac0 = "";
	private String mDeviceMac1 = "";
	private String mDeviceXLSN = "";
	private String mDeviceModules = "";
	private String mDeviceTypeLine = "";
	private String mDeviceCompatibility = "";

	public String getDeviceIP() {
		return mDeviceIP;
	}

	public void setDeviceIP(String deviceIP) {
		mDeviceIP = deviceIP;
	}

	public int getPort() {
		return mPort;
	}

	public void setPort(int port) {
		mPort = port;
	}

	public String getDeviceSN() {
		return mDeviceSN;
	}

	public void setDeviceSN(String deviceSN) {
		mDeviceSN = deviceSN;
	}

	public String getDeviceName() {
		return mDeviceName;
	}

	public void setDeviceName(String deviceName) {
		mDeviceName = deviceName;
	}

	public String getDeviceVersion() {
		return mDeviceVersion;
	}

	public void setDeviceVersion(String deviceVersion) {
		mDeviceVersion = deviceVersion;
	}

	public String getDeviceVendor() {
		return mDeviceVendor;
	}

	public void setDeviceVendor(String deviceVendor) {
		mDeviceVendor = deviceVendor;
	}

	public String getDeviceMac0() {
		return mDeviceMac0;
	}

	public void setDeviceMac0(String deviceMac0) {
		mDeviceMac0 = deviceMac0;
	}

	public String getDeviceMac1() {
		return mDeviceMac1;
	}

	public void setDeviceMac1(String deviceMac1) {
		mDeviceMac1 = deviceMac1;
	}

	public String getDeviceXLSN() {
		return mDeviceXLSN;
	}

	public void setDeviceXLSN(String deviceXLSN) {
		mDeviceXLSN = deviceXLSN;
	}

	public String getDeviceModules() {
		return mDeviceModules;
	}

	public void setDeviceModules(String deviceModules) {
		mDeviceModules = deviceModules;
	}

	public String getDeviceTypeLine() {
		return mDeviceTypeLine;
	}

	public void setDeviceTypeLine(String deviceTypeLine) {
		mDeviceTypeLine = deviceTypeLine;
	}

	public String getDeviceCompatibility() {
		return mDeviceCompatibility;
	}

	public void setDeviceCompatibility(String deviceCompatibility) {
		mDeviceCompatibility = deviceCompatibility;
	}

}
