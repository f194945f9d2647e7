/*
 * Logs the app in to a device found on the local Wi-Fi, using a remembered record, default
 * credentials, user-typed credentials or an automatic re-login after going offline. Each entry
 * point checks mIsRegisterDevice, stores the credentials through saveRegisterUserInfo (which also
 * picks the port), builds mCurRegisterInfo and starts a DeviceRegisterRunnable that sends the JNI
 * register command on a new thread. A successful command creates a DeviceCompareHandler, and
 * compareDeviceProductFinishHandle then either persists and publishes the login or unregisters and
 * re-inquires the search list. A failed command is routed by mRegisterPattern either to a new
 * search or to the callback's registerFailNotify. mCurRegDevUserInfo, mCurRegisterInfo,
 * mCurrLoginPort and mRegisterPattern are written from both the caller's thread and worker
 * threads. saveRegisterUserInfo has to run before sendRegisterCommandToDevice, because the port it
 * picks goes into the RegisterInfo.
 */
package valsadex.BasicHandleRelated.userregister;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.wd.jnibean.DeviceInfo;
import com.wd.jnibean.DeviceInfoList;
import com.wd.jnibean.receivestruct.receivesystemstruct.DevInfo;
import com.wd.jnibean.registerinfo.ConnectMode;
import com.wd.jnibean.registerinfo.RegisterInfo;
import com.wd.jnibean.taskreceive.RecErrorInfo;
import com.wd.jnibean.taskreceive.TaskReceive;

import valsadex.BasicHandleRelated.application.WDApplication;
import valsadex.BasicHandleRelated.common.utils.UtilTools;
import valsadex.BasicHandleRelated.dbmanage.SqliteObjInStance;
import valsadex.BasicHandleRelated.dbmanage.table.DeviceInfoBean;
import valsadex.BasicHandleRelated.dbmanage.table.UserInfoBean;
import valsadex.BasicHandleRelated.logmanage.LogWD;
import valsadex.BasicHandleRelated.mainframe.MainFrameHandleInstance;
import valsadex.BasicHandleRelated.userrecord.RegistDeviceUserInfo;
import valsadex.BasicHandleRelated.userrecord.RegistDeviceUserInfoInStance;
import valsadex.LibRelated.communicatemodule.DeviceCommunicateJniLibInstance;
import valsadex.LibRelated.p2pmodule.NetChangeHelper;
import valsadex.LibRelated.p2pmodule.P2PJniLibInstance;
import valsadex.LibRelated.searchmodule.DeviceSearchJniLibInstance;

import java.lang.ref.WeakReference;

/**
 * 设备注册相关处理类
 */
public class DeviceRegisterHandler {
	/** 注册状态  正在记住设备和用户注册密码标志*/
	public static final int REGISTER_STATUS_REMEBER_USER = 1;
	/** 注册状态  只记住了设备的IP地址*/
	public static final int REGISTER_STATUS_REMEBER_DEVICE = 2;
	/** 注册状态  完全的新设备登录*/
	public static final int REGISTER_STATUS_DEFAULT_USER = 3;
	/** 注册状态  正在由用户输入Pwd*/
	public static final int REGISTER_STATUS_INPUT_USER = 4;
	/** 注册状态  正在掉线*/
	public static final int REGISTER_STATUS_OFFLINE_AUTO = 5;
	
	/** 注册模式 */
	public static final int REGISTER_MODE_SIMPLE = 1;
	/**
	 * When a registration way is checked, saveRegisterUserInfo maps REGISTER_MODE_SIMPLE to port
	 * 80 and any other way to the P2P port. netWorkChangeProgress acts only when the published way
	 * is REGISTER_MODE_COMPLEX.
	 */
	public static final int REGISTER_MODE_COMPLEX = 2;
	/**
	 * registerDeviceForDefault uses this value as mRegisterPattern, so a failed default-credential
	 * login is reported through registerFailNotify.
	 */
	public static final int REGISTER_MODE_SELWIFI = 3;
	public static final int REGISTER_MODE_SUCCESS = 4;
	public static final int REGISTER_MODE_FIRMWARE = 5;
	
	/** 界面显示状态 */
	public static final int SHOW_VIEW_STATUS_NONE_WIFI = 1;
	/**
	 * sendNotifyChangeRegisterShowView routes SHOW_VIEW_STATUS_NONE_WIFI and these three values to
	 * noWifiNotify, noDeviceNotify, multiDeviceNotify and needPwdNotify.
	 */
	public static final int SHOW_VIEW_STATUS_NONE_DEVICE = 2;
	public static final int SHOW_VIEW_STATUS_SELECT_DEVICE = 3;
	public static final int SHOW_VIEW_STATUS_INPUT_PWD = 4;
	
	/** 自动注册设备超时时间  秒*/
	public static final int REGISTER_DEVICE_AUTO_TIMEOUT = 2;
	/** 手动注册设备超时时间  秒*/
	public static final int REGISTER_DEVICE_MANU_TIMEOUT = 10;
	/** 测试设备超时时间  秒*/
	public static final int REGISTER_DEVICE_TEST_TIMEOUT = 2;
	/** 掉线自动登录时间  秒*/
	public static final int REGISTER_DEVICE_OFFLINE_TIMEOUT = REGISTER_DEVICE_AUTO_TIMEOUT;
	
	/** 用户名默认*/
	private static final String DEAFULT_USER_NAME = "admin";
	/** 用户密码默认为空*/
	private static final String DEAFULT_USER_PWD = "";
	
	/** wifi切换相关标志值*/
	public static final int ALTER_WIFI_CHANGE_SSID_SAME = 0;
	/**
	 * These are the results of alterSaveSSIDString. wifiChangeHandle goes offline for anything but
	 * SAME, and starts a new search and login only on DIFF.
	 */
	public static final int ALTER_WIFI_CHANGE_SSID_NONE = 1;
	public static final int ALTER_WIFI_CHANGE_SSID_DIFF = 2;
	
	/** 注册密码错误的错误码 */
	public static final long REGISTER_ERROR_CODE_PWDERROR = 20104030L;
	
	//是否需要重新搜索设备的标志
	private boolean mIsNeedResearchDevice = true;
	//设备是否在注册中标志
	private boolean mIsRegisterDevice = false;
	//回调接口对象
	private IRecallRegistHandle mIRegistHanderRecall;
	
	//设备客户端WiFi名称
	private String mCurRegSSID;
	//注册方式
	private int mRegisterPattern;
	//注册用户信息
	private RegistDeviceUserInfo mCurRegDevUserInfo;
	//注册信息
	private RegisterInfo mCurRegisterInfo;
	
	//设备对比处理类对象
	private DeviceCompareHandler mDevCompateHandle;
	
	//网络切换HELPER对象
	private NetChangeHelper mNetChangeHelper;

	//当前登录的端口内部初始化默认80
	private int mCurrLoginPort = 80;
	
	/**
	 * 注册类构造函数
	 * @param iRecall 注册类的回调接口
	 */
	public DeviceRegisterHandler(IRecallRegistHandle iRecall) {
		//初始化回调接口对象
		mIRegistHanderRecall = iRecall;
		//初始化注册类
		initDeviceRegisterValue();
		//获得用户最后一次登录使用的账号密码记录
		Log.i("数据库记录的用户信息","初始化__获取最后一次登录的用户信息");
		// This must run after initDeviceRegisterValue, which resets mCurRegDevUserInfo to null;
		// swapping the two calls would throw away the record just loaded.
		initAutoRegisterDeviceInfo();
		
		//初始化网络切换HELPER
		mNetChangeHelper  = new NetChangeHelper(WDApplication.getInstance());
	}

	/**
	 * 初始化注册相关的变量值
	 */
	private void initDeviceRegisterValue(){
		//需要重新搜索设备
		mIsNeedResearchDevice = true;
		//注册标志
		mIsRegisterDevice = false;
		//注册方式
		mRegisterPattern = REGISTER_MODE_SIMPLE;
		//设备客户端WiFi名称
		mCurRegSSID = "";
		//注册用户信息
		mCurRegDevUserInfo = null;
		//注册信息
		mCurRegisterInfo = null;
		//设备对比处理类对象
		mDevCompateHandle = null;
	}
	
	/**
	 * 初始话自动注册的用户信息
	 */
	private void initAutoRegisterDeviceInfo(){
		// The database may hold no record, which leaves mCurRegDevUserInfo null;
		// registerDeviceHandle and netWorkChangeProgress check for that before using it.
		LogWD.writeMsg(this, 2, "Get the last registinfo frome database __initAutoRegisterDeviceInfo__");
		//获取数据库中记录的用户信息
		mCurRegDevUserInfo = SqliteObjInStance.getInstance().acceptLastDeviceRegisterUserInfo();
	}
	
	/**
	 * 网络切换处理接口
	 */
	public void netWorkChangeProgress(){
		// Without a loaded record or a helper there is no server ID or license to pass on, so the
		// call does nothing.
		if (mCurRegDevUserInfo == null || mNetChangeHelper == null ) {
			return;
		}
		
		// The way is read from the globally published record, but the server ID and license come
		// from this handler's own mCurRegDevUserInfo. For any way other than REGISTER_MODE_COMPLEX
		// nothing is forwarded.
		if (RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDevUserInfoBean().getRegStatus() == REGISTER_MODE_COMPLEX) {
			String serverDeviceID = mCurRegDevUserInfo.getRemoteDeviceInfoBean().getServerDevId();
			String serverLicense = mCurRegDevUserInfo.getRemoteDeviceInfoBean().getServerLicense();
			
			mNetChangeHelper.netChange(WDApplication.getInstance(),serverDeviceID, serverLicense);
		}
	}
	
	/**
	 * 设置注册设备的标志值
	 * @param isRegister
	 */
	private void alterIsRegisterDeviceStatus(boolean isRegister){
		LogWD.writeMsg(this, 2, "Set the current login status, AlterStatus = " + isRegister + "  __alterIsRegisterDeviceStatus__");
		// After construction, beginInputRegisterDeviceHandle, beginOfflineAutoRegisterDeviceHandle
		// and beginAutoRegisterDeviceHandle check this flag. It is set to true when a login starts
		// and is reset to false only by the show-view, error and success notify methods.
		mIsRegisterDevice = isRegister;
	}
	
	/**
	 * 设备连接的WiFi改变的相关处理
	 * @param isWifiConnect
	 */
	public void wifiChangeHandle(boolean isWifiConnect){
		LogWD.writeMsg(this, 2, "Wifi Changed Handle, isWifiConnect = " + isWifiConnect + "  __wifiChangeHandle__");
		// null stands for no connection. alterSaveSSIDString reports it as
		// ALTER_WIFI_CHANGE_SSID_NONE and clears the saved SSID.
		String strSSID = null;
		//wifi打开连接中
		if(isWifiConnect) {
			//获取当前连接的wifi名称
			strSSID = getCurSSID();
		}
		
		//比较当前连接的wifi名称
		int nWifiChange = alterSaveSSIDString(strSSID);
		LogWD.writeMsg(this, 2, "Wifi is Change And Need ReStart Register Device, nWifiChange = " + nWifiChange +", isWifiConnect = " + isWifiConnect + " __wifiChangeHandle__");
		
		//未连接或者改变清空设备队列
		if(!isWifiConnect || nWifiChange != ALTER_WIFI_CHANGE_SSID_SAME) {
			// Trace: a disconnect gives NONE, so only this block runs. A new SSID gives DIFF, so
			// this block runs and then the search block below. Reconnecting to the saved SSID
			// gives SAME, and neither block runs.
			LogWD.writeMsg(this, 2, "Wifi is None or Change, Clear Device List, Goto Offline Mode!  __wifiChangeHandle__");
			// With the list emptied, this makes registerDeviceHandle send a fresh search if the
			// list is still empty when it runs.
			mIsNeedResearchDevice = true;
			DeviceSearchJniLibInstance.getInstance().clearDeviceList();
			//发送wifi切换到未连接对话框的通知
			sendNotifyDeviceOfflineHandle();
		}
			
		//wifi在真正的连接过程中且和先前的连接过程不同，需要重新搜索设备
		if(isWifiConnect && nWifiChange == ALTER_WIFI_CHANGE_SSID_DIFF) {
			LogWD.writeMsg(this, 2, "Wifi is Change, Goto Register Deivce, Need ReSearch Device!  __wifiChangeHandle__");
			// The search command is sent here on the calling thread; the worker started next waits
			// 1s before it uses the results.
			DeviceSearchJniLibInstance.getInstance().sendSearchDeviceCommand(MainFrameHandleInstance.getInstance().getCurrentContext());
			//开启wifi变化连接功能 
			LogWD.writeMsg(this, 2, "Start New Thread To Register Device!  __wifiChangeHandle__");
			registerDeviceForWifiChange();
		}
	}
	
	/**
	 * wifi变化之后重新开启登录功能
	 */
	private void registerDeviceForWifiChange(){
		//开启子线程处理函数
		DeviceRegisterRunnable deviceRegisterRunnable = new DeviceRegisterRunnable(DeviceRegisterRunnable.WIFI_CHANGED_AUTO_REGISTER_DEVICE_COMMAND_HANDLER,this);
		new Thread(deviceRegisterRunnable).start();
	}
	
	/**
	 * 处理连接wifi变化之后的登录
	 */
	public void wifiChangedRegisterDeviceMethod(){
		try {
			//等待搜索 1s
			Thread.sleep(1*1000);
			LogWD.writeMsg(this, 2, "Finish Sleep 1s and Begin WifiChange Auto Register Device  __wifiChangedRegisterDeviceMethod__");
			// After the wait, this logs in again with the last published credentials, or falls
			// back to the search-based path when those are incomplete.
			beginWifiChangeAutoRegisterDeviceHandle();
		} catch (InterruptedException e) {
			// An interrupt skips the re-login entirely: no notification is sent and
			// mIsRegisterDevice is left as it was.
			e.printStackTrace();
		}
	}
	
	/**开始用户手动登录过程处理
	 * @param regWayType 注册方式
	 * @param devID 设备ID
	 * @param DevIP 设备IP
	 * @param userName 用户名
	 * @param userPwd 用户密码
	 * @param bRem 是否记住用户登录信息
	 * @param time 超时时间
	 */
	public void beginInputRegisterDeviceHandle(int regWayType, String devID,String DevIP, String userName, String userPwd, boolean bRem, long time) {
		LogWD.writeMsg(this, 2, "Begin Input Register Device, isRegisterDevice = "+mIsRegisterDevice+"  __beginInputRegisterDeviceHandle__");
		
		// A request made while a login is in progress is only logged and dropped; the caller gets
		// no callback for it.
		if (mIsRegisterDevice) {
			LogWD.writeMsg(this, 2, "Current is Registering Device, Return Task!  __beginInputRegisterDeviceHandle__");
		} else {
			alterIsRegisterDeviceStatus(true);
			registerDeviceForInput(regWayType, devID, DevIP, userName, userPwd, bRem, time);
		}
	}
	
	/**
	 * 程序登陆界面初始化的设备登陆处理线程
	 * @param isAutoReg
	 */
	public void beginAutoRegisterDeviceHandleThread(boolean isAutoReg){
		// Only this constructor carries isAutoReg. Runnables built with the two-argument
		// constructor leave it false, and their thread types never read it.
		DeviceRegisterRunnable deviceRegisterRunnable = new DeviceRegisterRunnable(DeviceRegisterRunnable.BEGIN_AUTO_REGISTER_DEVICE_COMMAND_HANDLER, this, isAutoReg);
		LogWD.writeMsg(this, 2, "Begin Auto Register Device thread start  __beginAutoRegisterDeviceHandleThread__");
		new Thread(deviceRegisterRunnable).start();
	}
	
	/**
	 * 设备改变的开始
	 */
	public void beginWifiChangeAutoRegisterDeviceHandle(){
		LogWD.writeMsg(this, 2, "Begin To WifiChange Device Register Handle!  __beginWifiChangeAutoRegisterDeviceHandle__");
		// Reads the record published to RegistDeviceUserInfoInStance, which
		// compareSuccessfulHandle sets after each successful login, not this handler's
		// mCurRegDevUserInfo.
		RegistDeviceUserInfo devUserInfo = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo();
		//获取内存中已经登录过的devices信息
		int regWayType = devUserInfo.getDevUserInfoBean().getRegStatus();
		String deviceID = devUserInfo.getDeviceInfoBean().getDeviceSN();
		String deviceIP = devUserInfo.getDeviceInfoBean().getDeviceIP();
		String userName = devUserInfo.getUserInfoBean().getUname();
		String userPwd = devUserInfo.getUserInfoBean().getUPassword();
		// saveRegisterUserInfo stores URemPw as 1 or 0; here any nonzero value counts as
		// remembered.
		boolean isRem = (devUserInfo.getUserInfoBean().getURemPw() == 0 ? false : true);
		
		// If the SN, IP or user name is empty, there is not enough to log in directly, so the
		// search-based path runs with isAutoReg true.
		if(deviceID.equals("") || deviceIP.equals("") || userName.equals("")){
			LogWD.writeMsg(this, 2, "Is Not Have Register Info, Begin To auto Device Register Handle!  __beginWifiChangeAutoRegisterDeviceHandle__");
			beginAutoRegisterDeviceHandle(true);
		}else{
			LogWD.writeMsg(this, 2, "Is Have Register Info, Begin To WifiChange Device Register Handle!  __beginWifiChangeAutoRegisterDeviceHandle__");
			// Reuses the stored way, which decides the port, with the short offline timeout
			// REGISTER_DEVICE_OFFLINE_TIMEOUT of 2 seconds.
			beginOfflineAutoRegisterDeviceHandle(regWayType,deviceID,deviceIP,userName,userPwd,isRem,REGISTER_DEVICE_OFFLINE_TIMEOUT);
		}
	}
	
	/**
	 * 设备掉线之后自动处理登录处理函数
	 * @param regWayTpye
	 * @param devID
	 * @param devIP
	 * @param userName
	 * @param userPwd
	 * @param isRem
	 * @param time
	 */
	private void beginOfflineAutoRegisterDeviceHandle(int regWayTpye, String devID,String devIP, String userName, String userPwd, boolean isRem, long time) {
		LogWD.writeMsg(this, 2, "Begin Offline Auto Register Device, isRegisterDevice = "+mIsRegisterDevice+"  __beginOfflineAutoRegisterDeviceHandle__");
		if (mIsRegisterDevice) {
			LogWD.writeMsg(this, 2, "Current is Registering Device, Return Task!  __beginOfflineAutoRegisterDeviceHandle__");
		} else {
			alterIsRegisterDeviceStatus(true);
			registerDeviceForOfflineAuto(regWayTpye, devID, devIP, userName, userPwd, isRem, time);
		}
	}
	
	/**
	 * 自动设备开始处理
	 * @param isAutoReg
	 */
	private void beginAutoRegisterDeviceHandle(boolean isAutoReg){
		LogWD.writeMsg(this, 2, "Begin Auto Register Device, isAutoReg = " + isAutoReg + ", isRegisterDevice = " + mIsRegisterDevice + "  __beginAutoRegisterDeviceHandle__");
		
		if (mIsRegisterDevice) {
			LogWD.writeMsg(this, 2, "Current is Registering Device, Return Task!  __beginAutoRegisterDeviceHandle__");
		} else {
			//判断是否有wifi连接
			boolean isHaveWiFi = UtilTools.isHaveWifiNet();
			LogWD.writeMsg(this, 2, "IsHaveWiFi = " + isHaveWiFi + "  __beginAutoRegisterDeviceHandle__");
			
			// Without Wi-Fi no login starts. sendNotifyChangeRegisterShowView resets the flag to
			// false before it calls noWifiNotify.
			if (isHaveWiFi) {
				alterIsRegisterDeviceStatus(true);
				registerDeviceHandle(isAutoReg);
			} else {
				LogWD.writeMsg(this, 2, "No wifi to show view  __beginAutoRegisterDeviceHandle__");
				sendNotifyChangeRegisterShowView(SHOW_VIEW_STATUS_NONE_WIFI);
			}
		}
	}
	
	/**
	 * 注册设备处理函数
	 * @param isAutoReg
	 */
	private void registerDeviceHandle(boolean isAutoReg) {
		LogWD.writeMsg(this, 2, "Auto Register Device For Remember UserInfo, isAutoReg = "+isAutoReg+"  __registerDeviceHandle__");
		//获得最后一次登录的用户信息
		Log.i("数据库记录的用户信息","有wifi开始登录__获取最后一次登录的用户信息");
		// Reloads the newest database record on every call, replacing whatever an earlier attempt
		// left in mCurRegDevUserInfo.
		initAutoRegisterDeviceInfo();
		boolean isNeedAutoRegFlag = false;
		if(mCurRegDevUserInfo != null) {
			isNeedAutoRegFlag = (mCurRegDevUserInfo.getUserInfoBean().getURemPw() == 0 ? false : true);
		}
		
		// Example: isAutoReg true with URemPw 1 logs in straight from the stored record. isAutoReg
		// false, or URemPw 0, goes to the device list even when a record exists.
		if (isAutoReg && isNeedAutoRegFlag) {
			LogWD.writeMsg(this, 2, "AutoRegisterDevice use last success register info handler  __registerDeviceHandle__");
			registerDeviceForRemeber(REGISTER_MODE_SIMPLE);
		} else {
			//获取内存中已经搜索到的devices信息
			DeviceInfoList devList = DeviceSearchJniLibInstance.getInstance().getDevicelist();
			int nCount = devList.getmListDeviceInfo().size();
			LogWD.writeMsg(this, 2, "Search Device And Select Device To Register, vListDevieSize = "+nCount+", bNeedResearchDevice ="+mIsNeedResearchDevice+"  __registerDeviceHandle__");
			// Example: the first call with an empty list starts a 2s search thread. Because the
			// flag is cleared below, a later call with a still-empty list goes straight to
			// inquireSearchDeviceList and reports no device, until wifiChangeHandle sets the flag
			// back to true.
			if (mIsNeedResearchDevice && nCount == 0) {
				startSearchDeviceThread();
			}else {
				inquireSearchDeviceList();	
			}
			mIsNeedResearchDevice = false;
		}
	}
	
	/**
	 * 开启搜索设备的线程
	 */
	private void startSearchDeviceThread(){
		//开启子线程处理函数
		DeviceRegisterRunnable deviceRegisterRunnable = new DeviceRegisterRunnable(DeviceRegisterRunnable.SEARCH_DEVICE_COMMAND_HANDLER,this);
		// Each call starts an independent thread; nothing tracks or cancels earlier search
		// threads.
		new Thread(deviceRegisterRunnable).start();
	}
	
	/**
	 * 处理设备搜索问题
	 */
	public void searchDevice(){
		try {
			LogWD.writeMsg(this, 2, "Start Thread To Search Device Handle!  __searchDevice__");
			DeviceSearchJniLibInstance.getInstance().sendSearchDeviceCommand(MainFrameHandleInstance.getInstance().getCurrentContext());

			//等待搜索 2s
			Thread.sleep(2*1000);
			LogWD.writeMsg(this, 2, "Finish sleep 2s, goto InquireSearchDeviceList!  __searchDevice__");
			// The list is read once after the fixed wait, so devices that answer later are not
			// seen by this pass.
			inquireSearchDeviceList();
		} catch (InterruptedException e) {
			// An interrupt skips the inspection, so no callback is sent and mIsRegisterDevice
			// keeps its value.
			e.printStackTrace();
		}
	}
	
	/**
	 * 检查搜索设备结果，并处理
	 */
	private void inquireSearchDeviceList(){
		DeviceInfoList devList = DeviceSearchJniLibInstance.getInstance().getDevicelist();
		int nCount = devList.getmListDeviceInfo().size();
		LogWD.writeMsg(this, 2, "Inquire Search Device List, vListDevieSize = "+nCount+"  __inquireSearchDeviceList__");
		// Example: three devices ask the UI to pick one, one device goes on to a login attempt,
		// and zero devices are reported as none. The first and last cases reset mIsRegisterDevice
		// through sendNotifyChangeRegisterShowView.
		if (nCount > 1) {
			//多设备的处理
			LogWD.writeMsg(this, 2, "More Than One Device, Goto Select Device Dialog  __inquireSearchDeviceList__");
			sendNotifyChangeRegisterShowView(SHOW_VIEW_STATUS_SELECT_DEVICE);
		} else if( nCount == 1) {
			//注册一台设备的处理
			LogWD.writeMsg(this, 2, "Only One Device, Goto One Device Handle  __inquireSearchDeviceList__");
			onlyOneDeviceRegisterHandle();
		} else {
			//无设备的处理
			LogWD.writeMsg(this, 2, "No Device, Goto Show Wifi Select Dialog  __inquireSearchDeviceList__");
			sendNotifyChangeRegisterShowView(SHOW_VIEW_STATUS_NONE_DEVICE);
		}
	}

	/**
	 * 当查找的设备只有一台的情况下的处理方法。 1.数据库无查找到的设备的信息记录，直接登录   2.有就用相应的方式登录
	 */
	private void onlyOneDeviceRegisterHandle() {
		// Re-reads the list instead of taking it from the caller, so the count and the first entry
		// are checked again here.
		DeviceInfoList devList = DeviceSearchJniLibInstance.getInstance().getDevicelist();
		//获取内存中已经搜索到的devices信息
		int nCount = devList.getmListDeviceInfo().size();
		if (nCount <= 0) {
			LogWD.writeMsg(this, 2, "No Device, Goto Show Wifi Select Dialog  __onlyOneDeviceRegisterHandle__");
			sendNotifyChangeRegisterShowView(SHOW_VIEW_STATUS_NONE_DEVICE);
		} else {
			//获得当前搜到的仅有的设备
			DeviceInfo devInfo = devList.getmListDeviceInfo().get(0);
			if (devInfo == null) {
				LogWD.writeMsg(this, 2, "No Device, Goto Show Wifi Select Dialog  __onlyOneDeviceRegisterHandle__");
				sendNotifyChangeRegisterShowView(SHOW_VIEW_STATUS_NONE_DEVICE);
			} else {
				//获取当前device的ID和IP
				String devID = devInfo.getmId();
				String devIP = devInfo.getmIp();
				
				//获取数据库中记录的用户信息
				mCurRegDevUserInfo = SqliteObjInStance.getInstance().acceptLastDeviceRegisterUserInfoForDevice(devID);
				Log.i("数据库记录的用户信息","只有一台设备登录_获取到的登录信息");
				// The record is looked up by the found device's ID. No record means a first login
				// with the default credentials; a record with a remembered password logs in with
				// it; any other record asks the user for a password.
				if (mCurRegDevUserInfo == null) {
					//无用户的处理
					LogWD.writeMsg(this, 2, "Only One Device, Register Device For Default User, strID = "+devID+", strIP = "+devIP+"  __onlyOneDeviceRegisterHandle__");
					registerDeviceForDefault(devID,devIP);
				} else {
					if (mCurRegDevUserInfo.getUserInfoBean().getURemPw() != 0) {
						//自动登录的处理
						LogWD.writeMsg(this, 2, "Only One Device, Register Device For Remember Use, strID = "+devID+", strIP = "+devIP+", saveIP = "+mCurRegDevUserInfo.getDeviceInfoBean().getDeviceIP()+"  __onlyOneDeviceRegisterHandle__");
						//过滤掉之前内存存储的设备IP地址
						mCurRegDevUserInfo.getDeviceInfoBean().setDeviceIP(devIP);
						// The stored IP was just replaced by the searched one, so the login goes
						// to the address found now. With the pattern REGISTER_MODE_COMPLEX, a
						// failure is reported through registerFailNotify rather than starting a
						// new search.
						registerDeviceForRemeber(REGISTER_MODE_COMPLEX);
					} else {
						//弹出对话框输入用户名和密码登录
						LogWD.writeMsg(this, 2, "Only One Device And Need Input User Pwd, Goto Register Device Dialog, strID = "+devID+", strIP = "+devIP+"  __onlyOneDeviceRegisterHandle__");
						// sendNotifyChangeRegisterShowView reads the device SN from
						// mCurRegDevUserInfo for this status, and this branch is reached only when
						// that record is non-null.
						sendNotifyChangeRegisterShowView(SHOW_VIEW_STATUS_INPUT_PWD);
					}
				}
			}
		}
	}
	
	/**
	 * 获取当前连接的wifi SSID
	 * @return 当前wifi SSID，获取不到时为null
	 */
	private String getCurSSID() {
		String strSSID = null;
		WifiManager wifiManager = (WifiManager) WDApplication.getInstance().getApplicationContext().getSystemService(Context.
				WIFI_SERVICE);
		
		// Returns null when the service or the connection info is unavailable. Callers treat null
		// as no connection, and compareSuccessfulHandle then clears the saved SSID.
		if(wifiManager != null && wifiManager.getConnectionInfo() != null) {
			strSSID = wifiManager.getConnectionInfo().getSSID();
		} 

		return strSSID;
	}
	
	/** 处理wifi SSID相关的变化处理
	 * @param newSSID 切换的wifi ssid内容
	 */
	private int alterSaveSSIDString(String newSSID){
		// Example: saved "A", new "B" returns DIFF and saves "B"; a second call with "B" returns
		// SAME; null returns NONE and clears the saved value, so reconnecting to "B" later returns
		// DIFF again.
		LogWD.writeMsg(this, 2, "Alter Save Wifi SSID, CurSSID = " + newSSID + ", SaveSSID = " + mCurRegSSID + "  __alterSaveSSIDString__");
		//连接wifi的名称相等的默认返回
		int nRet = ALTER_WIFI_CHANGE_SSID_SAME;
		
		//连接未打开或者连接名称为空：标注未连接WiFi
		if(newSSID == null || newSSID.equals("")) {
			mCurRegSSID = "";
			nRet = ALTER_WIFI_CHANGE_SSID_NONE;
		} else {
			//设备保存的SSID与新打开的wifi不相等的话，需要更新现在的wifiSSID名称
			if(!newSSID.equals(mCurRegSSID)) {
				mCurRegSSID = newSSID;
				nRet = ALTER_WIFI_CHANGE_SSID_DIFF;
			}
		}
		
		LogWD.writeMsg(this, 2, "Save Wifi SSID Name is " + mCurRegSSID + "!, nRet = "+nRet+"  __alterSaveSSIDString__");
		return nRet;
	}
	
	/**
	 * 比较设备信息 同时开启回调线程
	 */
	private void compareProductInfoHandle(){
		LogWD.writeMsg(this, 2, "__compareProductInfoHandle__");
		// A new compare handler is created for each successful register command.
		// compareDeviceProductFinishHandle is the public method that takes a comparison result,
		// using DeviceCompareHandler's constants.
		mDevCompateHandle = new DeviceCompareHandler(this);
		mDevCompateHandle.beginThreadForDevCompareHandle();
	}
	
	/**
	 * 注册成功后保存注册的用户信息
	 * @param deviceInfo 设备信息
	 */
	private void saveRegisterUserInfoForSuccessfulRegister(DevInfo deviceInfo) {
		LogWD.writeMsg(this, 2, "Save Register UserInfo To DataBase!  __saveRegisterUserInfoForSuccessfulRegister__");
		// Copies the fields reported by the device over the cached record, including the SN. The
		// IP and credentials were set earlier by saveRegisterUserInfo.
		mCurRegDevUserInfo.getDeviceInfoBean().setDeviceSN(deviceInfo.getSN());
		mCurRegDevUserInfo.getDeviceInfoBean().setDeviceName(deviceInfo.getName());
		mCurRegDevUserInfo.getDeviceInfoBean().setDeviceVersion(deviceInfo.getVersion());
		mCurRegDevUserInfo.getDeviceInfoBean().setDeviceVendor(deviceInfo.getVendor());
		mCurRegDevUserInfo.getDeviceInfoBean().setDeviceMac0(deviceInfo.getMac0());
		mCurRegDevUserInfo.getDeviceInfoBean().setDeviceMac1(deviceInfo.getMac1());
		mCurRegDevUserInfo.getDeviceInfoBean().setDeviceXLSN(deviceInfo.getXLSN());
		mCurRegDevUserInfo.getDeviceInfoBean().setDeviceModules(deviceInfo.getModules());
		mCurRegDevUserInfo.getDeviceInfoBean().setDeviceTypeLine(deviceInfo.getTypeLine());
		mCurRegDevUserInfo.getDeviceInfoBean().setDeviceCompatibility(deviceInfo.getCompatibility());
		
		//保存当前登录使用的端口
		mCurRegDevUserInfo.getDeviceInfoBean().setPort(mCurrLoginPort);
		
		//写入数据库中
		Log.i("数据库记录的用户信息","保存的登录信息");
		// The save happens after the port is written, so the stored record carries the
		// mCurrLoginPort chosen in saveRegisterUserInfo.
		SqliteObjInStance.getInstance().saveRegisterDeviceUserInfo(mCurRegDevUserInfo);
	}
	
	/**
	 * 处理自动登录的过程
	 * @param regStatus
	 */
	private void registerDeviceForRemeber(int regStatus){
		DeviceInfoBean deviceInfoBean = mCurRegDevUserInfo.getDeviceInfoBean();
		UserInfoBean userInfoBean = mCurRegDevUserInfo.getUserInfoBean();
		
		//现在已经记住了用户名 密码 端口  IP地址
		if(mCurRegDevUserInfo != null && deviceInfoBean != null && userInfoBean != null) {
			// The stored way is saved back unchanged and still decides the port. regStatus only
			// sets mRegisterPattern, which decides failure handling: SIMPLE starts a new search,
			// COMPLEX reports to the callback.
			int regWayType = mCurRegDevUserInfo.getDevUserInfoBean().getRegStatus();
			String devID = deviceInfoBean.getDeviceSN();
			String devIP = deviceInfoBean.getDeviceIP();
			String userName = userInfoBean.getUname();
			String userPwd = userInfoBean.getUPassword();
			LogWD.writeMsg(this, 2, "Register Device For Remember UserInfo, ID = "+devID+", IP = "+devIP+", Name = "+userName+", Pwd = ***, TimeOut = "+REGISTER_DEVICE_AUTO_TIMEOUT+"  __registerDeviceForRemeber__");
			//保存当前注册模式
			mRegisterPattern = regStatus;
			//处于正真进行登录动作中
			alterIsRegisterDeviceStatus(true);
			//保存设备的用户名 密码 IP 端口等信息
			saveRegisterUserInfo(regWayType,devID, devIP, userName, userPwd, true);
			//向SDK发送注册设备的指令
			sendRegisterCommandToDevice(devID, devIP, userName, userPwd, REGISTER_DEVICE_AUTO_TIMEOUT);
			
		} else {
			// This branch inspects the device list already held in memory.
			LogWD.writeMsg(this, 2, "Auto Register Device For Rember User, No Register User Info, Goto Search Device Handle!  __registerDeviceForRemeber__");
			//回到查询设备列表界面
			inquireSearchDeviceList();
		}
	}
	
	/**
	 * 注册默认的用户名密码
	 * @param devID
	 * @param devIP
	 */
	private void registerDeviceForDefault(String devID, String devIP){
		// The pattern and the saved way differ here. REGISTER_MODE_SELWIFI sends a failure to
		// registerFailNotify, while the stored way REGISTER_MODE_SIMPLE makes this login use port
		// 80.
		String userName = DEAFULT_USER_NAME;
		String userPwd = DEAFULT_USER_PWD;
		LogWD.writeMsg(this, 2, "Register Device For default UserInfo, ID = "+devID+", IP = "+devIP+", Name = "+userName+", Pwd = "+userPwd+", TimeOut = "+REGISTER_DEVICE_AUTO_TIMEOUT);
	
		//保存注册的方式默认
		mRegisterPattern = REGISTER_MODE_SELWIFI;
		//处于正真进行登录动作中
		alterIsRegisterDeviceStatus(true);
		Log.i("数据库记录的用户信息","自动/默认登录");
		//保存设备的用户名 密码 IP 端口等信息
		saveRegisterUserInfo(REGISTER_MODE_SIMPLE,devID, devIP, userName, userPwd, true);
		//向SDK发送注册设备的指令
		sendRegisterCommandToDevice(devID, devIP, userName, userPwd, REGISTER_DEVICE_AUTO_TIMEOUT);
	}
	
	
	/**
	 * 保存用户输入的注册用户信息
	 * @param regWayType 注册方式
	 * @param devID 设备ID
	 * @param devIP 设备IP
	 * @param userName 用户名
	 * @param userPwd 用户密码
	 * @param isRem 是否记住用户
	 * @param time 注册超时时间
	 */
	private void registerDeviceForInput(int regWayType, String devID, String devIP, String userName, String userPwd, boolean isRem, long time){
		// The pattern REGISTER_STATUS_INPUT_USER sends a failure to registerFailNotify so the user
		// can try again.
		LogWD.writeMsg(this, 2, "Register Device For Input UserInfo, ID = "+devID+", IP = "+devIP+", Name = "+userName+", Pwd = ***, isRem = "+isRem+", TimeOut = "+time+"  __registerDeviceForInput__");
		
		//保存注册的方式手动
		mRegisterPattern = REGISTER_STATUS_INPUT_USER;
		//处于正真进行登录动作中
		alterIsRegisterDeviceStatus(true);
		//保存设备的用户名 密码 IP 端口等信息
		Log.i("数据库记录的用户信息","手动输入密码登录");
		// This must come before sendRegisterCommandToDevice, because it sets mCurrLoginPort, which
		// goes into the new RegisterInfo.
		saveRegisterUserInfo(regWayType,devID, devIP, userName, userPwd, isRem);
		//向SDK发送注册设备的指令
		sendRegisterCommandToDevice(devID, devIP, userName, userPwd, time);
	}
	
	/**
	 * 处理掉线之后的用户信息问题
	 * @param regWayType
	 * @param devID
	 * @param devIP
	 * @param userName
	 * @param userPwd
	 * @param isRem
	 * @param time
	 */
	private void registerDeviceForOfflineAuto(int regWayType, String devID, String devIP, String userName, String userPwd, boolean isRem, long time){
		// The pattern REGISTER_STATUS_OFFLINE_AUTO makes a failure inspect the current device list
		// without sending a new search.
		LogWD.writeMsg(this, 2, "Register Device For Offline UserInfo, ID = "+devID+", IP = "+devIP+", Name = "+userName+", Pwd = ***, isRem = "+isRem+", TimeOut = "+time);
		//保存注册的方式自动
		mRegisterPattern = REGISTER_STATUS_OFFLINE_AUTO;
		//处于正真进行登录动作中
		alterIsRegisterDeviceStatus(true);
		//保存设备的用户名 密码 IP 端口等信息
		Log.i("数据库记录的用户信息","掉线登录");
		saveRegisterUserInfo(regWayType, devID, devIP, userName, userPwd, isRem);
		//向SDK发送注册设备的指令
		sendRegisterCommandToDevice(devID, devIP, userName, userPwd, time);
	}
	
	/**
	 * 保存本次注册使用的用户信息
	 * @param regWayType 注册方式
	 * @param devID 设备ID
	 * @param devIP 设备IP
	 * @param userName 用户名
	 * @param userPwd 用户密码
	 * @param isRem 是否记住密码
	 */
	private void saveRegisterUserInfo(int regWayType, String devID, String devIP, String userName, String userPwd, boolean isRem){
		LogWD.writeMsg(this, 2, "__saveRegisterUserInfo__");
		//程序内存缓存mCurRegDevUserInfo不存在,或者其中存储的设备ID、用户名跟传的参数不一致时
		//直接从数据库取得信息进行保存。
		if(mCurRegDevUserInfo == null || 
				(mCurRegDevUserInfo.getDeviceInfoBean() != null && devID.compareTo(mCurRegDevUserInfo.getDeviceInfoBean().getDeviceSN()) != 0 ) ||
				(mCurRegDevUserInfo.getDeviceInfoBean() != null && userName.compareTo(mCurRegDevUserInfo.getUserInfoBean().getUname()) != 0)){
			
			// Example: a cached SN "A" with a call for devID "B" reloads the record for ("B",
			// userName). The same SN and the same user name keep the cached object and only update
			// its fields.
			LogWD.writeMsg(this, 2, "Judge(isRegister or ID whether matching or username whether matching) if haive one true handler  __saveRegisterUserInfo__");
			// The lookup may return null. In that case no fields are updated and mCurrLoginPort
			// keeps its previous value.
			mCurRegDevUserInfo = SqliteObjInStance.getInstance().acceptDeviceRegisterUserInfoForDeviceAndUserName(devID, userName);
			Log.i("数据库记录的用户信息","用户已登录或匹配出错时重新获取的登录信息");
		}
		
		if(mCurRegDevUserInfo != null) {
			DeviceInfoBean devInfoBean = mCurRegDevUserInfo.getDeviceInfoBean();
			//修改获取到的设备的ID和IP，其它信息是不存在的
			devInfoBean.setDeviceSN(devID);
			devInfoBean.setDeviceIP(devIP);
			//修改设备的用户名、密码、记住密码
			UserInfoBean useInfoBean = mCurRegDevUserInfo.getUserInfoBean();
			useInfoBean.setUname(userName);
			useInfoBean.setUPassword(userPwd);
			// Stored as 1 or 0; readers elsewhere treat any nonzero value as remembered.
			useInfoBean.setURemPw((isRem ? 1 : 0));
			
			//修改注册方式
			mCurRegDevUserInfo.getDevUserInfoBean().setRegStatus(regWayType);
			LogWD.writeMsg(this, 2, "Register way type is  : "+regWayType +"  __saveRegisterUserInfo__");

			//注册方式为1时使用80端口，其它方式使用P2P端口
			if(regWayType == REGISTER_MODE_SIMPLE) {
				// Example: way 1 always logs in on port 80, while way 2 uses whatever port
				// P2PJniLibInstance reports at this moment.
				mCurrLoginPort = 80;
				LogWD.writeMsg(this, 2, "CurrentPort is  : "+mCurrLoginPort +"  __saveRegisterUserInfo__");
			} else {
				mCurrLoginPort = P2PJniLibInstance.getInstance().getP2PPort();
				LogWD.writeMsg(this, 2, "CurrentPort is  : "+mCurrLoginPort +"  __saveRegisterUserInfo__");
			}
		}
	}
	
	/**
	 * 通过jni接口向设备发送登录指令
	 * @param devID 设备ID
	 * @param devIP 设备IP
	 * @param userName 用户名
	 * @param userPwd 用户密码
	 * @param time 登陆超时时间
	 */
	private void sendRegisterCommandToDevice(String devID, String devIP, String userName, String userPwd,long time){
		LogWD.writeMsg(this, 2, "Send register command info ; command info devID = "+devID+", devIP = "+devIP+", userName = "+userName+", userPwd = ***, timeOut = "+time+"  __sendRegisterCommandToDevice__");
		// mCurRegisterInfo is replaced on every attempt. The worker's regDeviceCommandHandle and
		// compareFailedHandle both read the field, so they act on the latest attempt.
		ConnectMode conMode = new ConnectMode(1, 0, 0);
		//注册模式 无特殊处理 设置 0
		mCurRegisterInfo = new RegisterInfo(devID, devIP, userName, userPwd, conMode, 0, time, 10*1000L, mCurrLoginPort);
		
		//开启子线程处理登录函数
		startRegisterDeviceThread();
	}
	
	/**
	 * 开始设备注册子线程序
	 */
	private void startRegisterDeviceThread(){
		//开启子线程处理类
		DeviceRegisterRunnable deviceRegisterRunnable = new DeviceRegisterRunnable(DeviceRegisterRunnable.REGISTER_DEVICE_COMMAND_HANDLER, this);
		LogWD.writeMsg(this, 2, "  __startRegisterDeviceThread__");
		//开启线程执行登录处理
		new Thread(deviceRegisterRunnable).start();
	}
	
	/**
	 * 注册设备处理方法
	 */
	private void regDeviceCommandHandle(){
		// A fresh TaskReceive is used per attempt; the JNI call fills in the recall type and the
		// error info.
		TaskReceive taskRec = new TaskReceive();

		//发送注册设备指令，结果写入taskRec
		LogWD.writeMsg(this, 2, "Send Register Device Command!  __regDeviceCommandHandle__");
		// Runs on the worker thread. taskRec is read right after this call returns.
		DeviceCommunicateJniLibInstance.getInstance().sendRegisterDeviceCommand(mCurRegisterInfo, taskRec);
		LogWD.writeMsg(this, 2, "Finish Send Register Device Command Handle! taskRec "+Integer.toString(taskRec.getRecallType())+Long.toString(taskRec.getErrorinfo().getErrCode())+"  __regDeviceCommandHandle__");
		//此步获取taskrec执行结果
		regDeviceCommandFinishHandle(mCurRegisterInfo.getID(),taskRec);
	}
	
	/**
	 * 注册回调处理
	 * @param devID 设备ID
	 * @param taskRec 任务类
	 */
	private void regDeviceCommandFinishHandle(String devID, TaskReceive taskRec){
		int nRecallType = taskRec.getRecallType();
		LogWD.writeMsg(this, 2, "Register Command Recall Handle! The recalltyp is : " + nRecallType + "(1 is success; 3 is fail)"+" "+" __regDeviceCommandFinishHandle__");
		
		// Recall type 1 goes to the success path and 3 or 4 to the failure path. Any other value
		// falls through with no callback, leaving mIsRegisterDevice as it was.
		if(nRecallType == 1) {
			LogWD.writeMsg(this, 2, "Register Device Command Return SuccessFul!  __regDeviceCommandFinishHandle__");
			//注册成功处理
			regDeivceCommandSuccessfulHandle(devID, taskRec);
		} else if (nRecallType == 3 || nRecallType == 4) {
			LogWD.writeMsg(this, 2, "Register Device Command Return Failed!  __regDeviceCommandFinishHandle__");
			//注册失败处理
			regDeivceCommandFailedHandle(devID, taskRec);
		}
	}
	
	/**
	 * 设备注册成功的处理
	 * @param devID
	 * @param taskRec
	 */
	private void regDeivceCommandSuccessfulHandle(String devID, TaskReceive taskRec){
		// No notification is sent yet; success is reported only after the device comparison ends
		// in compareSuccessfulHandle.
		LogWD.writeMsg(this, 2, "Register Device Success handler  __regDeivceCommandSuccessfulHandle__");
		//比较设备信息，同时进行回调接口
		compareProductInfoHandle();
	}
	
	/**
	 * 注册设备失败处理
	 * @param devID
	 * @param taskRec
	 */
	private void regDeivceCommandFailedHandle(String devID, TaskReceive taskRec){
		//获取错误字典
		RecErrorInfo recErrorInfoBean = taskRec.getErrorinfo();
		
		// Routes on the pattern set when this attempt started. The SIMPLE and OFFLINE_AUTO
		// branches do not reset mIsRegisterDevice themselves; that happens when the resulting
		// inquiry sends a show-view notification.
		if(mRegisterPattern == REGISTER_MODE_SIMPLE) {
			//简单注册，需要重新查询设备
			LogWD.writeMsg(this, 2, "User Auto Register Device Fail, Goto Inquiry Device List. nRegStatus = "+mRegisterPattern+"  __regDeivceCommandFailedHandle__");
			//查找设备
			startSearchDeviceThread();
		} else if(mRegisterPattern == REGISTER_MODE_COMPLEX) {
			//弹出注册方式登录
			LogWD.writeMsg(this, 2, "Device Auto Register Device Fail, Goto Register Dialog. nRegStatus = "+mRegisterPattern+"  __regDeivceCommandFailedHandle__");
			sendNotifyRegisterErrorHandle(devID, recErrorInfoBean);
		} else if(mRegisterPattern == REGISTER_MODE_SELWIFI) {
			//设备注册失败，要求输入用户名和密码
			LogWD.writeMsg(this, 2, "Test Register Device Fail, Goto Register Dialog. nRegStatus = "+mRegisterPattern+"  __regDeivceCommandFailedHandle__");
			sendNotifyRegisterErrorHandle(devID, recErrorInfoBean);
		} else if(mRegisterPattern == REGISTER_STATUS_INPUT_USER) {
			//设备注册失败，要求重新输入用户名和密码
			LogWD.writeMsg(this, 2, "Manu Register Device Fail, Goto Register Dialog. nRegStatus = "+mRegisterPattern+"  __regDeivceCommandFailedHandle__");
			sendNotifyRegisterErrorHandle(devID, recErrorInfoBean);
		} else if(mRegisterPattern == REGISTER_STATUS_OFFLINE_AUTO) {
			//掉线自动注册失败，重新查询设备
			LogWD.writeMsg(this, 2, "Offline Auto Register Device Fail, Goto Inquiry Device List. nRegStatus = "+mRegisterPattern+"  __regDeivceCommandFailedHandle__");
			inquireSearchDeviceList();
		}
	}

	/**
	 * 设备信息比较处理接口
	 * @param nCompare 比较结果
	 * @param deviceInfo
	 */
	public void compareDeviceProductFinishHandle(int nCompare, DevInfo deviceInfo) {
		LogWD.writeMsg(this, 2, "CompareProduct finish handler; compareType = "+nCompare+"  __acceptDeviceInfoSuccessHandle__");
		
		// COMPARE_NO_ANSWER, COMPARE_OTHER_DEVICE and 2 unregister and re-inquire. 3, and any
		// value not listed, count as success, and nCompare is passed on to registerSuccessNotify.
		if(nCompare == DeviceCompareHandler.COMPARE_NO_ANSWER) {
			//handle DeviceInfo Error ,Goto Inquiry Device List ret = 4
			compareFailedHandle(nCompare);
		} else if(nCompare == DeviceCompareHandler.COMPARE_OTHER_DEVICE) {
			//handle DeviceInfo Error ,Goto Inquiry Device List ret = 1
			compareFailedHandle(nCompare);
		} else if(nCompare == 2) {
			//handle DeviceInfo Error ,Goto Inquiry Device List ret = 2
			compareFailedHandle(nCompare);
		} else if(nCompare == 3) {
			//ret = 3 also handled as Register Successful
			compareSuccessfulHandle(nCompare,deviceInfo);
		} else {
			//Register Successful handler ret =  0
			compareSuccessfulHandle(nCompare,deviceInfo);
		}
	}
	
	/**
	 * 注册成功处理接口，保存注册设备的信息，保存数据未库中，发送通知给界面
	 * @param nCompare ：注册结果标志
	 * @param deviceInfo ：设备信息
	 */
	private void compareSuccessfulHandle(int nCompare, DevInfo deviceInfo) {
		// Order: persist, record the SSID, publish, then notify. Recording the current SSID means
		// a later wifiChangeHandle on the same network sees SAME and does not go offline.
		LogWD.writeMsg(this, 2, "Successful Register Device Handle, DeviceID = "+deviceInfo.getSN()+", isVersionMatch = "+nCompare+"  __compareSuccessfulHandle__");
		//保存产品信息到数据库
		saveRegisterUserInfoForSuccessfulRegister(deviceInfo);
		//标注连接SSID名称
		alterSaveSSIDString(getCurSSID());
		//标注设备连接登录成功
		RegistDeviceUserInfoInStance.getInstance().setDeviceStatus(1);
		// Publishes this handler's record object, which beginWifiChangeAutoRegisterDeviceHandle
		// and netWorkChangeProgress read later.
		RegistDeviceUserInfoInStance.getInstance().setRegestDeviceUserInfo(mCurRegDevUserInfo);
		//通知登录成功
		sendNotifyRegisterSuccessHandle(mCurRegDevUserInfo.getDeviceInfoBean().getDeviceSN(), nCompare);
	}
	
	/**
	 * 比较失败之后的处理，注销设备并重新查询设备列表。
	 * @param nCompare
	 */
	private void compareFailedHandle(int nCompare) {
		//注销设备
		DeviceCommunicateJniLibInstance.getInstance().sendUnRegisterDeviceCommand(mCurRegisterInfo);
		// Cleared after unregistering, so getCurRegisterInfo returns null until
		// sendRegisterCommandToDevice builds the next one.
		mCurRegisterInfo = null;
		
		//不匹配的设备版本 重新查询设备
		LogWD.writeMsg(this, 2, "Handle DeviceInfo Error, Goto Inquiry Device List. nError = "+nCompare+"  __compareFailedHandle__");
		// The registering flag is not reset here. The inquiry either notifies the UI, which resets
		// it, or starts another single-device login.
		inquireSearchDeviceList();
	}

	/**
	 * 通知回调事件的发送处理
	 * @param nStatus 状态值
	 */
	private void sendNotifyChangeRegisterShowView(int nStatus){
		LogWD.writeMsg(this, 2, "Send Notify To Select Register Show View, status = "+nStatus+", IsRegisterDevice = "+mIsRegisterDevice+"  __sendNotifyChangeRegisterShowView__");
		// Reset before the callback, so a login started from inside the callback, such as
		// beginInputRegisterDeviceHandle, is not rejected as already in progress.
		alterIsRegisterDeviceStatus(false);
		if(nStatus == SHOW_VIEW_STATUS_NONE_WIFI) {
			mIRegistHanderRecall.noWifiNotify();
		} else if(nStatus == SHOW_VIEW_STATUS_NONE_DEVICE) {
			mIRegistHanderRecall.noDeviceNotify();
		} else if(nStatus == SHOW_VIEW_STATUS_SELECT_DEVICE) {
			mIRegistHanderRecall.multiDeviceNotify();
		} else if(nStatus == SHOW_VIEW_STATUS_INPUT_PWD) {
			// Needs a non-null mCurRegDevUserInfo; onlyOneDeviceRegisterHandle sends this status
			// only on that branch.
			String devID = mCurRegDevUserInfo.getDeviceInfoBean().getDeviceSN();
			mIRegistHanderRecall.needPwdNotify(devID);
		}
		
	}

	/**
	 * 发送注册设备失败的通知回调接口
	 * @param devID 设备ID
	 * @param errInfo 设备错误码
	 */
	private void sendNotifyRegisterErrorHandle(String devID, RecErrorInfo errInfo){
		LogWD.writeMsg(this, 2, "Send Notify To Register Device Error, devID = "+devID+", ErrCode = "+errInfo.getErrCode()+"  __sendNotifyRegisterErrorHandle__");
		// Reset before calling back, so the callback can start another attempt at once.
		alterIsRegisterDeviceStatus(false);
		//设备注册失败
		mIRegistHanderRecall.registerFailNotify(devID, mRegisterPattern, errInfo);
	}
	
	/**发送注册设备成功的通知回调接口
	 * @param devID 设备ID
	 * @param nMatch 设备比较结果
	 */
	private void sendNotifyRegisterSuccessHandle(String devID, int nMatch){
		LogWD.writeMsg(this, 2, "Send Notify To Register Device Success, devID = "+devID+", nMatch = "+nMatch+"  __sendNotifyRegisterSuccessHandle__");
		// Reset before calling back, for the same reason as the failure notice.
		alterIsRegisterDeviceStatus(false);
		//设备注册成功
		mIRegistHanderRecall.registerSuccessNotify(devID, nMatch);
	}
	
	/**
	 * 通知设备掉线的接口
	 */	
	private void sendNotifyDeviceOfflineHandle(){
		// Does not touch mIsRegisterDevice, so a login in progress keeps the flag set.
		LogWD.writeMsg(this, 2, "Send Notify To Device is Offline, IsRegisterDevice = "+mIsRegisterDevice+"  __sendNotifyDeviceOfflineHandle__");
		//设备状态掉线
		RegistDeviceUserInfoInStance.getInstance().setDeviceStatus(2);
		//掉线接口的回调处理
		mIRegistHanderRecall.deviceOfflineHandle();
	}

	/**
	 * Returns the cached object itself, so changes a caller makes are seen by this handler.
	 */
	public RegistDeviceUserInfo getCurRegDevUserInfo() {
		return mCurRegDevUserInfo;
	}

	/**
	 * Replaces the record used by later saves. saveRegisterUserInfo still reloads from the
	 * database when the device ID or user name differs.
	 */
	public void setCurRegDevUserInfo(RegistDeviceUserInfo mCurRegDevUserInfo) {
		this.mCurRegDevUserInfo = mCurRegDevUserInfo;
	}

	public RegisterInfo getCurRegisterInfo() {
		return mCurRegisterInfo;
	}

	public void setCurRegisterInfo(RegisterInfo mCurRegisterInfo) {
		this.mCurRegisterInfo = mCurRegisterInfo;
	}

	/**
	 * The port chosen by the most recent saveRegisterUserInfo that found a record; 80 until then.
	 */
	public int getCurrLoginPort() {
		return mCurrLoginPort;
	}

	public boolean ismIsRegisterDevice() {
		return mIsRegisterDevice;
	}

	/**
	 * 开始注册设备子线程的处理
	 */
	private class DeviceRegisterRunnable implements Runnable{
		/**
		 * run() dispatches on these values, each mapping to one handler method.
		 */
		public static final int REGISTER_DEVICE_COMMAND_HANDLER = 1;
		public static final int BEGIN_AUTO_REGISTER_DEVICE_COMMAND_HANDLER = 2;
		public static final int SEARCH_DEVICE_COMMAND_HANDLER = 3;
		public static final int WIFI_CHANGED_AUTO_REGISTER_DEVICE_COMMAND_HANDLER = 4;
		//线程类型
		private int mThreadType = -1;
		/**
		 * Held weakly, so a pending runnable does not keep the handler reachable.
		 */
		private WeakReference<DeviceRegisterHandler> mDeviceRegisterHandler = null;
		private boolean isAutoReg;
		/**
		 * 构造函数 线程类型  和线程处理类的句柄
		 * @param threadType
		 * @param deviceRegisterHandler
		 */
		public DeviceRegisterRunnable(int threadType, DeviceRegisterHandler deviceRegisterHandler) {
			mThreadType = threadType;
			mDeviceRegisterHandler = new WeakReference<DeviceRegisterHandler>(deviceRegisterHandler);
		}
		/**
		 * 构造函数 线程类型  和线程处理类的句柄
		 * @param threadType
		 * @param deviceRegisterHandler
		 * @param isAutoReg
		 */
		public DeviceRegisterRunnable(int threadType, DeviceRegisterHandler deviceRegisterHandler, boolean isAutoReg){
			mThreadType = threadType;
			mDeviceRegisterHandler = new WeakReference<DeviceRegisterHandler>(deviceRegisterHandler);
			this.isAutoReg = isAutoReg;
		}

		@Override
		public void run() {
			LogWD.writeMsg(this, 2, "DeviceRegisterRunnable Access to the threadtype is : " + mThreadType + "  __DeviceRegisterRunnable[run() method]__");
			// Runs on the new thread, so every handler method reached from here, including
			// callback notifications, runs off the caller's thread.
			if(mThreadType == REGISTER_DEVICE_COMMAND_HANDLER) {
				LogWD.writeMsg(this, 2, "DeviceRegisterRunnable call method is regDeviceCommandHandle()  __DeviceRegisterRunnable[run() method]__");
				mDeviceRegisterHandler.get().regDeviceCommandHandle();
			} else if(mThreadType == BEGIN_AUTO_REGISTER_DEVICE_COMMAND_HANDLER) {
				LogWD.writeMsg(this, 2, "DeviceRegisterRunnable call method is beginAutoRegisterDeviceHandle()  __DeviceRegisterRunnable[run() method]__");
				mDeviceRegisterHandler.get().beginAutoRegisterDeviceHandle(isAutoReg);
			} else if(mThreadType == SEARCH_DEVICE_COMMAND_HANDLER) {
				LogWD.writeMsg(this, 2, "DeviceRegisterRunnable call method is searchDevice()  __DeviceRegisterRunnable[run() method]__");
				mDeviceRegisterHandler.get().searchDevice();
			} else if(mThreadType == WIFI_CHANGED_AUTO_REGISTER_DEVICE_COMMAND_HANDLER){
				LogWD.writeMsg(this, 2, "DeviceRegisterRunnable call method is wifiChangedRegisterDeviceMethod()  __DeviceRegisterRunnable[run() method]__");
				mDeviceRegisterHandler.get().wifiChangedRegisterDeviceMethod();
			}
		}
		
	}
}
