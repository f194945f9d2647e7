/*
 * Profile that FunctionSwitch.setValue picks for "Macally"; getFSContent writes FunctionSwitch's
 * static flags, turning photo and NFC off and most other features on.
 */
package valsadex.BasicHandleRelated.application.FunctionSwitchFolder.InterfaceImplement;

import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.FunctionSwitch;

/**
 * Macally module function display control
 *
 */
public class MACALLYFunctionSwitch implements FunctionSwitchInterface{

	/**
	 * wifi_5g_setting_switch and support_can_remove_usb are not set, so they keep their existing
	 * values.
	 */
	@Override
	public void getFSContent() {
		FunctionSwitch.pp_function_switch = false;
		
		FunctionSwitch.qrcode_function_switch = true;
		
		FunctionSwitch.nfc_function_switch = false;
		
		FunctionSwitch.wps_function_switch = true;
		
		FunctionSwitch.chromecast_function_switch = true;
		
		FunctionSwitch.dlna_push_function_switch = true;
		
		FunctionSwitch.backup_function_switch = true;
		
		FunctionSwitch.video_function_switch = true;
		
		FunctionSwitch.connect_ssid_function_switch = true;
		
		FunctionSwitch.phone_port_land_switch = false;
		
		// The only profile among the seven in setValue that turns on the Dropbox cloud backup
		// flag.
		FunctionSwitch.dropbox_cloud_function_switch =true;
		
		FunctionSwitch.baidu_cloud_function_switch = false;
		
		FunctionSwitch.phone_about_link_url = "http://www.vendor-four.example";
	}

}
