/*
 * Shows each cloud user info entry as a list row with used space out of quota, a usage percentage
 * and a progress bar set from that percentage. getView reuses rows through a holder kept in the
 * view tag, formats both byte counts with UtilTools.FormetFileSize, and gets the percentage from
 * percentProgress.
 */
package valsadex.BasicHandleRelated.setting.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wd.jnibean.receivestruct.receiveCloudstruct.CloudUserInfo;

import hootoonew.wfd.activities.R;

import valsadex.BasicHandleRelated.common.utils.UtilTools;

import java.util.List;

/**
 * 云空间信息adapter
 */
public class WSCloudStorageUsedSpaceAdapter extends ArrayAdapter<CloudUserInfo> {

	/**
	 * The same list given to ArrayAdapter; getView indexes this reference directly rather than
	 * going through getItem.
	 */
	private List<CloudUserInfo> mObjects;

	public WSCloudStorageUsedSpaceAdapter(Context context,
			List<CloudUserInfo> objects, Handler myhandler) {
		super(context,
				R.layout.ws_cloud_usedspace_listchoose_item,
				android.R.id.text1, objects);
		this.mObjects = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == mObjects) {
			return convertView;
		}
		int size = mObjects.size();
		// For an empty list or an out-of-range position, the recycled view is returned unchanged,
		// which may be null.
		if (0 == size || size <= position) {
			System.out.println("position");
			return convertView;
		}
		CloudUserInfo object = mObjects.get(position);
		GridHolder holder;
		// Only a fresh row is inflated and its three views looked up; a recycled row already
		// carries its holder in the tag.
		if (convertView == null) {
			holder = new GridHolder();
			LayoutInflater inflater = (LayoutInflater) this.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.ws_cloud_usedspace_listchoose_item, parent, false);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.ws_clouddrop_usedspace_progressbar);

			holder.info_tv = (TextView) convertView
					.findViewById(R.id.ws_cloud_list_item_info_tv);

			holder.tag_tv = (TextView) convertView
					.findViewById(R.id.ws_clouddrop_textview);

			convertView.setTag(holder);

		} else {
			holder = (GridHolder) convertView.getTag();
		}

		String normal = object.getUsed();
		String quota = object.getQuota();
		// Round-trips the used count through Long, so a non-numeric value throws
		// NumberFormatException here.
		String used = Long.toString(Long.parseLong(normal));

		String normalSpace = convertFileSize(used);
		String allSpace = convertFileSize(quota);
		holder.info_tv.setText(normalSpace + "  of  " + allSpace);

		double progress = percentProgress(used, quota);
		holder.tag_tv.setText(progress + "%");
		// The percentage is scaled by ten, so 33.33% gives a progress of 333.
		holder.progressBar.setProgress((int) (10 * progress));

		return convertView;
	}

	private class GridHolder {
		TextView info_tv;
		TextView tag_tv;
		ProgressBar progressBar;
	}

	/**
	 * Percentage of all taken by normal, rounded to two decimals: 1 of 3 gives 33.333…, times 100
	 * rounds to 3333, which returns 33.33. Because of the multiply by 100.0 the division is
	 * floating point, so a zero quota gives Infinity or NaN instead of throwing
	 * ArithmeticException.
	 */
	private double percentProgress(String normal, String all) {
		double progressSpace = (Long.parseLong(normal) * 100.0)
				/ (Long.parseLong(all));
		return (Math.round(progressSpace * 100)) / 100.0;
	}


	private String convertFileSize(String fileSize) {
		return UtilTools.FormetFileSize(fileSize);
	}
}
