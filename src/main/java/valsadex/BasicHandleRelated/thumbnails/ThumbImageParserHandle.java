package valsadex.BasicHandleRelated.thumbnails;

import android.os.Handler;
import android.os.Looper;

import com.SelvoTro.basicframe.interfaces.IThumbImageHandleNotifyDelegate;

/**
 * Receives the end of a thumbnail job from the worker thread and tells the waiting view on the
 * main looper, where views may be touched.
 */
public class ThumbImageParserHandle {

	private Handler mHandler = new Handler(Looper.getMainLooper());

	public void finishGeneThumbImageForFile(final boolean isThumb,
			final IThumbImageHandleNotifyDelegate showThumbView) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				showThumbView.notifyThumbImageFinish(isThumb);
			}
		});
	}
}
