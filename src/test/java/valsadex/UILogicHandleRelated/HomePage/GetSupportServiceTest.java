package valsadex.UILogicHandleRelated.HomePage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static valsadex.testsupport.DeviceTestSupport.loginTo;
import static valsadex.testsupport.DeviceTestSupport.waitFor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.FunctionSwitch;

@RunWith(RobolectricTestRunner.class)
public class GetSupportServiceTest {

	/**
	 * Clears what a test set, so the next test starts from the default answer: battery and Dropbox
	 * on, Baidu off.
	 */
	@After
	public void tearDown() {
		System.clearProperty("standin.support_dropbox");
		System.clearProperty("standin.support_baidu");
	}

	@Test
	public void flagsFollowTheDevicesAnswer() {
		loginTo("127.0.0.1");
		GetSupportService service = new GetSupportService();
		waitFor(() -> service.getSupportInfo() != null);
		assertTrue(FunctionSwitch.support_get_battery_status);
		assertTrue(FunctionSwitch.dropbox_cloud_function_switch);
		assertFalse(FunctionSwitch.baidu_cloud_function_switch);

		System.setProperty("standin.support_dropbox", "false");
		System.setProperty("standin.support_baidu", "true");
		// A new service sends a new request, and its reply overwrites the static flags that the
		// first one left.
		GetSupportService other = new GetSupportService();
		waitFor(() -> other.getSupportInfo() != null);
		assertFalse(FunctionSwitch.dropbox_cloud_function_switch);
		assertTrue(FunctionSwitch.baidu_cloud_function_switch);
	}

	@Test
	public void anErrorReplyLeavesTheFlagsFalseAndAnEmptyInfo() {
		loginTo("127.0.0.1");
		// This first request sets the flags true, so the false checks below prove that the error
		// reply clears them rather than leaving their defaults.
		GetSupportService first = new GetSupportService();
		waitFor(() -> first.getSupportInfo() != null);
		loginTo("127.0.0.9");
		GetSupportService service = new GetSupportService();
		waitFor(() -> service.getSupportInfo() != null);
		assertFalse(FunctionSwitch.support_get_battery_status);
		assertFalse(FunctionSwitch.dropbox_cloud_function_switch);
		assertFalse(service.getSupportInfo().getDisplayBettery());
		assertFalse(service.getSupportInfo().getDropbox());
	}
}
