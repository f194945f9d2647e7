/*
 * Tests DeviceRegisterHandler's automatic login. A login is saved in SQLite the way the app saves
 * it, and the phone's Wi-Fi state is set through Robolectric shadows. The outcome is read from the
 * words the Calls listener records. The cases cover a stored regStatus of 2 logging in on the P2P
 * port, a failed remembered address falling back to a device search, a login saved without its
 * password, and comparison results that send the user back to the device list ("multi"). setUp
 * empties the shared device-search list so earlier tests leave no devices behind.
 */
package valsadex.BasicHandleRelated.userregister;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static valsadex.testsupport.DeviceTestSupport.waitFor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.wd.jnibean.registerinfo.ConnectMode;
import com.wd.jnibean.registerinfo.RegisterInfo;
import com.wd.jnibean.taskreceive.RecErrorInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import valsadex.BasicHandleRelated.dbmanage.SqliteObjInStance;
import valsadex.BasicHandleRelated.userrecord.RegistDeviceUserInfo;
import valsadex.BasicHandleRelated.userrecord.RegistDeviceUserInfoInStance;
import valsadex.LibRelated.p2pmodule.P2PJniLibInstance;
import valsadex.LibRelated.searchmodule.DeviceSearchJniLibInstance;

/**
 * Robolectric runs the ConnectivityManager and WifiManager shadows that setWifi configures.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRegisterHandlerTest {

	/** Records what the login reports, one word each. */
	static class Calls implements IRecallRegistHandle {
		/**
		 * Callbacks arrive on the handler's threads while the test reads, hence the synchronized
		 * list.
		 */
		final List<String> list = Collections.synchronizedList(new ArrayList<String>());
		public void noWifiNotify() { list.add("noWifi"); }
		public void noDeviceNotify() { list.add("noDevice"); }
		public void multiDeviceNotify() { list.add("multi"); }
		public void needPwdNotify(String devID) { list.add("needPwd " + devID); }
		public void registerFailNotify(String devID, int regPattern, RecErrorInfo errInfo) { list.add("fail " + devID + " " + regPattern + " " + errInfo.getErrCode()); }
		public void registerSuccessNotify(String devID, int nMatch) { list.add("success " + devID + " " + nMatch); }
		public void deviceOfflineHandle() { list.add("offline"); }
		/**
		 * Matches a whole entry, arguments included, for example "success PD0A1B0001 0".
		 */
		void await(String call) { waitFor(() -> list.contains(call)); }
	}

	private final Calls mCalls = new Calls();

	/** The host's part: the phone's Wi-Fi, connected to the network ssid or not. */
	public static void setWifi(boolean connected, String ssid) {
		Context context = RuntimeEnvironment.getApplication();
		// Registers a Wi-Fi network that is connected or disconnected. A null ssid leaves the
		// current WifiInfo as it was.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, connected);
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		if (ssid != null) {
			WifiInfo info = ShadowWifiInfo.newInstance();
			shadowOf(info).setSSID(ssid);
			shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		}
	}

	@Before
	public void setUp() {
		// The search instance is shared, so devices found by an earlier test would otherwise stay
		// listed.
		DeviceSearchJniLibInstance.getInstance().clearDeviceList();
		setWifi(true, "Home");
	}

	@After
	public void tearDown() {
		// Clears what individual tests set: the number of devices that answer a search, and the
		// password property.
		System.clearProperty("standin.search_count");
		System.clearProperty("standin.password");
	}

	/** A login saved as the app saves it. */
	public static void save(String sn, String ip, int remember, int regStatus) {
		// Stores user admin with the given serial, address, remember flag (URemPw) and regStatus.
		RegistDeviceUserInfo info = new RegistDeviceUserInfo();
		info.getDeviceInfoBean().setDeviceSN(sn);
		info.getDeviceInfoBean().setDeviceIP(ip);
		info.getUserInfoBean().setUname("admin");
		info.getUserInfoBean().setURemPw(remember);
		info.getDevUserInfoBean().setRegStatus(regStatus);
		SqliteObjInStance.getInstance().saveRegisterDeviceUserInfo(info);
	}

	@Test
	public void storedRegStatusTwoLogsInThroughTheP2PPort() {
		// With regStatus 2, the port on both the live login and the last saved record must equal
		// the P2P port.
		save("PD0A1B0001", "127.0.0.1", 1, 2);
		DeviceRegisterHandler handler = new DeviceRegisterHandler(mCalls);
		handler.beginAutoRegisterDeviceHandleThread(true);
		mCalls.await("success PD0A1B0001 0");
		int p2pPort = P2PJniLibInstance.getInstance().getP2PPort();
		assertEquals(p2pPort, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
		assertEquals(p2pPort, SqliteObjInStance.getInstance().acceptLastDeviceRegisterUserInfo().getDeviceInfoBean().getPort());
	}

	@Test
	public void aFailedRememberedLoginSearchesAndLogsInToTheDeviceFound() {
		save("PD0A1B0001", "127.0.0.9", 1, 1);
		new DeviceRegisterHandler(mCalls).beginAutoRegisterDeviceHandleThread(true);
		mCalls.await("success PD0A1B0001 0");
		assertEquals("127.0.0.1", SqliteObjInStance.getInstance().acceptLastDeviceRegisterUserInfo().getDeviceInfoBean().getDeviceIP());
	}

	@Test
	public void aSavedLoginWithoutItsPasswordAsksForIt() {
		// A remember flag of 0 leads to a request for the password instead of a login.
		save("PD0A1B0001", "127.0.0.1", 0, 1);
		new DeviceRegisterHandler(mCalls).beginAutoRegisterDeviceHandleThread(true);
		mCalls.await("needPwd PD0A1B0001");
	}

	@Test
	public void compareResultsOneTwoAndFourGoBackToTheDeviceList() {
		// Two devices answer the search, and the wait ends once both are listed.
		System.setProperty("standin.search_count", "2");
		DeviceSearchJniLibInstance.getInstance().sendSearchDeviceCommand(null);
		waitFor(() -> DeviceSearchJniLibInstance.getInstance().getDevicelist().getmListDeviceInfo().size() == 2);
		// another device answers at the address of a remembered one: 1
		save("PD0A1B0009", "127.0.0.1", 1, 1);
		DeviceRegisterHandler handler = new DeviceRegisterHandler(mCalls);
		handler.beginAutoRegisterDeviceHandleThread(true);
		mCalls.await("multi");
		// no answer: 4
		mCalls.list.clear();
		// The first serial is paired with an address where no device answers, so the comparison
		// ends with "multi".
		handler.setCurRegisterInfo(new RegisterInfo("PD0A1B0001", "127.0.0.9", "admin", "", new ConnectMode(1, 0, 0), 0, 2, 10000L, 80));
		new DeviceCompareHandler(handler).beginThreadForDevCompareHandle();
		mCalls.await("multi");
		mCalls.list.clear();
		// A direct call with result 2 and no data must add exactly one "multi" and leave the
		// device status at 0.
		handler.compareDeviceProductFinishHandle(2, null);
		assertEquals(Collections.singletonList("multi"), mCalls.list);
		assertEquals(0, RegistDeviceUserInfoInStance.getInstance().getDeviceStatus());
	}
}
