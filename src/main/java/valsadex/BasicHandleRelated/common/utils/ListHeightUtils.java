package valsadex.BasicHandleRelated.common.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sizes a list to all its rows, so that it shows whole inside a scrolling screen.
 */
public class ListHeightUtils {

	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		if (adapter == null || params == null) {
			return;
		}
		// An empty list wraps the rows it gets later.
		if (adapter.getCount() == 0) {
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			listView.setLayoutParams(params);
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			totalHeight += item.getMeasuredHeight();
		}
		params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
