/*
 * Lets the user type a network name, pick its security from a single-choice list and, unless the
 * choice is None, type its password. The list's choice sets mSecurity and mEncryptype, and OK
 * sends both with the URL-encoded name and password through sendSetLinkSsid. The answer closes the
 * screen on success ID 2236 or broadcasts settingError. The progress indicator is shown on OK and
 * hidden on every answer.
 */
package com.SelvoTro.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import hootoonew.wfd.activities.R;

import valsadex.BasicHandleRelated.common.utils.ListHeightUtils;
import valsadex.BasicHandleRelated.common.utils.NotifyCode;
import valsadex.BasicHandleRelated.common.utils.UtilTools;
import valsadex.BasicHandleRelated.mainframe.MainFrameHandleInstance;
import valsadex.BasicHandleRelated.setting.adapter.WSChooseAdapter;
import valsadex.BasicHandleRelated.setting.bean.WSChooseBean;
import valsadex.BasicHandleRelated.setting.handle.DeviceWiFiManageHandle;
import valsadex.BasicHandleRelated.setting.handle.WiFiWanInfoHandle;
import valsadex.BasicHandleRelated.setting.iface.WiFiCmdRecallHandle;

import java.util.ArrayList;

/**
 * Joins a network that is not listed (a hidden one) by its name, security and password.
 */
public class WSInputSSIDCV extends CenterView implements View.OnClickListener, AdapterView.OnItemClickListener {

	private WiFiWanInfoHandle mWiFiWanInfoHandle;
	private ArrayList<WSChooseBean> mSecurityBeans = new ArrayList<WSChooseBean>();
	private WSChooseAdapter mSecurityAdapter;
	private EditText mSsidEt;
	private EditText mPwEt;
	/**
	 * Both start at 0 to match the first row, None, selected in the constructor, so OK before any
	 * tap sends an open network.
	 */
	private int mSecurity = 0;
	private int mEncryptype = 0;

	public WSInputSSIDCV(Context context, AttributeSet attrs) {
		super(context, attrs);
		getInflater().inflate(R.layout.ws_input_ssid, this);
		mSsidEt = (EditText) findViewById(R.id.ws_input_ssid_et);
		mPwEt = (EditText) findViewById(R.id.ws_input_ssid_pw_et);
		findViewById(R.id.ws_form_okbtn).setOnClickListener(this);
		// The security modes as the Wi-Fi security screen numbers them.
		String[] titles = { context.getString(R.string.Settings_Label_None), "WPA-PSK", "WPA2-PSK",
				"Mixed WPA/WPA2-PSK" };
		// values[i] is the mode for titles[i]; the two arrays must stay the same length and order.
		int[] values = { 0, 2, 3, 4 };
		for (int i = 0; i < titles.length; i++) {
			WSChooseBean bean = new WSChooseBean();
			bean.setWSChTitle(titles[i]);
			bean.setWSChValue(values[i]);
			bean.setChSelect(i == 0);
			mSecurityBeans.add(bean);
		}
		ListView securityLv = (ListView) findViewById(R.id.ws_input_ssid_lv);
		mSecurityAdapter = new WSChooseAdapter(context, mSecurityBeans, null);
		securityLv.setAdapter(mSecurityAdapter);
		securityLv.setOnItemClickListener(this);
		ListHeightUtils.setListViewHeightBasedOnChildren(securityLv);
		// Hidden while None is selected, the starting choice; onItemClick shows it for any other
		// mode.
		mPwEt.setVisibility(View.GONE);
		mWiFiWanInfoHandle = DeviceWiFiManageHandle.getDeviceWiFiManageHandle()
				.instanceWiFiWanInfoHandle(mWiFiCmdRecallHandle);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clears every row before marking the tapped one, so exactly one row stays selected.
		for (WSChooseBean bean : mSecurityBeans) {
			bean.setChSelect(false);
		}
		mSecurityBeans.get(position).setChSelect(true);
		// For example, tapping WPA2-PSK at position 2 sets mSecurity to 3 and mEncryptype to 2.
		mSecurity = mSecurityBeans.get(position).getWSChValue();
		// The offered modes go with the ciphers in the same order: none, TKIP, AES, TKIP/AES.
		mEncryptype = position;
		mPwEt.setVisibility(mSecurity == 0 ? View.GONE : View.VISIBLE);
		mSecurityAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		String ssid = UtilTools.getURLCodeInfoFromUTF8(mSsidEt.getText().toString());
		// With None the typed password is ignored and an empty one is sent, even if text was left
		// in the hidden field.
		String pwd = mSecurity == 0 ? "" : UtilTools.getURLCodeInfoFromUTF8(mPwEt.getText().toString());
		sendHandleMsg(MainFrameHandleInstance.SHOW_PROGRESS);
		mWiFiWanInfoHandle.sendSetLinkSsid(ssid, pwd, mSecurity, mEncryptype);
	}

	private WiFiCmdRecallHandle mWiFiCmdRecallHandle = new WiFiCmdRecallHandle() {
		@Override
		public void successRecall(int commandSendID) {
			// Any success hides the progress, but only the join's answer, 2236, leaves the screen.
			sendHandleMsg(MainFrameHandleInstance.HIDE_PROGRESS);
			if (commandSendID == 2236) {
				sendHandleMsg(WifiSettingActivity.BACK_CENTER_VIEW);
			}
		}

		/**
		 * The Internet screen's reload may still answer here; only the join's failure is shown.
		 */
		@Override
		public void errorRecall(int commandSendID) {
			sendHandleMsg(MainFrameHandleInstance.HIDE_PROGRESS);
			if (commandSendID == 2236)
				NotifyCode.sendBoradcastNotify("settingError", 0, mWiFiWanInfoHandle.getErrorInfo());
		}
	};
}
