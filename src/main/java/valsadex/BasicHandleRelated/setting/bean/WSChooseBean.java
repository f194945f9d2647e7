package valsadex.BasicHandleRelated.setting.bean;

/**
 * One row of a choice list: its title, the value it stands for and whether it is chosen.
 */
public class WSChooseBean {

	private String mWSChTitle = "";
	private int mWSChValue;
	private boolean mChSelect = false;

	public String getWSChTitle() {
		return mWSChTitle;
	}

	public void setWSChTitle(String title) {
		mWSChTitle = title;
	}

	public int getWSChValue() {
		return mWSChValue;
	}

	public void setWSChValue(int value) {
		mWSChValue = value;
	}

	public boolean isChSelect() {
		return mChSelect;
	}

	public void setChSelect(boolean select) {
		mChSelect = select;
	}
}
