package valsadex.LibRelated.p2pmodule;

import android.content.Context;

import com.wd.standin.StandInP2P;

/**
 * Tells the SDK's P2P side that the phone's network changed, so that it reaches the device again.
 */
public class NetChangeHelper {

	public NetChangeHelper(Context context) {
	}

	public void netChange(Context context, String serverDeviceID, String serverLicense) {
		StandInP2P.netChange(serverDeviceID, serverLicense);
	}
}
