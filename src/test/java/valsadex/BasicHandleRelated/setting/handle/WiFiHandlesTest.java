/*
 * Runs the Wi-Fi setting handles against a logged-in device, waiting after each send for its
 * numeric command type ID in a shared Recorder. The helpers ok and send clear the Recorder before
 * each command, so its lists hold only that command's outcome. The AP handle is tested for AP,
 * region, Samba and restart commands; the client handle for scanning, joining, clearing and link
 * status. The WAN handle is tested for mode, WAN, PPPoE, link SSID, internet status and 3G. Tests
 * also check which names each set adds to a restart list, and that refused commands give error
 * text and add nothing.
 */
package valsadex.BasicHandleRelated.setting.handle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static valsadex.testsupport.DeviceTestSupport.loginTo;
import static valsadex.testsupport.DeviceTestSupport.waitFor;

import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiApList;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiWanIP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import valsadex.testsupport.DeviceTestSupport.Recorder;

@RunWith(RobolectricTestRunner.class)
public class WiFiHandlesTest {

	private final Recorder mRecorder = new Recorder();

	@Before
	public void setUp() {
		loginTo("127.0.0.1");
	}

	/** Sends a command and waits for its report, which must be a success. */
	private void ok(int typeID, Runnable command) {
		// The first argument is only the failure message; the check itself is that the error list
		// is empty.
		assertEquals("errors", List.of(), send(typeID, command).errors);
	}

	private Recorder send(int typeID, Runnable command) {
		// Clearing both lists before the command runs keeps an earlier outcome with the same ID
		// from ending the wait early.
		mRecorder.successes.clear();
		mRecorder.errors.clear();
		command.run();
		waitFor(() -> mRecorder.successes.contains(typeID) || mRecorder.errors.contains(typeID));
		return mRecorder;
	}

	private static WifiInfo wifi(String ssid, String passwd) {
		WifiInfo info = new WifiInfo();
		info.setSSID(ssid);
		info.setPasswd(passwd);
		return info;
	}

	private static ApInfo network(WifiApList list, String ssid) {
		// Entries come back as Object and need a cast; the first AP whose SSID equals the name is
		// returned, and otherwise the test fails.
		for (Object ap : list.getApInfoList()) {
			if (((ApInfo) ap).getWifiInfo().getSSID().equals(ssid))
				return (ApInfo) ap;
		}
		throw new AssertionError("not seen: " + ssid);
	}

	@Test
	public void apRegionSambaAndRestart() {
		WiFiApInfoHandle ap = new WiFiApInfoHandle(mRecorder);
		WifiInfo info = wifi("Trip", "pass1234");
		info.setChannel(3);
		ok(2204, () -> ap.sendSetWifiApCmd(info));
		// A new handle starts with an empty restart list, and one AP set adds wifi_ap.
		assertEquals(List.of("wifi_ap"), ap.getRestartList());
		// Clearing the cache means the get must refill it from the device.
		ap.setmWifiInfo(null);
		ok(2203, ap::sendGetWifiApCmd);
		assertEquals("Trip", ap.getmWifiInfo().getSSID());
		assertEquals(3, ap.getmWifiInfo().getChannel());

		ok(2209, () -> ap.sendSetWifiChannelRegionCmd("JP"));
		ap.setmChannelRegionInfo(null);
		ok(2208, ap::sendGetWifiChannelRegionCmd);
		assertEquals("JP", ap.getmChannelRegionInfo().getCountry());
		ok(2207, ap::sendGetWifiChannelListCmd);
		assertEquals(4, ap.getmChannelListInfo().getChannelRegionInfos().size());

		// Switching off and then on, with a read after each, covers both states: getEnable gives 1
		// for on and 0 for off.
		for (boolean on : new boolean[] { false, true }) {
			ok(506, () -> ap.sendSetSAMBASwitchStatusCmd(on));
			ok(505, ap::sendGetSAMBASwitchStatusCmd);
			assertEquals(on ? 1 : 0, ap.getmSambaInfo().getEnable());
		}

		// The restart command takes the handle itself, 0 and an action text; its success is
		// reported under 143.
		ok(143, () -> ap.sendSetDeviceRestart(ap, 0, "reboot"));
	}

	@Test
	public void dlnaSwitchResendsTheCachedInfoWithTheChangedSwitch() {
		WiFiApInfoHandle ap = new WiFiApInfoHandle(mRecorder);
		ok(518, ap::sendGetDlnaSwitchStatusCmd);
		// Name and paths are kept from the first read to show that each switch change leaves them
		// unchanged on the device.
		List<String> paths = ap.getmDlnaInfo().getDlnaPathList();
		String name = ap.getmDlnaInfo().getDlnaName();
		for (int enable : new int[] { 0, 1 }) {
			// Only the enable field of the cached info is changed, and the set sends the cached
			// info with the new value.
			ap.getmDlnaInfo().setEnable(enable);
			ok(519, ap::sendSetDlnaSwitchStatusCmd);
			ap.setmDlnaInfo(null);
			ok(518, ap::sendGetDlnaSwitchStatusCmd);
			assertEquals(enable, ap.getmDlnaInfo().getEnable());
			assertEquals(name, ap.getmDlnaInfo().getDlnaName());
			assertEquals(paths, ap.getmDlnaInfo().getDlnaPathList());
		}
	}

	@Test
	public void clientScansJoinsClearsAndForgets() {
		WiFiWanApClientHandle client = new WiFiWanApClientHandle(mRecorder);
		ok(2213, () -> client.sendGetWiFiClientCmd(0));
		// A scan with argument 0 lists three networks.
		assertEquals(3, client.getWifiApList().getApInfoList().size());

		ok(2214, () -> client.sendSetWiFiClientCmd(wifi("Office", "office99"), new WifiWanIP(), 1, 1));
		assertEquals(List.of("wifi_client"), client.getRestartList());
		// Right after the join, with no new scan, the list the handle holds marks Office as
		// default and holds its password.
		assertEquals(1, network(client.getWifiApList(), "Office").getDefault());
		assertEquals("office99", network(client.getWifiApList(), "Office").getWifiInfo().getPasswd());
		ok(2237, client::sendGetApLinkStatusCmd);
		assertEquals(1, client.getApClientStatus());
		ok(2235, client::sendGetLinkSsidCmd);
		assertEquals("Office", client.getmLinkSSIDInfo().getSSID());
		ok(2239, client::sendGetConnectInfoCmd);
		assertEquals("Office", client.getConnectedInfo().getWifiInfo().getSSID());

		// Clearing with flag 0 adds nothing to the restart list; with flag 1 it adds
		// wifi_client_clear after the earlier wifi_client.
		ok(2215, () -> client.sendWiFiClientClearCmd("Office", 0));
		assertEquals(List.of("wifi_client"), client.getRestartList());
		ok(2215, () -> client.sendWiFiClientClearCmd("Office", 1));
		assertEquals(List.of("wifi_client", "wifi_client_clear"), client.getRestartList());
		ok(2213, () -> client.sendGetWiFiClientCmd(1));
		// After the clear with flag 1, a new scan shows the network with an empty password.
		assertEquals("", network(client.getWifiApList(), "Office").getWifiInfo().getPasswd());
		ok(2231, client::sendActivityForgetAp);

		// 2236 reports nothing here, so the linked SSID is read until it shows.
		client.sendSetLinkSsidCmd("CafeGuest", "", 0, 0);
		// Each poll runs a full 2235 read through ok, and waitFor repeats it until the linked SSID
		// matches.
		waitFor(() -> {
			ok(2235, client::sendGetLinkSsidCmd);
			return "CafeGuest".equals(client.getmLinkSSIDInfo().getSSID());
		});
	}

	@Test
	public void internetModeWanLinkStatusAnd3G() {
		WiFiWanInfoHandle wan = new WiFiWanInfoHandle(mRecorder);
		ok(2202, () -> wan.sendSetWiFiPhymodeCmd(1));
		// Each get is preceded by clearing the cached value, so the assertion shows that the
		// device kept what was set.
		wan.setWifiMode(null);
		ok(2201, () -> wan.sendGetWiFiPhymodeCmd(0));
		assertEquals(1, wan.getmWifiMode().getMode());

		WifiWanIP ip = new WifiWanIP();
		ip.setIP("192.168.5.20");
		ok(2222, () -> wan.sendSetWiFiwanCmd(ip, 0));
		wan.setWifiWanInfo(null);
		ok(2221, () -> wan.sendGetWiFiwanCmd(0));
		// Mode 0 is the one set together with the IP; setting mode 1 with an empty address then
		// reads back as 1, and the PPPoE set below reads back as 2.
		assertEquals(0, wan.getWifiWanInfo().getMode());
		assertEquals("192.168.5.20", wan.getWifiWanInfo().getWanIP().getIP());
		ok(2222, () -> wan.sendSetWiFiwanCmd(new WifiWanIP(), 1));
		ok(2221, () -> wan.sendGetWiFiwanCmd(0));
		assertEquals(1, wan.getWifiWanInfo().getMode());

		ok(2223, () -> wan.sendGetWiFiWanPppoeCmd(0));
		// The PPPoE info is read first and only its user is changed, because sendSetWifiwanPoppoe
		// takes no arguments and sends the cached info.
		wan.getWifiWanInfoPPPOE().getWanPPPOE().setUser("me@isp");
		ok(2222, wan::sendSetWifiwanPoppoe);
		ok(2221, () -> wan.sendGetWiFiwanCmd(0));
		assertEquals(2, wan.getWifiWanInfo().getMode());
		wan.setWifiWanInfoPPPOE(null);
		ok(2223, () -> wan.sendGetWiFiWanPppoeCmd(0));
		assertEquals("me@isp", wan.getWifiWanInfoPPPOE().getWanPPPOE().getUser());
		// Each of the three WAN sets adds wifi_wan again, after the single wifi_phymode, so the
		// list keeps duplicates.
		assertEquals(List.of("wifi_phymode", "wifi_wan", "wifi_wan", "wifi_wan"), wan.getRestartList());

		ok(2236, () -> wan.sendSetLinkSsid("Office", "office99", 4, 2));
		ok(2235, wan::sendGetLinkSsid);
		assertEquals("Office", wan.getmLinkSsidInfo().getSSID());
		for (int status : new int[] { 0, 1 }) {
			ok(2242, () -> wan.sendSetInternetStatus(status));
			wan.setmInternetStatus(null);
			ok(2243, wan::sendGetInternetStatus);
			assertEquals(status, wan.getmInternetStatus().getInternetEnable());
		}

		// The property is set only around the 3G read and cleared in finally so that no other test
		// sees it; with it at 1, the read reports status 1.
		System.setProperty("standin.3g_status", "1");
		try {
			ok(2211, () -> wan.getWiFiWan3GClientHandle().sendGetWifi3G());
		} finally {
			System.clearProperty("standin.3g_status");
		}
		assertEquals(1, wan.getWiFiWan3GClientHandle().getWifi3GInfo().getStatus());
	}

	@Test
	public void joiningWithTheLanIpFlagQueuesWifiClientOnce() {
		WiFiWanInfoHandle wan = new WiFiWanInfoHandle(mRecorder);
		// A join with the last flag false adds no wifi_client. Two joins with it true add the
		// entry only once, and a later false join does not remove it.
		ok(2214, () -> wan.sendSetApInfo(wifi("HomeNet", "homepass1"), new WifiWanIP(), 1, 1, false));
		assertFalse(wan.getRestartList().contains("wifi_client"));
		for (int i = 0; i < 2; i++) {
			ok(2214, () -> wan.sendSetApInfo(wifi("HomeNet", "homepass1"), new WifiWanIP(), 1, 1, true));
		}
		ok(2214, () -> wan.sendSetApInfo(wifi("HomeNet", "homepass1"), new WifiWanIP(), 1, 1, false));
		assertEquals(1, Collections.frequency(wan.getRestartList(), "wifi_client"));
	}

	@Test
	public void refusedCommandsReachErrorRecallWithTheDevicesText() {
		WiFiApInfoHandle ap = new WiFiApInfoHandle(mRecorder);
		// send is used instead of ok because an error is expected; the list must hold only this
		// command's ID.
		assertEquals(List.of(2209), send(2209, () -> ap.sendSetWifiChannelRegionCmd("XX")).errors);
		assertEquals("unknown region XX", ap.getErrorInfo());
		assertEquals(List.of(143), send(143, () -> ap.sendRestartDevice("")).errors);
		assertEquals("no action", ap.getErrorInfo());

		WiFiWanApClientHandle client = new WiFiWanApClientHandle(mRecorder);
		assertEquals(List.of(2215), send(2215, () -> client.sendWiFiClientClearCmd("Nowhere", 1)).errors);
		// The client handle returns an error object whose getErrString holds the text, while the
		// AP and WAN handles return the text directly.
		assertEquals("no network Nowhere", client.getErrorInfo().getErrString());
		// A refused clear or join leaves the restart list empty.
		assertEquals(List.of(), client.getRestartList());

		WiFiWanInfoHandle wan = new WiFiWanInfoHandle(mRecorder);
		assertEquals(List.of(2214), send(2214, () -> wan.sendSetApInfo(wifi("Nowhere", ""), new WifiWanIP(), 1, 1, true)).errors);
		assertEquals("no network Nowhere", wan.getErrorInfo());
		assertEquals(List.of(), wan.getRestartList());
	}
}
