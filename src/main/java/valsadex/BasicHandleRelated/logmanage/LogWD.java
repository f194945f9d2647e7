package valsadex.BasicHandleRelated.logmanage;

import android.util.Log;

/**
 * The app's log: a message tagged with the class of the object that writes it.
 */
public class LogWD {

	public static void writeMsg(Object obj, int level, String msg) {
		String tag = (obj == null) ? "WD" : obj.getClass().getSimpleName();
		Log.println(level >= Log.VERBOSE && level <= Log.ASSERT ? level : Log.INFO, tag, msg);
	}
}
