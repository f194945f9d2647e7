/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.SendStruct;
import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;

public class SetCurAp extends SendStruct {

	private ApInfo mApInfo;
	private int mActive;

	public SetCurAp(ApInfo apInfo, String ip, int port) {
		super(ip, port);
		mApInfo = apInfo;
	}

	public SetCurAp(ApInfo apInfo, String ip) {
		super(ip, 0);
		mApInfo = apInfo;
	}

	public ApInfo getApInfo() {
		return mApInfo;
	}

	public void setActive(int active) {
		mActive = active;
	}
}
