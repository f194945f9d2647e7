/*
 * Sends command 2211 to the logged-in device's IP and port, and takes the reply through the
 * IRecallHandle methods, which DeviceCommunicateJniLibInstance calls on the main looper. A success
 * stores the Wifi3GInfo, and an error or exception stores the RecErrorInfo; either way the task
 * type ID then goes to the WiFiCmdRecallHandle, which reads the stored value through the getters.
 */
package valsadex.BasicHandleRelated.setting.handle;

import com.wd.jnibean.receivestruct.receivewifinetstruct.Wifi3GInfo;
import com.wd.jnibean.sendstruct.sendwifinetstruct.GetWifi3G;
import com.wd.jnibean.taskreceive.RecErrorInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import valsadex.BasicHandleRelated.setting.iface.WiFiCmdRecallHandle;
import valsadex.BasicHandleRelated.userrecord.RegistDeviceUserInfoInStance;
import valsadex.LibRelated.communicatemodule.DeviceCommunicateJniLibInstance;
import valsadex.LibRelated.communicatemodule.IRecallHandle;

/**
 * Asks the device for its 3G state (2211), keeps the reply and reports the type ID to the
 * WiFiCmdRecallHandle.
 */
public class WiFiWan3GClientHandle implements IRecallHandle {

	/**
	 * Replaced with setRecallHandler when another screen takes this handle; while it is null,
	 * replies are dropped and nothing is stored.
	 */
	private WiFiCmdRecallHandle wifiCmdRecallHandle;
	private Wifi3GInfo mWifi3GInfo;
	private RecErrorInfo mErrorInfo = null;
	/**
	 * Raised on each send, so the first command goes out with 0 and the next with 1.
	 */
	private int cmdId = 0;

	public WiFiWan3GClientHandle(WiFiCmdRecallHandle wifiCmdRecallHandle) {
		this.wifiCmdRecallHandle = wifiCmdRecallHandle;
	}

	public void setRecallHandler(WiFiCmdRecallHandle _wifiCmdRecallHandle) {
		this.wifiCmdRecallHandle = _wifiCmdRecallHandle;
	}

	public void sendGetWifi3G() {
		GetWifi3G getWifi3G = new GetWifi3G(RegistDeviceUserInfoInStance.getInstance()
				.getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(),
				RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo()
						.getDeviceInfoBean().getPort());
		// Returns at once; the reply comes later, on the main looper.
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, 2211, cmdId++, getWifi3G);
	}

	public String getErrorInfo() {
		// Gives "error" until a failure has been stored.
		return mErrorInfo != null ? mErrorInfo.getErrString() : "error";
	}

	public Wifi3GInfo getWifi3GInfo() {
		return mWifi3GInfo;
	}

	@Override
	public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive) {
		if (wifiCmdRecallHandle != null) {
			// Stored only while a recall handle is set; a reply that arrives without one leaves
			// the last value in place.
			mWifi3GInfo = (Wifi3GInfo) taskreceive.getReceiveData();
			wifiCmdRecallHandle.successRecall(tasksend.getTaskSendInfo().getTaskTypeID());
		}
	}

	@Override
	public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive) {
	}

	@Override
	public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {
		if (wifiCmdRecallHandle != null) {
			mErrorInfo = taskreceive.getErrorinfo();
			wifiCmdRecallHandle.errorRecall(tasksend.getTaskSendInfo().getTaskTypeID());
		}
	}

	@Override
	public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive) {
		// Exceptions are handled like errors, so the recall handle only ever hears of success or
		// error.
		recallHandleError(tasksend, taskreceive);
	}
}
