/*
 * Checks the vendor audio format table through AudioSupportInterface. An upper-case type name in
 * the table replaces the marker the caller passes in. Lower-case, unlisted or empty names return
 * the caller's marker unchanged.
 */
package valsadex.BasicHandleRelated.filesourcemanage.filenodemanage;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ASUSAudioSupportFormatTest {

	private final AudioSupportInterface mFormat = new ASUSAudioSupportFormat();

	@Test
	public void theVendorTableGivesItsMarkers() {
		assertEquals(4, mFormat.getSupportFormatMarked(0, "MP3"));
		assertEquals(5, mFormat.getSupportFormatMarked(0, "APPLE LOSSLESS"));
		assertEquals(6, mFormat.getSupportFormatMarked(0, "MPV"));
		assertEquals(17, mFormat.getSupportFormatMarked(0, "SWF"));
		assertEquals(18, mFormat.getSupportFormatMarked(0, "ZIP"));
		assertEquals(20, mFormat.getSupportFormatMarked(0, "RAR"));
	}

	@Test
	public void unmatchedOrLowerCaseTypesKeepTheCallersMarker() {
		assertEquals(9, mFormat.getSupportFormatMarked(9, "mp3"));
		// MID is not in this table, so the 3 passed in comes back.
		assertEquals(3, mFormat.getSupportFormatMarked(3, "MID"));
		assertEquals(0, mFormat.getSupportFormatMarked(0, ""));
	}
}
