/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.receivestruct.receivewebdavstruct;

/**
 * How far a copy or move on the device is: status 1 done, 0 stopped, else running with its percent.
 */
public class ReceiveCopyFileSpeed {

	private volatile int mStatus;
	private volatile int mProcess;

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int status) {
		mStatus = status;
	}

	public int getProcess() {
		return mProcess;
	}

	public void setProcess(int process) {
		mProcess = process;
	}
}
