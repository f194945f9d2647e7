/*
 * Stand-in for the SDK's P2P side (the relay service that reaches a device from another network;
 * none exists here): it gives the local port of its tunnel (setting p2p_port) and keeps the device
 * ID and licence that the last network change asked it to reach.
 */
package com.wd.standin;

public class StandInP2P {

	public static int getPort() {
		return StandInDevice.getInstance().getInt("p2p_port");
	}

	public static void netChange(String serverDevId, String serverLicense) {
		StandInDevice.getInstance().put("p2p_device", serverDevId + "/" + serverLicense);
	}
}
