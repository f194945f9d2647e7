/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.receivestruct.receivestoragestruct;

public class SDBackupSchduleInfo {

	private int mStartflag;
	private int mSchdule;
	private String mDest_path = "";

	public int getStartflag() {
		return mStartflag;
	}

	public void setStartflag(int startflag) {
		mStartflag = startflag;
	}

	public int getSchdule() {
		return mSchdule;
	}

	public void setSchdule(int schdule) {
		mSchdule = schdule;
	}

	public String getDest_path() {
		return mDest_path;
	}

	public void setDest_path(String dest_path) {
		mDest_path = dest_path;
	}

}
