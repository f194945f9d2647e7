package valsadex.BasicHandleRelated.common.utils;

import android.os.Handler;

/**
 * Sends the handlers of the screens their messages.
 */
public class App {

	/** The object of a message that carries none. */
	public static final Object DEFAULT_Obj = null;

	public static void sendCommandHandlerMessage(Handler handler, int what, int arg1, int arg2,
			Object obj) {
		handler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
	}
}
