/*
 * Backs the network list with WSApInfoBean rows, each showing the SSID, a status text and an arrow
 * whose click posts WSI_SEND_IPSETTING with the row's bean to the handler. The join marks live on
 * the beans, so restoreJoinStatus changes only data, and a row shows the change the next time
 * getView binds it.
 */
package valsadex.BasicHandleRelated.setting.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.SelvoTro.setting.WSInternetSetCV;
import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;

import hootoonew.wfd.activities.R;

import valsadex.BasicHandleRelated.setting.bean.WSApInfoBean;

import java.util.List;

/**
 * Rows of the networks the device sees: the name, whether it is connected or being joined, and an
 * arrow to its IP setting, which hands the row's bean to the handler.
 */
public class WSApListAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<WSApInfoBean> mBeans;
	private Handler mHandler;

	public WSApListAdapter(Context context, List<WSApInfoBean> beans, Handler handler) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mBeans = beans;
		mHandler = handler;
	}

	/**
	 * Takes the joining mark off a row whose join did not go through.
	 */
	public void restoreJoinStatus(int position) {
		// An out-of-range position such as -1 or size() does nothing instead of throwing.
		if (position >= 0 && position < mBeans.size()) {
			mBeans.get(position).setJoin(false);
		}
	}

	@Override
	public int getCount() {
		return mBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return mBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ws_aplist_item, parent, false);
		}
		final WSApInfoBean bean = mBeans.get(position);
		ApInfo apInfo = bean.getApInfo();
		((TextView) convertView.findViewById(R.id.ws_ap_ssid)).setText(apInfo.getWifiInfo().getSSID());
		// Joining wins over connected, so a bean marked join shows Joining even when getDefault()
		// is 1; with neither, the empty text also clears a reused row.
		String status = "";
		if (bean.isJoin()) {
			status = mContext.getString(R.string.Settings_Label_Joining);
		} else if (apInfo.getDefault() == 1) {
			status = mContext.getString(R.string.Settings_Label_Connected);
		}
		((TextView) convertView.findViewById(R.id.ws_ap_status)).setText(status);
		// A new listener is set on each bind, so a reused arrow sends the bean at its current
		// position, not the one the view was first made for.
		convertView.findViewById(R.id.ws_ap_arrow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// obtainMessage puts WSI_SEND_IPSETTING in what and the bean in obj.
				Message msg = mHandler.obtainMessage(WSInternetSetCV.WSI_SEND_IPSETTING, bean);
				mHandler.sendMessage(msg);
			}
		});
		return convertView;
	}
}
