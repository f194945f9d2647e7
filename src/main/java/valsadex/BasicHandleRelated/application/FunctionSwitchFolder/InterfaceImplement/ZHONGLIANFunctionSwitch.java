/*
 * Profile that FunctionSwitch.setValue picks for the lowercase "zhonglian" string; getFSContent
 * writes FunctionSwitch's static flags, keeping only backup and video on.
 */
package valsadex.BasicHandleRelated.application.FunctionSwitchFolder.InterfaceImplement;

import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.FunctionSwitch;

public class ZHONGLIANFunctionSwitch implements FunctionSwitchInterface{

	/**
	 * Neither support_can_remove_usb nor the about link is set, so both keep the values
	 * FunctionSwitch already holds.
	 */
	@Override
	public void getFSContent() {
		FunctionSwitch.pp_function_switch = false;
		
		FunctionSwitch.qrcode_function_switch = false;
		
		FunctionSwitch.nfc_function_switch = false;
		
		FunctionSwitch.wps_function_switch = false;
		
		FunctionSwitch.chromecast_function_switch = false;
		
		FunctionSwitch.dlna_push_function_switch = false;
		
		FunctionSwitch.backup_function_switch = true;
		
		FunctionSwitch.video_function_switch = true;
		
		FunctionSwitch.connect_ssid_function_switch = false;
		
		FunctionSwitch.phone_port_land_switch = false;
		
		FunctionSwitch.dropbox_cloud_function_switch =false;
		
		FunctionSwitch.baidu_cloud_function_switch = false;
		
		FunctionSwitch.wifi_5g_setting_switch = false;
	}

}
