/*
 * Profile that FunctionSwitch.setValue picks for "INTENSO"; getFSContent writes FunctionSwitch's
 * static flags so SSID auto-connect is the only feature left on, with photo, QR code, NFC, WPS,
 * Chromecast, DLNA push, backup, video, cloud, rotation and 5G all off.
 */
package valsadex.BasicHandleRelated.application.FunctionSwitchFolder.InterfaceImplement;

import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.FunctionSwitch;

/**
 * INTENSO module function display control
 */
public class INTENSOFunctionSwitch implements FunctionSwitchInterface {

	/**
	 * support_can_remove_usb and battery status are not set here, so they keep their current
	 * values; the about link is replaced.
	 */
	@Override
	public void getFSContent() {
		FunctionSwitch.pp_function_switch = false;
		
		FunctionSwitch.qrcode_function_switch = false;
		
		FunctionSwitch.nfc_function_switch = false;
		
		FunctionSwitch.wps_function_switch = false;
		
		FunctionSwitch.chromecast_function_switch = false;
		
		FunctionSwitch.dlna_push_function_switch = false;
		
		FunctionSwitch.backup_function_switch = false;
		
		FunctionSwitch.video_function_switch = false;
		
		FunctionSwitch.connect_ssid_function_switch = true;
		
		FunctionSwitch.phone_port_land_switch = false;
		
		FunctionSwitch.dropbox_cloud_function_switch =false;
		
		FunctionSwitch.baidu_cloud_function_switch = false;
		
		FunctionSwitch.wifi_5g_setting_switch = false;
		
		FunctionSwitch.phone_about_link_url = "http://www.vendor-three.example";
	}

}
