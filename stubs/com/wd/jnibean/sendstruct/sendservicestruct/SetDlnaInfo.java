/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.sendstruct.sendservicestruct;

import com.wd.jnibean.sendstruct.SendStruct;
import java.util.List;

public class SetDlnaInfo extends SendStruct {

	private boolean mOpen;
	private String mDlnaName;
	private List<String> mDlnaPathList;

	public SetDlnaInfo(boolean open, String ip, int port) {
		super(ip, port);
		mOpen = open;
	}

	public boolean isOpen() {
		return mOpen;
	}

	public String getDlnaName() {
		return mDlnaName;
	}

	public void setDlnaName(String dlnaName) {
		mDlnaName = dlnaName;
	}

	public List<String> getDlnaPathList() {
		return mDlnaPathList;
	}

	public void setDlnaPathList(List<String> dlnaPathList) {
		mDlnaPathList = dlnaPathList;
	}
}
