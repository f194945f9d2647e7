/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.sendstruct.sendservicestruct;

import com.wd.jnibean.sendstruct.SendStruct;

public class GetSmbInfo extends SendStruct {

	public GetSmbInfo(String ip, int port) {
		super(ip, port);
	}
}
