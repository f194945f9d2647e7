/*
 * Checks the folder list adapter: each row shows the name of the bean at its position, and a
 * recycled view passed in is reused. setObjects replaces the list that both the rows and getCount
 * read. Positions past the list return the given view unchanged. After setObjects(null), the count
 * is zero and getView with no view returns null.
 */
package valsadex.BasicHandleRelated.sharetowifidisk.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import hootoonew.wfd.activities.R;

@RunWith(RobolectricTestRunner.class)
public class ShareToWifiDiskSelectFolderAdpaterTest {

	private final Context mContext = RuntimeEnvironment.getApplication();
	private final FrameLayout mParent = new FrameLayout(mContext);

	/**
	 * Builds one bean per name, in the given order, setting only the name.
	 */
	private static List<ShareToWifiDiskSelectFolderBean> folders(String... names) {
		List<ShareToWifiDiskSelectFolderBean> list = new ArrayList<ShareToWifiDiskSelectFolderBean>();
		for (String name : names) {
			ShareToWifiDiskSelectFolderBean bean = new ShareToWifiDiskSelectFolderBean();
			bean.setStrName(name);
			list.add(bean);
		}
		return list;
	}

	private static String name(View row) {
		return ((TextView) row.findViewById(R.id.ws_dlna_service_item_name_tv)).getText().toString();
	}

	@Test
	public void rowsShowTheFolderNamesAndTheNewListsAfterSetObjects() {
		ShareToWifiDiskSelectFolderAdpater adapter = new ShareToWifiDiskSelectFolderAdpater(
				mContext, folders("Photos", "Music"), null);
		assertEquals("Photos", name(adapter.getView(0, null, mParent)));
		View row = adapter.getView(1, null, mParent);
		assertEquals("Music", name(row));

		adapter.setObjects(folders("Backup"));
		// After the swap, position 0 reads the new list and the recycled row is refilled in place.
		assertSame(row, adapter.getView(0, row, mParent));
		assertEquals("Backup", name(row));
	}

	@Test
	public void positionsPastTheListComeBackUnchangedAndTheCountFollowsTheList() {
		ShareToWifiDiskSelectFolderAdpater adapter = new ShareToWifiDiskSelectFolderAdpater(
				mContext, folders("Photos", "Music"), null);
		adapter.setObjects(folders("Backup"));
		assertEquals(1, adapter.getCount());
		View row = adapter.getView(0, null, mParent);
		// Position 1 is past the one-item list, so the row comes back still showing Backup.
		assertSame(row, adapter.getView(1, row, mParent));
		assertEquals("Backup", name(row));
		adapter.setObjects(null);
		// A null list counts as empty instead of failing.
		assertEquals(0, adapter.getCount());
		assertNull(adapter.getView(0, null, mParent));
	}
}
