/*
 * Part of the stand-in device (see StandInDevice): login (101), logout (102) and what the device
 * says of itself (103). Each device that a search finds here (StandInSearch) takes the user and
 * password of the settings user and password; DevInfo answers for the device logged in to.
 */
package com.wd.standin;

import com.wd.jnibean.receivestruct.receivesystemstruct.DevInfo;
import com.wd.jnibean.registerinfo.RegisterInfo;

import java.util.Arrays;
import java.util.List;

class StandInLogin {

	static void register(final StandInDevice device) {
		device.on(101, (send, sink) -> {
			RegisterInfo info = (RegisterInfo) send.getSendData();
			if (!device.get("user").equals(info.getUserName()) || !device.get("password").equals(info.getUserPwd())) {
				sink.reply(StandInDevice.error(20104030, "wrong user name or password", null));
				return;
			}
			// one address answers for every device here: an ID it does not know is the first device
			List<String> sns = Arrays.asList(device.get("search_sns").split(","));
			device.put("login_sn", sns.contains(info.getID()) ? info.getID() : sns.get(0));
			sink.reply(StandInDevice.success(null));
		});
		device.on(102, (send, sink) -> {
			device.put("login_sn", "");
			sink.reply(StandInDevice.success(null));
		});
		device.on(103, (send, sink) -> {
			if (device.get("login_sn").isEmpty()) {
				sink.reply(StandInDevice.error(401, "not logged in", null));
				return;
			}
			sink.reply(StandInDevice.success(devInfo(device)));
		});
	}

	private static DevInfo devInfo(StandInDevice device) {
		DevInfo info = new DevInfo();
		info.setSN(device.get("login_sn"));
		info.setName(device.get("dev_name"));
		info.setVersion(device.get("dev_version"));
		info.setVendor(device.get("dev_vendor"));
		info.setMac0(device.get("dev_mac0"));
		info.setMac1(device.get("dev_mac1"));
		info.setModules(device.get("dev_modules"));
		info.setTypeLine(device.get("dev_typeline"));
		return info;
	}
}
