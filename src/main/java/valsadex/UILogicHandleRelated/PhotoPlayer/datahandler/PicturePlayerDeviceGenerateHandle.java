/*
 * Extends picture thumbnail generation to files stored on a device reached over WebDAV through the
 * JNI layer. When the original is not cached locally, it is downloaded first and the base class
 * then builds a thumbnail from the local copy. A newly made thumbnail is uploaded to the device's
 * thumbnail folder, creating that folder if listing it fails. Each step starts an asynchronous
 * command, and recallHandleSuccess or recallHandleError chooses the next step by the task type of
 * the finished command. Every path ends in a single finishGenePictureForFile call on the parser
 * handle.
 */
package valsadex.UILogicHandleRelated.PhotoPlayer.datahandler;

import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import valsadex.BasicHandleRelated.sendcommandrelated.devicecommand.WifiDiskWebDavJNIDaoImpl;
import valsadex.BasicHandleRelated.userrecord.RegistDeviceUserInfoInStance;
import valsadex.BasicHandleRelated.userregister.DeviceRegisterHandler;
import valsadex.LibRelated.communicatemodule.IRecallHandle;
import valsadex.UILogicHandleRelated.PhotoPlayer.emue.ThumbExitType;
import valsadex.UILogicHandleRelated.PhotoPlayer.emue.ThumbHandlerType;

public class PicturePlayerDeviceGenerateHandle extends
		PicturePlayerGenerateHandle implements
		IRecallHandle {

	private static final String TAG="PicturePlayerDeviceGenerateHandle";
	
	private WifiDiskWebDavJNIDaoImpl mWifiDiskJNIDaoImpl = new WifiDiskWebDavJNIDaoImpl();

	@Override
	public void beginGeneratePictureHandleForFileNodePicture() {
		// The download goes to the same local path that the base class later checks with
		// isExistFileForLocal.
		String mFilePath = mCurrentPlayFileBean.getFileDevPath();
		String mFileSavePath = mCurrentPlayFileBean.acceptFileLocalSavePath();
		if (!mCurrentPlayFileBean.isExistFileForLocal()) {
			downloadRangeFile(mFilePath, mFileSavePath);
		} else {
			this.beginGeneratePictureHandleForLocalFile();
		}
	}

	@Override
	public void finishGeneratePictureHandle(ThumbExitType isGeneSuccessful) {
		if (isGeneSuccessful != ThumbExitType.HaveThumb
				|| !mIsMakeThumbImageHandle) {
			if (isGeneSuccessful == ThumbExitType.HaveDefaultThumb) {
				mPicturePlayerParserHandle
						.finishGenePictureForFile(ThumbHandlerType.Sucess);
			} else {
				mPicturePlayerParserHandle
						.finishGenePictureForFile(ThumbHandlerType.Sucess);
			}
		} else {
			getFileListForPath(
					mCurrentPlayFileBean.acceptFileThumbFolderDeviceSavePath(),
					0);
		}
	}

	/**
	 * Simple registration mode uploads the local thumbnail and finishes in the upload callback.
	 * Complex mode reports Sucess without uploading. Any other status sends nothing, so no finish
	 * call is made.
	 */
	public void thumbImageUploadToDeviceHandle() {
		String mThumbFilePath = mCurrentPlayFileBean
				.acceptFileThumbLocalSavePath();
		String mThumbFileName = mCurrentPlayFileBean
				.acceptFileThumbDeviceSaveName();
		String mThumbFilSavePath = mCurrentPlayFileBean
				.acceptFileThumbFolderDeviceSavePath();
		int mRegistDSStatus = RegistDeviceUserInfoInStance.getInstance()
				.getRegestDeviceUserInfo().getDevUserInfoBean().getRegStatus();
		if (mRegistDSStatus == DeviceRegisterHandler.REGISTER_MODE_SIMPLE) {
			uploadRangeFile(mThumbFilePath, mThumbFilSavePath, mThumbFileName,
					9);
		} else if (mRegistDSStatus == DeviceRegisterHandler.REGISTER_MODE_COMPLEX) {
			mPicturePlayerParserHandle
					.finishGenePictureForFile(ThumbHandlerType.Sucess);
		}
	}

	/**
	 * Reached when listing the thumbnail folder fails. A successful mkcol then leads on to the
	 * upload.
	 */
	private void thumbImageFolderIsNotExistHandle() {
		String mThumbFilSavePath = mCurrentPlayFileBean
				.acceptFileThumbFolderDeviceSavePath();
		createNewFolder(mThumbFilSavePath);
	}

	private void getFileListForPath(String filePath, int depth) {
		mWifiDiskJNIDaoImpl.getFileListWithDepth(filePath, this, depth);
	}

	private void createNewFolder(String folderPath) {

		mWifiDiskJNIDaoImpl.sendMkcolFolderCommand(folderPath, this);
	}

	private void uploadRangeFile(String mFilePath, String mSavePath,
			String mFileName, int uploadInfoCode) {
		// The upload starts at offset 0, so the whole thumbnail file is sent.
		mWifiDiskJNIDaoImpl.sendUploadRangeFile(this, mFilePath, mSavePath,
				mFileName, 0L, 1, uploadInfoCode);

	}

	private void downloadRangeFile(String mFilePath, String mSaveFilePath) {
		mWifiDiskJNIDaoImpl.sendDownloadCommand(this, mFilePath, mSaveFilePath,
				1011);
	}

	public void stopGenerateThumbImageHandler() {
		super.stopGenerateThumbImageHandler();
		cancelDownLoadRangeFile();
	}

	public void cancelDownLoadRangeFile() {
		// The flag is set before the cancel request. The download's error callback can then report
		// Cancel instead of Failed, and it clears the flag when it does.
		mIsCancelThread = true;
		mWifiDiskJNIDaoImpl.cancelTask(this,
				WifiDiskWebDavJNIDaoImpl.DOWNLOAD,
				1011);

	}

	@Override
	public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive) {
		if (mWifiDiskJNIDaoImpl != null) {
			if (tasksend.getTaskSendInfo().getTaskTypeID() == WifiDiskWebDavJNIDaoImpl.FILE_LIST) {
				thumbImageUploadToDeviceHandle();
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == WifiDiskWebDavJNIDaoImpl.MKCOL_FOLDER) {
				thumbImageUploadToDeviceHandle();
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == WifiDiskWebDavJNIDaoImpl.DOWNLOAD_RANGE
					|| tasksend.getTaskSendInfo().getTaskTypeID() == WifiDiskWebDavJNIDaoImpl.DOWNLOAD) {

				beginGeneratePictureHandleForLocalFile();
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == WifiDiskWebDavJNIDaoImpl.UPLOAD_RANGE) {
				mPicturePlayerParserHandle
						.finishGenePictureForFile(ThumbHandlerType.Sucess);
			}
		}
	}

	@Override
	public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {
		if(mPicturePlayerParserHandle!=null){
			if (tasksend.getTaskSendInfo().getTaskTypeID() == WifiDiskWebDavJNIDaoImpl.FILE_LIST) {
				thumbImageFolderIsNotExistHandle();
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == WifiDiskWebDavJNIDaoImpl.MKCOL_FOLDER) {
				mPicturePlayerParserHandle
						.finishGenePictureForFile(ThumbHandlerType.Failed);
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == WifiDiskWebDavJNIDaoImpl.DOWNLOAD_RANGE
					|| tasksend.getTaskSendInfo().getTaskTypeID() == WifiDiskWebDavJNIDaoImpl.DOWNLOAD) {
				if (mIsCancelThread) {
					mIsCancelThread = false;
					mPicturePlayerParserHandle
							.finishGenePictureForFile(ThumbHandlerType.Cancel);
				} else {
					mPicturePlayerParserHandle
							.finishGenePictureForFile(ThumbHandlerType.Failed);
				}
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == WifiDiskWebDavJNIDaoImpl.UPLOAD_RANGE) {
				mPicturePlayerParserHandle
						.finishGenePictureForFile(ThumbHandlerType.Sucess);
			}
		}

	
	}

	@Override
	public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive) {
		this.recallHandleError(tasksend, taskreceive);
	}

	@Override
	public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive) {

	}
}
