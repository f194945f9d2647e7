/*
 * Sends Wi-Fi, LAN IP, channel-region, restart and SD-card backup requests to the registered
 * device through the JNI communication singleton, and receives their replies as the IRecallHandle
 * for each one. Each public send method takes a command ID, reads the device address, builds a
 * request object and submits it under a numeric task type. The reply callbacks switch on that same
 * type ID to cache the returned data in fields, then notify the WiFiCmdRecallHandle listener. Set
 * replies queue part names in restartList; the restart command carries that list, and a successful
 * restart empties it. A listener must be registered first, because replies are dropped without
 * one.
 */
package valsadex.BasicHandleRelated.backup;

import com.wd.jnibean.receivestruct.receivestoragestruct.SDBackupSchduleInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.ChannelRegionInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.ChannelRegionList;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiLanIP;
import com.wd.jnibean.sendstruct.sendstoragestruct.GetSDBackupSchdule;
import com.wd.jnibean.sendstruct.sendstoragestruct.SetSDBackupEnable;
import com.wd.jnibean.sendstruct.sendwifinetstruct.GetChannelList;
import com.wd.jnibean.sendstruct.sendwifinetstruct.GetChannelRegion;
import com.wd.jnibean.sendstruct.sendwifinetstruct.GetLanIP;
import com.wd.jnibean.sendstruct.sendwifinetstruct.GetWifiInfo;
import com.wd.jnibean.sendstruct.sendwifinetstruct.RestartWifiDev;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetChannelRegion;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetLanIP;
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

/**
 * Single shared instance, so every caller sees the same cached reply data and the same restart
 * queue.
 */
public class SettingsBackupCmdHandle implements IRecallHandle {

	private static SettingsBackupCmdHandle instance = new SettingsBackupCmdHandle();
	/**
	 * Refreshed from the registration record by getIpAndPortInfo before every send, so no request
	 * uses an address read earlier.
	 */
	private String sendIp;
	private int sendPort;
	private WiFiCmdRecallHandle wifiCmdRecallHandle;
	private int cmdId = 0;
	private WifiLanIP mWifiLanIP;
	private WifiInfo mWifiInfo;
	private ChannelRegionInfo mChannelRegionInfo;
	private ChannelRegionList mChannelListInfo;
	/**
	 * Only the default branch of recallHandleError writes this, and nothing clears it, so
	 * getErrorInfo can return the text of an older failure.
	 */
	private RecErrorInfo mErrorInfo = null;
	/**
	 * Names of the parts the restart command should apply. Entries are appended after successful
	 * set replies and cleared once a restart succeeds.
	 */
	private List<String> restartList = new ArrayList<String>();
	/**
	 * Part names put into restartList for the restart command.
	 */
	private final String WIFI_LAN_IP = "wifi_lan_ip";
	private final String WIFI_AP = "wifi_ap";
	/**
	 * Set true by a success reply with type 2204 and command ID 333; no method here resets it.
	 */
	private boolean isHideSSIdSuccess = false;
	private SDBackupSchduleInfo mSDBackupSchduleInfo;//备份进度信息

	private SettingsBackupCmdHandle() {
	}

	private void getIpAndPortInfo() {
		sendIp = RegistDeviceUserInfoInStance.getInstance()
				.getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP();
		sendPort = RegistDeviceUserInfoInStance.getInstance()
				.getRegestDeviceUserInfo().getDeviceInfoBean().getPort();
	}

	/**
	 * Returns the shared instance, creating and storing a new one only if the static field is
	 * null.
	 */
	public static SettingsBackupCmdHandle getInstance() {
		SettingsBackupCmdHandle handle;
		if (null != SettingsBackupCmdHandle.instance) {
			handle = SettingsBackupCmdHandle.instance;
		} else {
			handle = new SettingsBackupCmdHandle();
			SettingsBackupCmdHandle.instance = handle;
		}
		return handle;
	}

	/**
	 * Must be set before replies arrive. While the listener is null, both reply callbacks do
	 * nothing, so no data is cached and the restart queue does not change.
	 */
	public void setCmdRecallHandler(WiFiCmdRecallHandle wifiCmdRecallHandle) {
		this.wifiCmdRecallHandle = wifiCmdRecallHandle;
	}

	public void sendGetWiFiLanIpCmd() {
		sendGetLanIP(this, getCmdId());
	}

	public void sendSetWiFiLanIpCmd(WifiLanIP wifiLanIP) {
		sendSetLanIP(wifiLanIP, this, getCmdId());
	}

	public void sendGetWifiApCmd() {
		sendGetWifiInfo(this, getCmdId());
	}

	public void sendSetWifiApCmd(WifiInfo wifiInfo) {
		sendSetWifiInfo(wifiInfo, this, getCmdId());
	}

	public void sendGetWifiChannelRegionCmd() {
		sendGetChannelRegionInfo(this, getCmdId());
	}

	public void sendSetWifiChannelRegionCmd(String mCountry) {
		sendSetChannelRegion(mCountry, this, getCmdId());
	}

	public void sendGetWifiChannelListCmd() {
		sendGetRegionList(this, getCmdId());
	}

	public void sendSetWiFiActiveCmd() {
		// Sends the current restartList. It is cleared only when the restart succeeds, so after a
		// failure the same names are sent again on the next call.
		sendRestartWifiDev(getCmdId(), this, restartList);
	}
	
	public void sendSetHideSSID(WifiInfo wifiInfo) {
		// Takes no ID from getCmdId, because the request always goes out as ID 333.
		this.sendSetHideSSIDInfo(wifiInfo, this);
	}

	/**
	 * 设置设备进行ＳＤ卡的备份数据
	 */
	public void sendSetSDCardBackup(int enableBackup) {
		this.sendSetSDCardBackupCmd(enableBackup, getCmdId(), this);
	}

	/**
	 * 获取设备进行ＳＤ卡的备份进度
	 */
	public void sendGetSDCardBackupProgress() {
		this.sendGetSDCardBackupProgressCmd(getCmdId(), this);
	}
	
	private void sendGetLanIP(Object obj, int cmdId) {
		// The address is read at send time so the request targets whichever device is currently in
		// the registration record.
		getIpAndPortInfo();
		GetLanIP gli = new GetLanIP(sendIp, sendPort);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj,
				2205, cmdId, gli);
	}

	private void sendSetLanIP(WifiLanIP wifiLanIP, Object obj, int cmdId) {
		getIpAndPortInfo();
		SetLanIP sli = new SetLanIP(wifiLanIP, sendIp, sendPort);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj,
				2206, cmdId, sli);
	}

	private void sendGetWifiInfo(Object obj, int cmdId) {
		getIpAndPortInfo();
		GetWifiInfo gwi = new GetWifiInfo(sendIp, sendPort);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj,
				2203, cmdId, gwi);
	}

	private void sendSetWifiInfo(WifiInfo wifi, Object obj, int cmdId) {
		getIpAndPortInfo();
		SetWifiInfo swi = new SetWifiInfo(wifi, sendIp, sendPort);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj,
				2204, cmdId, swi);
	}

	private void sendGetChannelRegionInfo(Object obj, int cmdId) {
		getIpAndPortInfo();
		GetChannelRegion getChannelRegion = new GetChannelRegion(sendIp,
				sendPort);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj,
				2208, cmdId,
				getChannelRegion);
	}

	private void sendSetChannelRegion(String mCountry, Object obj, int cmdId) {
		getIpAndPortInfo();
		SetChannelRegion setChannelRegion = new SetChannelRegion(mCountry,
				sendIp, sendPort);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj,
				2209, cmdId,
				setChannelRegion);
	}

	public void sendGetRegionList(Object obj, int cmdId) {
		getIpAndPortInfo();
		GetChannelList getChannelList = new GetChannelList(sendIp, sendPort);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj,
				2207, cmdId,
				getChannelList);
	}

	public void sendRestartWifiDev(int cmdID, Object obj,
			List<String> mRestartDevice) {
		getIpAndPortInfo();
		RestartWifiDev restartWifiDev = new RestartWifiDev(sendIp, sendPort);
		// The list is passed to the request as given. Passing restartList lets the device apply
		// the queued changes.
		restartWifiDev.setListActive(mRestartDevice);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj,
				2231, cmdID,
				restartWifiDev);
	}

	// 隐藏SSID的命令使用固定的cmdID 333，以便在回调中区分
	private void sendSetHideSSIDInfo(WifiInfo wifi, Object obj) {
		getIpAndPortInfo();
		SetWifiInfo swi = new SetWifiInfo(wifi, sendIp, sendPort);
		// Uses the same task type 2204 as an ordinary Wi-Fi set, with the hide flag set to 1.
		swi.setIsHideSSID(1);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj,
				2204,
				333, swi);
	}


	/**
	 * @描述:发送Movecollect交换相机备份数据的命令
	 * @param enableBackup
	 */
	private void sendSetSDCardBackupCmd(int enableBackup, int cmdID, Object obj){
		getIpAndPortInfo();
		SetSDBackupEnable _setSdBackupEnable = new SetSDBackupEnable(enableBackup, sendIp, sendPort);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj, 628, cmdID, _setSdBackupEnable);
	}
	/**
	 * @描述:发送Movecollect交换相机备份进度
	 */
	private void sendGetSDCardBackupProgressCmd(int cmdID, Object obj){
		getIpAndPortInfo();
		GetSDBackupSchdule _getSdBackupSchdule =  new  GetSDBackupSchdule(sendIp, sendPort);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj, 629, cmdID, _getSdBackupSchdule);
	}

	@Override
	public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive) {
		if (wifiCmdRecallHandle != null) {
			// Dispatch uses the task type that was sent, not anything in the reply. Each cast
			// expects the reply data class that matches that type, and an unlisted type is only
			// passed on to the listener.
			int successTypeID = tasksend.getTaskSendInfo().getTaskTypeID();
			switch (successTypeID) {
			case 2205:
				setmWifiLanIP((WifiLanIP) taskreceive.getReceiveData());
				break;
			case 2206:
				setmWifiLanIP((WifiLanIP) taskreceive.getReceiveData());
				// A LAN IP change queues both names. Nothing checks for duplicates, so a 2206
				// reply followed by a 2204 reply before a restart gives [wifi_lan_ip, wifi_ap,
				// wifi_ap].
				restartList.add(WIFI_LAN_IP);
				restartList.add(WIFI_AP);
				break;
			case 2203:
				setmWifiInfo((WifiInfo) taskreceive.getReceiveData());
				break;
			case 2204:
				// A hide-SSID reply (ID 333) only sets the flag. It neither replaces mWifiInfo nor
				// queues wifi_ap.
				if (333 != tasksend
						.getTaskSendInfo().getTaskCmdID()) {
					setmWifiInfo((WifiInfo) taskreceive.getReceiveData());
					restartList.add(WIFI_AP);
				} else {
					isHideSSIdSuccess = true;
				}
				break;
			case 2208:
				setmChannelRegionInfo((ChannelRegionInfo) taskreceive
						.getReceiveData());
				break;
			case 2207:
				setmChannelListInfo((ChannelRegionList) taskreceive
						.getReceiveData());
				break;
			case 2209:
				setmChannelRegionInfo((ChannelRegionInfo) taskreceive.getReceiveData());
				break;
			// The enable reply and the progress reply both store schedule info.
			case 628:
				setmSDBackupSchduleInfo((SDBackupSchduleInfo) taskreceive.getReceiveData());
				break;
			case 629:
				setmSDBackupSchduleInfo((SDBackupSchduleInfo) taskreceive.getReceiveData());
				break;
			case 2231:
				// The restart applied the queued parts.
				restartList.clear();
				break;
			}
			// Called after the cache update, so the listener can read the new value through the
			// getters.
			wifiCmdRecallHandle.successRecall(successTypeID);
		}
	}

	@Override
	public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {
		if (wifiCmdRecallHandle != null) {
			int errorTypeID = tasksend.getTaskSendInfo().getTaskTypeID();
			// For 628 and 629 the failure data is stored as schedule info before the listener is
			// called, and mErrorInfo keeps its earlier value.
			switch (errorTypeID) {
			case 628:
				setmSDBackupSchduleInfo((SDBackupSchduleInfo) taskreceive.getReceiveData());
				wifiCmdRecallHandle.errorRecall(errorTypeID);
				break;
			case 629:
				setmSDBackupSchduleInfo((SDBackupSchduleInfo) taskreceive.getReceiveData());
				wifiCmdRecallHandle.errorRecall(errorTypeID);
				break;
			default:
				mErrorInfo = taskreceive.getErrorinfo();
				wifiCmdRecallHandle.errorRecall(errorTypeID);
				break;
			}
		}
	}

	/**
	 * Exception and progress callbacks are ignored, and the listener is not notified of them.
	 */
	@Override
	public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive) {
	}

	@Override
	public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive) {
	}

	/**
	 * Post-increment, so the first command gets ID 0, the next 1, and so on. 333 is skipped, as
	 * the hide-SSID command keeps it.
	 */
	private int getCmdId() {
		// Worked example: with cmdId at 332, the call returns 332 and leaves 333, which the next
		// call skips. That call returns 334 and leaves 335.
		if (cmdId == 333) {
			cmdId++;
		}
		return cmdId++;
	}

	public String getErrorInfo() {
		// Falls back to the literal "error" when no failure outside types 628 and 629 has been
		// recorded.
		return mErrorInfo != null ? mErrorInfo.getErrString() : "error";
	}

	public void setWiFiInfoChannel(int channel) {
		// Changes the cached WifiInfo in place and sends nothing. A 2203 or 2204 success reply
		// must come first, because mWifiInfo starts null and a call before then throws
		// NullPointerException.
		mWifiInfo.setChannel(channel);
	}

	/**
	 * Each getter returns null until the matching success reply has been cached.
	 */
	public WifiLanIP getmWifiLanIP() {
		return mWifiLanIP;
	}

	public void setmWifiLanIP(WifiLanIP mWifiLanIP) {
		this.mWifiLanIP = mWifiLanIP;
	}

	public WifiInfo getmWifiInfo() {
		return mWifiInfo;
	}

	public void setmWifiInfo(WifiInfo mWifiInfo) {
		this.mWifiInfo = mWifiInfo;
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

	public boolean isHideSSIdSuccess() {
		return isHideSSIdSuccess;
	}

	/**
	 * Also written when types 628 and 629 fail, so the value may come from an error reply.
	 */
	public SDBackupSchduleInfo getmSDBackupSchduleInfo() {
		return mSDBackupSchduleInfo;
	}

	public void setmSDBackupSchduleInfo(SDBackupSchduleInfo mSDBackupSchduleInfo) {
		this.mSDBackupSchduleInfo = mSDBackupSchduleInfo;
	}
}
