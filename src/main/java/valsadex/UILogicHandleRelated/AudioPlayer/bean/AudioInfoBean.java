/*
 * Holds what the player shows for one track as a plain mutable bean. Each setter stores its
 * argument exactly as given, and each getter returns it, with no checks or conversions.
 */
package valsadex.UILogicHandleRelated.AudioPlayer.bean;

/**
 * What the player shows of the playing track: its tag fields, type and size.
 */
public class AudioInfoBean {

	private String mFileName = "";
	private String mFileTitle = "";
	/**
	 * This is the only numeric field, and it reads 0 until set. Every String field starts as an
	 * empty string, so a getter returns null only after its setter was given null.
	 */
	private int mDuration;
	private String mSinger = "";
	private String mAlbum = "";
	private String mYear = "";
	private String mFileType = "";
	/**
	 * The size is kept as text, so its format is whatever the caller of the setter passes in.
	 */
	private String mFileSize = "";
	private String mAlbumID = "";

	public String getmFileName() {
		return mFileName;
	}

	public void setmFileName(String value) {
		mFileName = value;
	}

	public String getmFileTitle() {
		return mFileTitle;
	}

	public void setmFileTitle(String value) {
		mFileTitle = value;
	}

	public int getmDuration() {
		return mDuration;
	}

	public void setmDuration(int value) {
		mDuration = value;
	}

	public String getmSinger() {
		return mSinger;
	}

	public void setmSinger(String value) {
		mSinger = value;
	}

	public String getmAlbum() {
		return mAlbum;
	}

	public void setmAlbum(String value) {
		mAlbum = value;
	}

	public String getmYear() {
		return mYear;
	}

	public void setmYear(String value) {
		mYear = value;
	}

	public String getmFileType() {
		return mFileType;
	}

	public void setmFileType(String value) {
		mFileType = value;
	}

	public String getmFileSize() {
		return mFileSize;
	}

	public void setmFileSize(String value) {
		mFileSize = value;
	}

	public String getmAlbumID() {
		return mAlbumID;
	}

	public void setmAlbumID(String value) {
		mAlbumID = value;
	}
}
