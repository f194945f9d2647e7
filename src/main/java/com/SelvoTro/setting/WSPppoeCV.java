/*
 * The fields start empty and are filled when answer 2223 arrives, which also enables Save. Answer
 * 2222 after a save hides the progress and returns to the screen below. One failure path serves
 * both the load and the save.
 */
package com.SelvoTro.setting;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiWanPPPOE;

import hootoonew.wfd.activities.R;

import valsadex.BasicHandleRelated.common.utils.NotifyCode;
import valsadex.BasicHandleRelated.mainframe.MainFrameHandleInstance;
import valsadex.BasicHandleRelated.setting.handle.DeviceWiFiManageHandle;
import valsadex.BasicHandleRelated.setting.handle.WiFiWanInfoHandle;
import valsadex.BasicHandleRelated.setting.iface.WiFiCmdRecallHandle;

/**
 * The wired port dialling PPPoE: loads the device's PPPoE account (2223), saves the edited one
 * as WAN mode 2. Save waits for the account to load.
 */
public class WSPppoeCV extends CenterView implements View.OnClickListener {

	private WiFiWanInfoHandle mWiFiWanInfoHandle;
	private EditText mUserEt;
	private EditText mPwEt;
	private View mSaveBtn;

	public WSPppoeCV(Context context) {
		super(context);
		getInflater().inflate(R.layout.ws_pppoe, this);
		mUserEt = (EditText) findViewById(R.id.ws_pppoe_user_et);
		mPwEt = (EditText) findViewById(R.id.ws_pppoe_pw_et);
		mSaveBtn = findViewById(R.id.ws_form_okbtn);
		mSaveBtn.setOnClickListener(this);
		mWiFiWanInfoHandle = DeviceWiFiManageHandle.getDeviceWiFiManageHandle()
				.instanceWiFiWanInfoHandle(mWiFiCmdRecallHandle);
		// Sent from the constructor with no progress shown; until it answers, the fields are
		// empty.
		mWiFiWanInfoHandle.sendGetWiFiWanPppoeCmd(1);
	}

	@Override
	public void onClick(View v) {
		// sendSetWifiwanPoppoe sends the loaded PPPoE info, so the account is edited in place.
		WifiWanPPPOE pppoe = mWiFiWanInfoHandle.getWifiWanInfoPPPOE().getWanPPPOE();
		// Only user and password change; every other PPPoE setting goes back as it was loaded.
		pppoe.setUser(mUserEt.getText().toString());
		pppoe.setPasswd(mPwEt.getText().toString());
		mWiFiWanInfoHandle.getWifiWanInfoPPPOE().setMode(2);
		sendHandleMsg(MainFrameHandleInstance.SHOW_PROGRESS);
		mWiFiWanInfoHandle.sendSetWifiwanPoppoe();
	}

	private WiFiCmdRecallHandle mWiFiCmdRecallHandle = new WiFiCmdRecallHandle() {
		@Override
		public void successRecall(int commandSendID) {
			if (commandSendID == 2223) {
				WifiWanPPPOE pppoe = mWiFiWanInfoHandle.getWifiWanInfoPPPOE().getWanPPPOE();
				mUserEt.setText(pppoe.getUser());
				mPwEt.setText(pppoe.getPasswd());
				// Enabling Save here, after the load, keeps onClick from editing account data that
				// has not arrived.
				mSaveBtn.setEnabled(true);
			} else if (commandSendID == 2222) {
				sendHandleMsg(MainFrameHandleInstance.HIDE_PROGRESS);
				sendHandleMsg(WifiSettingActivity.BACK_CENTER_VIEW);
			}
		}

		@Override
		public void errorRecall(int commandSendID) {
			// Hides the progress even for a failed load, where none was shown, and reports the
			// handle's error the same way for both commands.
			sendHandleMsg(MainFrameHandleInstance.HIDE_PROGRESS);
			NotifyCode.sendBoradcastNotify("settingError", 0, mWiFiWanInfoHandle.getErrorInfo());
		}
	};
}
