package valsadex.BasicHandleRelated.sendcommandrelated.devicecommand;

import com.wd.jnibean.sendstruct.sendwebdavstruct.FilePathInfo;
import com.wd.jnibean.sendstruct.sendwebdavstruct.FileTransferInfo;
import com.wd.jnibean.sendstruct.sendwebdavstruct.UploadRangeInfo;

import valsadex.BasicHandleRelated.dbmanage.table.DeviceInfoBean;
import valsadex.BasicHandleRelated.userrecord.RegistDeviceUserInfoInStance;
import valsadex.LibRelated.communicatemodule.DeviceCommunicateJniLibInstance;

/**
 * The device's WebDAV file commands, sent to the logged-in device. Replies go to the recall
 * (an IRecallHandle) by the task type IDs below.
 */
public class WifiDiskWebDavJNIDaoImpl {

	public static final int FILE_LIST = 2101;
	public static final int DOWNLOAD = 2111;
	public static final int DELETE = 2114;
	public static final int MKCOL_FOLDER = 2115;
	public static final int MOVE = 2116;
	public static final int COPY = 2117;
	public static final int DOWNLOAD_RANGE = 2118;
	public static final int UPLOAD_RANGE = 2120;
	public static final int COPY_SPEED = 2121;
	public static final int CANCEL_COPY = 2123;

	private void send(Object recall, int typeID, int cmdID, Object sendStruct) {
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(recall, typeID, cmdID, sendStruct);
	}

	private DeviceInfoBean device() {
		return RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean();
	}

	private FilePathInfo path(String path, int depth) {
		return new FilePathInfo(device().getDeviceIP(), device().getPort(), path, depth);
	}

	private FileTransferInfo transfer(String filePath, String savePath) {
		return new FileTransferInfo(device().getDeviceIP(), device().getPort(), filePath, savePath);
	}

	/** Lists a folder of the device down to depth levels (0: the folder alone). */
	public void getFileListWithDepth(String path, Object recall, int depth) {
		send(recall, FILE_LIST, 0, path(path, depth));
	}

	public void deleteFile(String path, Object recall) {
		send(recall, DELETE, 0, path(path, 0));
	}

	public void sendMkcolFolderCommand(String folderPath, Object recall) {
		send(recall, MKCOL_FOLDER, 0, path(folderPath, 0));
	}

	/** Downloads the device's file to the phone's savePath, with progress replies. */
	public void sendDownloadCommand(Object recall, String filePath, String savePath, int cmdID) {
		send(recall, DOWNLOAD, cmdID, transfer(filePath, savePath));
	}

	public void sendDownloadRangeCommand(Object recall, String filePath, String savePath, int cmdID) {
		send(recall, DOWNLOAD_RANGE, cmdID, transfer(filePath, savePath));
	}

	/** Uploads the phone's file from startPos into saveFolder/saveName (overwrite 1: replace it). */
	public void sendUploadRangeFile(Object recall, String filePath, String saveFolder, String saveName,
			long startPos, int overwrite, int cmdID) {
		send(recall, UPLOAD_RANGE, cmdID, new UploadRangeInfo(device().getDeviceIP(), device().getPort(),
				filePath, saveFolder, saveName, startPos, overwrite));
	}

	/** Moves on the device; its end is read with sendCopyFileSpeed. */
	public void sendMoveFileCommand(Object recall, String filePath, String savePath, int cmdID) {
		send(recall, MOVE, cmdID, transfer(filePath, savePath));
	}

	/** Copies on the device; its end is read with sendCopyFileSpeed. */
	public void sendCopyFileCommand(Object recall, String filePath, String savePath, int cmdID) {
		send(recall, COPY, cmdID, transfer(filePath, savePath));
	}

	public void sendCopyFileSpeed(Object recall, String filePath, String savePath) {
		send(recall, COPY_SPEED, 0, transfer(filePath, savePath));
	}

	/** Stops a copy or move on the device. */
	public void sendCancelTranslateCommand(Object recall, String filePath, String savePath, int cmdID) {
		send(recall, CANCEL_COPY, cmdID, transfer(filePath, savePath));
	}

	/** Stops the running command typeID/cmdID (a download); it ends with an error reply. */
	public void cancelTask(Object recall, int typeID, int cmdID) {
		DeviceCommunicateJniLibInstance.getInstance().cancelTaskSendcommand(typeID, cmdID);
	}
}
