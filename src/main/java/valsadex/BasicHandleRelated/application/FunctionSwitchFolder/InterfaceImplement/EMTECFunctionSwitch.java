/*
 * Profile that FunctionSwitch.setValue picks for "EMTEC"; getFSContent writes FunctionSwitch's
 * static flags, leaving only WPS, DLNA push and backup on.
 */
package valsadex.BasicHandleRelated.application.FunctionSwitchFolder.InterfaceImplement;

import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.FunctionSwitch;

public class EMTECFunctionSwitch implements FunctionSwitchInterface {
	
	/**
	 * Sets twelve flags only: wifi_5g_setting_switch, support_can_remove_usb and the about link
	 * keep the values FunctionSwitch already holds.
	 */
	@Override
	public void getFSContent() {
		FunctionSwitch.pp_function_switch = false;
		
		FunctionSwitch.qrcode_function_switch = false;
		
		FunctionSwitch.nfc_function_switch = false;
		
		FunctionSwitch.wps_function_switch = true;
		
		FunctionSwitch.chromecast_function_switch = false;
		
		FunctionSwitch.dlna_push_function_switch = true;
		
		FunctionSwitch.backup_function_switch = true;
		
		FunctionSwitch.video_function_switch = false;
		
		FunctionSwitch.connect_ssid_function_switch = false;
		
		FunctionSwitch.phone_port_land_switch = false;
		
		FunctionSwitch.dropbox_cloud_function_switch =false;
		
		FunctionSwitch.baidu_cloud_function_switch = false;
	}

}
