/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.tasksend;

public class TaskSend {

	private TaskSendInfo mTaskSendInfo;
	private Object mSendData;

	public TaskSend(int typeID, int cmdID, Object sendData) {
		mTaskSendInfo = new TaskSendInfo(typeID, cmdID);
		mSendData = sendData;
	}

	public TaskSendInfo getTaskSendInfo() {
		return mTaskSendInfo;
	}

	public Object getSendData() {
		return mSendData;
	}
}
