package valsadex.BasicHandleRelated.setting.bean;

import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;

/**
 * A network the device sees, as a row of the network list. Two beans are the same network when
 * their SSIDs are equal.
 */
public class WSApInfoBean {

	private ApInfo mApInfo;
	private boolean mJoin = false;
	private String mIsCheck = "";

	public ApInfo getApInfo() {
		return mApInfo;
	}

	public void setApInfo(ApInfo apInfo) {
		mApInfo = apInfo;
	}

	public boolean isJoin() {
		return mJoin;
	}

	public void setJoin(boolean join) {
		mJoin = join;
	}

	public void setIsCheck(String isCheck) {
		mIsCheck = isCheck;
	}

	private String getSSID() {
		return mApInfo.getWifiInfo().getSSID();
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof WSApInfoBean && getSSID().equals(((WSApInfoBean) obj).getSSID());
	}

	@Override
	public int hashCode() {
		return getSSID().hashCode();
	}
}
