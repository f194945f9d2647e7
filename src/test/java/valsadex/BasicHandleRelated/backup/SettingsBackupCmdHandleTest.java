/*
 * Exercises the settings command singleton against a logged-in device; each send is followed by
 * await on its command type ID. Tests check values cached on the singleton by get commands, the
 * private restartList read through reflection, and the error text kept after a refused command.
 * The singleton and its restartList persist across tests. Restart checks therefore compare against
 * a snapshot taken before the command, not against fixed contents.
 */
package valsadex.BasicHandleRelated.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static valsadex.testsupport.DeviceTestSupport.loginTo;
import static valsadex.testsupport.DeviceTestSupport.waitFor;

import com.wd.jnibean.receivestruct.receivewifinetstruct.ChannelRegionInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiLanIP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import valsadex.testsupport.DeviceTestSupport.Recorder;

@RunWith(RobolectricTestRunner.class)
public class SettingsBackupCmdHandleTest {

	private final SettingsBackupCmdHandle mHandle = SettingsBackupCmdHandle.getInstance();
	private final Recorder mRecorder = new Recorder();

	@Before
	public void setUp() {
		loginTo("127.0.0.1");
		mHandle.setCmdRecallHandler(mRecorder);
	}

	/**
	 * Returns on either outcome, so a test that needs success must check the error list itself.
	 */
	private void await(int typeID) {
		waitFor(() -> mRecorder.successes.contains(typeID) || mRecorder.errors.contains(typeID));
	}

	@SuppressWarnings("unchecked")
	private List<String> restartList() throws Exception {
		Field field = SettingsBackupCmdHandle.class.getDeclaredField("restartList");
		field.setAccessible(true);
		return new ArrayList<String>((List<String>) field.get(mHandle));
	}

	@Test
	public void lanIpAndApAreSetAndReadBackThenApplied() throws Exception {
		WifiLanIP lan = new WifiLanIP();
		lan.setIP("10.10.20.254");
		lan.setMask("255.255.255.0");
		List<String> before = restartList();
		mHandle.sendSetWiFiLanIpCmd(lan);
		await(2206);
		// Setting the LAN IP appends two entries in this order: the LAN IP, then the AP.
		before.addAll(List.of("wifi_lan_ip", "wifi_ap"));
		assertEquals(before, restartList());
		// Clearing the cache first makes the following get show that the value came back from the
		// device, not from the set.
		mHandle.setmWifiLanIP(null);
		mHandle.sendGetWiFiLanIpCmd();
		await(2205);
		assertEquals("10.10.20.254", mHandle.getmWifiLanIP().getIP());

		WifiInfo ap = new WifiInfo();
		ap.setSSID("Pocket");
		ap.setPasswd("secret123");
		ap.setSecurity(3);
		ap.setChannel(11);
		// an ordinary set that takes number 333 from the counter is stored and queues the AP
		Field counter = SettingsBackupCmdHandle.class.getDeclaredField("cmdId");
		counter.setAccessible(true);
		counter.set(mHandle, 333);
		before = restartList();
		mHandle.sendSetWifiApCmd(ap);
		await(2204);
		// An AP set adds just one entry, the AP.
		before.add("wifi_ap");
		assertEquals(before, restartList());
		// The set alone already updates the cached WifiInfo, before any get.
		assertEquals("Pocket", mHandle.getmWifiInfo().getSSID());
		mHandle.setmWifiInfo(null);
		mHandle.sendGetWifiApCmd();
		await(2203);
		assertEquals("Pocket", mHandle.getmWifiInfo().getSSID());
		assertEquals("secret123", mHandle.getmWifiInfo().getPasswd());
		assertEquals(11, mHandle.getmWifiInfo().getChannel());

		mHandle.sendSetWiFiActiveCmd();
		await(2231);
		// Errors build up over the whole test, so an empty list here shows that none of its
		// commands was refused.
		assertEquals(List.of(), mRecorder.errors);
	}

	@Test
	public void hidingTheSsidQueuesNoRestart() throws Exception {
		mHandle.sendGetWifiApCmd();
		await(2203);
		// Counted after the get, so only the hide command's effect on the list is measured.
		int queued = restartList().size();
		mHandle.sendSetHideSSID(mHandle.getmWifiInfo());
		await(2204);
		assertTrue(mHandle.isHideSSIdSuccess());
		assertEquals(queued, restartList().size());
	}

	@Test
	public void regionIsSetAndReadBackAndListed() {
		mHandle.sendGetWifiChannelListCmd();
		await(2207);
		assertEquals(4, mHandle.getmChannelListInfo().getChannelRegionInfos().size());
		mHandle.sendSetWifiChannelRegionCmd("JP");
		await(2209);
		mHandle.setmChannelRegionInfo(null);
		mHandle.sendGetWifiChannelRegionCmd();
		await(2208);
		assertEquals("JP", mHandle.getmChannelRegionInfo().getCountry());
		// The channel list was fetched before the region change; its entry at index 2 must now
		// report JP.
		assertEquals("JP", ((ChannelRegionInfo) mHandle.getmChannelListInfo().getChannelRegionInfos().get(2)).getCountry());
	}

	@Test
	public void aRefusedCommandGivesTheDevicesErrorText() {
		mHandle.sendSetWifiChannelRegionCmd("XX");
		await(2209);
		// Exactly one error, for 2209; the device's reply text is kept and returned by
		// getErrorInfo.
		assertEquals(List.of(2209), mRecorder.errors);
		assertEquals("unknown region XX", mHandle.getErrorInfo());
	}
}
