package valsadex.BasicHandleRelated.common.utils;

import android.content.Context;
import android.content.Intent;

import valsadex.BasicHandleRelated.mainframe.MainFrameHandleInstance;

/**
 * Notices that code without a view broadcasts to the activity in front, which shows them.
 */
public class NotifyCode {

	public static final String NOTIFY_CODE = "notify_code";
	public static final String NOTIFY_INFO = "notify_info";

	public static void sendBoradcastNotify(String action, int code, String info) {
		Context context = MainFrameHandleInstance.getInstance().getCurrentContext();
		if (context == null) {
			return;
		}
		Intent intent = new Intent(action);
		intent.setPackage(context.getPackageName());
		intent.putExtra(NOTIFY_CODE, code);
		intent.putExtra(NOTIFY_INFO, info);
		context.sendBroadcast(intent);
	}
}
