package valsadex.LibRelated.searchmodule;

import android.content.Context;

import com.wd.jnibean.DeviceInfoList;
import com.wd.standin.StandInSearch;

/**
 * Searches the Wi-Fi network for devices through the SDK's search side and keeps the devices found.
 */
public class DeviceSearchJniLibInstance {

	private static DeviceSearchJniLibInstance instance = new DeviceSearchJniLibInstance();

	private volatile DeviceInfoList mDeviceList = new DeviceInfoList();

	private DeviceSearchJniLibInstance() {
	}

	public static DeviceSearchJniLibInstance getInstance() {
		return instance;
	}

	/**
	 * Starts a search off the caller's thread; the devices found replace the list when it ends.
	 */
	public void sendSearchDeviceCommand(Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				mDeviceList = StandInSearch.search();
			}
		}).start();
	}

	public DeviceInfoList getDevicelist() {
		return mDeviceList;
	}

	public void clearDeviceList() {
		mDeviceList = new DeviceInfoList();
	}
}
