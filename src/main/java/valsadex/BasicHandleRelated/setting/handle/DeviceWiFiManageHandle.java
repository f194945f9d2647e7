package valsadex.BasicHandleRelated.setting.handle;

import valsadex.BasicHandleRelated.setting.iface.WiFiCmdRecallHandle;

/**
 * Keeps the one WiFiApInfoHandle and the one WiFiWanInfoHandle that the settings screens share;
 * each screen that takes one hands it its own recall handle.
 */
public class DeviceWiFiManageHandle {

	private static DeviceWiFiManageHandle instance = new DeviceWiFiManageHandle();

	private WiFiApInfoHandle mWiFiApInfoHandle;
	private WiFiWanInfoHandle mWiFiWanInfoHandle;

	private DeviceWiFiManageHandle() {
	}

	public static DeviceWiFiManageHandle getDeviceWiFiManageHandle() {
		return instance;
	}

	public WiFiApInfoHandle instanceWiFiApInfoHandle(WiFiCmdRecallHandle recallHandle) {
		if (mWiFiApInfoHandle == null) {
			mWiFiApInfoHandle = new WiFiApInfoHandle(recallHandle);
		} else {
			mWiFiApInfoHandle.setRecallHandle(recallHandle);
		}
		return mWiFiApInfoHandle;
	}

	public WiFiWanInfoHandle instanceWiFiWanInfoHandle(WiFiCmdRecallHandle recallHandle) {
		if (mWiFiWanInfoHandle == null) {
			mWiFiWanInfoHandle = new WiFiWanInfoHandle(recallHandle);
		} else {
			mWiFiWanInfoHandle.setRecallHandle(recallHandle);
		}
		return mWiFiWanInfoHandle;
	}

	/**
	 * Whether a setting made through the shared handles waits for the device's restart.
	 */
	public boolean isRestartDevice() {
		boolean apWaits = mWiFiApInfoHandle != null && !mWiFiApInfoHandle.getRestartList().isEmpty();
		boolean wanWaits = mWiFiWanInfoHandle != null && (!mWiFiWanInfoHandle.getRestartList().isEmpty()
				|| !mWiFiWanInfoHandle.getmWiFiWanApClientHandle().getRestartList().isEmpty());
		return apWaits || wanWaits;
	}
}
