/*
 * Checks that vendor profile objects write their settings into static fields of FunctionSwitch.
 * The first test reads the flags left behind when the application starts. The second calls
 * getFSContent on six profile classes in turn, checking a few of that profile's flags after each
 * call. The flags are shared static fields, so every call overwrites earlier values. Each
 * assertion must therefore come straight after the call it checks, and the order of the calls
 * matters.
 */
package valsadex.BasicHandleRelated.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.FunctionSwitch;
import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.InterfaceImplement.ASUSFunctionSwitch;
import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.InterfaceImplement.EMTECFunctionSwitch;
import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.InterfaceImplement.FILEHUB_PLUSFunctionSwitch;
import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.InterfaceImplement.INTENSOFunctionSwitch;
import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.InterfaceImplement.MACALLYFunctionSwitch;
import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.InterfaceImplement.ZHONGLIANFunctionSwitch;

@RunWith(RobolectricTestRunner.class)
public class VendorProfileTest {

	@Test
	public void appStartAppliesTheNamedVendorsProfile() {
		// Robolectric created WDApplication from the manifest, whose onCreate applied the profile.
		assertFalse(FunctionSwitch.pp_function_switch);
		assertFalse(FunctionSwitch.qrcode_function_switch);
		assertFalse(FunctionSwitch.nfc_function_switch);
		assertFalse(FunctionSwitch.backup_function_switch);
		assertTrue(FunctionSwitch.support_can_remove_usb);
		// The about-link URL shows which profile ran last, since each profile checked for it here
		// leaves a different URL.
		assertEquals("http://www.vendor-five.example", FunctionSwitch.phone_about_link_url);
	}

	@Test
	public void eachOtherProfileSetsItsOwnFlags() {
		// The result of getFSContent is not used; only its writes to the static fields are
		// checked.
		new MACALLYFunctionSwitch().getFSContent();
		assertTrue(FunctionSwitch.dropbox_cloud_function_switch);
		assertEquals("http://www.vendor-four.example", FunctionSwitch.phone_about_link_url);
		new ASUSFunctionSwitch().getFSContent();
		assertFalse(FunctionSwitch.wps_function_switch);
		assertTrue(FunctionSwitch.nfc_function_switch);
		new ZHONGLIANFunctionSwitch().getFSContent();
		assertFalse(FunctionSwitch.dlna_push_function_switch);
		assertTrue(FunctionSwitch.backup_function_switch);
		new EMTECFunctionSwitch().getFSContent();
		assertFalse(FunctionSwitch.video_function_switch);
		assertTrue(FunctionSwitch.wps_function_switch);
		new FILEHUB_PLUSFunctionSwitch().getFSContent();
		// support_can_remove_usb is true after the start-up profile as well, so this check alone
		// does not tell the two apart; the URL check below does.
		assertTrue(FunctionSwitch.support_can_remove_usb);
		assertEquals("http://www.vendor-two.example", FunctionSwitch.phone_about_link_url);
		new INTENSOFunctionSwitch().getFSContent();
		assertFalse(FunctionSwitch.backup_function_switch);
		assertTrue(FunctionSwitch.connect_ssid_function_switch);
	}
}
