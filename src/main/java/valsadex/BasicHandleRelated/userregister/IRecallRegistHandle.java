package valsadex.BasicHandleRelated.userregister;

import com.wd.jnibean.taskreceive.RecErrorInfo;

/**
 * Receives what a device login (DeviceRegisterHandler) comes to. The calls come from the login's
 * own threads, so a screen moves them to its main thread before it touches its views.
 */
public interface IRecallRegistHandle {

	public void noWifiNotify();

	public void noDeviceNotify();

	public void multiDeviceNotify();

	public void needPwdNotify(String devID);

	public void registerFailNotify(String devID, int regPattern, RecErrorInfo errInfo);

	public void registerSuccessNotify(String devID, int nMatch);

	public void deviceOfflineHandle();
}
