/*
 * Builds list rows from two settings adapters and reads back each row's text, images and progress
 * bar. The cloud storage adapter formats the used and quota byte strings with unit suffixes and
 * shows used as a percentage of quota. The wire list adapter shows a title, a checked or unchecked
 * box and an arrow. Both adapters reuse a row view passed in. For positions beyond their list they
 * return the given view, which is null when none was passed.
 */
package valsadex.BasicHandleRelated.setting.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wd.jnibean.receivestruct.receiveCloudstruct.CloudUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import hootoonew.wfd.activities.R;
import valsadex.BasicHandleRelated.setting.bean.WSWireInfoBean;

@RunWith(RobolectricTestRunner.class)
public class SettingRowAdaptersTest {

	private final Context mContext = RuntimeEnvironment.getApplication();
	private final FrameLayout mParent = new FrameLayout(mContext);

	private static CloudUserInfo cloud(String used, String quota) {
		CloudUserInfo info = new CloudUserInfo();
		info.setUsed(used);
		info.setQuota(quota);
		return info;
	}

	private static WSWireInfoBean wire(String title, boolean check) {
		WSWireInfoBean bean = new WSWireInfoBean();
		bean.setWSTitle(title);
		bean.setWSCheck(check);
		return bean;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int image(View row, int id) {
		// Uses the Robolectric shadow to get the resource ID the drawable was created from, so
		// tests compare resource IDs rather than drawables.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void cloudRowShowsUsedOfQuotaAndThePercent() {
		List<CloudUserInfo> list = new ArrayList<CloudUserInfo>();
		// 1048576 used of 3145728 gives 1.00MB of 3.00MB, and 1048576/3145728 = 0.3333 is shown as
		// 33.33%; the leading zero in the used string does not change the value.
		list.add(cloud("001048576", "3145728"));
		list.add(cloud("0", "1099511627776"));
		WSCloudStorageUsedSpaceAdapter adapter = new WSCloudStorageUsedSpaceAdapter(mContext, list, null);
		View row = adapter.getView(0, null, mParent);
		assertEquals("1.00MB  of  3.00MB", text(row, R.id.ws_cloud_list_item_info_tv));
		assertEquals("33.33%", text(row, R.id.ws_clouddrop_textview));
		ProgressBar bar = row.findViewById(R.id.ws_clouddrop_usedspace_progressbar);
		// The bar counts in tenths of a percent: its max is 1000, and 33.33% becomes 333.
		assertEquals(333, bar.getProgress());
		assertEquals(1000, bar.getMax());

		// Passing the first row back as the recycled view must return that same object, refilled
		// with the second item.
		assertSame(row, adapter.getView(1, row, mParent));
		// Zero used of 1099511627776 bytes (1024^4) formats as 0.00B of 1.00TB, and a zero percent
		// shows as 0.0%, with one decimal rather than two.
		assertEquals("0.00B  of  1.00TB", text(row, R.id.ws_cloud_list_item_info_tv));
		assertEquals("0.0%", text(row, R.id.ws_clouddrop_textview));
		assertEquals(0, bar.getProgress());
	}

	@Test
	public void cloudRowsPastTheEndComeBackUnchanged() {
		List<CloudUserInfo> list = new ArrayList<CloudUserInfo>();
		WSCloudStorageUsedSpaceAdapter adapter = new WSCloudStorageUsedSpaceAdapter(mContext, list, null);
		View given = new View(mContext);
		// With an empty list, position 0 is already past the end, so the given view comes back as
		// is.
		assertSame(given, adapter.getView(0, given, mParent));
		list.add(cloud("1", "2"));
		// With one item, position 1 is past the end and no view was given, so null is returned.
		assertNull(adapter.getView(1, null, mParent));
	}

	@Test
	public void wireRowShowsTitleCheckBoxAndArrow() {
		List<WSWireInfoBean> list = new ArrayList<WSWireInfoBean>();
		list.add(wire("DHCP", true));
		list.add(wire("Static", false));
		WSWireListAdapter adapter = new WSWireListAdapter(mContext, list, null);
		View row = adapter.getView(0, null, mParent);
		assertEquals("DHCP", text(row, R.id.ws_listwirelist_item_titletv));
		assertEquals(R.drawable.login_checkbox_check, image(row, R.id.ws_listwirelist_item_checkiv));
		assertEquals(View.VISIBLE, row.findViewById(R.id.ws_listwirelist_item_arrowsll_iv).getVisibility());

		assertSame(row, adapter.getView(1, row, mParent));
		assertEquals("Static", text(row, R.id.ws_listwirelist_item_titletv));
		assertEquals(R.drawable.login_checkbox_un, image(row, R.id.ws_listwirelist_item_checkiv));
	}

	@Test
	public void wireRowWithoutTitleShowsAnEmptyTitleAndPastTheEndUnchanged() {
		List<WSWireInfoBean> list = new ArrayList<WSWireInfoBean>();
		list.add(wire(null, true));
		WSWireListAdapter adapter = new WSWireListAdapter(mContext, list, null);
		View row = adapter.getView(0, null, mParent);
		// A null title is shown as empty text.
		assertEquals("", text(row, R.id.ws_listwirelist_item_titletv));
		assertEquals(R.drawable.login_checkbox_check, image(row, R.id.ws_listwirelist_item_checkiv));
		View given = new View(mContext);
		assertSame(given, adapter.getView(1, given, mParent));
	}
}
