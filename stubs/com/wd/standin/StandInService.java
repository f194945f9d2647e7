/*
 * Part of the stand-in device (see StandInDevice): its services and what it supports, DLNA and
 * Samba switches, and device settings such as a restart (143, recorded as dev_action).
 */
package com.wd.standin;

import com.wd.jnibean.receivestruct.receiveservicestruct.DlnaInfo;
import com.wd.jnibean.receivestruct.receiveservicestruct.SambaInfo;
import com.wd.jnibean.receivestruct.receiveservicestruct.SupportInfo;
import com.wd.jnibean.sendstruct.sendservicestruct.SetDlnaInfo;
import com.wd.jnibean.sendstruct.sendservicestruct.SetSmbInfo;
import com.wd.jnibean.sendstruct.sendsystemstruct.SetDevSetting;

import java.util.ArrayList;
import java.util.Arrays;

class StandInService {

	static void register(final StandInDevice device) {
		device.on(530, (send, sink) -> {
			SupportInfo info = new SupportInfo();
			info.setDisplayBettery(Boolean.parseBoolean(device.get("support_battery")));
			info.setDropbox(Boolean.parseBoolean(device.get("support_dropbox")));
			info.setBaidupcs(Boolean.parseBoolean(device.get("support_baidu")));
			sink.reply(StandInDevice.success(info));
		});
		device.on(518, (send, sink) -> {
			DlnaInfo info = new DlnaInfo();
			info.setEnable(device.getInt("dlna_enable"));
			info.setDlnaName(device.get("dlna_name"));
			info.setDlnaPathList(new ArrayList<String>(Arrays.asList(device.get("dlna_path").split(","))));
			info.setDlnaPath(info.getDlnaPathList().get(0));
			sink.reply(StandInDevice.success(info));
		});
		device.on(519, (send, sink) -> {
			SetDlnaInfo set = (SetDlnaInfo) send.getSendData();
			device.put("dlna_enable", set.isOpen() ? 1 : 0);
			device.put("dlna_name", set.getDlnaName());
			device.put("dlna_path", String.join(",", set.getDlnaPathList()));
			sink.reply(StandInDevice.success(null));
		});
		device.on(505, (send, sink) -> {
			SambaInfo info = new SambaInfo();
			info.setEnable(device.getInt("samba_enable"));
			sink.reply(StandInDevice.success(info));
		});
		device.on(506, (send, sink) -> {
			device.put("samba_enable", ((SetSmbInfo) send.getSendData()).isOpen() ? 1 : 0);
			sink.reply(StandInDevice.success(null));
		});
		device.on(143, (send, sink) -> {
			String action = ((SetDevSetting) send.getSendData()).getAction();
			if (action == null || action.isEmpty()) {
				sink.reply(StandInDevice.error(1430001, "no action", null));
				return;
			}
			device.put("dev_action", action);
			sink.reply(StandInDevice.success(null));
		});
	}
}
