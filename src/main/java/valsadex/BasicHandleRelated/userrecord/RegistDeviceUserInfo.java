/*
 * Groups the four database beans of one login record. Each bean is created empty with the record
 * and has no setter, so the getters never return null and callers fill the returned beans in
 * place. RegistDeviceUserInfoInStance holds the current record, and commands read the device IP
 * and port from getDeviceInfoBean.
 */
package valsadex.BasicHandleRelated.userrecord;

import valsadex.BasicHandleRelated.dbmanage.table.DevUserInfoBean;
import valsadex.BasicHandleRelated.dbmanage.table.DeviceInfoBean;
import valsadex.BasicHandleRelated.dbmanage.table.RemoteDeviceInfoBean;
import valsadex.BasicHandleRelated.dbmanage.table.UserInfoBean;

/**
 * One login record: the device, the user and how the user logged in to it.
 */
public class RegistDeviceUserInfo {

	private DeviceInfoBean mDeviceInfoBean = new DeviceInfoBean();
	private UserInfoBean mUserInfoBean = new UserInfoBean();
	private DevUserInfoBean mDevUserInfoBean = new DevUserInfoBean();
	private RemoteDeviceInfoBean mRemoteDeviceInfoBean = new RemoteDeviceInfoBean();

	public DeviceInfoBean getDeviceInfoBean() {
		return mDeviceInfoBean;
	}

	public UserInfoBean getUserInfoBean() {
		return mUserInfoBean;
	}

	public DevUserInfoBean getDevUserInfoBean() {
		return mDevUserInfoBean;
	}

	public RemoteDeviceInfoBean getRemoteDeviceInfoBean() {
		return mRemoteDeviceInfoBean;
	}
}
