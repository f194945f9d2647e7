/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.taskreceive;

/**
 * A reply: recall type 1 success, 2 progress, 3 error, 4 exception.
 */
public class TaskReceive {

	private int mRecallType;
	private Object mReceiveData;
	private RecErrorInfo mErrorinfo = new RecErrorInfo(0, "");

	public TaskReceive() {
	}

	public TaskReceive(int recallType, Object receiveData, RecErrorInfo errorinfo) {
		mRecallType = recallType;
		mReceiveData = receiveData;
		if (errorinfo != null)
			mErrorinfo = errorinfo;
	}

	public int getRecallType() {
		return mRecallType;
	}

	public void setRecallType(int recallType) {
		mRecallType = recallType;
	}

	public Object getReceiveData() {
		return mReceiveData;
	}

	public void setReceiveData(Object receiveData) {
		mReceiveData = receiveData;
	}

	public RecErrorInfo getErrorinfo() {
		return mErrorinfo;
	}

	public void setErrorinfo(RecErrorInfo errorinfo) {
		mErrorinfo = errorinfo;
	}
}
