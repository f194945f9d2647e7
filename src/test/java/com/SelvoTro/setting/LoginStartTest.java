/*
 * Runs the launcher WifiSettingActivity under Robolectric and checks the login that the start
 * reaches: the saved record, the password and device-choice dialogs, the no-device and no-Wi-Fi
 * messages, and what a network change does. The standin.* system properties set how the device
 * answers, and tearDown clears the two these tests set so one test's value does not carry into the
 * next. Every check on the screen goes through waitFor, because the login runs off the main thread
 * and its result reaches the screen later.
 */
package com.SelvoTro.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static valsadex.BasicHandleRelated.userregister.DeviceRegisterHandlerTest.save;
import static valsadex.BasicHandleRelated.userregister.DeviceRegisterHandlerTest.setWifi;
import static valsadex.testsupport.DeviceTestSupport.waitFor;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import hootoonew.wfd.activities.R;
import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.FunctionSwitch;
import valsadex.BasicHandleRelated.dbmanage.SqliteObjInStance;
import valsadex.BasicHandleRelated.dbmanage.table.DeviceInfoBean;
import valsadex.BasicHandleRelated.userrecord.RegistDeviceUserInfo;
import valsadex.BasicHandleRelated.userrecord.RegistDeviceUserInfoInStance;
import valsadex.LibRelated.searchmodule.DeviceSearchJniLibInstance;

/**
 * The app's start as a user meets it: the launcher logs in to the stand-in device.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginStartTest {

	@Before
	public void setUp() {
		// The search singleton keeps the devices it found across tests, so it is emptied here to
		// stop an earlier test's devices from being offered again.
		DeviceSearchJniLibInstance.getInstance().clearDeviceList();
		// Each start needs the phone on Wi-Fi, or it stops at the no-Wi-Fi message that the last
		// test checks for.
		setWifi(true, "Home");
	}

	@After
	public void tearDown() {
		System.clearProperty("standin.search_count");
		System.clearProperty("standin.password");
	}

	private static WifiSettingActivity start() {
		return Robolectric.buildActivity(WifiSettingActivity.class).setup().get();
	}

	private static void waitForEntry(WifiSettingActivity activity) {
		// The entry counts as shown once the center container holds exactly one child view.
		waitFor(() -> ((ViewGroup) activity.findViewById(R.id.wifi_setting_center)).getChildCount() == 1);
	}

	private static AlertDialog waitForDialog(AlertDialog old) {
		// Passing the previous dialog makes the wait skip it while it is still the latest one, so
		// the re-asked prompt is the one returned. Passing null accepts the first dialog that is
		// showing.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != old && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static DeviceInfoBean loggedIn() {
		return RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean();
	}

	private static void typePassword(AlertDialog prompt, String password) {
		((EditText) prompt.findViewById(R.id.login_password_et)).setText(password);
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void aFirstLoginWithTheDefaultUserIsSavedAndShowsTheEntry() {
		// The flag is static, so it is reset here. The final wait then proves that this login
		// turned it back on, not a value left by an earlier test.
		FunctionSwitch.support_get_battery_status = false;
		waitForEntry(start());
		RegistDeviceUserInfo saved = SqliteObjInStance.getInstance().acceptLastDeviceRegisterUserInfo();
		assertEquals("PD0A1B0001", saved.getDeviceInfoBean().getDeviceSN());
		assertEquals("PocketDisk", saved.getDeviceInfoBean().getDeviceName());
		assertEquals(1, saved.getUserInfoBean().getURemPw());
		assertEquals(1, saved.getDevUserInfoBean().getRegStatus());
		assertEquals(80, saved.getDeviceInfoBean().getPort());
		waitFor(() -> FunctionSwitch.support_get_battery_status);
	}

	@Test
	public void aRememberedLoginIsUsedWithoutASearch() {
		// A count of 0 makes the search find nothing, as the no-device test shows, so the entry
		// can only come from the saved record.
		System.setProperty("standin.search_count", "0");
		save("PD0A1B0002", "127.0.0.1", 1, 1);
		waitForEntry(start());
		assertEquals("PD0A1B0002", loggedIn().getDeviceSN());
		assertEquals(80, loggedIn().getPort());
	}

	@Test
	public void aPasswordIsAskedForAWrongOneAsksAgainAndTheRightOneIsRemembered() {
		System.setProperty("standin.password", "secret12");
		WifiSettingActivity activity = start();
		AlertDialog prompt = waitForDialog(null);
		assertEquals("Enter the device's password.", shadowOf(prompt).getMessage().toString());
		typePassword(prompt, "wrong");
		AlertDialog again = waitForDialog(prompt);
		assertEquals("Wrong password. Try again.", shadowOf(again).getMessage().toString());
		typePassword(again, "secret12");
		waitForEntry(activity);
		// A second start reaches the entry without a new prompt: the latest alert dialog is still
		// the second one, which shows the right password was kept.
		waitForEntry(start());
		assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void severalDevicesAreOfferedAndTheChosenOneIsLoggedIn() {
		System.setProperty("standin.search_count", "2");
		WifiSettingActivity activity = start();
		AlertDialog choice = waitForDialog(null);
		// The count of 2 yields two rows, and clicking index 1 picks the second device, whose
		// serial ends in 0002.
		assertEquals(2, choice.getListView().getAdapter().getCount());
		shadowOf(choice).clickOnItem(1);
		waitForEntry(activity);
		assertEquals("PD0A1B0002", loggedIn().getDeviceSN());
	}

	@Test
	public void noDeviceAndNoWifiAreSaidAndNothingIsLoggedIn() {
		System.setProperty("standin.search_count", "0");
		start();
		waitFor(() -> "No device found on this Wi-Fi network.".equals(ShadowToast.getTextOfLatestToast()));
		// With Wi-Fi off, the start stops before any login. The center stays empty and no record
		// is saved, not even from the earlier start that found no device.
		setWifi(false, null);
		WifiSettingActivity activity = start();
		waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("No Wi-Fi connection."));
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.wifi_setting_center)).getChildCount());
		assertNull(SqliteObjInStance.getInstance().acceptLastDeviceRegisterUserInfo());
	}

	@Test
	public void anotherWifiNetworkLogsInAgainAndLosingWifiSaysOffline() {
		waitForEntry(start());
		setWifi(true, "Other");
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The broadcast is only delivered when the main looper runs, so it is idled before the
		// status is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Right after the change the status is 2. The wait then needs 1, which the new login sets,
		// and losing Wi-Fi gives 2 again along with the offline toast.
		assertEquals(2, RegistDeviceUserInfoInStance.getInstance().getDeviceStatus());
		waitFor(() -> RegistDeviceUserInfoInStance.getInstance().getDeviceStatus() == 1);
		setWifi(false, null);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("The device is offline.", ShadowToast.getTextOfLatestToast());
		assertEquals(2, RegistDeviceUserInfoInStance.getInstance().getDeviceStatus());
	}
}
