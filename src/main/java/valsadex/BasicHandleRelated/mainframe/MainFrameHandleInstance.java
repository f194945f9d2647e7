package valsadex.BasicHandleRelated.mainframe;

import android.content.Context;
import android.os.Handler;

/**
 * Knows the activity in front and its handler, so that code without a view can reach them.
 */
public class MainFrameHandleInstance {

	//messages to the activity's handler: show and hide its progress indicator
	public static final int SHOW_PROGRESS = 26;
	public static final int HIDE_PROGRESS = 27;

	private static MainFrameHandleInstance instance = new MainFrameHandleInstance();

	private Context mCurrentContext;
	private Handler mCurrentHandler;

	private MainFrameHandleInstance() {
	}

	public static MainFrameHandleInstance getInstance() {
		return instance;
	}

	public Context getCurrentContext() {
		return mCurrentContext;
	}

	public void setCurrentContext(Context context, Handler handler) {
		mCurrentContext = context;
		mCurrentHandler = handler;
	}

	public void showCenterProgressDialog(boolean isShow) {
		if (mCurrentHandler != null) {
			mCurrentHandler.sendEmptyMessage(isShow ? SHOW_PROGRESS : HIDE_PROGRESS);
		}
	}
}
