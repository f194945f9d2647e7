/*
 * Saves the device's wired WAN as DHCP: tapping OK shows the progress indicator and sends an empty
 * WifiWanIP with mode 1, and the answer decides what follows. Success with ID 2222 hides the
 * progress and returns to the screen below. Any failure hides it and broadcasts the handle's error
 * text as settingError, which the activity shows as a toast.
 */
package com.SelvoTro.setting;

import android.content.Context;
import android.view.View;

import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiWanIP;

import hootoonew.wfd.activities.R;

import valsadex.BasicHandleRelated.common.utils.NotifyCode;
import valsadex.BasicHandleRelated.mainframe.MainFrameHandleInstance;
import valsadex.BasicHandleRelated.setting.handle.DeviceWiFiManageHandle;
import valsadex.BasicHandleRelated.setting.handle.WiFiWanInfoHandle;
import valsadex.BasicHandleRelated.setting.iface.WiFiCmdRecallHandle;

/**
 * The wired port taking its address by DHCP, saved as WAN mode 1.
 */
public class WSDHCPCV extends CenterView implements View.OnClickListener {

	private WiFiWanInfoHandle mWiFiWanInfoHandle;

	public WSDHCPCV(Context context) {
		super(context);
		getInflater().inflate(R.layout.ws_dhcp, this);
		findViewById(R.id.ws_form_okbtn).setOnClickListener(this);
		mWiFiWanInfoHandle = DeviceWiFiManageHandle.getDeviceWiFiManageHandle()
				.instanceWiFiWanInfoHandle(mWiFiCmdRecallHandle);
	}

	@Override
	public void onClick(View v) {
		sendHandleMsg(MainFrameHandleInstance.SHOW_PROGRESS);
		// No address fields are filled, so an empty WifiWanIP goes with the mode.
		mWiFiWanInfoHandle.sendSetWiFiwanCmd(new WifiWanIP(), 1);
	}

	private WiFiCmdRecallHandle mWiFiCmdRecallHandle = new WiFiCmdRecallHandle() {
		@Override
		public void successRecall(int commandSendID) {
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
