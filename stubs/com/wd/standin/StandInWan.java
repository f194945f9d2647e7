/*
 * Part of the stand-in device (see StandInDevice): its Internet side. The networks its Wi-Fi
 * client sees come from the data file; joining one (2214, 2236) makes it the connected network
 * and remembers its password, clearing a password (2215) forgets it. Also the Internet mode, the
 * WAN port (static, DHCP or PPPoE), the Internet switch and the 3G modem's state.
 */
package com.wd.standin;

import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.InternetStatus;
import com.wd.jnibean.receivestruct.receivewifinetstruct.LinkSSIDInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.LinkSSIDStatus;
import com.wd.jnibean.receivestruct.receivewifinetstruct.Wifi3GInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiApList;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiMode;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiWanInfo;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetCurAp;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetInternetStatus;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetLinkSSIDInfo;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetPwdClear;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetWifiMode;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetWifiWan;

class StandInWan {

	static void register(final StandInDevice device) {
		device.on(2213, (send, sink) -> sink.reply(StandInDevice.success(apList(device))));
		device.on(2214, (send, sink) -> {
			String ssid = ((SetCurAp) send.getSendData()).getApInfo().getWifiInfo().getSSID();
			if (network(device, ssid) == null) {
				sink.reply(StandInDevice.error(22140001, "no network " + ssid, null));
				return;
			}
			join(device, ssid, ((SetCurAp) send.getSendData()).getApInfo().getWifiInfo().getPasswd());
			sink.reply(StandInDevice.success(apList(device)));
		});
		device.on(2215, (send, sink) -> {
			String ssid = ((SetPwdClear) send.getSendData()).getSSID();
			if (network(device, ssid) == null) {
				sink.reply(StandInDevice.error(22150001, "no network " + ssid, null));
				return;
			}
			device.put("client_pw." + ssid, "");
			sink.reply(StandInDevice.success(null));
		});
		device.on(2235, (send, sink) -> {
			if (device.get("client_ssid").isEmpty()) {
				sink.reply(StandInDevice.error(22350001, "not linked", null));
				return;
			}
			LinkSSIDInfo info = new LinkSSIDInfo();
			info.setSSID(device.get("client_ssid"));
			sink.reply(StandInDevice.success(info));
		});
		device.on(2236, (send, sink) -> {
			SetLinkSSIDInfo set = (SetLinkSSIDInfo) send.getSendData();
			join(device, set.getSSID(), set.getPasswd());
			sink.reply(StandInDevice.success(null));
		});
		device.on(2237, (send, sink) -> {
			LinkSSIDStatus status = new LinkSSIDStatus();
			status.setStatus(device.get("client_ssid").isEmpty() ? 0 : 1);
			sink.reply(StandInDevice.success(status));
		});
		device.on(2239, (send, sink) -> sink.reply(StandInDevice.success(network(device, device.get("client_ssid")))));
		device.on(2201, (send, sink) -> sink.reply(StandInDevice.success(mode(device))));
		device.on(2202, (send, sink) -> {
			device.put("internet_mode", ((SetWifiMode) send.getSendData()).getMode());
			sink.reply(StandInDevice.success(mode(device)));
		});
		device.on(2221, (send, sink) -> sink.reply(StandInDevice.success(wan(device, device.getInt("wan_mode")))));
		device.on(2222, (send, sink) -> {
			WifiWanInfo set = ((SetWifiWan) send.getSendData()).getWifiWanInfo();
			device.put("wan_mode", set.getMode());
			if (set.getWanIP() != null) {
				device.put("wan_ip", set.getWanIP().getIP());
				device.put("wan_mask", set.getWanIP().getMask());
			}
			if (set.getMode() == 2) {
				device.put("pppoe_user", set.getWanPPPOE().getUser());
				device.put("pppoe_passwd", set.getWanPPPOE().getPasswd());
			}
			sink.reply(StandInDevice.success(wan(device, set.getMode())));
		});
		device.on(2223, (send, sink) -> sink.reply(StandInDevice.success(wan(device, 2))));
		device.on(2242, (send, sink) -> {
			device.put("internet_enable", ((SetInternetStatus) send.getSendData()).getInternetEnable());
			sink.reply(StandInDevice.success(internet(device)));
		});
		device.on(2243, (send, sink) -> sink.reply(StandInDevice.success(internet(device))));
		device.on(2211, (send, sink) -> {
			Wifi3GInfo info = new Wifi3GInfo();
			info.setStatus(device.getInt("3g_status"));
			sink.reply(StandInDevice.success(info));
		});
	}

	private static void join(StandInDevice device, String ssid, String passwd) {
		device.put("client_ssid", ssid);
		if (passwd != null && !passwd.isEmpty()) {
			device.put("client_pw." + ssid, passwd);
		}
	}

	/** The networks it sees, each ssid:security:encryption; the connected one is the default. */
	private static WifiApList apList(StandInDevice device) {
		WifiApList list = new WifiApList();
		for (String entry : device.get("networks").split(",")) {
			list.getApInfoList().add(network(device, entry.split(":")[0]));
		}
		return list;
	}

	private static ApInfo network(StandInDevice device, String ssid) {
		for (String entry : device.get("networks").split(",")) {
			String[] part = entry.split(":");
			if (part[0].equals(ssid)) {
				ApInfo ap = new ApInfo();
				ap.getWifiInfo().setSSID(ssid);
				ap.getWifiInfo().setSecurity(Integer.parseInt(part[1]));
				ap.getWifiInfo().setEncrypType(Integer.parseInt(part[2]));
				ap.getWifiInfo().setPasswd(device.get("client_pw." + ssid));
				ap.setDefault(ssid.equals(device.get("client_ssid")) ? 1 : 0);
				return ap;
			}
		}
		return null;
	}

	private static WifiMode mode(StandInDevice device) {
		WifiMode mode = new WifiMode();
		mode.setMode(device.getInt("internet_mode"));
		return mode;
	}

	private static WifiWanInfo wan(StandInDevice device, int mode) {
		WifiWanInfo info = new WifiWanInfo();
		info.setMode(mode);
		info.getWanIP().setIP(device.get("wan_ip"));
		info.getWanIP().setMask(device.get("wan_mask"));
		info.getWanPPPOE().setUser(device.get("pppoe_user"));
		info.getWanPPPOE().setPasswd(device.get("pppoe_passwd"));
		return info;
	}

	private static InternetStatus internet(StandInDevice device) {
		InternetStatus status = new InternetStatus();
		status.setInternetEnable(device.getInt("internet_enable"));
		return status;
	}
}
