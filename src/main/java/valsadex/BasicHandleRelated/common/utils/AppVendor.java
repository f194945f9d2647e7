package valsadex.BasicHandleRelated.common.utils;

import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.FunctionSwitch;

/**
 * What differs between the vendors' devices, decided from FunctionSwitch.App_Vendor_Info.
 */
public class AppVendor {

	/**
	 * Whether the vendor's device has no network (Ethernet) port: only the INTENSO device, whose
	 * profile keeps no feature but auto connect.
	 */
	public static boolean isNotBringNetworkPort() {
		return FunctionSwitch.App_Vendor_Info.equals("INTENSO");
	}
}
