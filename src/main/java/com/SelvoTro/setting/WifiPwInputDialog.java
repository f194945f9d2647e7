/*
 * A themed dialog with one password field, OK and Cancel. Both buttons dismiss it, and only OK
 * sends the handler its message.
 */
package com.SelvoTro.setting;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import hootoonew.wfd.activities.R;

/**
 * Asks for the password of the network being joined. OK tells the handler WSI_SEND_SETAPINFO,
 * which then reads the password through getPwStr.
 */
public class WifiPwInputDialog extends Dialog implements View.OnClickListener {

	private Handler mHandler;
	private EditText mPwEdit;

	public WifiPwInputDialog(Context context, int theme, Handler handler) {
		super(context, theme);
		mHandler = handler;
		setContentView(R.layout.wifi_pw_input_dialog);
		mPwEdit = (EditText) findViewById(R.id.wifi_pw_input_et);
		findViewById(R.id.wifi_pw_input_ok).setOnClickListener(this);
		findViewById(R.id.wifi_pw_input_cancel).setOnClickListener(this);
	}

	public String getPwStr() {
		return mPwEdit.getText().toString();
	}

	@Override
	public void show() {
		// Clears the field on each show, so a password typed for one network is not offered for
		// the next.
		mPwEdit.setText("");
		super.show();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.wifi_pw_input_ok) {
			// The message is handled after this click, and dismiss does not clear the field, so
			// getPwStr still reads what was typed.
			mHandler.sendEmptyMessage(WSInternetSetCV.WSI_SEND_SETAPINFO);
		}
		dismiss();
	}
}
