/*
 * Asks the device for its DLNA settings. If they arrive enabled, it stores the DLNA path as the
 * application's save path and posts that path, with what 1, to the handler given at construction.
 * Callers must use the two-argument constructor and then call sendGetDlnaService; the answer comes
 * back through successRecall.
 */
package valsadex.BasicHandleRelated.sharetowifidisk.handle;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.wd.jnibean.receivestruct.receiveservicestruct.DlnaInfo;

import valsadex.BasicHandleRelated.application.WDApplication;
import valsadex.BasicHandleRelated.setting.handle.WifiDeviceHandle;
import valsadex.BasicHandleRelated.setting.iface.WiFiCmdRecallHandle;

public class ShareToWifiDiskHandle implements WiFiCmdRecallHandle{
	private WifiDeviceHandle mWifiDeviceHandle;
	private Handler mCmdHandler;
	private String dlnaPath="";
	
	
	public ShareToWifiDiskHandle(){}
	public ShareToWifiDiskHandle(Context context,Handler handler){
		mCmdHandler = handler;
		mWifiDeviceHandle = new WifiDeviceHandle(this);	
	}
	
	
	public void sendGetDlnaService(){
		mWifiDeviceHandle.sendGetDlnaInfo();
	}
	
	
	@Override
	public void successRecall(int commandSendID) {
		DlnaInfo reDlnaInfo = mWifiDeviceHandle.getDlnaInfo();
		// Any nonzero enable value counts as enabled; when it is zero nothing is stored or posted,
		// so the handler gets no message.
		if(reDlnaInfo.getEnable() != 0){

			
			dlnaPath=reDlnaInfo.getDlnaPath();
			WDApplication.getInstance().setSavePath(dlnaPath);
			Message msg= new Message();
			msg.what=1;
			msg.obj=dlnaPath;
			mCmdHandler.sendMessage(msg);
		}
		
	}

	@Override
	public void errorRecall(int commandSendID) {
		
	}
}
