package valsadex.LibRelated.communicatemodule;

import android.os.Handler;
import android.os.Looper;

import com.wd.jnibean.registerinfo.RegisterInfo;
import com.wd.jnibean.sendstruct.sendsystemstruct.GetDevInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;
import com.wd.standin.StandInDevice;

/**
 * Sends the app's commands to the device through the SDK's native side and hands each reply to the
 * command's recall handle on the main looper, because the screens touch their views there.
 */
public class DeviceCommunicateJniLibInstance {

	//the session commands: login, logout and what the device says of itself
	private static final int REGISTER_TYPE_ID = 101;
	private static final int UNREGISTER_TYPE_ID = 102;
	private static final int DEVINFO_TYPE_ID = 103;

	private static DeviceCommunicateJniLibInstance instance = new DeviceCommunicateJniLibInstance();

	private Handler mMainHandler;

	private DeviceCommunicateJniLibInstance() {
	}

	public static DeviceCommunicateJniLibInstance getInstance() {
		return instance;
	}

	/**
	 * Carries out the command off the caller's thread. recall is an IRecallHandle.
	 */
	public void sendTaskSendcommand(Object recall, int typeID, int cmdID, Object sendStruct) {
		final IRecallHandle recallHandle = (IRecallHandle) recall;
		final TaskSend taskSend = new TaskSend(typeID, cmdID, sendStruct);
		new Thread(new Runnable() {
			@Override
			public void run() {
				StandInDevice.getInstance().execute(taskSend, new StandInDevice.ReplySink() {
					@Override
					public void reply(TaskReceive taskReceive) {
						postRecall(recallHandle, taskSend, taskReceive);
					}
				});
			}
		}).start();
	}

	/**
	 * Stops the running command with these IDs; it then ends with an error reply to its recall.
	 */
	public void cancelTaskSendcommand(int typeID, int cmdID) {
		StandInDevice.getInstance().cancel(typeID, cmdID);
	}

	private void postRecall(final IRecallHandle recallHandle, final TaskSend taskSend,
			final TaskReceive taskReceive) {
		getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				switch (taskReceive.getRecallType()) {
				case 1:
					recallHandle.recallHandleSuccess(taskSend, taskReceive);
					break;
				case 2:
					recallHandle.recallHandleProcess(taskSend, taskReceive);
					break;
				case 3:
					recallHandle.recallHandleError(taskSend, taskReceive);
					break;
				default:
					recallHandle.recallHandleException(taskSend, taskReceive);
					break;
				}
			}
		});
	}

	private synchronized Handler getMainHandler() {
		if (mMainHandler == null) {
			mMainHandler = new Handler(Looper.getMainLooper());
		}
		return mMainHandler;
	}

	/**
	 * Logs in to the device on the caller's thread; the reply is copied into taskRec.
	 */
	public void sendRegisterDeviceCommand(RegisterInfo registerInfo, TaskReceive taskRec) {
		executeCommand(REGISTER_TYPE_ID, registerInfo, taskRec);
	}

	/**
	 * Logs out of the device on the caller's thread.
	 */
	public void sendUnRegisterDeviceCommand(RegisterInfo registerInfo) {
		executeCommand(UNREGISTER_TYPE_ID, registerInfo, new TaskReceive());
	}

	/**
	 * Asks the device what it is, on the caller's thread; the reply (a DevInfo) is copied into taskRec.
	 */
	public void sendGetDevInfoCommand(GetDevInfo getDevInfo, TaskReceive taskRec) {
		executeCommand(DEVINFO_TYPE_ID, getDevInfo, taskRec);
	}

	private void executeCommand(int typeID, Object sendStruct, final TaskReceive taskRec) {
		StandInDevice.getInstance().execute(new TaskSend(typeID, 1, sendStruct), new StandInDevice.ReplySink() {
			@Override
			public void reply(TaskReceive taskReceive) {
				taskRec.setRecallType(taskReceive.getRecallType());
				taskRec.setReceiveData(taskReceive.getReceiveData());
				taskRec.setErrorinfo(taskReceive.getErrorinfo());
			}
		});
	}
}
