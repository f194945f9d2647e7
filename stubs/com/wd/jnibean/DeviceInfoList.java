/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices that a search found.
 */
public class DeviceInfoList {

	private List<DeviceInfo> mListDeviceInfo = new ArrayList<DeviceInfo>();

	public List<DeviceInfo> getmListDeviceInfo() {
		return mListDeviceInfo;
	}
}
