/*
 * Drives the settings screens of WifiSettingActivity by tapping them. setUp logs in, starts the
 * activity and waits for the first screen in the center container. Each test opens a screen by its
 * entry row (0 Internet, 1 security, 2 region), acts on it, and then reopens it to check what the
 * device kept. Helpers read list rows through each adapter, so checks see the beans the screens
 * hold rather than view text. The standin.* properties set the device's Internet mode, its scanned
 * networks and its region; tearDown clears the mode, networks and region properties.
 */
package com.SelvoTro.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static valsadex.BasicHandleRelated.userregister.DeviceRegisterHandlerTest.save;
import static valsadex.BasicHandleRelated.userregister.DeviceRegisterHandlerTest.setWifi;
import static valsadex.testsupport.DeviceTestSupport.loginTo;
import static valsadex.testsupport.DeviceTestSupport.waitFor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import hootoonew.wfd.activities.R;
import valsadex.BasicHandleRelated.setting.bean.WSApInfoBean;
import valsadex.BasicHandleRelated.setting.bean.WSChooseBean;
import valsadex.BasicHandleRelated.setting.bean.WSWireInfoBean;

/**
 * The settings screens driven by taps, against the stand-in device.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

	private WifiSettingActivity mActivity;

	@Before
	public void setUp() {
		loginTo("127.0.0.1");
		// Mode 3 is the default for these tests; the first test shows the Internet row reading
		// Wireless under it.
		System.setProperty("standin.internet_mode", "3");
		// the start logs in first: the phone is on Wi-Fi and remembers the stand-in's login
		setWifi(true, "Home");
		// A remembered login lets the start reach the entry without searching or prompting.
		save("PD0A1B0001", "127.0.0.1", 1, 1);
		mActivity = Robolectric.buildActivity(WifiSettingActivity.class).setup().get();
		// getChildAt returns null while the container is empty, so this waits until the start has
		// placed its first screen.
		waitFor(() -> top() != null);
	}

	@After
	public void tearDown() {
		System.clearProperty("standin.internet_mode");
		System.clearProperty("standin.networks");
		System.clearProperty("standin.region");
	}

	private CenterView top() {
		// The screen on top is always child 0 of the center container; callers compare it by type
		// or by identity.
		return (CenterView) ((ViewGroup) mActivity.findViewById(R.id.wifi_setting_center)).getChildAt(0);
	}

	private static void tap(ListView list, int position) {
		// The row view is built through the adapter and the position is passed as both position
		// and id, so the list's click listener gets what a real tap would give it.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static void type(View screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Taps an entry row and waits for the screen it opens. */
	private <T extends CenterView> T open(int row, Class<T> type) {
		// WSInternetSetCV also passes the WSCenterView check, so it is excluded. This way the tap
		// lands on the entry list and not on an Internet screen that has not yet closed.
		waitFor(() -> top() instanceof WSCenterView && !(top() instanceof WSInternetSetCV));
		tap(((WSCenterView) top()).getWs_main_onell_lv(), row);
		waitFor(() -> type.isInstance(top()));
		return type.cast(top());
	}

	private static List<Object> rows(ListView list) {
		List<Object> rows = new ArrayList<Object>();
		ListAdapter adapter = list.getAdapter();
		// A list with no adapter yet yields an empty list rather than failing.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			rows.add(adapter.getItem(i));
		}
		return rows;
	}

	private static List<String> ssids(WSInternetSetCV screen) {
		List<String> ssids = new ArrayList<String>();
		for (Object row : rows(screen.getWs_main_twoll_lv())) {
			// The cast holds only for wireless-mode rows; wired rows are read through wire()
			// instead.
			ssids.add(((WSApInfoBean) row).getApInfo().getWifiInfo().getSSID());
		}
		return ssids;
	}

	/** Opens the Internet screen and waits for its network list to hold the given SSID. */
	private WSInternetSetCV networks(String ssid) {
		WSInternetSetCV screen = open(0, WSInternetSetCV.class);
		// The scan fills the list after the screen opens, so this waits for the named SSID before
		// returning.
		waitFor(() -> ssids(screen).contains(ssid));
		return screen;
	}

	private static WSApInfoBean bean(WSInternetSetCV screen, String ssid) {
		// The SSID must be listed. indexOf gives -1 otherwise, and get then throws. For example,
		// with [Office5, Café Nord] the bean for Café Nord is row 1.
		return (WSApInfoBean) rows(screen.getWs_main_twoll_lv()).get(ssids(screen).indexOf(ssid));
	}

	private static void tapNetwork(WSInternetSetCV screen, String ssid) {
		tap(screen.getWs_main_twoll_lv(), ssids(screen).indexOf(ssid));
	}

	private static void arrow(WSInternetSetCV screen, String ssid) {
		ListView list = screen.getWs_main_twoll_lv();
		// Clicking the row's arrow, instead of the row itself, opens the IP screen for that
		// network rather than joining it.
		list.getAdapter().getView(ssids(screen).indexOf(ssid), null, list).findViewById(R.id.ws_ap_arrow).performClick();
	}

	@Test
	public void wirelessModeListsNetworksConnectedFirstWithoutDuplicatesAndJoinsAnOpenOne() {
		// Office5 is scanned twice so the check at the end can show that the list keeps one row
		// per SSID.
		System.setProperty("standin.networks", "Office5:3:1,Café Nord:0:0,Office5:3:1");
		WSInternetSetCV screen = networks("Café Nord");
		assertEquals("Wireless", ((TextView) screen.getWs_main_onell_lv().getAdapter().getView(0, null, null)
				.findViewById(R.id.ws_item_info)).getText().toString());
		WSApInfoBean cafe = bean(screen, "Café Nord");
		tapNetwork(screen, "Café Nord");
		// The join mark is set at the tap, before the device replies.
		assertTrue(cafe.isJoin());
		// A finished join leaves the Internet screen, so it is reopened to see the rebuilt list.
		waitFor(() -> !(top() instanceof WSInternetSetCV));
		WSInternetSetCV again = networks("Café Nord");
		// The joined network is listed first, ahead of Office5, and the duplicate Office5 is gone.
		assertEquals(List.of("Café Nord", "Office5"), ssids(again));
		assertEquals(1, bean(again, "Café Nord").getApInfo().getDefault());
	}

	@Test
	public void aSecuredNetworkAsksForItsPasswordAndJoinsWithItAndATapJoinsItAgainWithIt() {
		System.setProperty("standin.networks", "Lab5:3:2,Cafe5:0:0");
		WSInternetSetCV screen = networks("Lab5");
		tapNetwork(screen, "Lab5");
		WifiPwInputDialog dialog = (WifiPwInputDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.wifi_pw_input_et)).setText("Sirius A&B! 7+1=8");
		// The password mixes spaces, '&', '+', '=' and '!' to show it reaches the device and comes
		// back unchanged.
		dialog.findViewById(R.id.wifi_pw_input_ok).performClick();
		waitFor(() -> !(top() instanceof WSInternetSetCV));
		WSInternetSetCV again = networks("Lab5");
		assertEquals("Lab5", ssids(again).get(0));
		assertEquals("Sirius A&B! 7+1=8", bean(again, "Lab5").getApInfo().getWifiInfo().getPasswd());
		// joined elsewhere, a tap joins it again at once with the password it remembers
		tapNetwork(again, "Cafe5");
		waitFor(() -> !(top() instanceof WSInternetSetCV));
		// No dialog is handled here: the tap joins Lab5 straight away with the kept password.
		tapNetwork(networks("Lab5"), "Lab5");
		waitFor(() -> !(top() instanceof WSInternetSetCV));
		WSInternetSetCV rejoined = networks("Lab5");
		assertEquals("Lab5", ssids(rejoined).get(0));
		assertEquals("Sirius A&B! 7+1=8", bean(rejoined, "Lab5").getApInfo().getWifiInfo().getPasswd());
	}

	@Test
	public void aFailedJoinClearsTheMarkAndShowsTheErrorThenATapJoinsAndRefreshScansAgain() {
		System.setProperty("standin.networks", "Gone 5:3:2,Stay5:0:0");
		// This gives Gone 5 a known password. The row still carries it after the failed join and
		// after the later rejoin.
		System.setProperty("standin.client_pw.Gone 5", "Vega 1+1=2");
		WSInternetSetCV screen = networks("Gone 5");
		// The scan changes after the list is built, so the join's reply finds Gone 5 out of range.
		System.setProperty("standin.networks", "Stay5:0:0,New5:0:0");
		WSApInfoBean gone = bean(screen, "Gone 5");
		tapNetwork(screen, "Gone 5");
		assertTrue(gone.isJoin());
		// a tap on another network while one joins changes nothing
		tapNetwork(screen, "Stay5");
		// The failed join first shows the device's message naming the network, and only afterwards
		// clears the row's join mark.
		waitFor(() -> "no network Gone 5".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> !gone.isJoin());
		// the row keeps its name and password, and once in range a tap joins it with them
		assertEquals("Gone 5", gone.getApInfo().getWifiInfo().getSSID());
		// Gone 5 is back in range, and a tap joins it without a password dialog.
		System.setProperty("standin.networks", "Stay5:0:0,Gone 5:3:2");
		tapNetwork(screen, "Gone 5");
		waitFor(() -> !(top() instanceof WSInternetSetCV));
		WSInternetSetCV again = networks("Gone 5");
		assertEquals("Gone 5", ssids(again).get(0));
		assertEquals("Vega 1+1=2", bean(again, "Gone 5").getApInfo().getWifiInfo().getPasswd());
		System.setProperty("standin.networks", "Stay5:0:0,New5:0:0");
		// Refresh scans again, so New5 from the current property appears on the same screen.
		again.getExplore_btn_refresh().performClick();
		waitFor(() -> ssids(again).contains("New5"));
	}

	@Test
	public void aJoinThatFailsAfterTheScreenIsLeftHidesTheProgress() {
		System.setProperty("standin.networks", "Gone5:0:0");
		WSInternetSetCV screen = networks("Gone5");
		System.setProperty("standin.networks", "Stay5:0:0");
		tapNetwork(screen, "Gone5");
		mActivity.onBackPressed();
		// the refusal comes within the second
		long replied = System.currentTimeMillis() + 1000;
		// Requiring the time to pass the reply point keeps the wait from passing on a progress
		// view that was still hidden before the refusal arrived.
		waitFor(() -> System.currentTimeMillis() > replied
				&& mActivity.findViewById(R.id.wifi_setting_progress).getVisibility() == View.GONE);
		assertFalse(top() instanceof WSInternetSetCV);
	}

	@Test
	public void otherNetworkJoinsAHiddenOneByNameWhichThenShowsAsLinked() {
		System.setProperty("standin.networks", "Open5:0:0");
		WSInternetSetCV screen = networks("Open5");
		// This button opens the screen for naming a network that the scan does not list.
		screen.getWs_main_okll_okbtn().performClick();
		waitFor(() -> top() instanceof WSInputSSIDCV);
		WSInputSSIDCV input = (WSInputSSIDCV) top();
		type(input, R.id.ws_input_ssid_et, "Back Room");
		tap((ListView) input.findViewById(R.id.ws_input_ssid_lv), 2);
		type(input, R.id.ws_input_ssid_pw_et, "hidden555");
		input.findViewById(R.id.ws_form_okbtn).performClick();
		// Saving returns to the same Internet screen object, and the hidden network is now listed
		// first, ahead of the scanned Open5.
		waitFor(() -> top() == screen && ssids(screen).contains("Back Room"));
		assertEquals(List.of("Back Room", "Open5"), ssids(screen));
		assertEquals(3, bean(screen, "Back Room").getApInfo().getWifiInfo().getSecurity());
		// WPA2-PSK goes with AES
		assertEquals(2, bean(screen, "Back Room").getApInfo().getWifiInfo().getEncrypType());
	}

	@Test
	public void theArrowJoinsWithAStaticIpWhichTheLinkedNetworkThenShows() {
		// The '+' in the SSID and password checks that both pass through without being changed.
		System.setProperty("standin.networks", "Fixed+5:3:2,Open5:0:0");
		System.setProperty("standin.client_pw.Fixed+5", "Polaris 2+2=4");
		WSInternetSetCV screen = networks("Fixed+5");
		arrow(screen, "Fixed+5");
		waitFor(() -> top() instanceof WSWifiIpSetCV);
		WSWifiIpSetCV ipSet = (WSWifiIpSetCV) top();
		// The IP screen takes the network's SSID as the activity title.
		assertEquals("Fixed+5", mActivity.getTitle().toString());
		((CheckBox) ipSet.findViewById(R.id.ws_ipset_dhcp_ck)).setChecked(false);
		type(ipSet, R.id.ws_ip_et, "192.168.9.50");
		type(ipSet, R.id.ws_mask_et, "255.255.255.0");
		ipSet.findViewById(R.id.ws_form_okbtn).performClick();
		waitFor(() -> top() == screen && bean(screen, "Fixed+5").getApInfo().getDefault() == 1);
		// In range and then out of sight, the linked network is listed with the address it holds.
		assertHeldAddress(screen);
		// This leaves the IP screen that assertHeldAddress opened, so the Internet screen is on
		// top again.
		mActivity.onBackPressed();
		WSApInfoBean inRange = bean(screen, "Fixed+5");
		System.setProperty("standin.networks", "Open5:0:0");
		screen.getExplore_btn_refresh().performClick();
		// A different bean object shows that the list was rebuilt from the new scan, in which
		// Fixed+5 is no longer in range.
		waitFor(() -> bean(screen, "Fixed+5") != inRange);
		assertHeldAddress(screen);
	}

	private void assertHeldAddress(WSInternetSetCV screen) {
		// The helper leaves the IP screen on top, so its caller must go back before using the list
		// again.
		arrow(screen, "Fixed+5");
		waitFor(() -> top() instanceof WSWifiIpSetCV);
		String ip = ((EditText) top().findViewById(R.id.ws_ip_et)).getText().toString();
		assertEquals("192.168.9.50", ip);
		assertFalse(((CheckBox) top().findViewById(R.id.ws_ipset_dhcp_ck)).isChecked());
		assertEquals("Polaris 2+2=4", ((EditText) top().findViewById(R.id.ws_ipset_pw_et)).getText().toString());
	}

	private static WSWireInfoBean wire(WSInternetSetCV screen, int row) {
		return (WSWireInfoBean) rows(screen.getWs_main_twoll_lv()).get(row);
	}

	/** Taps a wired row, saves its screen after filling it, and waits for the row to be checked. */
	private void saveWired(WSInternetSetCV screen, int row, Class<? extends CenterView> type, String... fields) {
		tap(screen.getWs_main_twoll_lv(), row);
		// The form fills from the device after it opens, so typing waits until its save button is
		// enabled, or the loaded values could overwrite the typed ones.
		waitFor(() -> type.isInstance(top()) && top().findViewById(R.id.ws_form_okbtn).isEnabled());
		CenterView form = top();
		// Fields come as pairs of a view id written as a decimal string and the text to type, so
		// their count must be even.
		for (int i = 0; i < fields.length; i += 2) {
			type(form, Integer.parseInt(fields[i]), fields[i + 1]);
		}
		form.findViewById(R.id.ws_form_okbtn).performClick();
		// Saving returns to the same Internet screen, and the saved row becomes the checked one.
		waitFor(() -> top() == screen && wire(screen, row).isWSCheck());
	}

	@Test
	public void wiredModeRowsOpenTheirScreensAndEachSavesItsWanSetting() {
		System.setProperty("standin.internet_mode", "1");
		WSInternetSetCV screen = open(0, WSInternetSetCV.class);
		// Wired mode gives three rows; judged by the screens they open, row 0 is PPPOE, row 1 is
		// static and row 2 is DHCP.
		waitFor(() -> rows(screen.getWs_main_twoll_lv()).size() == 3);
		assertEquals("PPPOE", wire(screen, 0).getWSTitle());
		saveWired(screen, 1, WSStaticCV.class, "" + R.id.ws_ip_et, "10.0.5.8", "" + R.id.ws_gateway_et, "10.0.5.1");
		saveWired(screen, 0, WSPppoeCV.class, "" + R.id.ws_pppoe_user_et, "me5@isp");
		tap(screen.getWs_main_twoll_lv(), 1);
		waitFor(() -> top() instanceof WSStaticCV);
		assertEquals("10.0.5.1", ((EditText) top().findViewById(R.id.ws_gateway_et)).getText().toString());
		mActivity.onBackPressed();
		tap(screen.getWs_main_twoll_lv(), 0);
		waitFor(() -> top() instanceof WSPppoeCV && top().findViewById(R.id.ws_form_okbtn).isEnabled());
		assertEquals("me5@isp", ((EditText) top().findViewById(R.id.ws_pppoe_user_et)).getText().toString());
		mActivity.onBackPressed();
		saveWired(screen, 2, WSDHCPCV.class);
		// Saving DHCP last leaves neither of the other two rows checked, so only one wired row is
		// checked at a time.
		assertFalse(wire(screen, 0).isWSCheck() || wire(screen, 1).isWSCheck());
	}

	@Test
	public void threeGModeRowOpensTheModemState() {
		System.setProperty("standin.internet_mode", "2");
		WSInternetSetCV screen = open(0, WSInternetSetCV.class);
		waitFor(() -> rows(screen.getWs_main_twoll_lv()).size() == 1);
		tap(screen.getWs_main_twoll_lv(), 0);
		// The modem state arrives after the screen opens, so the wait also needs the status text
		// to be non-empty.
		waitFor(() -> top() instanceof WSThirdGCV
				&& ((TextView) top().findViewById(R.id.ws_thirdg_status_tv)).length() > 0);
		assertEquals("No 3G connection.", ((TextView) top().findViewById(R.id.ws_thirdg_status_tv)).getText().toString());
	}

	private static WSChooseBean checked(ListView list) {
		WSChooseBean checked = null;
		for (Object row : rows(list)) {
			if (((WSChooseBean) row).isChSelect()) {
				// More than one checked row fails here. With none checked, null is returned.
				assertEquals(null, checked);
				checked = (WSChooseBean) row;
			}
		}
		return checked;
	}

	@Test
	public void securitySetsWpa2WithAPasswordThenNoneClearsIt() {
		WSSecurityCVNew security = open(1, WSSecurityCVNew.class);
		// rebuilt in place, it holds one copy of its form
		security.refreshChildValue();
		assertEquals(1, security.getChildCount());
		ListView modes = (ListView) security.findViewById(R.id.ws_security_ll_lv);
		// Row 2 is saved as value 3, as the check on reopening shows, so row positions and saved
		// values differ.
		tap(modes, 2);
		type(security, R.id.ws_security_pw_enteret, "wpa2pass55");
		security.findViewById(R.id.ws_security_okll_okbtn).performClick();
		waitFor(() -> !(top() instanceof WSSecurityCVNew));
		WSSecurityCVNew second = open(1, WSSecurityCVNew.class);
		assertEquals(3, checked((ListView) second.findViewById(R.id.ws_security_ll_lv)).getWSChValue());
		assertEquals("wpa2pass55", ((EditText) second.findViewById(R.id.ws_security_pw_enteret)).getText().toString());
		tap((ListView) second.findViewById(R.id.ws_security_ll_lv), 0);
		second.findViewById(R.id.ws_security_okll_okbtn).performClick();
		waitFor(() -> !(top() instanceof WSSecurityCVNew));
		WSSecurityCVNew third = open(1, WSSecurityCVNew.class);
		// Row 0 saves value 0, which empties the password and hides its input area.
		assertEquals(0, checked((ListView) third.findViewById(R.id.ws_security_ll_lv)).getWSChValue());
		assertEquals("", ((EditText) third.findViewById(R.id.ws_security_pw_enteret)).getText().toString());
		assertEquals(View.GONE, third.findViewById(R.id.wssecurity_inputpwd_ll).getVisibility());
	}

	@Test
	public void aSevenCharacterPasswordIsRefusedAndNothingIsSent() {
		WSSecurityCVNew security = open(1, WSSecurityCVNew.class);
		tap((ListView) security.findViewById(R.id.ws_security_ll_lv), 3);
		type(security, R.id.ws_security_pw_enteret, "seven77");
		View save = security.findViewById(R.id.ws_security_okll_okbtn);
		// The save button is disabled for the seven-character password, yet a click still runs and
		// must be refused with a message.
		assertFalse(save.isEnabled());
		save.performClick();
		waitFor(() -> "The password must be 8 to 63 characters long.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(security, top());
		// The progress never showed, so no command went to the device.
		assertEquals(View.GONE, mActivity.findViewById(R.id.wifi_setting_progress).getVisibility());
	}

	@Test
	public void regionListsTheDevicesRegionsAndOkSetsAnotherOne() {
		WSRegionListCV region = open(2, WSRegionListCV.class);
		ListView list = region.getWs_main_onell_lv();
		assertEquals(4, rows(list).size());
		String current = checked(list).getWSChTitle();
		View ok = region.getWs_main_okll_okbtn();
		// Tapping the row that is already checked leaves OK disabled, because nothing changed.
		tap(list, rows(list).indexOf(checked(list)));
		assertFalse(ok.isEnabled());
		// This picks row 2 when the current region is EU and row 1 otherwise, so the region that
		// gets saved differs from the current one.
		int other = current.equals("EU") ? 2 : 1;
		tap(list, other);
		assertTrue(ok.isEnabled());
		ok.performClick();
		waitFor(() -> !(top() instanceof WSRegionListCV));
		WSRegionListCV again = open(2, WSRegionListCV.class);
		// The first screen's rows still name the picked region, and that name is compared with the
		// row checked after reopening.
		assertEquals(((WSChooseBean) rows(list).get(other)).getWSChTitle(), checked(again.getWs_main_onell_lv()).getWSChTitle());
	}

	@Test
	public void aCurrentRegionThatTheListLacksLeavesNoneCheckedAndOkSetsThePickedOne() {
		// KR is not among the four listed regions, so no row starts checked.
		System.setProperty("standin.region", "KR");
		WSRegionListCV region = open(2, WSRegionListCV.class);
		ListView list = region.getWs_main_onell_lv();
		assertEquals(4, rows(list).size());
		assertEquals(null, checked(list));
		tap(list, 2);
		region.getWs_main_okll_okbtn().performClick();
		waitFor(() -> !(top() instanceof WSRegionListCV));
		assertEquals("JP", checked(open(2, WSRegionListCV.class).getWs_main_onell_lv()).getWSChTitle());
	}

	@Test
	public void aScreenThatCannotLoadShowsTheDevicesErrorAndTheEntryStays() {
		// The login now points at an address where the device is not found, and the toast below
		// reports that.
		loginTo("127.0.0.9");
		tap(((WSCenterView) top()).getWs_main_onell_lv(), 2);
		waitFor(() -> "no device at 127.0.0.9".equals(ShadowToast.getTextOfLatestToast()));
		// The failed load hides the progress again and leaves the entry screen on top.
		assertEquals(View.GONE, mActivity.findViewById(R.id.wifi_setting_progress).getVisibility());
		assertFalse(top() instanceof WSRegionListCV);
	}
}
