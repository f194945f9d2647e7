/*
 * Part of the stand-in device (see StandInDevice): its services and what it supports.
 */
package com.wd.standin;

import com.wd.jnibean.receivestruct.receiveservicestruct.SupportInfo;

class StandInService {

	static void register(final StandInDevice device) {
		device.on(530, (send, sink) -> {
			SupportInfo info = new SupportInfo();
			info.setDisplayBettery(Boolean.parseBoolean(device.get("support_battery")));
			info.setDropbox(Boolean.parseBoolean(device.get("support_dropbox")));
			info.setBaidupcs(Boolean.parseBoolean(device.get("support_baidu")));
			sink.reply(StandInDevice.success(info));
		});
	}
}
