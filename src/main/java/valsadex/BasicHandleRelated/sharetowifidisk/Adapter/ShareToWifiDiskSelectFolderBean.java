package valsadex.BasicHandleRelated.sharetowifidisk.Adapter;

/**
 * A folder on the device that a shared file can be put into: its name.
 */
public class ShareToWifiDiskSelectFolderBean {

	private String mStrName = "";

	public String getStrName() {
		return mStrName;
	}

	public void setStrName(String strName) {
		mStrName = strName;
	}
}
