/*
 * Runs the network settings screen: it asks the device for its uplink mode, then fills a second
 * list with the Wi-Fi access points (mode 3), the wired addressing choices (mode 1) or a single 3G
 * row (any other mode). Queries go out through the shared WiFiWanInfoHandle, and replies come back
 * on the callback field by command number (2201, 2214, 2235, others). The callback rebuilds the
 * backing lists and posts messages to mWSHandler, which redraws the lists on the handler's thread.
 * Tapping a row either starts an AP join with mSaveApInfo and curAplistPositon recorded, or opens
 * a sub-view through the activity handler as a SHOW_CENTER_VIEW message.
 */
package com.SelvoTro.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.SelvoTro.Language.Strings;
import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.LinkSSIDInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiApList;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiMode;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiWanIP;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiWanInfo;

import hootoonew.wfd.activities.R;

import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.FunctionSwitch;
import valsadex.BasicHandleRelated.common.utils.AppVendor;
import valsadex.BasicHandleRelated.common.utils.ListHeightUtils;
import valsadex.BasicHandleRelated.common.utils.NotifyCode;
import valsadex.BasicHandleRelated.common.utils.UtilTools;
import valsadex.BasicHandleRelated.logmanage.LogWD;
import valsadex.BasicHandleRelated.mainframe.MainFrameHandleInstance;
import valsadex.BasicHandleRelated.setting.adapter.WSAdapter;
import valsadex.BasicHandleRelated.setting.adapter.WSApListAdapter;
import valsadex.BasicHandleRelated.setting.adapter.WSWireListAdapter;
import valsadex.BasicHandleRelated.setting.bean.WSApInfoBean;
import valsadex.BasicHandleRelated.setting.bean.WSBean;
import valsadex.BasicHandleRelated.setting.bean.WSWireInfoBean;
import valsadex.BasicHandleRelated.setting.handle.DeviceWiFiManageHandle;
import valsadex.BasicHandleRelated.setting.handle.WiFiWanInfoHandle;
import valsadex.BasicHandleRelated.setting.iface.WiFiCmdRecallHandle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * “网络设置”界面
 */
public class WSInternetSetCV extends WSCenterView {

	/**
	 * Backs the first list, which holds at most one row: the "Internet access" title with the
	 * current mode label, or an empty row when the mode is -1.
	 */
	private WSAdapter mInternetSetLvAdapter;
	private WSApListAdapter wsApListAdapter;

	private WSWireListAdapter wsWireListAdapter;
	private WSWireListAdapter wsThridGAdapter;

	/**
	 * The list objects below are the ones handed to the adapters in initChildValue; the code
	 * clears and refills them and never assigns new lists, except in deleteObject.
	 */
	private ArrayList<WSBean> mInternetSetLvbeans = new ArrayList<>();
	private WifiPwInputDialog dialog = null;

	private WifiApList mWifiApList = null;
	private WifiWanInfo mWifiWanInfo = null;
	private WSApInfoBean mSaveApInfo = null;

	private List<WSApInfoBean> mWSApInfoList = new ArrayList<WSApInfoBean>();
	private List<WSWireInfoBean> mWSWireList = new ArrayList<WSWireInfoBean>();
	private List<WSWireInfoBean> mWSThirdGList = new ArrayList<WSWireInfoBean>();
	private WifiMode mWifiMode;

	/**
	 * The codes from 100 to 106 and the three mode-query codes from 0x01 to 0x03 are handled in
	 * one switch, so they must all stay distinct.
	 */
	private static final int WSI_INTERNT_REFLUSH = 100;
	private static final int WSI_SEND_GETAPLIST = 101;
	private static final int WSI_SEND_GETWAN = 102;
	public static final int WSI_SEND_IPSETTING = 103;
	public static final int WSI_SEND_SETAPINFO = 104;
	public static final int WSI_SEND_LINK_SSID = 105;
	private final int RESTORE_APITEM_STATUS = 106;
	private Context context;

	/**
	 * Field initializers, the handler and the callback among them, run before this body, so
	 * initChildValue hands the handle a non-null callback. The first query is only posted here, so
	 * the dialog exists before any reply can be handled.
	 */
	public WSInternetSetCV(Context context) {
		super(context);
		this.context = context;
		initChildValue();
		sendCmd();
		dialog = new WifiPwInputDialog(context, R.style.wdDialog, mWSHandler);
	}

	/**
	 * These codes are posted to mWSHandler the same way as the codes from 100 to 106, so the same
	 * switch handles them.
	 */
	private final int GET_WIFI_MODE = 0x01;
	private final int GET_AP_LIST = 0x02;
	private final int GET_WIFI_WAN = 0x03;

	/**
	 * All of these cases run on the handler's thread. The callback posts them here instead of
	 * touching the adapters directly.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mWSHandler = new Handler() {
		public void dispatchMessage(android.os.Message msg) {

			switch (msg.what) {

			case WSI_INTERNT_REFLUSH:
				addInternetSetList();
				break;

			// Posted by viewRefresh once the backing lists have been rebuilt. It picks the adapter
			// for the second list.
			case GET_WIFI_MODE:
				addBeansConflvList();
				break;

			// Starts an AP scan and keeps the progress shown until the reply reaches the
			// callback's default branch.
			case WSI_SEND_GETAPLIST:

				mWiFiWanInfoHandle.getmWiFiWanApClientHandle().sendGetWiFiClientCmd(2);
				MainFrameHandleInstance.getInstance().showCenterProgressDialog(true);

				break;

			case WSI_SEND_GETWAN:
				mWiFiWanInfoHandle.sendGetWiFiwanCmd(3);
				MainFrameHandleInstance.getInstance().showCenterProgressDialog(true);

				break;
			case GET_AP_LIST:
				MainFrameHandleInstance.getInstance().showCenterProgressDialog(true);
				break;
			// Starting point of every refresh: this is the mode query whose reply arrives as
			// command 2201.
			case GET_WIFI_WAN:
				mWiFiWanInfoHandle.sendGetWiFiPhymodeCmd(1);
				MainFrameHandleInstance.getInstance().showCenterProgressDialog(true);
				break;

			// msg.obj must be a WSApInfoBean. It is stored before gotoIpSetting runs because that
			// method reads the SSID and the AP from mSaveApInfo.
			case WSI_SEND_IPSETTING:
				WSApInfoBean saveBean = (WSApInfoBean) msg.obj;
				setSaveApInfo(saveBean);
				gotoIpSetting();
				break;

			// The password dialog was built with this handler. This case reads the password typed
			// there and sends it for the AP saved by onItemClick.
			case WSI_SEND_SETAPINFO:
				MainFrameHandleInstance.getInstance().showCenterProgressDialog(true);
				setApInfoJNI(dialog.getPwStr());
				break;

			case WSI_SEND_LINK_SSID:
				mWiFiWanInfoHandle.sendGetLinkSsid();
				MainFrameHandleInstance.getInstance().showCenterProgressDialog(true);
				break;
			// Posted after a failed set or a set reply, so that the row marked as joining is
			// cleared again.
			case RESTORE_APITEM_STATUS:
				restoreApclinckStatus();
				break;

			default:
				break;
			}

		};
	};

	// 这个方法完成所有有关数据的初始化的要求
	private void initChildValue() {
		mWifiMode = new WifiMode();
		// The handle comes from the device-wide manager, and this view's callback is registered on
		// it. Several methods register the callback again before they send, so that replies come
		// back here.
		mWiFiWanInfoHandle = DeviceWiFiManageHandle.getDeviceWiFiManageHandle()
				.instanceWiFiWanInfoHandle(mWiFiCmdRecallHandle);
		mInternetSetLvAdapter = new WSAdapter(context, mInternetSetLvbeans, null);
		wsApListAdapter = new WSApListAdapter(context, mWSApInfoList, mWSHandler);

		wsWireListAdapter = new WSWireListAdapter(context, mWSWireList, null);
		wsThridGAdapter = new WSWireListAdapter(context, mWSThirdGList, null);

		this.getWs_main_onell_lv().setAdapter(mInternetSetLvAdapter);
		// The first list only shows the mode, so it is disabled and onItemClick ignores it.
		this.getWs_main_onell_lv().setEnabled(false);
		this.getWs_main_twoll().setVisibility(View.VISIBLE);
		this.getWs_main_twoll_tv().setVisibility(View.VISIBLE);
		this.getWs_main_twoll_tv()
				.setText(Strings.getString(R.string.Settings_MSG_Internet_Settings_Confi, context));
		// Recomputes the list height from its rows. The same call follows every adapter change on
		// the second list.
		ListHeightUtils.setListViewHeightBasedOnChildren(getWs_main_onell_lv());
	}

	// 这个方法完成所有有关发送协议包的方法
	private void sendCmd() {
		mWSHandler.sendEmptyMessage(GET_WIFI_WAN);
	}

	/**
	 * In mode 3 it shows the refresh button and, if the switch allows it, the "other network"
	 * button. Both share the onClick listener. In other modes the refresh button is hidden.
	 */
	private void listAddBeans() {
		if (mWiFiWanInfoHandle.getmWifiMode().getMode() == 3) {
			if (FunctionSwitch.connect_ssid_function_switch) {
				getWs_main_okll().setVisibility(View.VISIBLE);
				getWs_main_okll_okbtn().setVisibility(View.VISIBLE);
				getWs_main_okll_okbtn()
						.setText(Strings.getString(R.string.Settings_Label_Other_Network, context));
				getWs_main_okll_okbtn().setOnClickListener(onClick);
			}

			getExplore_btn_refresh().setVisibility(View.VISIBLE);
			getExplore_btn_refresh().setOnClickListener(onClick);
		} else {
			getExplore_btn_refresh().setVisibility(View.GONE);
		}
	}

	/**
	 * The handle's mode picks the adapter: mode 3 gets the AP list, mode 1 the wired list, and
	 * every other value, 2, 0 and -1 included, the 3G list. Nothing changes while the handle or
	 * its mode is null.
	 */
	private void addBeansConflvList() {
		if (mWiFiWanInfoHandle != null && mWiFiWanInfoHandle.getmWifiMode() != null) {
			if (mWiFiWanInfoHandle.getmWifiMode().getMode() == 3) {
				getWs_main_twoll_lv().setAdapter(wsApListAdapter);
				ListHeightUtils.setListViewHeightBasedOnChildren(getWs_main_twoll_lv());

			} else if (mWiFiWanInfoHandle.getmWifiMode().getMode() == 1) {
				getWs_main_twoll_lv().setAdapter(wsWireListAdapter);
				ListHeightUtils.setListViewHeightBasedOnChildren(getWs_main_twoll_lv());

			} else {
				getWs_main_twoll_lv().setAdapter(wsThridGAdapter);
				ListHeightUtils.setListViewHeightBasedOnChildren(getWs_main_twoll_lv());
			}
		}

	}

	/**
	 * The -1 check uses the handle's mode, while the label comes from mWifiMode, which the 2201
	 * reply copies just before it posts this.
	 */
	private void addInternetSetList() {
		listAddBeans();
		mInternetSetLvbeans.clear();

		if (mWiFiWanInfoHandle.getmWifiMode().getMode() == -1) {
			addBeansConflvList("", "");
		} else {
			addBeansConflvList(Strings.getString(R.string.Settings_Label_Internet_Access, context),
					getInternetMode());
		}

		mInternetSetLvAdapter.notifyDataSetChanged();
	}

	private void addBeansConflvList(String title, String info) {
		WSBean bean = new WSBean();
		bean.setWSTitle(title);
		bean.setWSInfo(info);
		bean.setHasOnOff(false);
		mInternetSetLvbeans.add(bean);
	}

	public WSApInfoBean getSaveApInfo() {
		return mSaveApInfo;
	}

	public void setSaveApInfo(WSApInfoBean mSaveApInfo) {
		this.mSaveApInfo = mSaveApInfo;
	}

	/**
	 * Maps the copied mode to a label: -1 and 0 give "NONE", 1 wired, 3 wireless, 2 3G. Any other
	 * value gives an empty string.
	 */
	public String getInternetMode() {
		String internetMode = "";
		if (mWifiMode.getMode() == -1) {
			internetMode = "NONE";
		} else if (mWifiMode.getMode() == 0) {
			internetMode = "NONE";
		} else if (mWifiMode.getMode() == 1) {
			internetMode = Strings.getString(R.string.Settings_Label_Wired, context);
		} else if (mWifiMode.getMode() == 3) {
			internetMode = Strings.getString(R.string.Settings_Label_Wireless, context);
		} else if (mWifiMode.getMode() == 2) {
			internetMode = Strings.getString(R.string.Settings_Label_3G_Mode, context);
		}
		return internetMode;
	}

	public void setApInfoJNI(String password) {

		// 密码按 UTF8 做 URL 编码
		String changePwdStr = UtilTools.getURLCodeInfoFromUTF8(password);
		// Requires setSaveApInfo to have been called first. The SSID and the password are encoded
		// into a copy that is sent, so the listed AP keeps them plain for the next tap.
		WifiInfo saveInfo = getSaveApInfo().getApInfo().getWifiInfo();
		WifiInfo sendInfo = new WifiInfo();
		sendInfo.setSSID(UtilTools.getURLCodeInfoFromUTF8(saveInfo.getSSID()));
		sendInfo.setSecurity(saveInfo.getSecurity());
		sendInfo.setEncrypType(saveInfo.getEncrypType());
		sendInfo.setChannel(saveInfo.getChannel());
		sendInfo.setPasswd(changePwdStr);
		// The active flag sent is 0 when the device manager reports a device restart and 1
		// otherwise.
		int active = 0;
		if (DeviceWiFiManageHandle.getDeviceWiFiManageHandle().isRestartDevice()) {
			active = 0;
		} else
			active = 1;
		mWiFiWanInfoHandle.sendSetApInfo(sendInfo, new WifiWanIP(), 1,
				active, false);

		MainFrameHandleInstance.getInstance().showCenterProgressDialog(true);
	}

	/**
	 * True while any AP row carries the join flag. onItemClick uses it to refuse a second join
	 * while one is still pending.
	 */
	public boolean isHaveJoining() {
		for (int i = 0; i < mWSApInfoList.size(); i++) {
			if (mWSApInfoList.get(i).isJoin()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Stays -1 until an AP row is clicked to join, and restoreApclinckStatus does nothing while it
	 * is -1.
	 */
	private int curAplistPositon = -1;

	/**
	 * Only the second list acts on a tap, and its meaning depends on the handle's current mode.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CenterView centerView = null;
		int title = 0;
		if (parent.getId() == R.id.ws_main_onell_lv) {
			// 第一个列表的点击不处理
		} else if (parent.getId() == R.id.ws_main_twoll_lv) {
			if (mWiFiWanInfoHandle.getmWifiMode().getMode() == 3) {

				if (mWiFiWanInfoHandle != null)
					mWiFiWanInfoHandle.setRecallHandle(mWiFiCmdRecallHandle);
				
				// The rows are the beans from mWSApInfoList after filtering and sorting, so
				// position indexes that sorted list.
				WSApInfoBean wsb = (WSApInfoBean) parent.getItemAtPosition(position);
				ApInfo apInfo = wsb.getApInfo();

				// 是连接的ap点或已有ap点在连接中则返回
				if (apInfo.getDefault() == 1 || isHaveJoining()) {
					return;
				}

				// Recorded before the join starts so that restoreApclinckStatus can clear exactly
				// this row if the set fails.
				curAplistPositon = position;

				WifiInfo wifiInfo = apInfo.getWifiInfo();

				// setApInfoJNI encodes the SSID for sending; the bean keeps it plain.
				setSaveApInfo(wsb);
				// Joins at once when the AP is open (security 0) or already has a stored password,
				// and passes that password, or "", to setApInfoJNI. Otherwise the dialog asks for
				// one.
				if ((wifiInfo.getSecurity() == 0) || !wifiInfo.getPasswd().equals("")) {

					wsb.setJoin(true);
					if (wifiInfo.getPasswd().equals("")) {
						setApInfoJNI("");
					} else {
						setApInfoJNI(wifiInfo.getPasswd());
					}
					wsApListAdapter.notifyDataSetChanged();
				} else {
					dialog.show();
				}
			} else if (mWiFiWanInfoHandle.getmWifiMode().getMode() == 1) {

				// The position mapping must follow the row order built in getWireInfoHandle. For
				// example, with PPPOE position 1 opens Static; without it, position 1 opens DHCP.
				if (AppVendor.havePPPOEllimit()) {
					if (position == 0) {
						centerView = new WSPppoeCV(context);
						title = R.string.Settings_Label_PPPOE;
					} else if (position == 1) {
						centerView = new WSStaticCV(context);
						title = R.string.Settings_Label_Static;
					} else if (position == 2) {
						centerView = new WSDHCPCV(context);
						title = R.string.Settings_Label_DHCP;
					}
				} else {
					if (position == 0) {
						centerView = new WSStaticCV(context);
						title = R.string.Settings_Label_Static;
					} else if (position == 1) {
						centerView = new WSDHCPCV(context);
						title = R.string.Settings_Label_DHCP;
					}
				}

			} else if (mWiFiWanInfoHandle.getmWifiMode().getMode() == 2) {
				// In mode 2 every row opens the 3G view, since that list holds a single row.
				centerView = new WSThirdGCV(context);
				title = R.string.Settings_Label_3G_Mode;
			}
		}
		// Taps that matched no case leave centerView null, so nothing is shown.
		if (centerView != null) {
			centerView.setCvTitle(title);
			centerView.setHandler(getHandler());
			Message msg = new Message();
			msg.what = WifiSettingActivity.SHOW_CENTER_VIEW;
			msg.obj = centerView;
			getHandler().sendMessage(msg);
		}
	}

	/**
	 * 刷新界面
	 */
	public void viewRefreshSpecificView() {
		// Posts the message instead of redrawing directly, so callers off the UI thread can use
		// it.
		mWSHandler.sendEmptyMessage(WSI_INTERNT_REFLUSH);
	}

	/**
	 * 刷新界面
	 */
	public void viewRefresh() {
		// Hides the progress first, then posts the adapter choice. Reply branches that show the
		// progress and then call this end with it hidden.
		MainFrameHandleInstance.getInstance().showCenterProgressDialog(false);
		mWSHandler.sendEmptyMessage(GET_WIFI_MODE);
	}

	// 进入WSWifiIpSetCV IP设置界面
	private void gotoIpSetting() {

		// The title is the SSID in mSaveApInfo, which the WSI_SEND_IPSETTING case has just set, so
		// that case is the required caller.
		CenterView centerView = new WSWifiIpSetCV(context);
		String title = getSaveApInfo().getApInfo().getWifiInfo().getSSID();

		centerView.setCvTitle(title);
		centerView.setHandler(getHandler());
		Message msg = new Message();
		msg.what = WifiSettingActivity.SHOW_CENTER_VIEW;
		msg.obj = centerView;
		getHandler().sendMessage(msg);
		if (centerView instanceof WSWifiIpSetCV) {
			((WSWifiIpSetCV) centerView).setApInfo(getSaveApInfo());
		}
	}

	/**
	 * False whenever mWifiMode is null, for instance after deleteObject, so callbacks that arrive
	 * late fall through every mode branch.
	 */
	public boolean getIsSelectThisInternetMode(int mode) {
		if (mWifiMode != null && mode == mWifiMode.getMode()) {
			return true;
		}
		return false;
	}

	// 获取APlist列表信息回显
	private void getApinfoHandle() {
		// The list is cleared even when no AP list has arrived, so it stays empty until one does.
		mWSApInfoList.clear();
		String name;
		// -------------------------------------一般的Wifi的回显------------------------------
		if (mWifiApList != null) {
			for (int i = 0; i < mWifiApList.getApInfoList().size(); i++) {
				WSApInfoBean wsib = new WSApInfoBean();
				wsib.setApInfo((ApInfo) mWifiApList.getApInfoList().get(i));
				wsib.setJoin(false); // 这个用于标记那个Ap点被点击了
				LogWD.writeMsg(this, 32, "得到的原始ap点SSID名称：" + i + " "
						+ wsib.getApInfo().getWifiInfo().getSSID());

				// 将SSID从UTF8转为字符串，空名称的ap点不加入列表
				name = UtilTools.getInfoUTF8toStr(wsib.getApInfo().getWifiInfo().getSSID());
				// An AP is skipped when its raw SSID or its decoded SSID is empty, so rows without
				// a name never reach the list.
				if (wsib.getApInfo().getWifiInfo().getSSID().isEmpty() || name.isEmpty()) {
					continue;
				}

				wsib.getApInfo().getWifiInfo().setSSID(name);

				mWSApInfoList.add(wsib);
				LogWD.writeMsg(this, 32, "添加到列表的ap点SSID名称：" + i + " " + name + " 是否是连接的Ap点"
						+ wsib.getApInfo().getDefault());
			}
			// 添加显示隐藏点
			addLinkSSIDToList();
			// The order matters: the linked SSID is added first, duplicates are dropped next, and
			// sorting comes last because the HashSet step loses the list order.
			filterListSSIDName();
			do_sort(mWSApInfoList);
		}
	}

	/**
	 * Duplicates are judged by the bean's own equals and hashCode. After this step the row order
	 * follows the set's iteration and means nothing until do_sort runs.
	 */
	private void filterListSSIDName() {
		// 用HashSet去除重复项
		HashSet<WSApInfoBean> apbeanSet = new HashSet<WSApInfoBean>(mWSApInfoList);
		mWSApInfoList.clear();
		mWSApInfoList.addAll(apbeanSet);
	}

	/**
	 * Adds a row for the linked SSID when the scan did not include it, so a hidden network that is
	 * connected still shows up. It is marked connected (default 1), and its address settings come
	 * from the link info.
	 */
	private void addLinkSSIDToList() {

		LinkSSIDInfo linkInfo = mWiFiWanInfoHandle.getmLinkSsidInfo();
		if (linkInfo == null) {
			return;
		}
		// The linked SSID is compared with the SSIDs already decoded in getApinfoHandle. A match
		// means the row exists and nothing is added.
		boolean isExist = false;

		for (int i = 0; i < mWSApInfoList.size(); i++) {

			String oldSSid = mWSApInfoList.get(i).getApInfo().getWifiInfo().getSSID();

			if (mWSApInfoList.get(i).getApInfo() != null && oldSSid != null && null != linkInfo.getSSID()
					&& !linkInfo.getSSID().equals("")) {
				if (linkInfo.getSSID().equals(oldSSid)) {
					isExist = true;
					break;
				}
			}
		}
		// The extra row is added only when the link info reports default 1 and a non-empty SSID.
		if (!isExist && mWiFiWanInfoHandle.getmLinkSsidInfo() != null
				&& mWiFiWanInfoHandle.getmLinkSsidInfo().getDefault() == 1 && linkInfo.getSSID() != null
				&& !linkInfo.getSSID().equals("")) {
			LogWD.writeMsg(this, 32, "显示的隐藏ap点SSID名称：" + linkInfo.getSSID() + " 是否是连接的Ap点"
					+ linkInfo.getDefault());
			WifiInfo wifiInfo = new WifiInfo();
			wifiInfo.clearValue();
			wifiInfo.setSSID(linkInfo.getSSID());
			wifiInfo.setSecurity(linkInfo.getSecurity());
			wifiInfo.setEncrypType(linkInfo.getEncryptype());
			wifiInfo.setPasswd(linkInfo.getPasswd());

			WifiWanIP wanIp = new WifiWanIP();
			wanIp.clearValue();
			wanIp.setIP(linkInfo.getIP());
			wanIp.setMask(linkInfo.getMask());
			wanIp.setGateWay(linkInfo.getGateWay());
			wanIp.setDNS1(linkInfo.getDns1());
			wanIp.setDNS2(linkInfo.getDns2());

			ApInfo apInfo = new ApInfo();
			apInfo.clearValue();
			apInfo.setDefault(1);
			apInfo.setDhcpStatus(linkInfo.getDhcp());
			apInfo.setWifiInfo(wifiInfo);
			apInfo.setWanIP(wanIp);

			WSApInfoBean bean = new WSApInfoBean();
			bean.setApInfo(apInfo);
			bean.setIsCheck("");
			bean.setJoin(false);

			mWSApInfoList.add(bean);
		}

	}

	/**
	 * Builds the rows in the order PPPOE (only when the vendor allows it), Static, DHCP. The WAN
	 * mode sets the check: 2 is PPPOE, 0 is Static and 1 is DHCP. A null WAN info leaves the list
	 * empty.
	 */
	private void getWireInfoHandle() {
		mWifiWanInfo = mWiFiWanInfoHandle.getWifiWanInfo();

		mWSWireList.clear();
		if (mWifiWanInfo != null) {
			// ---------------------是否支持PPPOE接口------------------------

			if (AppVendor.havePPPOEllimit()) {
				WSWireInfoBean wib = new WSWireInfoBean();
				wib.setWSTitle(Strings.getString(R.string.Settings_Label_PPPOE, context));
				wib.setWSCheck(mWifiWanInfo.getMode() == 2);
				mWSWireList.add(wib);
			}

			// ---------------------STATIC接口------------------------
			WSWireInfoBean wib = new WSWireInfoBean();
			wib.setWSTitle(Strings.getString(R.string.Settings_Label_Static, context));
			wib.setWSCheck(mWifiWanInfo.getMode() == 0);
			mWSWireList.add(wib);
			// ---------------------DHCP接口------------------------
			WSWireInfoBean wib1 = new WSWireInfoBean();
			wib1.setWSTitle(Strings.getString(R.string.Settings_Label_DHCP, context));
			wib1.setWSCheck(mWifiWanInfo.getMode() == 1);
			mWSWireList.add(wib1);
		}
	}

	/**
	 * Always one row, always checked: in this mode the screen has nothing else to choose.
	 */
	private void getThirdGInfoHandle() {
		if (mWSThirdGList != null) {
			mWSThirdGList.clear();
			WSWireInfoBean wib = new WSWireInfoBean();
			wib.setWSTitle(Strings.getString(R.string.Settings_Label_3G_Mode, context));
			wib.setWSCheck(true);
			mWSThirdGList.add(wib);
		}
	}

	/**
	 * Orders the rows by their default value, compared as strings in descending order, so the
	 * connected AP (1) sorts above the others (0). Collections.sort is stable, so equal rows keep
	 * their current order.
	 */
	private void do_sort(List<WSApInfoBean> wSApInfoList) {
		if (!wSApInfoList.isEmpty()) {
			Collections.sort(wSApInfoList, new Comparator<WSApInfoBean>() {

				@Override
				public int compare(WSApInfoBean lhs, WSApInfoBean rhs) {
					String lhsDefault = "" + lhs.getApInfo().getDefault();
					String rhsDefault = "" + rhs.getApInfo().getDefault();
					return rhsDefault.compareTo(lhsDefault);

				}
			});
		}
	}

	/**
	 * Copies only the mode number into this view's own object, so later changes to the handle's
	 * object do not change mWifiMode. A null argument keeps the previous value.
	 */
	public void cloneWifiMode(WifiMode wifiMode) {
		if (mWifiMode == null) {
			mWifiMode = new WifiMode();
		}
		if (wifiMode != null) {
			mWifiMode.setMode(wifiMode.getMode());
		}
	}

	/**
	 * Shared by the refresh button and the "other network" button. Every click repeats the full
	 * mode query, and the ok button also opens the SSID entry view.
	 */
	View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mWiFiWanInfoHandle != null)
				mWiFiWanInfoHandle.setRecallHandle(mWiFiCmdRecallHandle);
			
			mWSHandler.sendEmptyMessage(GET_WIFI_WAN);

			int okid = getWs_main_okll_okbtn().getId();
			if (v.getId() == okid) {
				CenterView centerView = new WSInputSSIDCV(context, null);
				String title = Strings.getString(R.string.Settings_Title_Other_Network, context);
				centerView.setCvTitle(title);
				centerView.setHandler(getHandler());
				Message msg = new Message();
				msg.what = WifiSettingActivity.SHOW_CENTER_VIEW;
				msg.obj = centerView;
				getHandler().sendMessage(msg);
			}
		}
	};
	/**
	 * Set to null by deleteObject. The callback checks it first, so late replies are dropped.
	 */
	private WiFiWanInfoHandle mWiFiWanInfoHandle;

	/*
	 * 前台处理后的回应
	 * 
	 * @see
	 * valsadex.BasicHandleRelated.setting.iface.WiFiCmdRecallHandle#successRecall
	 * (int)
	 */

	private WiFiCmdRecallHandle mWiFiCmdRecallHandle = new WiFiCmdRecallHandle() {

		@Override
		public void successRecall(int commandSendID) {

			if (mWiFiWanInfoHandle != null && mWSHandler != null) {

				// Reply to the mode query: it stores the mode, redraws the first list, then chains
				// the query that mode needs. In mode 3 with the switch on it asks for the linked
				// SSID, otherwise it scans.
				if (commandSendID == 2201) {
					cloneWifiMode(mWiFiWanInfoHandle.getmWifiMode());
					viewRefreshSpecificView();

					if (getIsSelectThisInternetMode(3)) {

						if (FunctionSwitch.connect_ssid_function_switch) {
							mWSHandler.sendEmptyMessage(WSInternetSetCV.WSI_SEND_LINK_SSID);
						} else {
							mWSHandler.sendEmptyMessage(WSInternetSetCV.WSI_SEND_GETAPLIST);
						}

					} else if (getIsSelectThisInternetMode(1)) {
						mWSHandler.sendEmptyMessage(WSInternetSetCV.WSI_SEND_GETWAN);

					} else if (getIsSelectThisInternetMode(2)) {
						mWiFiWanInfoHandle.getWiFiWan3GClientHandle().sendGetWifi3G();
						MainFrameHandleInstance.getInstance().showCenterProgressDialog(true);
					}
				} else if (commandSendID == 2214) {

					// 是否取消设置申请回显
					mWSHandler.sendEmptyMessage(RESTORE_APITEM_STATUS);

					// Fetches the AP list again right after the set reply, rebuilds the rows and
					// redraws them. Then it asks the activity to go back one center view.
					mWifiApList = mWiFiWanInfoHandle.getmWiFiWanApClientHandle().getWifiApList();

					MainFrameHandleInstance.getInstance().showCenterProgressDialog(true);

					getApinfoHandle();
					viewRefresh();
					getHandler().sendEmptyMessage(WifiSettingActivity.BACK_CENTER_VIEW);

				} else if (commandSendID == 2235) {
					// 获取无线连接信息失败，采用先扫描，再连接
					mWSHandler.sendEmptyMessage(WSInternetSetCV.WSI_SEND_GETAPLIST);
				} else {
					// Any other command is taken as a data reply: the branch rebuilds whichever
					// backing list the current mode uses, then viewRefresh redraws. Any mode other
					// than 3 or 1 rebuilds the 3G row.
					if (getIsSelectThisInternetMode(3)) {

						mWifiApList = mWiFiWanInfoHandle.getmWiFiWanApClientHandle().getWifiApList();

						MainFrameHandleInstance.getInstance().showCenterProgressDialog(true);

						getApinfoHandle();
					} else if (getIsSelectThisInternetMode(1)) {

						MainFrameHandleInstance.getInstance().showCenterProgressDialog(true);

						getWireInfoHandle();
					} else {

						MainFrameHandleInstance.getInstance().showCenterProgressDialog(true);

						getThirdGInfoHandle();
					}
					viewRefresh();
				}
			}
		}

		// With the handle null only the progress is hidden, so nothing here touches the cleared
		// lists.
		@Override
		public void errorRecall(int commandSendID) {

			// After deleteObject (the user went back) only the progress is hidden.
			if (mWiFiWanInfoHandle == null) {
				MainFrameHandleInstance.getInstance().showCenterProgressDialog(false);
				return;
			}
			// Command 2235 falls back to a scan whether it succeeds or fails. Any other failure
			// hides the progress, broadcasts the handle's error text and clears the joining row.
			if (commandSendID == 2235) {
				// 获取无线连接信息失败，采用先扫描，再连接
				mWSHandler.sendEmptyMessage(WSInternetSetCV.WSI_SEND_GETAPLIST);
			} else {

				MainFrameHandleInstance.getInstance().showCenterProgressDialog(false);
				NotifyCode.sendBoradcastNotify("settingError", 0, mWiFiWanInfoHandle.getErrorInfo());

				// 提示设置失败，恢复APLIST状态
				mWSHandler.sendEmptyMessage(RESTORE_APITEM_STATUS);
			}

		}
	};

	@Override
	public void deleteObject() {

		// The parent cleanup runs first.
		super.deleteObject();

		// After this call the lists, the handle and the callback are null. A reply that still
		// reaches this view is dropped, and an error only hides the progress.
		mInternetSetLvbeans = null;
		mWifiMode = null;
		mWifiApList = null;
		mSaveApInfo = null;
		mWSApInfoList = null;
		mWSWireList = null;
		mWSThirdGList = null;
		mWiFiWanInfoHandle = null;
		mWiFiCmdRecallHandle = null;

	}

	@Override
	public void refreshChildValue() {
		super.refreshChildValue();
		viewRefresh();
	}

	/**
	 * Must not be called after deleteObject, because mWifiMode is null then. In mode 1 only the
	 * WAN info is queried again. Every other mode repeats the full mode query.
	 */
	public void refluseUI() {
		if (mWifiMode.getMode() == 1) {

			if (mWiFiWanInfoHandle != null)
				mWiFiWanInfoHandle.setRecallHandle(mWiFiCmdRecallHandle);

			assert mWiFiWanInfoHandle != null;
			mWiFiWanInfoHandle.sendGetWiFiwanCmd(3);
			MainFrameHandleInstance.getInstance().showCenterProgressDialog(true);
		} else {

			if (mWiFiWanInfoHandle != null)
				mWiFiWanInfoHandle.setRecallHandle(mWiFiCmdRecallHandle);
			mWSHandler.sendEmptyMessage(GET_WIFI_WAN);
		}
	}

	/**
	 * 若设置AP失败，取消AP列表点选状态
	 */
	private void restoreApclinckStatus() {
		// Acts only in mode 3 and only after a row was tapped. Otherwise no row carries a join
		// flag to clear.
		if (getIsSelectThisInternetMode(3)) {
			if (curAplistPositon != -1) {
				wsApListAdapter.restoreJoinStatus(curAplistPositon);
				wsApListAdapter.notifyDataSetChanged();
			}
		}
	}
}
