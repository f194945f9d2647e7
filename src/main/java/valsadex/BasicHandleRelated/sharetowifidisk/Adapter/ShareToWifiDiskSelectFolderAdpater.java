/*
 * Shows a list of ShareToWifiDiskSelectFolderBean items as folder choices, with each bean's name
 * in one TextView per row. A row is inflated from share_to_wifidisk_select_item_info once and then
 * reused. A GridHolder kept in the view's tag saves repeated lookups. The adapter keeps its own
 * list reference, which getCount, getView and getObjects read and setObjects swaps.
 */
package valsadex.BasicHandleRelated.sharetowifidisk.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import hootoonew.wfd.activities.R;

import java.util.List;

/*
 * 选择那个位置
 */
public class ShareToWifiDiskSelectFolderAdpater extends
		ArrayAdapter<ShareToWifiDiskSelectFolderBean> {
	/**
	 * Stored as the row view's tag, so a recycled row reaches its name TextView without another
	 * findViewById.
	 */
	private class GridHolder {
		TextView mTvName;

	}

	LayoutInflater inflater;

	private List<ShareToWifiDiskSelectFolderBean> mObjects;

	public ShareToWifiDiskSelectFolderAdpater(Context context,
			List<ShareToWifiDiskSelectFolderBean> objects, Handler uiHandler) {
		// The inherited getDropDownView builds its rows from this layout and android.R.id.text1,
		// unless the drop-down resource is changed later.
		super(context, R.layout.share_to_wifidisk_select_item_info,
				android.R.id.text1, objects);
		mObjects = objects;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Counts the list that getView reads, which setObjects may replace.
		return mObjects == null ? 0 : mObjects.size();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return super.getDropDownView(position, convertView, parent);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Rows are filled from mObjects, and getCount counts the same list.
		if (mObjects != null) {
			// An empty list, or a position past its end, sets no text and returns convertView as
			// it was passed in, which may be null.
			if ((mObjects.size() != 0) && (mObjects.size() > position)) {
				GridHolder holder;
				if (convertView == null) {
					holder = new GridHolder();
					convertView = inflater.inflate(
							R.layout.share_to_wifidisk_select_item_info, null);

					holder.mTvName = (TextView) convertView
							.findViewById(R.id.ws_dlna_service_item_name_tv);
					convertView.setTag(holder);

				} else {
					// A recycled view carries a GridHolder only because the inflate branch above
					// set one as its tag.
					holder = (GridHolder) convertView.getTag();
				}

				holder.mTvName.setText(mObjects.get(position).getStrName());
			} else {
				System.out.println("position");
			}
		}

		return convertView;
	}

	public List<ShareToWifiDiskSelectFolderBean> getObjects() {
		return mObjects;
	}

	/**
	 * This replaces the list read by getView and getCount. getItem still reads the list given to
	 * the constructor.
	 */
	public void setObjects(List<ShareToWifiDiskSelectFolderBean> mObjects) {
		this.mObjects = mObjects;
	}

}
