/* Stand-in for the device vendor's SDK (com.wd.jnibean): only the members the app calls. */
package com.wd.jnibean.receivestruct.receiveservicestruct;

public class SupportInfo {

	private boolean mDisplayBettery;
	private boolean mDropbox;
	private boolean mBaidupcs;

	public boolean getDisplayBettery() {
		return mDisplayBettery;
	}

	public void setDisplayBettery(boolean displayBettery) {
		mDisplayBettery = displayBettery;
	}

	public boolean getDropbox() {
		return mDropbox;
	}

	public void setDropbox(boolean dropbox) {
		mDropbox = dropbox;
	}

	public boolean getBaidupcs() {
		return mBaidupcs;
	}

	public void setBaidupcs(boolean baidupcs) {
		mBaidupcs = baidupcs;
	}

}
