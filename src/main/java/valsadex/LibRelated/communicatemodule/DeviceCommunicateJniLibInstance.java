package valsadex.LibRelated.communicatemodule;

import android.os.Handler;
import android.os.Looper;

import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;
import com.wd.standin.StandInDevice;

/**
 * Sends the app's commands to the device through the SDK's native side and hands each reply to the
 * command's recall handle on the main looper, because the screens touch their views there.
 */
public class DeviceCommunicateJniLibInstance {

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
}
