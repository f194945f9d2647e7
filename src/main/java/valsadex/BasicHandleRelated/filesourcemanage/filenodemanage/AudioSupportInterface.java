package valsadex.BasicHandleRelated.filesourcemanage.filenodemanage;

/**
 * A vendor's table of file types: gives the marker for an upper-case file type, or nMarked when
 * the type is not listed.
 */
public interface AudioSupportInterface {

	public int getSupportFormatMarked(int nMarked, String fileType);
}
