/*
 * Part of the stand-in device (see StandInDevice): its Wi-Fi and LAN commands. The access point's
 * password travels URL-encoded, as the app sends and reads it, and is held plain.
 */
package com.wd.standin;

import com.wd.jnibean.receivestruct.receivewifinetstruct.ChannelRegionInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.ChannelRegionList;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiLanIP;
import com.wd.jnibean.sendstruct.sendwifinetstruct.RestartWifiDev;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetChannelRegion;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetLanIP;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetWifiInfo;

import java.util.Arrays;

class StandInWifi {

	static void register(final StandInDevice device) {
		device.on(2203, (send, sink) -> sink.reply(StandInDevice.success(wifiInfo(device))));
		device.on(2204, (send, sink) -> {
			SetWifiInfo set = (SetWifiInfo) send.getSendData();
			WifiInfo info = set.getWifiInfo();
			device.put("wifi_ssid", info.getSSID());
			device.put("wifi_passwd", StandInDevice.plain(info.getPasswd()));
			device.put("wifi_security", info.getSecurity());
			device.put("wifi_encryptype", info.getEncrypType());
			device.put("wifi_channel", info.getChannel());
			device.put("wifi_hidden", set.getIsHideSSID());
			sink.reply(StandInDevice.success(wifiInfo(device)));
		});
		device.on(2205, (send, sink) -> sink.reply(StandInDevice.success(lanIP(device))));
		device.on(2206, (send, sink) -> {
			WifiLanIP lan = ((SetLanIP) send.getSendData()).getWifiLanIP();
			device.put("lan_ip", lan.getIP());
			device.put("lan_mask", lan.getMask());
			sink.reply(StandInDevice.success(lanIP(device)));
		});
		device.on(2207, (send, sink) -> {
			ChannelRegionList list = new ChannelRegionList();
			for (String country : device.get("regions").split(",")) {
				list.getChannelRegionInfos().add(region(country));
			}
			sink.reply(StandInDevice.success(list));
		});
		device.on(2208, (send, sink) -> sink.reply(StandInDevice.success(region(device.get("region")))));
		device.on(2209, (send, sink) -> {
			String country = ((SetChannelRegion) send.getSendData()).getCountry();
			if (!Arrays.asList(device.get("regions").split(",")).contains(country)) {
				sink.reply(StandInDevice.error(20209001, "unknown region " + country, null));
				return;
			}
			device.put("region", country);
			sink.reply(StandInDevice.success(region(country)));
		});
		device.on(2231, (send, sink) -> {
			device.put("restarted", String.join(",", ((RestartWifiDev) send.getSendData()).getListActive()));
			sink.reply(StandInDevice.success(null));
		});
	}

	static WifiInfo wifiInfo(StandInDevice device) {
		WifiInfo info = new WifiInfo();
		info.setSSID(device.get("wifi_ssid"));
		info.setPasswd(StandInDevice.encoded(device.get("wifi_passwd")));
		info.setSecurity(device.getInt("wifi_security"));
		info.setEncrypType(device.getInt("wifi_encryptype"));
		info.setChannel(device.getInt("wifi_channel"));
		return info;
	}

	private static WifiLanIP lanIP(StandInDevice device) {
		WifiLanIP lan = new WifiLanIP();
		lan.setIP(device.get("lan_ip"));
		lan.setMask(device.get("lan_mask"));
		return lan;
	}

	private static ChannelRegionInfo region(String country) {
		ChannelRegionInfo info = new ChannelRegionInfo();
		info.setCountry(country);
		return info;
	}
}
