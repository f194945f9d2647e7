package valsadex.BasicHandleRelated.common.utils;

import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.FunctionSwitch;

/**
 * What differs between the vendors' devices, decided from FunctionSwitch.App_Vendor_Info.
 */
public class AppVendor {

	/**
	 * Whether the vendor's device offers PPPOE on its wired port.
	 */
	public static boolean havePPPOEllimit() {
		return FunctionSwitch.App_Vendor_Info.equals("HooToo");
	}
}
