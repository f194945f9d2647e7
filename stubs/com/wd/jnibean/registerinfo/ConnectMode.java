/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.registerinfo;

/**
 * How the SDK connects to a device when it logs in.
 */
public class ConnectMode {

	public ConnectMode(int mode, int proxy, int reserve) {
	}
}
