package valsadex.BasicHandleRelated.dbmanage.table;

/**
 * A device user: name, password and whether the password is remembered (0 no).
 */
public class UserInfoBean {

	private String mUname = "";
	private String mUPassword = "";
	private int mURemPw;

	public String getUname() {
		return mUname;
	}

	public void setUname(String uname) {
		mUname = uname;
	}

	public String getUPassword() {
		return mUPassword;
	}

	public void setUPassword(String uPassword) {
		mUPassword = uPassword;
	}

	public int getURemPw() {
		return mURemPw;
	}

	public void setURemPw(int uRemPw) {
		mURemPw = uRemPw;
	}

}
