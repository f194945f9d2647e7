package valsadex.BasicHandleRelated.transfer.handlemode.filetransferhandle;

import valsadex.BasicHandleRelated.sendcommandrelated.devicecommand.WifiDiskWebDavJNIDaoImpl;
import valsadex.BasicHandleRelated.transfer.bean.TransferFile;

/**
 * One transfer task of one file: started, paused or cancelled here, carried out by the subclass's
 * device commands, and its end told to the delegate.
 */
public abstract class FileCopyTaskTransferHandle {

	protected TransferFile mCurTransferFile;
	protected FileCopyTaskTransferDelegate delegate;
	protected WifiDiskWebDavJNIDaoImpl wifiDJniDaoImpl = new WifiDiskWebDavJNIDaoImpl();
	protected boolean mIsPauseTask = false;
	protected boolean mIsCancelTask = false;
	/** The task's last percent. */
	protected int mCopyTaskTransferSpeed = 0;
	private int mTaskProgress = 0;

	public void startTask(TransferFile transferFile, FileCopyTaskTransferDelegate taskDelegate) {
		mCurTransferFile = transferFile;
		delegate = taskDelegate;
		mIsPauseTask = false;
		mIsCancelTask = false;
		startCopyTaskCommand();
	}

	/** Stops the task to go on later; it ends with 3. */
	public void pauseTask() {
		mIsPauseTask = true;
		sendCancelTaskCommand();
	}

	/** Stops the task for good; it ends with 4. */
	public void cancelTask() {
		mIsCancelTask = true;
		sendCancelTaskCommand();
	}

	public void setTaskProgress(int taskProgress) {
		mTaskProgress = taskProgress;
	}

	public int getTaskProgress() {
		return mTaskProgress;
	}

	public abstract void startCopyTaskCommand();

	public abstract void sendCancelTaskCommand();

	/** Asks the device, after a while, how far a copy on it is (copies on the device only). */
	public void acceptCopySpeedForTimer() {
	}
}
