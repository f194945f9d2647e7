/*
 * Starts by showing the progress indicator and logging in to a device in the background. The login
 * reports back through the IRecallRegistHandle methods, which hop to the main thread and either
 * show a message, ask for a device or password, or, once logged in, push the entry screen. From
 * then on, mHandler is the path by which screens change: each CenterView gets it from
 * openCenterView and posts show, back and progress messages to it. Failures reach the user as
 * settingError broadcasts turned into toasts, and connectivity changes are passed on to the login
 * handler.
 */
package com.SelvoTro.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.SelvoTro.Language.Strings;
import com.wd.jnibean.DeviceInfo;
import com.wd.jnibean.taskreceive.RecErrorInfo;

import hootoonew.wfd.activities.R;

import valsadex.BasicHandleRelated.common.utils.ListHeightUtils;
import valsadex.BasicHandleRelated.common.utils.NotifyCode;
import valsadex.BasicHandleRelated.common.utils.UtilTools;
import valsadex.BasicHandleRelated.mainframe.MainFrameHandleInstance;
import valsadex.BasicHandleRelated.setting.adapter.WSAdapter;
import valsadex.BasicHandleRelated.setting.bean.WSBean;
import valsadex.BasicHandleRelated.setting.handle.DeviceWiFiManageHandle;
import valsadex.BasicHandleRelated.setting.handle.WiFiApInfoHandle;
import valsadex.BasicHandleRelated.setting.iface.WiFiCmdRecallHandle;
import valsadex.BasicHandleRelated.userregister.DeviceRegisterHandler;
import valsadex.BasicHandleRelated.userregister.IRecallRegistHandle;
import valsadex.LibRelated.searchmodule.DeviceSearchJniLibInstance;
import valsadex.UILogicHandleRelated.HomePage.GetSupportService;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the settings screens as a stack of CenterViews and shows the top one. It opens on an entry
 * to the Internet, Wi-Fi security and region screens; the last two first load what they show.
 * The app's start: it logs in to the device first and shows the entry once logged in.
 */
public class WifiSettingActivity extends Activity implements IRecallRegistHandle {

	public static final int SHOW_CENTER_VIEW = 21;
	public static final int BACK_CENTER_VIEW = 24;

	private LinearLayout mCenter;
	private ProgressBar mProgress;
	/**
	 * The screen stack. The last element is on screen and the first is the entry, which back never
	 * removes.
	 */
	private ArrayList<CenterView> mCenterViews = new ArrayList<CenterView>();
	private DeviceRegisterHandler mRegisterHandler;

	//the user a new device takes
	private static final String DEFAULT_USER_NAME = "admin";

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// msg.obj must be a CenterView. It is pushed without setting its title or handler, so
			// the sender does that first.
			case SHOW_CENTER_VIEW:
				showCenterView((CenterView) msg.obj);
				break;
			case BACK_CENTER_VIEW:
				backCenterView();
				break;
			case MainFrameHandleInstance.SHOW_PROGRESS:
				mProgress.setVisibility(View.VISIBLE);
				break;
			case MainFrameHandleInstance.HIDE_PROGRESS:
				mProgress.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	};

	private BroadcastReceiver mErrorReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Shows the NOTIFY_INFO extra of each settingError broadcast, as sent by the screens
			// and the entry recall.
			Toast.makeText(context, intent.getStringExtra(NotifyCode.NOTIFY_INFO), Toast.LENGTH_LONG).show();
		}
	};

	/**
	 * Wi-Fi changes: another network searches and logs in again, none marks the device offline.
	 */
	private BroadcastReceiver mNetReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Registering for CONNECTIVITY_ACTION delivers the current state at once as a sticky
			// broadcast; returning on it keeps registration itself from being handled as a network
			// change.
			if (isInitialStickyBroadcast()) {
				return;
			}
			mRegisterHandler.wifiChangeHandle(UtilTools.isHaveWifiNet());
			mRegisterHandler.netWorkChangeProgress();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wifi_setting);
		mCenter = (LinearLayout) findViewById(R.id.wifi_setting_center);
		mProgress = (ProgressBar) findViewById(R.id.wifi_setting_progress);
		// Paired with the check in onDestroy, which clears this only if it still points here.
		MainFrameHandleInstance.getInstance().setCurrentContext(this, mHandler);
		IntentFilter filter = new IntentFilter("settingError");
		// From API 33 the receiver can be registered as not exported, so only the app's own
		// settingError broadcasts reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mErrorReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mErrorReceiver, filter);
		}
		registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		// The progress stays up until a login callback hides it.
		mProgress.setVisibility(View.VISIBLE);
		mRegisterHandler = new DeviceRegisterHandler(this);
		mRegisterHandler.beginAutoRegisterDeviceHandleThread(true);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mErrorReceiver);
		unregisterReceiver(mNetReceiver);
		// Clears the shared context only if it still points here, so an activity that registered
		// later keeps its registration.
		if (MainFrameHandleInstance.getInstance().getCurrentContext() == this) {
			MainFrameHandleInstance.getInstance().setCurrentContext(null, null);
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// With only the entry screen, or none before login, back falls through to the default and
		// leaves the activity.
		if (!backCenterView()) {
			super.onBackPressed();
		}
	}

	private CenterView createEntry() {
		WSCenterView entry = new WSCenterView(this);
		entry.setCvTitle(R.string.app_name);
		ArrayList<WSBean> beans = new ArrayList<WSBean>();
		// Row order here is the position mEntryClick switches on: 0 Internet, 1 security, 2
		// region.
		int[] titles = { R.string.Settings_Title_Internet, R.string.Settings_Title_Security,
				R.string.Settings_Title_Region };
		for (int title : titles) {
			WSBean bean = new WSBean();
			bean.setWSTitle(Strings.getString(title, this));
			bean.setWSInfo(">");
			beans.add(bean);
		}
		entry.getWs_main_onell_lv().setAdapter(new WSAdapter(this, beans, null));
		entry.getWs_main_onell_lv().setOnItemClickListener(mEntryClick);
		ListHeightUtils.setListViewHeightBasedOnChildren(entry.getWs_main_onell_lv());
		return entry;
	}

	private AdapterView.OnItemClickListener mEntryClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Only the Internet screen opens at once. The other two show the progress and wait for
			// mEntryRecall to open them after their data loads.
			if (position == 0) {
				openCenterView(new WSInternetSetCV(WifiSettingActivity.this), R.string.Settings_Title_Internet);
			} else if (position == 1) {
				mHandler.sendEmptyMessage(MainFrameHandleInstance.SHOW_PROGRESS);
				getApInfoHandle().sendGetWifiApCmd();
			} else {
				mHandler.sendEmptyMessage(MainFrameHandleInstance.SHOW_PROGRESS);
				getApInfoHandle().sendGetWifiChannelRegionCmd();
			}
		}
	};

	private WiFiApInfoHandle getApInfoHandle() {
		return DeviceWiFiManageHandle.getDeviceWiFiManageHandle().instanceWiFiApInfoHandle(mEntryRecall);
	}

	/**
	 * The security screen is built on the AP info (2203), the region screen on the region (2208)
	 * and the region list (2207).
	 */
	private WiFiCmdRecallHandle mEntryRecall = new WiFiCmdRecallHandle() {
		@Override
		public void successRecall(int commandSendID) {
			// 2208 is the first of two loads for the region screen. It chains the list request and
			// returns before hiding the progress, so the indicator stays up across both.
			if (commandSendID == 2208) {
				getApInfoHandle().sendGetWifiChannelListCmd();
				return;
			}
			// Any other success ID only hides the progress.
			mHandler.sendEmptyMessage(MainFrameHandleInstance.HIDE_PROGRESS);
			if (commandSendID == 2203) {
				openCenterView(new WSSecurityCVNew(WifiSettingActivity.this), R.string.Settings_Title_Security);
			} else if (commandSendID == 2207) {
				openCenterView(new WSRegionListCV(WifiSettingActivity.this), R.string.Settings_Title_Region);
			}
		}

		@Override
		public void errorRecall(int commandSendID) {
			mHandler.sendEmptyMessage(MainFrameHandleInstance.HIDE_PROGRESS);
			NotifyCode.sendBoradcastNotify("settingError", 0, getApInfoHandle().getErrorInfo());
		}
	};

	/**
	 * Title and handler are set before showing, since putOnScreen reads the title and the screen
	 * needs the handler for its messages.
	 */
	private void openCenterView(CenterView centerView, int title) {
		centerView.setCvTitle(title);
		centerView.setHandler(mHandler);
		showCenterView(centerView);
	}

	private void showCenterView(CenterView centerView) {
		mCenterViews.add(centerView);
		putOnScreen(centerView);
	}

	/**
	 * Drops the top screen and shows the one below; false when there is none below.
	 */
	private boolean backCenterView() {
		// Keeps the bottom screen: with fewer than two there is nothing to go back to.
		if (mCenterViews.size() < 2) {
			return false;
		}
		// The removed screen gets deleteObject. The one below is shown again and told through
		// refreshChildValue, and the Internet screen also through refluseUI.
		mCenterViews.remove(mCenterViews.size() - 1).deleteObject();
		CenterView below = mCenterViews.get(mCenterViews.size() - 1);
		putOnScreen(below);
		below.refreshChildValue();
		if (below instanceof WSInternetSetCV) {
			((WSInternetSetCV) below).refluseUI();
		}
		return true;
	}

	private void putOnScreen(CenterView centerView) {
		// Only the top screen is attached. The others stay detached in mCenterViews, keeping their
		// state for when back shows them.
		mCenter.removeAllViews();
		mCenter.addView(centerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setTitle(centerView.getCvTitle());
	}

	// The login's calls come from its threads; each goes on to the main thread.

	@Override
	public void noWifiNotify() {
		showLoginMessage(getString(R.string.Login_MSG_No_WiFi));
	}

	@Override
	public void noDeviceNotify() {
		showLoginMessage(getString(R.string.Login_MSG_No_Device));
	}

	@Override
	public void deviceOfflineHandle() {
		showLoginMessage(getString(R.string.Login_MSG_Offline));
	}

	@Override
	public void multiDeviceNotify() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mProgress.setVisibility(View.GONE);
				// Copies the found devices so the dialog's indexes keep pointing at the same
				// entries if the search list changes while it is open. Each row reads as the ID,
				// two spaces, then the IP.
				final List<DeviceInfo> devices = new ArrayList<DeviceInfo>(
						DeviceSearchJniLibInstance.getInstance().getDevicelist().getmListDeviceInfo());
				String[] names = new String[devices.size()];
				for (int i = 0; i < names.length; i++) {
					names[i] = devices.get(i).getmId() + "  " + devices.get(i).getmIp();
				}
				// Picking a device logs in as the default user with an empty password and remember
				// set.
				new AlertDialog.Builder(WifiSettingActivity.this).setTitle(R.string.Login_Title_Select_Device)
						.setItems(names, (dialog, which) -> login(devices.get(which).getmId(),
								devices.get(which).getmIp(), DEFAULT_USER_NAME, "", true))
						.show();
			}
		});
	}

	@Override
	public void needPwdNotify(String devID) {
		askPassword(devID, getString(R.string.Login_MSG_Enter_Password));
	}

	/**
	 * A wrong password typed asks again with the failure; the other failures ask with their text.
	 */
	@Override
	public void registerFailNotify(String devID, int regPattern, RecErrorInfo errInfo) {
		String message = errInfo.getErrString();
		// For example, a password error with regPattern REGISTER_STATUS_INPUT_USER shows the
		// wrong-password text, and with any other pattern the enter-password text. Other error
		// codes show errInfo's own string. Either way, the password dialog opens again.
		if (errInfo.getErrCode() == DeviceRegisterHandler.REGISTER_ERROR_CODE_PWDERROR) {
			message = getString(regPattern == DeviceRegisterHandler.REGISTER_STATUS_INPUT_USER
					? R.string.Login_MSG_Wrong_Password : R.string.Login_MSG_Enter_Password);
		}
		askPassword(devID, message);
	}

	@Override
	public void registerSuccessNotify(String devID, int nMatch) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mProgress.setVisibility(View.GONE);
				new GetSupportService();
				// Creates the entry only on the first login. A later login, as after a Wi-Fi
				// change, leaves the user's open screens as they are.
				if (mCenterViews.isEmpty()) {
					showCenterView(createEntry());
				}
			}
		});
	}

	private void showLoginMessage(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mProgress.setVisibility(View.GONE);
				Toast.makeText(WifiSettingActivity.this, message, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Asks for the device's password and logs in with the user of the login that needs it.
	 */
	private void askPassword(final String devID, final String message) {
		// Reads the user name and IP on the calling thread, before posting, so the dialog logs in
		// with the user of the login that asked.
		final String userName = mRegisterHandler.getCurRegDevUserInfo().getUserInfoBean().getUname();
		final String devIP = findDeviceIP(devID);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mProgress.setVisibility(View.GONE);
				View view = getLayoutInflater().inflate(R.layout.login_password, null);
				final EditText password = (EditText) view.findViewById(R.id.login_password_et);
				final CheckBox remember = (CheckBox) view.findViewById(R.id.login_remember_cb);
				new AlertDialog.Builder(WifiSettingActivity.this).setTitle(devID).setMessage(message).setView(view)
						.setNegativeButton(R.string.Settings_Button_Cancel, null)
						.setPositiveButton(R.string.Login_Button_Login, (dialog, which) -> login(devID, devIP,
								userName, password.getText().toString(), remember.isChecked()))
						.show();
			}
		});
	}

	/** The address the search found the device at, else the one its login record holds. */
	private String findDeviceIP(String devID) {
		for (DeviceInfo device : DeviceSearchJniLibInstance.getInstance().getDevicelist().getmListDeviceInfo()) {
			if (device.getmId().equals(devID)) {
				return device.getmIp();
			}
		}
		// Falls back to the address in the current login record when the search list has no device
		// with this ID.
		return mRegisterHandler.getCurRegDevUserInfo().getDeviceInfoBean().getDeviceIP();
	}

	private void login(String devID, String devIP, String userName, String userPwd, boolean isRem) {
		mProgress.setVisibility(View.VISIBLE);
		// Simple-mode login with the manual timeout. The progress shown above stays until a login
		// callback hides it.
		mRegisterHandler.beginInputRegisterDeviceHandle(DeviceRegisterHandler.REGISTER_MODE_SIMPLE, devID, devIP,
				userName, userPwd, isRem, DeviceRegisterHandler.REGISTER_DEVICE_MANU_TIMEOUT);
	}
}
