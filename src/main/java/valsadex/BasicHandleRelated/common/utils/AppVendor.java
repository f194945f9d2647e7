package valsadex.BasicHandleRelated.common.utils;

import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.FunctionSwitch;

/**
 * What differs between the vendors' devices, decided from FunctionSwitch.App_Vendor_Info.
 */
public class AppVendor {
}
