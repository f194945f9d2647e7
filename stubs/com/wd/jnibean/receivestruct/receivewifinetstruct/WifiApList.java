/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

import java.util.ArrayList;

public class WifiApList {

	private ArrayList mApInfoList = new ArrayList();

	public ArrayList getApInfoList() {
		return mApInfoList;
	}
}
