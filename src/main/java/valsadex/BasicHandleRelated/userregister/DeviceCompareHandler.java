package valsadex.BasicHandleRelated.userregister;

import com.wd.jnibean.receivestruct.receivesystemstruct.DevInfo;
import com.wd.jnibean.registerinfo.RegisterInfo;
import com.wd.jnibean.sendstruct.sendsystemstruct.GetDevInfo;
import com.wd.jnibean.taskreceive.TaskReceive;

import valsadex.BasicHandleRelated.logmanage.LogWD;
import valsadex.LibRelated.communicatemodule.DeviceCommunicateJniLibInstance;

/**
 * After a login, asks the device what it is and tells the register handler whether it is the
 * device logged in to: 0 it is, 1 another device answered at that address, 4 it did not answer.
 */
public class DeviceCompareHandler implements Runnable {

	public static final int COMPARE_MATCH = 0;
	public static final int COMPARE_OTHER_DEVICE = 1;
	public static final int COMPARE_NO_ANSWER = 4;

	private DeviceRegisterHandler mRegisterHandler;
	private RegisterInfo mRegisterInfo;

	public DeviceCompareHandler(DeviceRegisterHandler registerHandler) {
		mRegisterHandler = registerHandler;
		mRegisterInfo = registerHandler.getCurRegisterInfo();
	}

	/**
	 * Asks on a thread of its own; the result goes to compareDeviceProductFinishHandle from there.
	 */
	public void beginThreadForDevCompareHandle() {
		new Thread(this).start();
	}

	@Override
	public void run() {
		TaskReceive taskRec = new TaskReceive();
		GetDevInfo getDevInfo = new GetDevInfo(mRegisterInfo.getIp(), mRegisterInfo.getPort());
		DeviceCommunicateJniLibInstance.getInstance().sendGetDevInfoCommand(getDevInfo, taskRec);
		DevInfo devInfo = (taskRec.getRecallType() == 1) ? (DevInfo) taskRec.getReceiveData() : null;
		int nCompare = COMPARE_MATCH;
		if (devInfo == null) {
			nCompare = COMPARE_NO_ANSWER;
		} else if (!devInfo.getSN().equals(mRegisterInfo.getID())) {
			nCompare = COMPARE_OTHER_DEVICE;
		}
		LogWD.writeMsg(this, 2, "Compare device " + mRegisterInfo.getID() + ", result = " + nCompare + "  __run__");
		mRegisterHandler.compareDeviceProductFinishHandle(nCompare, devInfo);
	}
}
