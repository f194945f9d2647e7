package valsadex.UILogicHandleRelated.AudioPlayer.Mp3;

import com.mpatric.mp3agic.ID3v1;

/**
 * The fields of an ID3v1 tag; a field the tag leaves out reads as an empty string.
 */
public class Mp3ReadId3v1 {

	protected ID3v1 mTag;

	public Mp3ReadId3v1(ID3v1 tag) {
		mTag = tag;
	}

	public String getName() {
		return text(mTag.getTitle());
	}

	public String getAuthor() {
		return text(mTag.getArtist());
	}

	public String getAlbum() {
		return text(mTag.getAlbum());
	}

	public String getYear() {
		return text(mTag.getYear());
	}

	protected static String text(String value) {
		return value == null ? "" : value;
	}
}
