/*
 * Part of the stand-in device (see StandInDevice): its Internet side. The networks its Wi-Fi
 * client sees come from the data file; joining one (2214, 2236) makes it the connected network
 * and remembers its password and the address it takes there (2235 and the scan tell them),
 * clearing a password (2215) forgets it. A join's SSID and password and the scan's SSIDs travel
 * URL-encoded, as the app encodes or decodes them; the scan's and the linked network's passwords
 * go as held, plain. Also the Internet mode, the WAN port (static, DHCP or PPPoE), the Internet
 * switch and the 3G modem's state.
 */
package com.wd.standin;

import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.InternetStatus;
import com.wd.jnibean.receivestruct.receivewifinetstruct.LinkSSIDInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.LinkSSIDStatus;
import com.wd.jnibean.receivestruct.receivewifinetstruct.Wifi3GInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiApList;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiMode;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiWanIP;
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
			ApInfo ap = ((SetCurAp) send.getSendData()).getApInfo();
			String ssid = StandInDevice.plain(ap.getWifiInfo().getSSID());
			if (network(device, ssid) == null) {
				sink.reply(StandInDevice.error(22140001, "no network " + ssid, null));
				return;
			}
			join(device, ssid, StandInDevice.plain(ap.getWifiInfo().getPasswd()), ap.getWifiInfo().getSecurity(),
					ap.getWifiInfo().getEncrypType());
			device.put("client_dhcp", ap.getDhcpStatus());
			if (ap.getDhcpStatus() == 0 && ap.getWanIP() != null) {
				device.put("client_ip", ap.getWanIP().getIP());
				device.put("client_mask", ap.getWanIP().getMask());
				device.put("client_gateway", ap.getWanIP().getGateWay());
				device.put("client_dns", ap.getWanIP().getDNS1());
			}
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
			sink.reply(StandInDevice.success(link(device)));
		});
		device.on(2236, (send, sink) -> {
			SetLinkSSIDInfo set = (SetLinkSSIDInfo) send.getSendData();
			join(device, StandInDevice.plain(set.getSSID()), StandInDevice.plain(set.getPasswd()), set.getSecurity(),
					set.getEncryptype());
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
				device.put("wan_gateway", set.getWanIP().getGateWay());
				device.put("wan_dns", set.getWanIP().getDNS1());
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
		// No modem exists here: the 3G state is whatever the setting 3g_status holds, not the
		// state of a real modem.
		device.on(2211, (send, sink) -> {
			Wifi3GInfo info = new Wifi3GInfo();
			info.setStatus(device.getInt("3g_status"));
			sink.reply(StandInDevice.success(info));
		});
	}

	private static void join(StandInDevice device, String ssid, String passwd, int security, int encryptype) {
		device.put("client_ssid", ssid);
		device.put("client_security", security);
		device.put("client_encryptype", encryptype);
		if (passwd != null && !passwd.isEmpty()) {
			device.put("client_pw." + ssid, passwd);
		}
	}

	/** The networks it sees, each ssid:security:encryption; the connected one is the default. */
	private static WifiApList apList(StandInDevice device) {
		WifiApList list = new WifiApList();
		for (String entry : device.get("networks").split(",")) {
			ApInfo ap = network(device, entry.split(":")[0]);
			ap.getWifiInfo().setSSID(StandInDevice.encoded(ap.getWifiInfo().getSSID()));
			list.getApInfoList().add(ap);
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
				boolean linked = ssid.equals(device.get("client_ssid"));
				ap.setDefault(linked ? 1 : 0);
				// a network not joined yet would take its address by DHCP
				ap.setDhcpStatus(linked ? device.getInt("client_dhcp") : 1);
				if (linked) {
					ap.setWanIP(new WifiWanIP());
					ap.getWanIP().setIP(device.get("client_ip"));
					ap.getWanIP().setMask(device.get("client_mask"));
					ap.getWanIP().setGateWay(device.get("client_gateway"));
					ap.getWanIP().setDNS1(device.get("client_dns"));
				}
				return ap;
			}
		}
		return null;
	}

	/** The network its client is joined to, with the address it holds there. */
	private static LinkSSIDInfo link(StandInDevice device) {
		LinkSSIDInfo info = new LinkSSIDInfo();
		info.setSSID(device.get("client_ssid"));
		info.setDefault(1);
		info.setSecurity(device.getInt("client_security"));
		info.setEncryptype(device.getInt("client_encryptype"));
		info.setPasswd(device.get("client_pw." + info.getSSID()));
		info.setDhcp(device.getInt("client_dhcp"));
		info.setIP(device.get("client_ip"));
		info.setMask(device.get("client_mask"));
		info.setGateWay(device.get("client_gateway"));
		info.setDns1(device.get("client_dns"));
		return info;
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
		info.getWanIP().setGateWay(device.get("wan_gateway"));
		info.getWanIP().setDNS1(device.get("wan_dns"));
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
