package valsadex.BasicHandleRelated.setting.handle;

import com.wd.jnibean.receivestruct.receiveservicestruct.DlnaInfo;

import valsadex.BasicHandleRelated.setting.iface.WiFiCmdRecallHandle;

/**
 * The device's DLNA query under the name the share-to-Wi-Fi-disk screen uses: a WiFiApInfoHandle,
 * which sends 518 and keeps the DlnaInfo.
 */
public class WifiDeviceHandle extends WiFiApInfoHandle {

	public WifiDeviceHandle(WiFiCmdRecallHandle mWiFiCmdRecallHandle) {
		super(mWiFiCmdRecallHandle);
	}

	public void sendGetDlnaInfo() {
		sendGetDlnaSwitchStatusCmd();
	}

	public DlnaInfo getDlnaInfo() {
		return getmDlnaInfo();
	}
}
