package valsadex.BasicHandleRelated.setting.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hootoonew.wfd.activities.R;

import valsadex.BasicHandleRelated.setting.bean.WSChooseBean;

import java.util.List;

/**
 * Rows of a choice list: each shows its title and a checked box when it is the chosen one.
 */
public class WSChooseAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<WSChooseBean> mBeans;

	/**
	 * The handler is for rows that report back; these rows report nothing.
	 */
	public WSChooseAdapter(Context context, List<WSChooseBean> beans, Handler handler) {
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
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ws_choose_item, parent, false);
		}
		WSChooseBean bean = mBeans.get(position);
		((TextView) convertView.findViewById(R.id.ws_choose_title)).setText(bean.getWSChTitle());
		((ImageView) convertView.findViewById(R.id.ws_choose_check)).setImageResource(
				bean.isChSelect() ? R.drawable.login_checkbox_check : R.drawable.login_checkbox_un);
		return convertView;
	}
}
