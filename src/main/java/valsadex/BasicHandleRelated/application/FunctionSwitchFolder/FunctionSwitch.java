/*
 * Holds the app's feature flags as public static fields with built-in defaults, and setValue
 * replaces them with one vendor's profile chosen by the App_Vendor_Info constant. setValue
 * compares the constant with seven vendor strings, creates the matching FunctionSwitchInterface
 * implementation and calls its getFSContent, which writes straight into these static fields. Flags
 * a profile does not assign keep their initializer values, so changing a default here affects
 * every vendor that leaves that flag alone. Until setValue runs, readers see only the defaults.
 */
package valsadex.BasicHandleRelated.application.FunctionSwitchFolder;

import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.InterfaceImplement.ASUSFunctionSwitch;
import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.InterfaceImplement.EMTECFunctionSwitch;
import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.InterfaceImplement.FILEHUB_PLUSFunctionSwitch;
import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.InterfaceImplement.FunctionSwitchInterface;
import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.InterfaceImplement.INTENSOFunctionSwitch;
import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.InterfaceImplement.MACALLYFunctionSwitch;
import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.InterfaceImplement.TRIPMATEFunctionSwitch;
import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.InterfaceImplement.ZHONGLIANFunctionSwitch;

public class FunctionSwitch {
	//  EMTEC  Macally ASUS zhonglian RAVPOWER HooToo INTENSO
	public static final String App_Vendor_Info = "HooToo";
		 
	/**
	 * Assigned by setValue to the chosen profile; stays null before the first call or when
	 * App_Vendor_Info matches none of the branches.
	 */
	private static FunctionSwitchInterface functionSwitchImplement;
	
	//拍照
	public static boolean pp_function_switch = true;
	
	//二维码
	public static boolean qrcode_function_switch = true;

    //NFC
    public static boolean nfc_function_switch = true;
    
    //WPS Invite
    public static boolean wps_function_switch = true;
    
    //Chromecast
    public static boolean chromecast_function_switch = true;
    
    //DLNA Push
    public static boolean dlna_push_function_switch = true;
    
    //backup
    public static boolean backup_function_switch = true;

    //video
    public static boolean video_function_switch = true;
    
    //auto connect AP
    public static boolean connect_ssid_function_switch = true;
    
    //cloud backup drop box
    public static boolean dropbox_cloud_function_switch = false;
    
    //cloud backup baidu
    public static boolean baidu_cloud_function_switch = false;
    
    //move photo play to landscape, phone disable port view.
    public static boolean phone_port_land_switch = false;
    
    //5G wireless setting:ssid setting, security changing, channel change
    public static boolean wifi_5g_setting_switch = false;
    
    //get the battery status of phone, and reset drive display.
    public static boolean support_get_battery_status = false;
    
    /**
     * Default false; of the seven profiles in setValue only the RAVPOWER and HooToo ones set it to
     * true, the rest leave this value.
     */
    public static boolean support_can_remove_usb = false;
    
    /**
     * Overwritten by the ASUS, RAVPOWER, INTENSO, Macally and HooToo profiles; the EMTEC and
     * zhonglian profiles keep this default.
     */
    public static String phone_about_link_url = "http://www.google.com";
    
    /**
     * Calling it again with the same constant rewrites the same values, since each profile assigns
     * fixed literals; an unmatched vendor string changes nothing.
     */
    public static void setValue(){
    	// String.equals is case-sensitive, so the constant must match exactly, e.g. lowercase
    	// "zhonglian" and mixed-case "Macally".
    	if(App_Vendor_Info.equals("EMTEC")){
    		functionSwitchImplement = new EMTECFunctionSwitch();
    		functionSwitchImplement.getFSContent();
    	}
    	else if(App_Vendor_Info.equals("Macally")){
    		functionSwitchImplement = new MACALLYFunctionSwitch();
    		functionSwitchImplement.getFSContent();
    	}
    	else if(App_Vendor_Info.equals("ASUS")){
    		functionSwitchImplement = new ASUSFunctionSwitch();
    		functionSwitchImplement.getFSContent();
    	}
    	else if(App_Vendor_Info.equals("zhonglian")){
    		functionSwitchImplement = new ZHONGLIANFunctionSwitch();
    		functionSwitchImplement.getFSContent();
    	}
    	else if(App_Vendor_Info.equals("RAVPOWER")){
    		// RAVPOWER is served by the FILEHUB_PLUS profile, not a class of its own name.
    		functionSwitchImplement = new FILEHUB_PLUSFunctionSwitch();
    		functionSwitchImplement.getFSContent();
    	}
    	else if(App_Vendor_Info.equals("HooToo")){
    		// HooToo maps to the TRIPMATE profile; with App_Vendor_Info fixed to "HooToo" this is
    		// the branch that runs.
    		functionSwitchImplement = new TRIPMATEFunctionSwitch();
    		functionSwitchImplement.getFSContent();
    	}else if(App_Vendor_Info.equals("INTENSO")){
    		functionSwitchImplement = new INTENSOFunctionSwitch();
    		functionSwitchImplement.getFSContent();
    	}
    }
}
