/*
 * Backs a list view with WSBean rows: a row layout is inflated only when the list offers no view
 * to reuse, and the bean's title and info are then written into its two text views.
 */
package valsadex.BasicHandleRelated.setting.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hootoonew.wfd.activities.R;

import valsadex.BasicHandleRelated.setting.bean.WSBean;

import java.util.List;

/**
 * Rows of settings: each shows its title and its value.
 */
public class WSAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * The caller's list is kept by reference, so rows added to it later show once the list is told
	 * its data changed.
	 */
	private List<WSBean> mBeans;

	/**
	 * The handler is for rows that report back; these rows report nothing.
	 */
	public WSAdapter(Context context, List<WSBean> beans, Handler handler) {
		mInflater = LayoutInflater.from(context);
		mBeans = beans;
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
		// A reused row already has this layout; both texts are set on every call, so it never
		// keeps an earlier bean's values.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ws_list_item, parent, false);
		}
		WSBean bean = mBeans.get(position);
		((TextView) convertView.findViewById(R.id.ws_item_title)).setText(bean.getWSTitle());
		((TextView) convertView.findViewById(R.id.ws_item_info)).setText(bean.getWSInfo());
		return convertView;
	}
}
