package valsadex.LibRelated.p2pmodule;

import com.wd.standin.StandInP2P;

/**
 * The SDK's P2P side, which reaches a device from another network through a local port.
 */
public class P2PJniLibInstance {

	private static P2PJniLibInstance instance = new P2PJniLibInstance();

	private P2PJniLibInstance() {
	}

	public static P2PJniLibInstance getInstance() {
		return instance;
	}

	public int getP2PPort() {
		return StandInP2P.getPort();
	}
}
