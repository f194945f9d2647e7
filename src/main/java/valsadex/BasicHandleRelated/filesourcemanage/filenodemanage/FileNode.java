package valsadex.BasicHandleRelated.filesourcemanage.filenodemanage;

import java.io.File;

import valsadex.BasicHandleRelated.common.utils.AppPathInfo;

/**
 * A file on the phone or on the device. Its local copy, thumbnail and default image live under
 * the app's folders (AppPathInfo) at the file's own path; on the device its thumbnail goes into
 * the folder .thumb beside it, under the file's name.
 */
public class FileNode {

	private String mFilePath;
	private String mFileName;
	private boolean mFileIsLocal;

	/** filePath is on the phone when fileIsLocal, else on the device. */
	public FileNode(String filePath, boolean fileIsLocal) {
		mFilePath = filePath;
		mFileName = filePath.substring(filePath.lastIndexOf('/') + 1);
		mFileIsLocal = fileIsLocal;
	}

	public String getFilePath() {
		return mFilePath;
	}

	public String getFileName() {
		return mFileName;
	}

	public boolean isFileIsLocal() {
		return mFileIsLocal;
	}

	/** The path on the device; empty for a file on the phone. */
	public String getFileDevPath() {
		return mFileIsLocal ? "" : mFilePath;
	}

	/** The marker of the file's extension (AdapterType), 0 for none. */
	public int getFileTypeMarked() {
		int dot = mFileName.lastIndexOf('.');
		return dot < 0 ? 0 : AdapterType.getFileTypeMarked(mFileName.substring(dot + 1));
	}

	public String acceptFileLocalSavePath() {
		return mFileIsLocal ? mFilePath : AppPathInfo.app_download + mFilePath;
	}

	public String acceptFileThumbLocalSavePath() {
		return AppPathInfo.app_thumb + mFilePath;
	}

	public String acceptFileDefaultThumbLocalSavePath() {
		return AppPathInfo.app_default_thumb + mFilePath;
	}

	public String acceptFileThumbFolderDeviceSavePath() {
		return mFilePath.substring(0, mFilePath.lastIndexOf('/') + 1) + ".thumb";
	}

	public String acceptFileThumbDeviceSaveName() {
		return mFileName;
	}

	public boolean isExistFileForLocal() {
		return new File(acceptFileLocalSavePath()).isFile();
	}

	public boolean isExistFileThumbForLocal() {
		return new File(acceptFileThumbLocalSavePath()).isFile();
	}

	public boolean isExistFileDefaultThumbForLocal() {
		return new File(acceptFileDefaultThumbLocalSavePath()).isFile();
	}
}
