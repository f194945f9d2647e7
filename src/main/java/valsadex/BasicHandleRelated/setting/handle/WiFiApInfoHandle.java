/*
 * Sends Wi-Fi access point, channel region, channel list, DLNA, Samba and device-restart commands
 * to the registered device through DeviceCommunicateJniLibInstance, and takes their results as the
 * IRecallHandle. Each send passes this object, a numeric task type and a running command ID.
 * recallHandleSuccess switches on the returned task type, caches the reply in the matching field
 * and reports the type to the WiFiCmdRecallHandle. Errors and exceptions store the error info for
 * getErrorInfo and report the type through errorRecall. Callers read the cached replies through
 * the getters after the success callback for that type.
 */
package valsadex.BasicHandleRelated.setting.handle;

import com.wd.jnibean.receivestruct.receiveservicestruct.DlnaInfo;
import com.wd.jnibean.receivestruct.receiveservicestruct.SambaInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.ChannelRegionInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.ChannelRegionList;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiInfo;
import com.wd.jnibean.sendstruct.sendservicestruct.GetDlnaInfo;
import com.wd.jnibean.sendstruct.sendservicestruct.GetSmbInfo;
import com.wd.jnibean.sendstruct.sendservicestruct.SetDlnaInfo;
import com.wd.jnibean.sendstruct.sendservicestruct.SetSmbInfo;
import com.wd.jnibean.sendstruct.sendsystemstruct.SetDevSetting;
import com.wd.jnibean.sendstruct.sendwifinetstruct.GetChannelList;
import com.wd.jnibean.sendstruct.sendwifinetstruct.GetChannelRegion;
import com.wd.jnibean.sendstruct.sendwifinetstruct.GetWifiInfo;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetChannelRegion;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetWifiInfo;
import com.wd.jnibean.taskreceive.RecErrorInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import valsadex.BasicHandleRelated.setting.iface.WiFiCmdRecallHandle;
import valsadex.BasicHandleRelated.userrecord.RegistDeviceUserInfoInStance;
import valsadex.LibRelated.communicatemodule.DeviceCommunicateJniLibInstance;
import valsadex.LibRelated.communicatemodule.IRecallHandle;

import java.util.ArrayList;
import java.util.List;

public class WiFiApInfoHandle implements IRecallHandle {

	/**
	 * Entry added to restartList after each successful 2204 set; a repeated success adds it again.
	 */
	private final String wifi_ap = "wifi_ap";

	/**
	 * Gets successRecall and errorRecall; while it is null, replies are ignored and nothing is
	 * cached.
	 */
	private WiFiCmdRecallHandle mWiFiCmdRecallHandle;

	private SambaInfo mSambaInfo;

	private DlnaInfo mDlnaInfo;

	private WifiInfo mWifiInfo;

	/**
	 * Last error from an error or exception reply; a later success does not clear it.
	 */
	private RecErrorInfo mErrorInfo = null;

	private ChannelRegionInfo mChannelRegionInfo;

	private ChannelRegionList mChannelListInfo;

	/**
	 * Device address read from the registered user info at construction and in setRecallHandle.
	 * The 2203, 2204, 2207, 2208 and 2209 sends use these fields, while the DLNA, Samba and
	 * restart sends read the singleton again.
	 */
	private String sendIp;

	private int sendPort;

	/**
	 * Counter behind getCommandID; starts at 0 and goes up by one for each send.
	 */
	private int cmdID = 0;

	/**
	 * Filled only by the 2204 success branch; nothing in this class empties it.
	 */
	private List<String> restartList = new ArrayList<String>();

	/**
	 * The device address is read here, so the registered device info must already be set; a null
	 * at any step of the chain throws NullPointerException.
	 */
	public WiFiApInfoHandle(WiFiCmdRecallHandle mWiFiCmdRecallHandle) {
		sendIp = RegistDeviceUserInfoInStance.getInstance()
				.getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP();
		sendPort = RegistDeviceUserInfoInStance.getInstance()
				.getRegestDeviceUserInfo().getDeviceInfoBean().getPort();

		this.mWiFiCmdRecallHandle = mWiFiCmdRecallHandle;
	}

	/**
	 * 设置回调
	 * 
	 * @param wifiiCmdRecallHandle
	 */
	public void setRecallHandle(WiFiCmdRecallHandle wifiiCmdRecallHandle) {
		// Reads the address again, so a handler reused after the registered device changes sends
		// to the new one.
		this.mWiFiCmdRecallHandle = wifiiCmdRecallHandle;
		
		sendIp = RegistDeviceUserInfoInStance.getInstance()
				.getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP();
		sendPort = RegistDeviceUserInfoInStance.getInstance()
				.getRegestDeviceUserInfo().getDeviceInfoBean().getPort();
	}

	/**
	 * 获取设备wifi ap 信息
	 */
	public void sendGetWifiApCmd() {
		sendGetWifiInfo(this, getCommandID());
	}

	/**
	 * 设置wifi ap 信息
	 */
	public void sendSetWifiApCmd(WifiInfo wifiInfo) {
		sendSetWifiInfo(wifiInfo, this, getCommandID());
	}

	/**
	 * 得到wifi 所在国家
	 */
	public void sendGetWifiChannelRegionCmd() {
		sendGetChannelRegionInfo(this, getCommandID());
	}

	/**
	 * 设置wifi 所在国家
	 */
	public void sendSetWifiChannelRegionCmd(String mCountry) {
		sendSetChannelRegion(mCountry, this, getCommandID());
	}

	/**
	 * 获取wifi 区域频道
	 */
	public void sendGetWifiChannelListCmd() {
		sendGetRegionList(this, getCommandID());
	}

	/**
	 * 获取dlna 开关状态
	 */
	public void sendGetDlnaSwitchStatusCmd() {
		sendGetDlnaService(this, getCommandID());
	}

	/**
	 * 重启硬件
	 */
	public void sendRestartDevice(String action) {
		sendSetDeviceRestart(this, getCommandID(), action);
	}

	/**
	 * 设置dlna 开关状态
	 */
	public void sendSetDlnaSwitchStatusCmd() {
		// Resends the DLNA state cached from the last 518 reply, so a get must have succeeded
		// first, and any change made to the object from getmDlnaInfo() is what gets sent. With no
		// cached info this throws NullPointerException.
		DlnaInfo dlnaInfo = getmDlnaInfo();
		String dlnaName = dlnaInfo.getDlnaName();
		List<String> dlnaPath = dlnaInfo.getDlnaPathList();
		boolean isOpen = false;
		// Any non-zero enable value counts as open; only 0 is closed.
		if (0 == dlnaInfo.getEnable()) {
			isOpen = false;
		} else {
			isOpen = true;
		}
		sendSetDlnaService(this, getCommandID(), isOpen, dlnaName, dlnaPath);
	}

	/**
	 * 获取SAMBA 开关状态
	 */
	public void sendGetSAMBASwitchStatusCmd() {
		sendGetSAMBAService(this, getCommandID());
	}

	/**
	 * 设置SAMBA 开关状态
	 */
	public void sendSetSAMBASwitchStatusCmd(boolean action) {
		sendSetSAMBAService(this, getCommandID(), action);
	}

	/** wifi 2203 **/
	public void sendGetWifiInfo(Object obj, int cmdId) {
		GetWifiInfo gwi = new GetWifiInfo(sendIp, sendPort);

		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj,
				2203, cmdId, gwi);
	}

	/** wifi 2204 **/
	public void sendSetWifiInfo(WifiInfo wifi, Object obj, int cmdId) {
		SetWifiInfo swi = new SetWifiInfo(wifi, sendIp, sendPort);

		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj,
				2204, cmdId, swi);
	}

	/** wifi 2208 **/
	public void sendGetChannelRegionInfo(Object obj, int cmdId) {
		GetChannelRegion getChannelRegion = new GetChannelRegion(sendIp,
				sendPort);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj,
				2208, cmdId, getChannelRegion);
	}

	/** wifi 2209 **/
	public void sendSetChannelRegion(String mCountry, Object obj, int cmdId) {
		SetChannelRegion setChannelRegion = new SetChannelRegion(mCountry,
				sendIp, sendPort);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj,
				2209, cmdId, setChannelRegion);
	}

	/** wifi 2207 **/
	public void sendGetRegionList(Object obj, int cmdId) {
		GetChannelList getChannelList = new GetChannelList(sendIp, sendPort);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj,
				2207, cmdId, getChannelList);
	}

	/** dlna 518 **/
	public void sendGetDlnaService(Object obj, int cmdId) {
		GetDlnaInfo getDlnaInfo = new GetDlnaInfo(
				RegistDeviceUserInfoInStance.getInstance()
						.getRegestDeviceUserInfo().getDeviceInfoBean()
						.getDeviceIP(), RegistDeviceUserInfoInStance
						.getInstance().getRegestDeviceUserInfo()
						.getDeviceInfoBean().getPort());
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj,
				518, cmdId, getDlnaInfo);
	}

	/** dlna 519 **/
	public void sendSetDlnaService(Object obj, int cmdId, boolean isOpen,
			String name, List<String> paths) {
		SetDlnaInfo setDlnaInfo = new SetDlnaInfo(isOpen,
				RegistDeviceUserInfoInStance.getInstance()
						.getRegestDeviceUserInfo().getDeviceInfoBean()
						.getDeviceIP(), RegistDeviceUserInfoInStance
						.getInstance().getRegestDeviceUserInfo()
						.getDeviceInfoBean().getPort());
		setDlnaInfo.setDlnaName(name);
		setDlnaInfo.setDlnaPathList(paths);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj,
				519, cmdId, setDlnaInfo);
	}

	/** device setting 143 **/
	public void sendSetDeviceRestart(Object obj, int cmdId, String action) {
		SetDevSetting setDeviceRestart = new SetDevSetting(action,
				RegistDeviceUserInfoInStance.getInstance()
						.getRegestDeviceUserInfo().getDeviceInfoBean()
						.getDeviceIP(), RegistDeviceUserInfoInStance
						.getInstance().getRegestDeviceUserInfo()
						.getDeviceInfoBean().getPort());
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj,
				143, cmdId, setDeviceRestart);
	}

	/** SAMBA 505 **/
	public void sendGetSAMBAService(Object obj, int cmdId) {
		GetSmbInfo getSmbInfo = new GetSmbInfo(RegistDeviceUserInfoInStance
				.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean()
				.getDeviceIP(), RegistDeviceUserInfoInStance.getInstance()
				.getRegestDeviceUserInfo().getDeviceInfoBean().getPort());

		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj,
				505, cmdId, getSmbInfo);
	}

	/** SAMBA 506 **/
	public void sendSetSAMBAService(Object obj, int cmdId, boolean action) {
		SetSmbInfo setSmbInfo = new SetSmbInfo(action,
				RegistDeviceUserInfoInStance.getInstance()
						.getRegestDeviceUserInfo().getDeviceInfoBean()
						.getDeviceIP(), RegistDeviceUserInfoInStance
						.getInstance().getRegestDeviceUserInfo()
						.getDeviceInfoBean().getPort());

		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj,
				506, cmdId, setSmbInfo);
	}

	/**
	 * get cmd id;
	 */
	private int getCommandID() {
		// Post-increment: the first command gets 0, the next 1, and so on; IDs count per handler
		// instance.
		return cmdID++;
	}

	/**
	 * 错误原因
	 */
	public String getErrorInfo() {
		// Falls back to the literal "error" when no error has been recorded.
		return (mErrorInfo != null) ? mErrorInfo.getErrString() : "error";
	}

	/**
	 * Progress reports are ignored.
	 */
	@Override
	public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive) {
	}

	@Override
	public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive) {
		if (null != mWiFiCmdRecallHandle) {
			// Dispatches on the task type set at send time; a type not listed here is dropped with
			// no callback.
			int successTypeID = tasksend.getTaskSendInfo().getTaskTypeID();
			int sucCommandSendID;
			switch (successTypeID) {
			case 2203:
				sucCommandSendID = 2203;
				// The cast must match what the library returns for this type; the 2204 reply is
				// also read as WifiInfo and replaces the cache.
				setmWifiInfo((WifiInfo) taskreceive.getReceiveData());
				mWiFiCmdRecallHandle.successRecall(sucCommandSendID);
				break;
			case 2204:
				sucCommandSendID = 2204;
				setmWifiInfo((WifiInfo) taskreceive.getReceiveData());
				// Recorded before successRecall, so the callback already sees the entry in
				// getRestartList.
				restartList.add(wifi_ap);
				mWiFiCmdRecallHandle.successRecall(sucCommandSendID);
				break;
			case 2208:
				sucCommandSendID = 2208;
				// The get (2208) and set (2209) replies both refresh the cached region.
				setmChannelRegionInfo((ChannelRegionInfo) taskreceive
						.getReceiveData());
				mWiFiCmdRecallHandle.successRecall(sucCommandSendID);
				break;
			case 2209:
				sucCommandSendID = 2209;
				setmChannelRegionInfo((ChannelRegionInfo) taskreceive
						.getReceiveData());
				mWiFiCmdRecallHandle.successRecall(sucCommandSendID);
				break;
			case 2207:
				sucCommandSendID = 2207;
				setmChannelListInfo((ChannelRegionList) taskreceive
						.getReceiveData());
				mWiFiCmdRecallHandle.successRecall(sucCommandSendID);
				break;
			case 518:
				sucCommandSendID = 518;
				setmDlnaInfo((DlnaInfo) taskreceive.getReceiveData());
				mWiFiCmdRecallHandle.successRecall(sucCommandSendID);
				break;
			case 519:
				// The 519, 506 and 143 replies carry nothing to cache.
				sucCommandSendID = 519;
				mWiFiCmdRecallHandle.successRecall(sucCommandSendID);
				break;
			case 505:
				sucCommandSendID = 505;
				setmSambaInfo((SambaInfo) taskreceive.getReceiveData());
				mWiFiCmdRecallHandle.successRecall(sucCommandSendID);
				break;
			case 506:
				sucCommandSendID = 506;
				mWiFiCmdRecallHandle.successRecall(sucCommandSendID);
				break;
			case 143:
				sucCommandSendID = 143;
				mWiFiCmdRecallHandle.successRecall(sucCommandSendID);
				break;
			}
		}

	}

	@Override
	public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {
		if (null != mWiFiCmdRecallHandle) {

			// Error and exception replies are handled the same way; the task type is reported so
			// the listener can tell which command failed.
			mErrorInfo = taskreceive.getErrorinfo();
			mWiFiCmdRecallHandle.errorRecall(tasksend.getTaskSendInfo()
					.getTaskTypeID());
		}

	}

	@Override
	public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive) {
		if (null != mWiFiCmdRecallHandle) {

			mErrorInfo = taskreceive.getErrorinfo();
			mWiFiCmdRecallHandle.errorRecall(tasksend.getTaskSendInfo()
					.getTaskTypeID());
		}
	}

	public ChannelRegionInfo getmChannelRegionInfo() {
		return mChannelRegionInfo;
	}

	public void setmChannelRegionInfo(ChannelRegionInfo mChannelRegionInfo) {
		this.mChannelRegionInfo = mChannelRegionInfo;
	}

	public ChannelRegionList getmChannelListInfo() {
		return mChannelListInfo;
	}

	public void setmChannelListInfo(ChannelRegionList mChannelListInfo) {
		this.mChannelListInfo = mChannelListInfo;
	}

	public WifiInfo getmWifiInfo() {
		return mWifiInfo;
	}

	public void setmWifiInfo(WifiInfo mWifiInfo) {
		this.mWifiInfo = mWifiInfo;
	}

	/**
	 * 设置
	 * 
	 * @param channel
	 */
	public void setWiFiInfoChannel(int channel) {
		// Changes the cached WifiInfo in place and needs a prior successful 2203 or 2204;
		// otherwise mWifiInfo is null and this throws NullPointerException. The change reaches the
		// device only when that object is passed to sendSetWifiApCmd.
		this.mWifiInfo.setChannel(channel);
	}

	/**
	 * 需要重启的操作
	 */
	public List<String> getRestartList() {
		// Returns the field itself, not a copy, so a caller that clears it changes what later
		// reads see.
		return restartList;
	}

	public void setRestartList(List<String> restartList) {
		this.restartList = restartList;
	}

	public DlnaInfo getmDlnaInfo() {
		return mDlnaInfo;
	}

	public void setmDlnaInfo(DlnaInfo mDlnaInfo) {
		this.mDlnaInfo = mDlnaInfo;
	}

	/**
	 * The raw error object; null until an error or exception reply arrives.
	 */
	public RecErrorInfo getmErrorInfo() {
		return mErrorInfo;
	}

	public SambaInfo getmSambaInfo() {
		return mSambaInfo;
	}

	public void setmSambaInfo(SambaInfo mSambaInfo) {
		this.mSambaInfo = mSambaInfo;
	}
}
