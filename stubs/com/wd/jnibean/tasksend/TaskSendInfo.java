/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.tasksend;

public class TaskSendInfo {

	private int mTaskTypeID;
	private int mTaskCmdID;

	public TaskSendInfo(int typeID, int cmdID) {
		mTaskTypeID = typeID;
		mTaskCmdID = cmdID;
	}

	public int getTaskTypeID() {
		return mTaskTypeID;
	}

	public int getTaskCmdID() {
		return mTaskCmdID;
	}
}
