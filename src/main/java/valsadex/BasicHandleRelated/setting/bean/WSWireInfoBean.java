package valsadex.BasicHandleRelated.setting.bean;

/**
 * One wired option row: its title (null until set) and whether it is the checked one.
 */
public class WSWireInfoBean {

	private String mWSTitle;
	private boolean mWSCheck;

	public String getWSTitle() {
		return mWSTitle;
	}

	public void setWSTitle(String wSTitle) {
		mWSTitle = wSTitle;
	}

	public boolean isWSCheck() {
		return mWSCheck;
	}

	public void setWSCheck(boolean wSCheck) {
		mWSCheck = wSCheck;
	}
}
