/*
 * Profile that FunctionSwitch.setValue picks for "HooToo", the vendor App_Vendor_Info currently
 * names, so these are the flags the app ends up with; getFSContent overwrites FunctionSwitch's
 * statics.
 */
package valsadex.BasicHandleRelated.application.FunctionSwitchFolder.InterfaceImplement;

import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.FunctionSwitch;

public class TRIPMATEFunctionSwitch  implements FunctionSwitchInterface{

	@Override
	public void getFSContent() {
		FunctionSwitch.pp_function_switch = false;
		
		FunctionSwitch.qrcode_function_switch = false;
		
		FunctionSwitch.nfc_function_switch = false;
		
		FunctionSwitch.wps_function_switch = true;
		
		FunctionSwitch.chromecast_function_switch = true;
		
		FunctionSwitch.dlna_push_function_switch = true;
		
		FunctionSwitch.backup_function_switch = false;
		
		FunctionSwitch.video_function_switch = true;
		
		FunctionSwitch.connect_ssid_function_switch = true;
		
		FunctionSwitch.phone_port_land_switch = false;
		
		FunctionSwitch.dropbox_cloud_function_switch =false;
		
		FunctionSwitch.baidu_cloud_function_switch = false;
		
		FunctionSwitch.wifi_5g_setting_switch = false;
		
		// Flag values match the RAVPOWER profile; only the about link below differs.
		FunctionSwitch.support_can_remove_usb = true;
		
		FunctionSwitch.phone_about_link_url = "http://www.vendor-five.example";
		
	}

}
