/*
 * Profile that FunctionSwitch.setValue picks for "ASUS"; getFSContent overwrites FunctionSwitch's
 * static flags, turning photo and WPS off while keeping QR code, NFC, Chromecast, DLNA push,
 * backup, video and SSID auto-connect on, with cloud, rotation and 5G options off.
 */
package valsadex.BasicHandleRelated.application.FunctionSwitchFolder.InterfaceImplement;

import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.FunctionSwitch;

public class ASUSFunctionSwitch implements FunctionSwitchInterface{

	@Override
	public void getFSContent() {
		FunctionSwitch.pp_function_switch = false;
		
		FunctionSwitch.qrcode_function_switch = true;
		
		FunctionSwitch.nfc_function_switch = true;
		
		FunctionSwitch.wps_function_switch = false;
		
		FunctionSwitch.chromecast_function_switch = true;
		
		FunctionSwitch.dlna_push_function_switch = true;
		
		FunctionSwitch.backup_function_switch = true;
		
		FunctionSwitch.video_function_switch = true;
		
		FunctionSwitch.connect_ssid_function_switch = true;
		
		FunctionSwitch.phone_port_land_switch = false;
		
		FunctionSwitch.dropbox_cloud_function_switch =false;
		
		FunctionSwitch.baidu_cloud_function_switch = false;
		
		FunctionSwitch.wifi_5g_setting_switch = false;
		
		// Replaces the about link; battery status and USB removal are not set here and keep their
		// current values.
		FunctionSwitch.phone_about_link_url = "http://www.vendor-one.example/helpdesk/";
	}

}
