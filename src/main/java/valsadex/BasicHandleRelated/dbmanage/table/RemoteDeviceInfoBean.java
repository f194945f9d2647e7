package valsadex.BasicHandleRelated.dbmanage.table;

/**
 * How the P2P side reaches a registered device from another network: its server ID and licence.
 */
public class RemoteDeviceInfoBean {

	private String mServerDevId = "";
	private String mServerLicense = "";

	public String getServerDevId() {
		return mServerDevId;
	}

	public void setServerDevId(String serverDevId) {
		mServerDevId = serverDevId;
	}

	public String getServerLicense() {
		return mServerLicense;
	}

	public void setServerLicense(String serverLicense) {
		mServerLicense = serverLicense;
	}
}
