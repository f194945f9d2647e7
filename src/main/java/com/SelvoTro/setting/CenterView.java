package com.SelvoTro.setting;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * One settings screen. WifiSettingActivity shows the one on top of its stack and hands each its
 * handler: 21 shows msg.obj on top, 24 goes back to the screen below, 26 and 27 show and hide
 * the progress indicator.
 */
public class CenterView extends LinearLayout {

	private LayoutInflater mInflater;
	private Handler mHandler;
	private String mCvTitle = "";
	private String mErrorMsg = "";

	public CenterView(Context context) {
		super(context);
		init(context);
	}

	public CenterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mInflater = LayoutInflater.from(context);
		setOrientation(VERTICAL);
	}

	public LayoutInflater getInflater() {
		return mInflater;
	}

	public void setCvTitle(int titleId) {
		mCvTitle = getContext().getString(titleId);
	}

	public void setCvTitle(String title) {
		mCvTitle = title;
	}

	public String getCvTitle() {
		return mCvTitle;
	}

	public void setHandler(Handler handler) {
		mHandler = handler;
	}

	public Handler getHandler() {
		return mHandler;
	}

	public void sendHandleMsg(int what) {
		if (mHandler != null) {
			mHandler.sendEmptyMessage(what);
		}
	}

	public void setErrorMsg(String errorMsg) {
		mErrorMsg = errorMsg;
	}

	public String getErrorMsg() {
		return mErrorMsg;
	}

	/**
	 * Called when the screen above this one has gone.
	 */
	public void refreshChildValue() {
	}

	/**
	 * Called when this screen leaves the stack.
	 */
	public void deleteObject() {
	}
}
