package valsadex.UILogicHandleRelated.AudioPlayer.Mp3;

import com.mpatric.mp3agic.ID3v2;

/**
 * The fields of an ID3v2 tag and its picture; a field the tag leaves out reads as an empty string.
 */
public class Mp3ReadId3v2 extends Mp3ReadId3v1 {

	public Mp3ReadId3v2(ID3v2 tag) {
		super(tag);
	}

	/** The album art, or null when the tag has none. */
	public byte[] getAlbumImage() {
		return ((ID3v2) mTag).getAlbumImage();
	}
}
