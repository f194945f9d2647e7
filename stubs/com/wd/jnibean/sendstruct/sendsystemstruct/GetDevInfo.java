/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.SendStruct;

public class GetDevInfo extends SendStruct {

	public GetDevInfo(String ip, int port) {
		super(ip, port);
	}
}
