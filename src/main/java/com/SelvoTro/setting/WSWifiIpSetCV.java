/*
 * Shows the chosen network's password and address settings from setApInfo, lets the user edit
 * them, and on OK sends them with sendSetApInfo. The network's name, security and cipher come from
 * the chosen network, and the password and addresses from the fields. Answer 2214 hides the
 * progress and returns to the screen below. A failure hides it and broadcasts the error as
 * settingError.
 */
package com.SelvoTro.setting;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiWanIP;

import hootoonew.wfd.activities.R;

import valsadex.BasicHandleRelated.common.utils.NotifyCode;
import valsadex.BasicHandleRelated.common.utils.UtilTools;
import valsadex.BasicHandleRelated.mainframe.MainFrameHandleInstance;
import valsadex.BasicHandleRelated.setting.bean.WSApInfoBean;
import valsadex.BasicHandleRelated.setting.handle.DeviceWiFiManageHandle;
import valsadex.BasicHandleRelated.setting.handle.WiFiWanInfoHandle;
import valsadex.BasicHandleRelated.setting.iface.WiFiCmdRecallHandle;

/**
 * Joins the network given by setApInfo with DHCP (mode 1) or the static IP typed here (mode 0),
 * and the LAN-IP flag set.
 */
public class WSWifiIpSetCV extends CenterView implements View.OnClickListener {

	private WiFiWanInfoHandle mWiFiWanInfoHandle;
	/**
	 * Set only by setApInfo, which must run before OK is tapped, as onClick reads it without a
	 * null check.
	 */
	private WSApInfoBean mApInfoBean;
	private EditText mPwEt;
	private CheckBox mDhcpCk;
	private EditText mIpEt;
	private EditText mMaskEt;
	private EditText mGatewayEt;
	private EditText mDnsEt;

	public WSWifiIpSetCV(Context context) {
		super(context);
		getInflater().inflate(R.layout.ws_wifi_ipset, this);
		mPwEt = (EditText) findViewById(R.id.ws_ipset_pw_et);
		mDhcpCk = (CheckBox) findViewById(R.id.ws_ipset_dhcp_ck);
		mIpEt = (EditText) findViewById(R.id.ws_ip_et);
		mMaskEt = (EditText) findViewById(R.id.ws_mask_et);
		mGatewayEt = (EditText) findViewById(R.id.ws_gateway_et);
		mDnsEt = (EditText) findViewById(R.id.ws_dns_et);
		findViewById(R.id.ws_form_okbtn).setOnClickListener(this);
		mWiFiWanInfoHandle = DeviceWiFiManageHandle.getDeviceWiFiManageHandle()
				.instanceWiFiWanInfoHandle(mWiFiCmdRecallHandle);
	}

	public void setApInfo(WSApInfoBean apInfoBean) {
		mApInfoBean = apInfoBean;
		ApInfo apInfo = apInfoBean.getApInfo();
		// Security 0 is an open network, so the password field is hidden, though its stored text
		// is still filled in and sent.
		mPwEt.setVisibility(apInfo.getWifiInfo().getSecurity() == 0 ? View.GONE : View.VISIBLE);
		mPwEt.setText(apInfo.getWifiInfo().getPasswd());
		// Any nonzero DHCP status checks the box. The static fields are filled whenever the
		// network has a WanIP, even when DHCP is checked.
		mDhcpCk.setChecked(apInfo.getDhcpStatus() != 0);
		if (apInfo.getWanIP() != null) {
			mIpEt.setText(apInfo.getWanIP().getIP());
			mMaskEt.setText(apInfo.getWanIP().getMask());
			mGatewayEt.setText(apInfo.getWanIP().getGateWay());
			mDnsEt.setText(apInfo.getWanIP().getDNS1());
		}
	}

	@Override
	public void onClick(View v) {
		WifiInfo chosen = mApInfoBean.getApInfo().getWifiInfo();
		// A new WifiInfo carries only the four values the join needs. The SSID and password are
		// URL-encoded for the command, the SSID as stored on the chosen network.
		WifiInfo wifiInfo = new WifiInfo();
		wifiInfo.setSSID(UtilTools.getURLCodeInfoFromUTF8(chosen.getSSID()));
		wifiInfo.setSecurity(chosen.getSecurity());
		wifiInfo.setEncrypType(chosen.getEncrypType());
		wifiInfo.setPasswd(UtilTools.getURLCodeInfoFromUTF8(mPwEt.getText().toString()));
		WifiWanIP wanIP = new WifiWanIP();
		// Checked DHCP sends an empty WifiWanIP with mode 1; unchecked fills it from the fields
		// and sends mode 0.
		int dhcpMode = 1;
		if (!mDhcpCk.isChecked()) {
			dhcpMode = 0;
			wanIP.setIP(mIpEt.getText().toString());
			wanIP.setMask(mMaskEt.getText().toString());
			wanIP.setGateWay(mGatewayEt.getText().toString());
			wanIP.setDNS1(mDnsEt.getText().toString());
		}
		// active is 0 when isRestartDevice reports true and 1 otherwise.
		int active = DeviceWiFiManageHandle.getDeviceWiFiManageHandle().isRestartDevice() ? 0 : 1;
		sendHandleMsg(MainFrameHandleInstance.SHOW_PROGRESS);
		mWiFiWanInfoHandle.sendSetApInfo(wifiInfo, wanIP, dhcpMode, active, true);
	}

	private WiFiCmdRecallHandle mWiFiCmdRecallHandle = new WiFiCmdRecallHandle() {
		@Override
		public void successRecall(int commandSendID) {
			// Only 2214 closes the screen; other success IDs leave the progress shown.
			if (commandSendID == 2214) {
				sendHandleMsg(MainFrameHandleInstance.HIDE_PROGRESS);
				sendHandleMsg(WifiSettingActivity.BACK_CENTER_VIEW);
			}
		}

		@Override
		public void errorRecall(int commandSendID) {
			sendHandleMsg(MainFrameHandleInstance.HIDE_PROGRESS);
			NotifyCode.sendBoradcastNotify("settingError", 0, mWiFiWanInfoHandle.getErrorInfo());
		}
	};
}
