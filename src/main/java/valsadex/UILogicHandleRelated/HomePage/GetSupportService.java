/*
 * Asks the device which optional features it supports and records the answer in static
 * FunctionSwitch flags. The constructor clears the battery, Dropbox and Baidu flags and sends the
 * request. The asynchronous success callback then turns on only the features the reply reports.
 */
package valsadex.UILogicHandleRelated.HomePage;

import com.wd.jnibean.receivestruct.receiveservicestruct.SupportInfo;
import com.wd.jnibean.sendstruct.sendservicestruct.GetSupportInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.FunctionSwitch;
import valsadex.BasicHandleRelated.userrecord.RegistDeviceUserInfoInStance;
import valsadex.LibRelated.communicatemodule.DeviceCommunicateJniLibInstance;
import valsadex.LibRelated.communicatemodule.IRecallHandle;

public class GetSupportService implements IRecallHandle {

	private SupportInfo supportInfo;
	public GetSupportService() {	
		// Cleared before the request goes out, so a failed or unanswered request leaves every
		// feature off.
		FunctionSwitch.support_get_battery_status = false;
		FunctionSwitch.dropbox_cloud_function_switch = false;
		FunctionSwitch.baidu_cloud_function_switch = false;
		this.sendGetSupportInfo();
	}

	public void sendGetSupportInfo() {
		String mIp = RegistDeviceUserInfoInStance.getInstance()
				.getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP();
		int mPort = RegistDeviceUserInfoInStance.getInstance()
				.getRegestDeviceUserInfo().getDeviceInfoBean().getPort();
		GetSupportInfo supportInfo = new GetSupportInfo(mIp, mPort);
		// Sent through the shared JNI channel with this object as the callback target for the
		// reply.
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
				530,
				1,
				supportInfo);
	}

	@Override
	public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive) {
		// Flags are only ever set to true here, never back to false. A feature already on stays on
		// even if the reply omits it.
		supportInfo = (SupportInfo)taskreceive.getReceiveData();	
		if (supportInfo.getDisplayBettery())
			FunctionSwitch.support_get_battery_status = true;
		if (supportInfo.getDropbox())
			FunctionSwitch.dropbox_cloud_function_switch = true;
		if (supportInfo.getBaidupcs())
			FunctionSwitch.baidu_cloud_function_switch = true;		
	}

	@Override
	public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {
		// An empty SupportInfo keeps getSupportInfo non-null after a failure. The flags keep the
		// false values set in the constructor.
		supportInfo = new SupportInfo();
	}

	@Override
	public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive) {
		this.recallHandleError(tasksend, taskreceive);
	}

	@Override
	public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive) {

	}

	public SupportInfo getSupportInfo() {
		return supportInfo;
	}

	public void setSupportInfo(SupportInfo supportInfo) {
		this.supportInfo = supportInfo;
	}
}
