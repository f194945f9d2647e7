/*
 * Stand-in for the SDK's device search (no network of devices exists here): it finds as many of
 * the stand-in device's serial numbers (setting search_sns) as the setting search_count says, each
 * at the stand-in's address.
 */
package com.wd.standin;

import com.wd.jnibean.DeviceInfo;
import com.wd.jnibean.DeviceInfoList;

public class StandInSearch {

	public static DeviceInfoList search() {
		StandInDevice device = StandInDevice.getInstance();
		String[] sns = device.get("search_sns").split(",");
		DeviceInfoList list = new DeviceInfoList();
		for (int i = 0; i < device.getInt("search_count") && i < sns.length; i++) {
			list.getmListDeviceInfo().add(new DeviceInfo(sns[i], device.get("address")));
		}
		return list;
	}
}
