package valsadex.BasicHandleRelated.common.utils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's one HTTP client.
 */
public class OkHttp3Util {

	private static OkHttp3Util instance = new OkHttp3Util();

	private final OkHttpClient mClient = new OkHttpClient();

	private OkHttp3Util() {
	}

	public static OkHttp3Util getInstance() {
		return instance;
	}

	/**
	 * Sends the request off the caller's thread; the callback runs on the client's thread. The call
	 * is returned, so that it can be cancelled.
	 */
	public Call enqueue(Request request, Callback callback) {
		Call call = mClient.newCall(request);
		call.enqueue(callback);
		return call;
	}
}
