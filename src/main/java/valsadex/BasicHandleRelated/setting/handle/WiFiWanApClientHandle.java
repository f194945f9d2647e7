/*
 * Builds Wi-Fi client commands (AP scan, set current AP, clear a saved password, restart, get or
 * set the link SSID, connection info and link status) aimed at the registered device's IP and
 * port. Each command goes through the shared JNI communication instance with this object as the
 * callback. On a reply, recallHandleSuccess branches on the sent task's type ID, stores any
 * decoded payload in a field, and notifies the WiFiCmdRecallHandle with that same ID so the caller
 * can read the result through a getter. Failures store the error info and report the ID through
 * errorRecall.
 */
package valsadex.BasicHandleRelated.setting.handle;

import android.util.Log;

import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.LinkSSIDInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.LinkSSIDStatus;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiApList;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiWanIP;
import com.wd.jnibean.sendstruct.sendwifinetstruct.GetApList;
import com.wd.jnibean.sendstruct.sendwifinetstruct.GetConnectedInfo;
import com.wd.jnibean.sendstruct.sendwifinetstruct.GetLinkSSIDInfo;
import com.wd.jnibean.sendstruct.sendwifinetstruct.GetLinkSSIDStatus;
import com.wd.jnibean.sendstruct.sendwifinetstruct.RestartWifiDev;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetCurAp;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetLinkSSIDInfo;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetPwdClear;
import com.wd.jnibean.taskreceive.RecErrorInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import valsadex.BasicHandleRelated.setting.iface.WiFiCmdRecallHandle;
import valsadex.BasicHandleRelated.userrecord.RegistDeviceUserInfoInStance;
import valsadex.LibRelated.communicatemodule.DeviceCommunicateJniLibInstance;
import valsadex.LibRelated.communicatemodule.IRecallHandle;

import java.util.ArrayList;
import java.util.List;

public class WiFiWanApClientHandle implements IRecallHandle{
	private WiFiCmdRecallHandle wifiCmdRecallHandle;
	private WifiApList mWifiApList;
	private LinkSSIDInfo mLinkSSIDInfo;
	private ApInfo mConnectedInfo;
	private String wifi_client = "wifi_client";
	private String wifi_client_clear = "wifi_client_clear";
	/**
	 * Names of items to restart. This class only appends to it, and the getter returns the same
	 * list object, so callers see later additions and any changes they make.
	 */
	private List<String> restartlist;
	private RecErrorInfo mErrorInfo = null;
	/**
	 * A single field, so the flag from the latest sendWiFiClientClearCmd call decides how the next
	 * 2215 reply is handled.
	 */
	private int apForgotPW = 0;//判断是否是忘记连接ap
	private int cmdId = 0;
	/**
	 * Stays -1 until a 2237 reply arrives or the setter is called.
	 */
	private int apClientStatus = -1;
	/**
	 * Read once at construction. setRecallHandler reads them again, so calling it after the
	 * registered device changes retargets every later command.
	 */
	private String sendIp = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP();
	private int sendPort = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort();

	

	public WiFiWanApClientHandle(WiFiCmdRecallHandle wifiCmdRecallHandle) {
		super();
		
		this.wifiCmdRecallHandle = wifiCmdRecallHandle;
		restartlist = new ArrayList<String>();
	}
	
	public void setRecallHandler(WiFiCmdRecallHandle _wifiCmdRecallHandle) {
		this.wifiCmdRecallHandle = _wifiCmdRecallHandle;
		sendIp = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP();
		sendPort = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort();
	}
	
	
	/**
	 * Uses the caller's id rather than getCmdId, so the shared counter is not advanced here.
	 */
	public void sendGetWiFiClientCmd(int _cmdId){
		
		GetApList gal = new GetApList(sendIp, sendPort);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, 2213, _cmdId, gal);		
	}
	
	
	
	/**
	 * The mode value is stored as the DHCP status. A successful reply replaces mWifiApList and
	 * queues wifi_client for restart.
	 */
	public void sendSetWiFiClientCmd(WifiInfo wifiInfo,WifiWanIP wifiWanIP,int mode,int active){
		
		ApInfo apInfo = new ApInfo();
		apInfo.setDhcpStatus(mode);
		apInfo.setWifiInfo(wifiInfo);
		apInfo.setWanIP(wifiWanIP);
		SetCurAp setCurAp = new  SetCurAp(apInfo, sendIp, sendPort);
		setCurAp.setActive(active);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, 2214, getCmdId(), setCurAp);
	}
	
	/**
	 * The forgotpw value is kept for the reply handler. A value of 1 makes a successful clear add
	 * wifi_client_clear to restartlist. Unlike the other commands, this one is built with the IP
	 * only.
	 */
	public void sendWiFiClientClearCmd(String ssid,int forgotpw){
		
		apForgotPW = forgotpw;
		SetPwdClear setPwdClear = new SetPwdClear(ssid, sendIp);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, 2215, getCmdId(), setPwdClear);
	}
	
	
	/**
	 * Asks the device to restart with wifi_client_clear as its only active item.
	 */
	public void sendActivityForgetAp() {
		
		RestartWifiDev restartWifiDev = new RestartWifiDev(sendIp, sendPort);
		restartWifiDev.getListActive().add(wifi_client_clear);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, 2231, getCmdId(), restartWifiDev);
	}
	
	
	public void sendGetConnectInfoCmd(){
		
		GetConnectedInfo getConnectedInfo = new GetConnectedInfo(sendIp, sendPort);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, 2239, getCmdId(), getConnectedInfo);
		
	}
	
	public void sendGetApLinkStatusCmd(){
		
		GetLinkSSIDStatus getLinkSSIDStatus = new GetLinkSSIDStatus(sendIp, sendPort);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, 2237, getCmdId(), getLinkSSIDStatus);
	}
	
	public void sendGetLinkSsidCmd() {
		GetLinkSSIDInfo getLinkSsidInfo = new GetLinkSSIDInfo(sendIp, sendPort);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, 2235, getCmdId(), getLinkSsidInfo);
	}
	
	public void sendSetLinkSsidCmd(String SSID,String Password,int Security,int Encryptype) {
		SetLinkSSIDInfo setLinkSsidInfo = new SetLinkSSIDInfo(sendIp,sendPort);
		setLinkSsidInfo.setSSID(SSID);
		setLinkSsidInfo.setPasswd(Password);
		setLinkSsidInfo.setSecurity(Security);
		setLinkSsidInfo.setEncryptype(Encryptype);

		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, 2236, getCmdId(), setLinkSsidInfo);
	}
	
		
	public List<String> getRestartList() {
		
		return restartlist;
	}
	
	public LinkSSIDInfo getmLinkSSIDInfo() {
		
		return mLinkSSIDInfo;
	}
	
	public ApInfo getConnectedInfo() {
		
		return mConnectedInfo;
	}
	
	public WifiApList getWifiApList() {
		
	  return mWifiApList;	
	}
	
	public RecErrorInfo getErrorInfo() {
		return mErrorInfo;
	}

	@Override
	public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive) {
		
	// With no handler set, success replies are dropped and none of the result fields are updated.
	if (wifiCmdRecallHandle != null) {
			
			if (tasksend.getTaskSendInfo().getTaskTypeID() == 2213) {
			
			// The payload is cast to the type expected for this ID. A different type would throw
			// ClassCastException.
			mWifiApList = (WifiApList) taskreceive.getReceiveData();
			wifiCmdRecallHandle.successRecall(2213);
				
			}else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2215) {
				
				if (apForgotPW == 1) {
					restartlist.add(wifi_client_clear);
				}

			wifiCmdRecallHandle.successRecall(2215);
			}else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2235) {
			
			mLinkSSIDInfo = (LinkSSIDInfo) taskreceive.getReceiveData();
			wifiCmdRecallHandle.successRecall(2235);
			}else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2236) {
				//设置ap名称和密码 完成
			}else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2214) {
			
			// After a set-AP reply, getWifiApList returns this reply's list, not the earlier scan
			// result.
			mWifiApList = (WifiApList) taskreceive.getReceiveData();
			
			restartlist.add(wifi_client);
			
			wifiCmdRecallHandle.successRecall(2214);
			}else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2231) {
			//取消记住ap 完成
			
			
			wifiCmdRecallHandle.successRecall(2231);
			
			}else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2237) {
			
			
			// The status is kept so getApClientStatus can return it after successRecall(2237)
			// fires.
			LinkSSIDStatus mLinkSSIDStatus = (LinkSSIDStatus) taskreceive.getReceiveData();
			this.apClientStatus = mLinkSSIDStatus.getStatus();
			Log.i("获取ap连接状态", "当前ap的连接状态为： "+this.apClientStatus);
			
			wifiCmdRecallHandle.successRecall(2237);
			
			}else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2239) {
			
			mConnectedInfo = (ApInfo) taskreceive.getReceiveData();
			wifiCmdRecallHandle.successRecall(2239);
			}
		
	}

}

	/**
	 * Post-increment, so the first call returns 0 and the next returns 1. The int wraps to
	 * negative after Integer.MAX_VALUE calls.
	 */
	public int getCmdId() {
		return cmdId++;
	}

	/**
	 * Progress updates are ignored. Only final success, error or exception changes state.
	 */
	@Override
	public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive) {
		
	}

	@Override
	public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {
		// Overwrites any earlier error and is not reset on success, so getErrorInfo can return an
		// error from an older command.
		mErrorInfo = taskreceive.getErrorinfo();
		wifiCmdRecallHandle.errorRecall(tasksend.getTaskSendInfo().getTaskTypeID());
	}

	@Override
	public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive) {
		mErrorInfo =taskreceive.getErrorinfo();
		wifiCmdRecallHandle.errorRecall(tasksend.getTaskSendInfo().getTaskTypeID());
	}

	public int getApClientStatus() {
		return apClientStatus;
	}

	/**
	 * Lets callers reset the status, for example to -1 before the next link-status query, so an
	 * old value is not mistaken for a new one.
	 */
	public void setApClientStatus(int apClientStatus) {
		this.apClientStatus = apClientStatus;
	}

	
}
