package valsadex.BasicHandleRelated.transfer.bean;

/**
 * One file of a transfer task: what it is, where it comes from and goes to, and how far it is.
 */
public class TransferFile {

	/** 4 move to the phone, 5 copy on the device, 6 move on the device; others download. */
	private int mTaskType;
	/** 2 range download; others a plain one. */
	private int mOperateType;
	private String mFileFolder;
	private String mFileName;
	private String mSaveFolder;
	private String mSaveName;
	private int mProgerss;

	public int getTaskType() {
		return mTaskType;
	}

	public void setTaskType(int taskType) {
		mTaskType = taskType;
	}

	public int getOperateType() {
		return mOperateType;
	}

	public void setOperateType(int operateType) {
		mOperateType = operateType;
	}

	public String getFileFolder() {
		return mFileFolder;
	}

	public void setFileFolder(String fileFolder) {
		mFileFolder = fileFolder;
	}

	public String getFileName() {
		return mFileName;
	}

	public void setFileName(String fileName) {
		mFileName = fileName;
	}

	public String getSaveFolder() {
		return mSaveFolder;
	}

	public void setSaveFolder(String saveFolder) {
		mSaveFolder = saveFolder;
	}

	public String getSaveName() {
		return mSaveName;
	}

	public void setSaveName(String saveName) {
		mSaveName = saveName;
	}

	public int getProgerss() {
		return mProgerss;
	}

	public void setProgerss(int progerss) {
		mProgerss = progerss;
	}
}
