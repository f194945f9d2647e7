/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

import java.util.ArrayList;

public class ChannelRegionList {

	private ArrayList mChannelRegionInfos = new ArrayList();

	public ArrayList getChannelRegionInfos() {
		return mChannelRegionInfos;
	}

}
