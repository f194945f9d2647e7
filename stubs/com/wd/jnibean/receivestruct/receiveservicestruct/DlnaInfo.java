/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.receivestruct.receiveservicestruct;

import java.util.ArrayList;
import java.util.List;

public class DlnaInfo {

	private String mDlnaName = "";
	private int mEnable;
	private String mDlnaPath = "";
	private List<String> mDlnaPathList = new ArrayList<String>();

	public String getDlnaName() {
		return mDlnaName;
	}

	public void setDlnaName(String dlnaName) {
		mDlnaName = dlnaName;
	}

	public int getEnable() {
		return mEnable;
	}

	public void setEnable(int enable) {
		mEnable = enable;
	}

	public String getDlnaPath() {
		return mDlnaPath;
	}

	public void setDlnaPath(String dlnaPath) {
		mDlnaPath = dlnaPath;
	}

	public List<String> getDlnaPathList() {
		return mDlnaPathList;
	}

	public void setDlnaPathList(List<String> dlnaPathList) {
		mDlnaPathList = dlnaPathList;
	}
}
