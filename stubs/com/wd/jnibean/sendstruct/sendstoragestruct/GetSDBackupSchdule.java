/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.sendstruct.sendstoragestruct;

import com.wd.jnibean.sendstruct.SendStruct;

public class GetSDBackupSchdule extends SendStruct {

	public GetSDBackupSchdule(String ip, int port) {
		super(ip, port);
	}
}
