/*
 * Sends Wi-Fi network get and set commands to the registered device through the shared JNI
 * communication singleton, and also receives the replies because it passes itself as the callback.
 * Each send method builds a request struct for the device, which takes the device IP and, for all
 * but the current-AP command, its port, and tags the request with a numeric task type.
 * recallHandleSuccess then switches on that same number to cache the decoded reply and forward the
 * number to the WiFiCmdRecallHandle. Successful set commands also append a tag to restartlist.
 * Error and exception replies store the error info, which getErrorInfo later reads.
 */
package valsadex.BasicHandleRelated.setting.handle;

import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.InternetStatus;
import com.wd.jnibean.receivestruct.receivewifinetstruct.LinkSSIDInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiMode;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiWanIP;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiWanInfo;
import com.wd.jnibean.sendstruct.sendwifinetstruct.GetInternetStatus;
import com.wd.jnibean.sendstruct.sendwifinetstruct.GetLinkSSIDInfo;
import com.wd.jnibean.sendstruct.sendwifinetstruct.GetWifiMode;
import com.wd.jnibean.sendstruct.sendwifinetstruct.GetWifiWan;
import com.wd.jnibean.sendstruct.sendwifinetstruct.GetWifiWanPPPOE;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetCurAp;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetInternetStatus;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetLinkSSIDInfo;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetWifiMode;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetWifiWan;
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
 * 
 * @Description：获取和设置WiFi网络参数相关处理类
*/

public class WiFiWanInfoHandle implements IRecallHandle{
	/**
	 * Overwritten by the replies to both 2201 and 2202.
	 */
	private WifiMode mWifiMode;//获取或者设置APClient模式结构体
	private WifiWanInfo mWifiWanInfo;//获取或设置Wan口信息结构体
	/**
	 * Filled by the 2223 reply or by setWifiWanInfoPPPOE; sendSetWifiwanPoppoe and mode 2 of
	 * sendSetWiFiwanCmd dereference it, so it must be set before either is called.
	 */
	private WifiWanInfo mWifiWanInfoPPPOE;//获取或设置Wan口信息结构体
	/**
	 * Holds the most recent failure from recallHandleError or recallHandleException and stays null
	 * until the first one.
	 */
	private RecErrorInfo mErrorInfo = null;
	/**
	 * These three strings are the tags written into restartlist by the success handler.
	 */
	private String wifi_phymode = "wifi_phymode";
	private String wifi_wan = "wifi_wan";
	private String wifi_client = "wifi_client";
	/**
	 * Entries are only appended, on set replies 2202, 2222 and 2214; this class never clears the
	 * list.
	 */
	private List<String> restartlist;//WiFi重启部分
	private WiFiWanApClientHandle mWiFiWanApClientHandle;//WiFi获取AP_Client处理类
	private WiFiCmdRecallHandle wifiCmdRecallHandle;//指令回调处理
	private WiFiWan3GClientHandle mWiFiWan3GClientHandle;//WiFi3G相关处理类
	/**
	 * Incremented before each use by getCommandID, so the first set command gets ID 1.
	 */
	private int cmdID = 0;
	/**
	 * Cached by instanceWiFiApClientHandle and setRecallHandle; the mode, WAN and PPPoE senders
	 * read these instead of the singleton.
	 */
	private String sendIp;
	private int sendPort;
	/**
	 * Raised by sendSetApInfo and consumed (reset) by the 2214 success reply.
	 */
	private boolean isSetLANIp = false;
	private LinkSSIDInfo mLinkSsidInfo;
	private InternetStatus mInternetStatus = null;
	
	/**
	 * 
	 * @Description：构造函数
	 * @param handle 回调函数
	*/
	public WiFiWanInfoHandle(WiFiCmdRecallHandle handle)
	{	
		wifiCmdRecallHandle = handle;
		restartlist = new ArrayList<String>();
		// The AP/client handler is still null here, so this call also caches sendIp and sendPort
		// before any send method can use them.
		instanceWiFiApClientHandle(handle);
		//实例化3G处理类
		mWiFiWan3GClientHandle = new WiFiWan3GClientHandle(handle);
	}
	
	/**
	 * 
	 * @Description：实例化WiFiWanApClientHandle,AP和Client模式转换
	 * @param handle 回调接口
	*/
	public void instanceWiFiApClientHandle(WiFiCmdRecallHandle handle)
	{
		// Later calls do nothing, so they neither replace the handler nor refresh the cached IP
		// and port; setRecallHandle is the path that refreshes them.
		if (mWiFiWanApClientHandle == null)
		{
			mWiFiWanApClientHandle = new WiFiWanApClientHandle(handle);
			sendIp = RegistDeviceUserInfoInStance.getInstance()   
					.getRegestDeviceUserInfo().getDeviceInfoBean()
					.getDeviceIP();
			sendPort = RegistDeviceUserInfoInStance.getInstance()   
					.getRegestDeviceUserInfo().getDeviceInfoBean()
					.getPort();
			
		}
	}
	
	/**
	 * 
	 * @Description：重置回调句柄
	 * @param handle
	*/
	public void setRecallHandle(WiFiCmdRecallHandle handle)
	{
		wifiCmdRecallHandle = handle;
		// Re-reading the address here lets later sends follow whichever device is currently
		// registered.
		sendIp = RegistDeviceUserInfoInStance.getInstance()   
				.getRegestDeviceUserInfo().getDeviceInfoBean()
				.getDeviceIP();
		sendPort = RegistDeviceUserInfoInStance.getInstance()   
				.getRegestDeviceUserInfo().getDeviceInfoBean()
				.getPort();
		// Both sub-handlers were created in the constructor, so these calls are reached with
		// non-null targets.
		mWiFiWanApClientHandle.setRecallHandler(handle);
		mWiFiWan3GClientHandle.setRecallHandler(handle);
	}
	
	/**
	 * 
	 * @Description：发送获取WiFi网络模式指令
	 * @param cmdId
	*/
	public void sendGetWiFiPhymodeCmd(int cmdId)
	{
		// Get commands reuse the caller's cmdId, while set commands draw a fresh ID from
		// getCommandID.
		GetWifiMode gwm = new GetWifiMode(sendIp, sendPort);
		DeviceCommunicateJniLibInstance.getInstance()
				.sendTaskSendcommand(this,
						2201,
						cmdId, gwm);
	}
	
	/**
	 * 
	 * @Description：发送设置WiFi网络模式
	*/
	public void sendSetWiFiPhymodeCmd(int mode)
	{
		SetWifiMode swm = new SetWifiMode(mode, sendIp, sendPort);
		DeviceCommunicateJniLibInstance.getInstance()
				.sendTaskSendcommand(
						this,
						2202,
						getCommandID()/** 指令ID **/, swm);
	}
	
	/**
	 * 
	 * @Description：发送获取Wan口信息指令
	*/
	public void sendGetWiFiwanCmd(int cmdId)
	{
		GetWifiWan getwifiwan = new GetWifiWan(sendIp, sendPort);
		DeviceCommunicateJniLibInstance.getInstance()
		.sendTaskSendcommand(this,
				2221,
				cmdId, getwifiwan);
	}
	
	public void sendSetWifiwanPoppoe()
	{
		// Re-sends the cached PPPoE WAN IP and mode, so the 2223 query must have succeeded first.
		sendSetWiFiwanCmd(mWifiWanInfoPPPOE.getWanIP(), mWifiWanInfoPPPOE.getMode());
	}
	
	/**
	 * 
	 * @Description：发送设置Wan口信息指令
	 * @param wanip，Wan口IP信息
	 * @param mode，模式
	*/
	public void sendSetWiFiwanCmd(WifiWanIP wanip, int mode)
	{

		WifiWanInfo wifiWanInfo = new WifiWanInfo();
		wifiWanInfo.setMode(mode);
		wifiWanInfo.setWanIP(wanip);
		// Mode 2 is the only mode that also copies the PPPoE settings from the cached 2223 reply;
		// other modes send just the IP and mode.
		if (mode == 2)
		{
			wifiWanInfo.setWanPPPOE(mWifiWanInfoPPPOE.getWanPPPOE());
		}
		SetWifiWan setWifiWan = new SetWifiWan(wifiWanInfo, sendIp, sendPort);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(
				this, 2222, 
				getCommandID(), setWifiWan);
	}
	
	/**
	 * 
	 * @Description：发送获取PPPOE信息指令
	*/
	public void sendGetWiFiWanPppoeCmd(int cmdId)
	{
		GetWifiWanPPPOE getPppoe = new GetWifiWanPPPOE(sendIp, sendPort);
		DeviceCommunicateJniLibInstance.getInstance()
		.sendTaskSendcommand(this,
				2223,
				cmdId, getPppoe);
	}
	
	public void sendSetApInfo(WifiInfo mWifiInfo, WifiWanIP mWanIP, int Dhcpmode, int active, boolean isSetLANIp)
	{
		// Kept until the 2214 reply, which decides whether to queue the client restart tag.
		this.isSetLANIp = isSetLANIp;
		ApInfo mApInfo = new ApInfo();
		mApInfo.setDhcpStatus(Dhcpmode);
		mApInfo.setWifiInfo(mWifiInfo);
		mApInfo.setWanIP(mWanIP);
		// Unlike the other requests, SetCurAp is built from the device IP alone, read straight
		// from the registration singleton rather than from sendIp.
		SetCurAp mSetCurAp = new SetCurAp(mApInfo, RegistDeviceUserInfoInStance
				.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP());
		mSetCurAp.setActive(active);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
				2214, getCommandID(), mSetCurAp);
	}
	
	public void sendGetLinkSsid()
	{
		// This and the three senders below read IP and port from the singleton on every call, so
		// they do not depend on the cached sendIp and sendPort.
		GetLinkSSIDInfo mGetLinkSsidInfo = new GetLinkSSIDInfo(RegistDeviceUserInfoInStance
				.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), 
				RegistDeviceUserInfoInStance
				.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
				2235, 
				getCommandID(), mGetLinkSsidInfo);
	}
	
	public void sendSetLinkSsid(String SSID, String pwd, int SecurityType, int EncrypType)
	{
		SetLinkSSIDInfo mSetLinkSsidInfo = new SetLinkSSIDInfo(RegistDeviceUserInfoInStance
				.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), 
				RegistDeviceUserInfoInStance
				.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
		mSetLinkSsidInfo.setSSID(SSID);
		mSetLinkSsidInfo.setPasswd(pwd);
		mSetLinkSsidInfo.setSecurity(SecurityType);
		mSetLinkSsidInfo.setEncryptype(EncrypType);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
				2236, 
				getCommandID(), mSetLinkSsidInfo);
	}
	
	public void sendSetInternetStatus(int status)
	{
		SetInternetStatus mSetInternetStatus = new SetInternetStatus(RegistDeviceUserInfoInStance
				.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), 
				RegistDeviceUserInfoInStance
				.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
		mSetInternetStatus.setInternetEnable(status);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
				2242, 
				getCommandID(), mSetInternetStatus);
	}
	
	public void sendGetInternetStatus()
	{
		GetInternetStatus mGetInternetStatus = new GetInternetStatus(RegistDeviceUserInfoInStance
				.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), 
				RegistDeviceUserInfoInStance
				.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
				2243, 
				getCommandID(), mGetInternetStatus);
	}
	/**
	 * 
	 * @Description：是否存在WiFiClient标志位
	 * @return boolean 标志位
	*/
	private boolean isExistWifiClient()
	{
		boolean isExist = false;
		// Linear scan that returns on the first match; for example, with ["wifi_wan",
		// "wifi_client"] it returns true at index 1, and with an empty list it returns false.
		if (restartlist.size() > 0)
		{
			for (int i = 0; i < restartlist.size(); i++)
			{
				if (restartlist.get(i).equals(wifi_client))
				{
					return true;
				}
			}
		}
		
		return isExist;
	}
	
	public String getErrorInfo()
	{
		// Falls back to the literal "error" when no failure has been received yet.
		String szErrorInfo = "error";
		if (mErrorInfo != null)
		{
			szErrorInfo = mErrorInfo.getErrString();
		}
		return szErrorInfo;
	}
	
	public List<String> getRestartList()
	{
		// Returns the live list, so any change the caller makes, such as clearing it, affects
		// later appends here.
		return restartlist;
	}
	
	/**
	 * @return the mWifiMode
	 */
	public WifiMode getmWifiMode() {
		return mWifiMode;
	}
	/**
	 * @param mWifiMode the mWifiMode to set
	 */
	public void setWifiMode(WifiMode mWifiMode) {
		this.mWifiMode = mWifiMode;
	}
	/**
	 * @return the mWifiWanInfo
	 */
	public WifiWanInfo getWifiWanInfo() {
		return mWifiWanInfo;
	}
	/**
	 * @param mWifiWanInfo the mWifiWanInfo to set
	 */
	public void setWifiWanInfo(WifiWanInfo mWifiWanInfo) {
		this.mWifiWanInfo = mWifiWanInfo;
	}
	
	

	/**
	 * @return the mWifiWanInfoPPPOE
	 */
	public WifiWanInfo getWifiWanInfoPPPOE() {
		return mWifiWanInfoPPPOE;
	}

	/**
	 * @param mWifiWanInfoPPPOE the mWifiWanInfoPPPOE to set
	 */
	public void setWifiWanInfoPPPOE(WifiWanInfo mWifiWanInfoPPPOE) {
		this.mWifiWanInfoPPPOE = mWifiWanInfoPPPOE;
	}

	/**
	 * 
	 * @Description：获取命令ID
	 * @return int ID
	*/
	private int getCommandID()
	{
		// The counter is never reset; the sequence is 1, 2, 3, and so on, and after
		// Integer.MAX_VALUE Java int arithmetic wraps it to negative values.
		return ++cmdID;
	}
	
	public WiFiWanApClientHandle getmWiFiWanApClientHandle()
	{
		return mWiFiWanApClientHandle;
	}
	
	public WiFiWan3GClientHandle getWiFiWan3GClientHandle()
	{
		return mWiFiWan3GClientHandle;
	}
	
	/**
	 * @return the mLinkSsidInfo
	 */
	public LinkSSIDInfo getmLinkSsidInfo() {
		return mLinkSsidInfo;
	}

	/**
	 * @param mLinkSsidInfo the mLinkSsidInfo to set
	 */
	public void setmLinkSsidInfo(LinkSSIDInfo mLinkSsidInfo) {
		// Both branches end with the field equal to the argument, so passing null clears the
		// cached SSID info.
		if (mLinkSsidInfo != null)
		{
			this.mLinkSsidInfo = null;
			this.mLinkSsidInfo = mLinkSsidInfo;
		} else {
			this.mLinkSsidInfo = mLinkSsidInfo;
		}
	}

	/**
	 * @return the mInternetStatus
	 */
	public InternetStatus getmInternetStatus() {
		return mInternetStatus;
	}

	/**
	 * @param mInternetStatus the mInternetStatus to set
	 */
	public void setmInternetStatus(InternetStatus mInternetStatus) {
		this.mInternetStatus = mInternetStatus;
	}

	@Override
	public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive) {
		// With no handler installed, replies are dropped completely and none of the cached fields
		// are updated.
		if (wifiCmdRecallHandle != null)
		{
			//获取网络模式
			if (tasksend.getTaskSendInfo().getTaskTypeID() == 2201)
			{
				mWifiMode = (WifiMode) taskreceive.getReceiveData();
				wifiCmdRecallHandle.successRecall(2201);
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2202)  //设置网络模式
			{
				mWifiMode = (WifiMode) taskreceive.getReceiveData();
				// Repeated successful mode sets append wifi_phymode again; only wifi_client is
				// checked for duplicates.
				restartlist.add(wifi_phymode);
				wifiCmdRecallHandle.successRecall(2202);
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2221) //获取Wan口信息
			{
				mWifiWanInfo = (WifiWanInfo) taskreceive.getReceiveData();
				wifiCmdRecallHandle.successRecall(2221);
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2222) //设置Wan口信息
			{
				mWifiWanInfo = (WifiWanInfo) taskreceive.getReceiveData();
				// Each successful WAN set appends another wifi_wan tag, for the same reason as
				// wifi_phymode.
				restartlist.add(wifi_wan);
				wifiCmdRecallHandle.successRecall(2222);
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2223) //获取PPPOE信息
			{
				mWifiWanInfoPPPOE = (WifiWanInfo) taskreceive.getReceiveData();
				wifiCmdRecallHandle.successRecall(2223);
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2235) //获取连接的SSID信息
			{
				// Goes through the setter rather than assigning the field directly; a null reply
				// clears the cached value.
				setmLinkSsidInfo((LinkSSIDInfo)taskreceive.getReceiveData());
				wifiCmdRecallHandle.successRecall(2235);
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2236) //设置连接的SSID信息
			{
				// The SSID set reply carries nothing that is cached; only the handler is notified.
				wifiCmdRecallHandle.successRecall(2236);
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2214) //设置当前AP
			{
				// Example: after sendSetApInfo(..., true) the reply clears the flag and appends
				// wifi_client once. A second such call finds the tag already present and does not
				// add it again. With false, the list is left unchanged.
				if (isSetLANIp)
				{
					isSetLANIp = false;
					if (!isExistWifiClient())
					{
						restartlist.add(wifi_client);
					}
				}
				wifiCmdRecallHandle.successRecall(2214);
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2242) //设置上网状态
			{
				// The set and get internet-status replies both replace the same cached
				// InternetStatus.
				mInternetStatus = (InternetStatus) taskreceive.getReceiveData();
				wifiCmdRecallHandle.successRecall(2242);
			}else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2243) //获取上网状态
			{
				mInternetStatus = (InternetStatus) taskreceive.getReceiveData();
				wifiCmdRecallHandle.successRecall(2243);
			}
		}
	}

	@Override
	public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {
		if (wifiCmdRecallHandle != null)
		{
			// The handler receives the task type ID, which identifies the failed command; the text
			// is then available from getErrorInfo.
			mErrorInfo = taskreceive.getErrorinfo();
			wifiCmdRecallHandle.errorRecall(tasksend.getTaskSendInfo().getTaskTypeID());
		}
	}

	/**
	 * Progress notifications are ignored; only final outcomes update state.
	 */
	@Override
	public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive) {
		
	}

	@Override
	public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive) {
		if (wifiCmdRecallHandle != null)
		{
			// Exceptions are reported the same way as errors, so the handler cannot tell the two
			// apart from the ID alone.
			mErrorInfo = taskreceive.getErrorinfo();
			wifiCmdRecallHandle.errorRecall(tasksend.getTaskSendInfo().getTaskTypeID());
		}
	}
	
}
