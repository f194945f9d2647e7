/*
 * Checks how a file type maps to a numeric marker, and how that marker selects an icon resource,
 * the thumbnail decision and a decoded bitmap. Type matching ignores case, and null, empty or
 * unknown types give marker 0. Markers outside the icon table, such as -1, fall back to the
 * unknown icon. Thumbnails are loaded only for markers 2, 4 and 6.
 */
package valsadex.BasicHandleRelated.filesourcemanage.filenodemanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hootoonew.wfd.activities.R;

@RunWith(RobolectricTestRunner.class)
public class AdapterTypeTest {

	@Test
	public void aFileTypeGivesItsMarkerItsIconAndItsBitmap() {
		int marked = AdapterType.getFileTypeMarked("jpg");
		// jpg gives marker 2, which picks the image icon and is one of the three markers that load
		// thumbnails.
		assertEquals(2, marked);
		assertEquals(R.drawable.phone_explore_image, AdapterType.getPicID(marked));
		assertTrue(AdapterType.isNeedLoadThumb(marked));
		Bitmap bitmap = AdapterType.getShowBitmap(RuntimeEnvironment.getApplication(),
				AdapterType.getPicID(marked));
		assertNotNull(bitmap);
		assertEquals(48, bitmap.getWidth());
		// With no context, null is returned instead of a bitmap.
		assertNull(AdapterType.getShowBitmap(null, R.drawable.phone_explore_image));
	}

	@Test
	public void markersIgnoreCaseAndUnknownTypesGiveZero() {
		assertEquals(1, AdapterType.getFileTypeMarked("Dir"));
		assertEquals(4, AdapterType.getFileTypeMarked("mP3"));
		assertEquals(5, AdapterType.getFileTypeMarked("mid"));
		assertEquals(17, AdapterType.getFileTypeMarked("SWF"));
		assertEquals(7, AdapterType.getFileTypeMarked("m2ts"));
		assertEquals(18, AdapterType.getFileTypeMarked("rar"));
		assertEquals(19, AdapterType.getFileTypeMarked("vcf"));
		assertEquals(0, AdapterType.getFileTypeMarked(null));
		assertEquals(0, AdapterType.getFileTypeMarked("xyz"));
		assertEquals(0, AdapterType.getFileTypeMarked(""));
	}

	@Test
	public void eachMarkerHasItsIconAndTheRestTheUnknownOne() {
		// Indexed by marker from 0 to 20: entry i is the icon expected for marker i, and markers
		// 18 and 20 share the zip icon.
		int[] icons = { R.drawable.phone_explore_unkown, R.drawable.phone_explore_folder,
				R.drawable.phone_explore_image, R.drawable.phone_explore_image,
				R.drawable.phone_explorer_music, R.drawable.phone_explorer_music,
				R.drawable.phone_explore_movie, R.drawable.phone_explore_movie,
				R.drawable.phone_explore_word, R.drawable.phone_explore_word,
				R.drawable.phone_explore_txt, R.drawable.phone_explore_excel,
				R.drawable.phone_explore_ppt, R.drawable.phone_explore_pdf,
				R.drawable.phone_explore_html, R.drawable.phone_explore_apk,
				R.drawable.phone_explore_chm, R.drawable.phone_explore_swf,
				R.drawable.phone_explore_zip, R.drawable.phone_explore_vcf,
				R.drawable.phone_explore_zip };
		for (int marked = 0; marked < icons.length; marked++) {
			assertEquals("marker " + marked, icons[marked], AdapterType.getPicID(marked));
		}
		// A negative marker gets the unknown icon, the same as marker 0.
		assertEquals(R.drawable.phone_explore_unkown, AdapterType.getPicID(-1));
	}

	@Test
	public void onlyPicturesMusicAndMoviesLoadThumbnails() {
		// Walks every marker in the icon table, 0 to 20.
		for (int marked = 0; marked <= 20; marked++) {
			assertEquals("marker " + marked, marked == 2 || marked == 4 || marked == 6,
					AdapterType.isNeedLoadThumb(marked));
		}
		assertFalse(AdapterType.isNeedLoadThumb(-1));
	}
}
