/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.SendStruct;
import java.util.ArrayList;
import java.util.List;

public class RestartWifiDev extends SendStruct {

	private List<String> mListActive = new ArrayList<String>();

	public RestartWifiDev(String ip, int port) {
		super(ip, port);
	}

	public List<String> getListActive() {
		return mListActive;
	}

	public void setListActive(List<String> listActive) {
		mListActive = listActive;
	}
}
