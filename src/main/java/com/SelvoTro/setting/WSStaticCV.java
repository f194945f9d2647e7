/*
 * Shows the wired WAN's static settings, prefilled from the WAN info the shared handle already
 * holds, and on OK sends the four typed values as a new WifiWanIP with mode 0. Answer 2222 hides
 * the progress and returns to the screen below. A failure hides it and broadcasts the handle's
 * error as settingError for the activity to toast.
 */
package com.SelvoTro.setting;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiWanIP;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiWanInfo;

import hootoonew.wfd.activities.R;

import valsadex.BasicHandleRelated.common.utils.NotifyCode;
import valsadex.BasicHandleRelated.mainframe.MainFrameHandleInstance;
import valsadex.BasicHandleRelated.setting.handle.DeviceWiFiManageHandle;
import valsadex.BasicHandleRelated.setting.handle.WiFiWanInfoHandle;
import valsadex.BasicHandleRelated.setting.iface.WiFiCmdRecallHandle;

/**
 * The wired port with a static address: IP, mask, gateway and DNS, saved as WAN mode 0.
 */
public class WSStaticCV extends CenterView implements View.OnClickListener {

	private WiFiWanInfoHandle mWiFiWanInfoHandle;
	private EditText mIpEt;
	private EditText mMaskEt;
	private EditText mGatewayEt;
	private EditText mDnsEt;

	public WSStaticCV(Context context) {
		super(context);
		getInflater().inflate(R.layout.ws_static, this);
		mIpEt = (EditText) findViewById(R.id.ws_ip_et);
		mMaskEt = (EditText) findViewById(R.id.ws_mask_et);
		mGatewayEt = (EditText) findViewById(R.id.ws_gateway_et);
		mDnsEt = (EditText) findViewById(R.id.ws_dns_et);
		findViewById(R.id.ws_form_okbtn).setOnClickListener(this);
		mWiFiWanInfoHandle = DeviceWiFiManageHandle.getDeviceWiFiManageHandle()
				.instanceWiFiWanInfoHandle(mWiFiCmdRecallHandle);
		// The Internet screen has loaded the WAN info before its wired rows show.
		WifiWanInfo wanInfo = mWiFiWanInfoHandle.getWifiWanInfo();
		// With no cached info or no IP part, the four fields stay empty instead of failing. Only
		// DNS1 is shown, so a second DNS server is not edited here.
		if (wanInfo != null && wanInfo.getWanIP() != null) {
			mIpEt.setText(wanInfo.getWanIP().getIP());
			mMaskEt.setText(wanInfo.getWanIP().getMask());
			mGatewayEt.setText(wanInfo.getWanIP().getGateWay());
			mDnsEt.setText(wanInfo.getWanIP().getDNS1());
		}
	}

	@Override
	public void onClick(View v) {
		// Built fresh from the fields, so only IP, mask, gateway and DNS1 are set. The text goes
		// as typed, with no format check, and an empty field is sent empty.
		WifiWanIP wanIP = new WifiWanIP();
		wanIP.setIP(mIpEt.getText().toString());
		wanIP.setMask(mMaskEt.getText().toString());
		wanIP.setGateWay(mGatewayEt.getText().toString());
		wanIP.setDNS1(mDnsEt.getText().toString());
		sendHandleMsg(MainFrameHandleInstance.SHOW_PROGRESS);
		mWiFiWanInfoHandle.sendSetWiFiwanCmd(wanIP, 0);
	}

	private WiFiCmdRecallHandle mWiFiCmdRecallHandle = new WiFiCmdRecallHandle() {
		@Override
		public void successRecall(int commandSendID) {
			// Other success IDs are ignored, leaving the progress shown.
			if (commandSendID == 2222) {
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
