/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

/**
 * A range upload: the phone's file from a start offset into a folder of the device under a name.
 */
public class UploadRangeInfo extends FileTransferInfo {

	private String mSaveName;
	private long mStartPos;
	private int mOverwrite;

	public UploadRangeInfo(String ip, int port, String filePath, String saveFolder, String saveName,
			long startPos, int overwrite) {
		super(ip, port, filePath, saveFolder);
		mSaveName = saveName;
		mStartPos = startPos;
		mOverwrite = overwrite;
	}

	public String getSaveName() {
		return mSaveName;
	}

	public long getStartPos() {
		return mStartPos;
	}

	public int getOverwrite() {
		return mOverwrite;
	}
}
