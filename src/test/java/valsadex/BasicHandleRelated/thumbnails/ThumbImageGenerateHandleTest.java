/*
 * Checks that ThumbImageGenerateHandle, working with a ThumbImageParserHandle, turns JPEG photos
 * and MP3 cover art into 128-pixel square thumbnails and video frames into 256-pixel squares. When
 * no thumbnail can be made, it writes a default image instead. The generate helper starts the
 * handle and blocks until the delegate reports a Boolean. True means a thumbnail file was written
 * and false means the default image stands. The delegate writes its answer into the shared mResult
 * field, and the test thread reads that field once waitFor sees it set. An existing thumbnail or
 * default image is reused without decoding the source again.
 */
package valsadex.BasicHandleRelated.thumbnails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static valsadex.testsupport.DeviceTestSupport.waitFor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.SelvoTro.basicframe.interfaces.IThumbImageHandleNotifyDelegate;
import com.mpatric.mp3agic.ID3v24Tag;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import valsadex.BasicHandleRelated.filesourcemanage.filenodemanage.FileNode;

/**
 * Robolectric supplies the Bitmap, BitmapFactory and MediaMetadataRetriever shadows, so decoding
 * and frame grabbing run on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class ThumbImageGenerateHandleTest {

	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	/**
	 * A boxed Boolean lets null mean that the delegate has not answered yet.
	 */
	private Boolean mResult;

	@Before
	public void setUp() {
		// as on a phone, bytes that are no picture decode to nothing
		ShadowBitmapFactory.setAllowInvalidImageData(false);
	}

	/**
	 * Both the 300x200 photo and the 40x40 cover end up 128x128, so the output side follows
	 * neither the source's shape nor its size.
	 */
	@Test
	public void jpegAndMp3ArtGive128Thumbnails() throws Exception {
		FileNode photo = node("photo.jpg", jpeg(300, 200));
		assertTrue(generate(photo));
		assertSize(photo.acceptFileThumbLocalSavePath(), 128);

		ID3v24Tag tag = new ID3v24Tag();
		// The MP3 is only the ID3v2.4 tag with the JPEG as its album image, and it carries no
		// audio frames.
		tag.setAlbumImage(jpeg(40, 40), "image/jpeg");
		FileNode song = node("song.mp3", tag.toBytes());
		assertTrue(generate(song));
		assertSize(song.acceptFileThumbLocalSavePath(), 128);
	}

	@Test
	public void videoGetsTheHostsFrameElseTheDefaultImage() throws Exception {
		// The file's 16 zero bytes are never read as video, because the shadow retriever answers
		// from the metadata and frame registered under this exact path.
		FileNode video = node("clip.mp4", new byte[16]);
		String path = video.getFilePath();
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "0");
		ShadowMediaMetadataRetriever.addFrame(path, 0, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
		assertTrue(generate(video));
		// Video thumbnails are 256 per side, twice the 128 used for pictures.
		assertSize(video.acceptFileThumbLocalSavePath(), 256);

		// No frame or metadata is registered for other.mp4, so generation fails: the result is
		// false, there is no thumbnail, and a default image is written.
		FileNode noFrame = node("other.mp4", new byte[16]);
		assertFalse(generate(noFrame));
		assertFalse(noFrame.isExistFileThumbForLocal());
		assertTrue(noFrame.isExistFileDefaultThumbForLocal());
	}

	@Test
	public void anUndecodablePictureGetsTheDefaultImage() throws Exception {
		// The text bytes carry a .jpg name, and with setUp's setting BitmapFactory returns null
		// for them.
		FileNode bad = node("bad.jpg", "no picture".getBytes());
		assertFalse(generate(bad));
		assertFalse(bad.isExistFileThumbForLocal());
		// The default image must itself decode to a real picture.
		assertTrue(BitmapFactory.decodeFile(bad.acceptFileDefaultThumbLocalSavePath()).getWidth() > 0);
	}

	@Test
	public void existingImagesAreReusedWithoutGenerating() throws Exception {
		// the thumbnail is reused though its picture is gone
		FileNode gone = new FileNode(mFolder.getRoot() + "/gone.jpg", true);
		write(gone.acceptFileThumbLocalSavePath(), jpeg(8, 8));
		assertTrue(generate(gone));

		// the default image stands though the picture itself would decode
		FileNode photo = node("photo.jpg", jpeg(30, 20));
		// An existing default image makes generation answer false even though the photo would
		// decode.
		write(photo.acceptFileDefaultThumbLocalSavePath(), jpeg(8, 8));
		assertFalse(generate(photo));
		assertFalse(photo.isExistFileThumbForLocal());
	}

	private boolean generate(FileNode node) {
		// The reset matters because one test calls generate twice, and a leftover value would end
		// the next wait at once.
		mResult = null;
		IThumbImageHandleNotifyDelegate view = isThumb -> mResult = isThumb;
		// Each call uses a fresh handle and parser.
		new ThumbImageGenerateHandle().beginThreadToGenerateFileThumbImage(node, view,
				new ThumbImageParserHandle());
		waitFor(() -> mResult != null);
		return mResult;
	}

	private FileNode node(String name, byte[] content) throws IOException {
		File file = new File(mFolder.getRoot(), name);
		write(file.getPath(), content);
		return new FileNode(file.getPath(), true);
	}

	/**
	 * decodeFile returns null for a missing or undecodable file, so such a file fails here with an
	 * exception rather than a size mismatch.
	 */
	private static void assertSize(String path, int side) {
		Bitmap thumb = BitmapFactory.decodeFile(path);
		assertEquals(side, thumb.getWidth());
		assertEquals(side, thumb.getHeight());
	}

	public static byte[] jpeg(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Fills every pixel with one opaque colour, and the bitmap is then compressed at quality
		// 90.
		bitmap.eraseColor(0xFF3366CC);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	public static void write(String path, byte[] content) throws IOException {
		// Parent folders are created first, because thumbnail and default-image paths can sit in
		// folders that do not exist yet. An existing file is overwritten.
		new File(path).getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(content);
		}
	}
}
