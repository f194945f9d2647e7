package valsadex.BasicHandleRelated.dbmanage.table;

/**
 * How a user logged in to a device: regStatus is the registration mode.
 */
public class DevUserInfoBean {

	private int mRegStatus;

	public int getRegStatus() {
		return mRegStatus;
	}

	public void setRegStatus(int regStatus) {
		mRegStatus = regStatus;
	}

}
