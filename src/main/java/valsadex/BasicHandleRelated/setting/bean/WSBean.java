package valsadex.BasicHandleRelated.setting.bean;

/**
 * One settings row: a title and the value it shows.
 */
public class WSBean {

	private String mWSTitle = "";
	private String mWSInfo = "";
	private boolean mHasOnOff = false;

	public String getWSTitle() {
		return mWSTitle;
	}

	public void setWSTitle(String title) {
		mWSTitle = title;
	}

	public String getWSInfo() {
		return mWSInfo;
	}

	public void setWSInfo(String info) {
		mWSInfo = info;
	}

	public void setHasOnOff(boolean hasOnOff) {
		mHasOnOff = hasOnOff;
	}
}
