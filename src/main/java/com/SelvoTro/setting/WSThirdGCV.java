/*
 * Asks the 3G client handle for the modem state as the screen is built and, when answer 2211
 * arrives, shows online or none. No progress indicator is shown, and the screen has no controls.
 */
package com.SelvoTro.setting;

import android.content.Context;
import android.widget.TextView;

import hootoonew.wfd.activities.R;

import valsadex.BasicHandleRelated.common.utils.NotifyCode;
import valsadex.BasicHandleRelated.setting.handle.DeviceWiFiManageHandle;
import valsadex.BasicHandleRelated.setting.handle.WiFiWanInfoHandle;
import valsadex.BasicHandleRelated.setting.iface.WiFiCmdRecallHandle;

/**
 * The 3G modem's state, as the device reports it (1 online).
 */
public class WSThirdGCV extends CenterView {

	private WiFiWanInfoHandle mWiFiWanInfoHandle;
	private TextView mStatusTv;

	public WSThirdGCV(Context context) {
		super(context);
		getInflater().inflate(R.layout.ws_thirdg, this);
		mStatusTv = (TextView) findViewById(R.id.ws_thirdg_status_tv);
		mWiFiWanInfoHandle = DeviceWiFiManageHandle.getDeviceWiFiManageHandle()
				.instanceWiFiWanInfoHandle(mWiFiCmdRecallHandle);
		// The request goes out from the constructor, so the text stays as the layout has it until
		// the answer.
		mWiFiWanInfoHandle.getWiFiWan3GClientHandle().sendGetWifi3G();
	}

	private WiFiCmdRecallHandle mWiFiCmdRecallHandle = new WiFiCmdRecallHandle() {
		@Override
		public void successRecall(int commandSendID) {
			if (commandSendID == 2211) {
				// Any status other than 1 shows the none text.
				boolean online = mWiFiWanInfoHandle.getWiFiWan3GClientHandle().getWifi3GInfo().getStatus() == 1;
				mStatusTv.setText(online ? R.string.Settings_MSG_3G_Online : R.string.Settings_MSG_3G_None);
			}
		}

		@Override
		public void errorRecall(int commandSendID) {
			// Reports the 3G client handle's error, not the WAN handle's, since that handle sent
			// the request.
			NotifyCode.sendBoradcastNotify("settingError", 0, mWiFiWanInfoHandle.getWiFiWan3GClientHandle().getErrorInfo());
		}
	};
}
