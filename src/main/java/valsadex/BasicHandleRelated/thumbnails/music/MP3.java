package valsadex.BasicHandleRelated.thumbnails.music;

import com.mpatric.mp3agic.BaseException;
import com.mpatric.mp3agic.ID3v1Tag;
import com.mpatric.mp3agic.ID3v2TagFactory;

import valsadex.UILogicHandleRelated.AudioPlayer.Mp3.Mp3ReadId3v1;
import valsadex.UILogicHandleRelated.AudioPlayer.Mp3.Mp3ReadId3v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * The tags of one MP3 file: an ID3v2 tag at its start is read first, else an ID3v1 tag in its
 * last 128 bytes; the album art is the ID3v2 tag's picture.
 */
public class MP3 {

	public enum TypeEnum {
		Mp3ReadId3v1, Mp3ReadId3v2, Mp3NoTag
	}

	private InputStream mInputStream;
	private TypeEnum mType = TypeEnum.Mp3NoTag;
	private Mp3ReadId3v1 mMp3Id3v1;
	private Mp3ReadId3v2 mMp3Id3v2;

	/**
	 * Reads the file at path; isLocal tells a file on this phone, the only kind it reads.
	 */
	public MP3(String path, boolean isLocal) throws IOException {
		this(null, read(path));
	}

	private static byte[] read(String path) throws IOException {
		try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
			byte[] bytes = new byte[(int) file.length()];
			file.readFully(bytes);
			return bytes;
		}
	}

	/**
	 * Reads the tags from bytes, the whole file; the stream over the same file is closed by
	 * deleteObject.
	 */
	public MP3(InputStream inputStream, byte[] bytes) {
		mInputStream = inputStream;
		try {
			mMp3Id3v2 = new Mp3ReadId3v2(ID3v2TagFactory.createTag(bytes));
			mType = TypeEnum.Mp3ReadId3v2;
			return;
		} catch (BaseException e) {
			// no readable ID3v2 tag
		}
		if (bytes.length < ID3v1Tag.TAG_LENGTH) {
			return;
		}
		try {
			mMp3Id3v1 = new Mp3ReadId3v1(new ID3v1Tag(Arrays.copyOfRange(bytes,
					bytes.length - ID3v1Tag.TAG_LENGTH, bytes.length)));
			mType = TypeEnum.Mp3ReadId3v1;
		} catch (BaseException e) {
			// no ID3v1 tag either
		}
	}

	public TypeEnum getType() {
		return mType;
	}

	public Mp3ReadId3v1 getMp3Id3v1() {
		return mMp3Id3v1;
	}

	public Mp3ReadId3v2 getMp3Id3v2() {
		return mMp3Id3v2;
	}

	/** The album art of the file read from a path, or null. */
	public byte[] getBitmapData() {
		return getBitmapDataNew();
	}

	/** The album art of the ID3v2 tag, or null. */
	public byte[] getBitmapDataNew() {
		return mMp3Id3v2 == null ? null : mMp3Id3v2.getAlbumImage();
	}

	/** Closes the stream and lets go of the tags. */
	public void deleteObject() {
		try {
			if (mInputStream != null) {
				mInputStream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		mInputStream = null;
		mMp3Id3v1 = null;
		mMp3Id3v2 = null;
	}
}
