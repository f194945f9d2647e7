/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.SendStruct;

public class GetWifiWanPPPOE extends SendStruct {

	public GetWifiWanPPPOE(String ip, int port) {
		super(ip, port);
	}
}
