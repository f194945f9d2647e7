/*
 * Tests AudioPlayUILogic.downloadMuiscInfo, which reads a track's tags into the AudioInfoBean and
 * the cover art into the static mAlbumsPic. The track is either a local file or one fetched over
 * HTTP from the device's disk. After the read, message 6 goes to the handler. The tracks are built
 * in memory from mp3agic ID3v2 and ID3v1 tags around three silent frames. Because Robolectric
 * reads no media, the PictureRetriever shadow pulls the embedded picture from the ID3v2 tag. The
 * static isContinueDown and mAlbumsPic outlive a test, so tearDown resets the flag, and each case
 * sets its track before reading results.
 */
package valsadex.UILogicHandleRelated.AudioPlayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valsadex.testsupport.DeviceTestSupport.loginTo;
import static valsadex.testsupport.DeviceTestSupport.waitFor;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.mpatric.mp3agic.ID3v1;
import com.mpatric.mp3agic.ID3v1Tag;
import com.mpatric.mp3agic.ID3v23Tag;
import com.mpatric.mp3agic.ID3v2;
import com.mpatric.mp3agic.ID3v2TagFactory;
import com.mpatric.mp3agic.NoSuchTagException;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import valsadex.BasicHandleRelated.userrecord.RegistDeviceUserInfoInStance;
import valsadex.UILogicHandleRelated.AudioPlayer.bean.AudioInfoBean;
import valsadex.UILogicHandleRelated.AudioPlayer.logic.AudioPlayUILogic;
import valsadex.UILogicHandleRelated.HomePage.GetSupportService;

/**
 * The Config installs PictureRetriever in place of Robolectric's own MediaMetadataRetriever shadow
 * for every test here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AudioPlayUILogicTest.PictureRetriever.class)
public class AudioPlayUILogicTest {

	/** Robolectric's MediaMetadataRetriever reads no media; this one gives the ID3v2 picture. */
	@Implements(MediaMetadataRetriever.class)
	public static class PictureRetriever extends ShadowMediaMetadataRetriever {
		/**
		 * The path is kept because getEmbeddedPicture reads the file only when it is called.
		 */
		private String mPath;

		@Implementation
		protected void setDataSource(String path) {
			mPath = path;
		}

		@Implementation
		protected byte[] getEmbeddedPicture() throws Exception {
			try {
				// Parses the whole file's ID3v2 tag and returns its album image, which is null
				// when the tag has no picture. A file with no ID3v2 tag also gives null.
				return ID3v2TagFactory.createTag(Files.readAllBytes(new File(mPath).toPath())).getAlbumImage();
			} catch (NoSuchTagException e) {
				return null;
			}
		}
	}

	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	/**
	 * Records each message's what value in arrival order.
	 */
	private final List<Integer> mMessages = new ArrayList<Integer>();
	private final AudioPlayUILogic mLogic = new AudioPlayUILogic(new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(android.os.Message msg) {
			mMessages.add(msg.what);
		}
	});

	@After
	public void tearDown() {
		// The flag is static, so leaving it true would make later tests keep fetched bytes unread.
		AudioPlayUILogic.isContinueDown = false;
		System.clearProperty("standin.disk");
	}

	@Test
	public void localId3v2TrackFillsTheBeanAndTheArt() throws Exception {
		// When both tags are present, the v2 fields win over the v1 ones. The year reads "0"
		// because the v2 tag sets none, and the 2x2 PNG gives width 2.
		load(local("v2.mp3", mp3(v2("Song", "Singer", "Album", true), v1("Old", "Other", "Else", "1999"))), true);
		assertBean("Song", "Singer", "Album", "0");
		assertEquals(2, AudioPlayUILogic.mAlbumsPic.getWidth());
	}

	@Test
	public void localId3v1TrackFillsTheBeanWithTheYear() throws Exception {
		// Only a v1 tag is present, so the year comes from it and there is no picture.
		load(local("v1.mp3", mp3(null, v1("Title1", "Artist1", "Album1", "2001"))), true);
		assertBean("Title1", "Artist1", "Album1", "2001");
		assertNull(AudioPlayUILogic.mAlbumsPic);
	}

	@Test
	public void deviceTrackIsFetchedOverHttpAndRead() throws Exception {
		String path = onDevice(mp3(v2("Remote", "Band", "Record", true), null), 1);
		load(path, false);
		assertBean("Remote", "Band", "Record", "0");
		assertEquals(2, AudioPlayUILogic.mAlbumsPic.getWidth());
	}

	@Test
	public void deviceTrackWithoutRegStatusOneSendsTheMessageWithoutLoading() throws Exception {
		// With regStatus 2, message 6 is still sent, but nothing is fetched and the bean stays
		// empty.
		load(onDevice(mp3(v2("Remote", "Band", "Record", true), null), 2), false);
		assertBean("", "", "", "");
		assertNull(mLogic.getBuf());
	}

	@Test
	public void continueDownKeepsTheFetchedBytesUnread() throws Exception {
		byte[] data = mp3(v2("Remote", "Band", "Record", true), null);
		String path = onDevice(data, 1);
		// With the flag set, the fetched bytes are kept whole in getBuf and the tags are not read.
		AudioPlayUILogic.isContinueDown = true;
		load(path, false);
		assertArrayEquals(data, mLogic.getBuf());
		assertBean("", "", "", "");
	}

	@Test
	public void trackMissingOnTheDeviceSendsTheMessageWithoutLoading() throws Exception {
		// No file exists at this path on the device, so message 6 comes without any loading.
		load(onDevice(mp3(null, null), 1) + ".gone", false);
		assertBean("", "", "", "");
	}

	@Test
	public void trackThatIsNoLongerPlayingIsNotLoaded() throws Exception {
		// The playing path differs from the requested one, so the result is dropped.
		start("/other.mp3", local("stale.mp3", mp3(v2("Stale", "S", "A", true), null)), true);
		assertNothingHappens();
	}

	@Test
	public void trackWithNoTagResetsTheBeanAndClearsTheArt() throws Exception {
		load(local("v2.mp3", mp3(v2("Song", "Singer", "Album", true), null)), true);
		assertNotNull(AudioPlayUILogic.mAlbumsPic);
		// A second track with no tags must clear the bean and also the picture left by the first
		// track.
		load(local("none.mp3", mp3(null, null)), true);
		assertBean("", "", "", "");
		assertNull(AudioPlayUILogic.mAlbumsPic);
	}

	/**
	 * The order matters: initAib empties the bean, and the playing path is set before the request
	 * so the logic can tell whether the track is still playing.
	 */
	private void start(String playing, String path, boolean isLocal) {
		mLogic.initAib();
		mLogic.setPlayingMuiscPath(playing);
		mLogic.downloadMuiscInfo(path, isLocal);
	}

	/**
	 * Waits for one new message and expects its what to be 6.
	 */
	private void load(String path, boolean isLocal) {
		int before = mMessages.size();
		start(path, path, isLocal);
		waitFor(() -> mMessages.size() > before);
		assertEquals(6, (int) mMessages.get(before));
	}

	private void assertNothingHappens() throws Exception {
		// Waits a second, then runs anything posted to the main looper before checking that no
		// message came.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(mMessages.isEmpty());
		assertBean("", "", "", "");
	}

	private void assertBean(String title, String singer, String album, String year) {
		AudioInfoBean bean = mLogic.getAib();
		assertEquals(title, bean.getmFileTitle());
		assertEquals(singer, bean.getmSinger());
		assertEquals(album, bean.getmAlbum());
		assertEquals(year, bean.getmYear());
	}

	private String local(String name, byte[] data) throws Exception {
		File file = mFolder.newFile(name);
		Files.write(file.toPath(), data);
		return file.getPath();
	}

	/** Puts the track on the stand-in's disk and logs in with the given regStatus. */
	private String onDevice(byte[] data, int regStatus) throws Exception {
		File disk = mFolder.newFolder("disk");
		new File(disk, "My Music").mkdir();
		Files.write(new File(disk, "My Music/track.mp3").toPath(), data);
		// The disk property must be set before logging in to 127.0.0.1.
		System.setProperty("standin.disk", disk.getPath());
		loginTo("127.0.0.1");
		GetSupportService service = new GetSupportService();
		// Waits until the device's support info is available.
		waitFor(() -> service.getSupportInfo() != null);
		// regStatus is set after the login, so the test's value is the one in place when the track
		// is requested.
		RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDevUserInfoBean()
				.setRegStatus(regStatus);
		// The path returned is relative to the device's disk root.
		return "/My Music/track.mp3";
	}

	/** The ID3v2 tag, three silent MPEG frames, the ID3v1 tag; either tag may be null. */
	private static byte[] mp3(ID3v2 v2, ID3v1 v1) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (v2 != null) {
			out.write(v2.toBytes());
		}
		// Each 144-byte frame carries the same four header bytes followed by zeros.
		for (int i = 0; i < 3; i++) {
			byte[] frame = new byte[144];
			frame[0] = (byte) 0xFF;
			frame[1] = (byte) 0xFB;
			frame[2] = 0x18;
			frame[3] = (byte) 0xC4;
			out.write(frame);
		}
		if (v1 != null) {
			// The ID3v1 tag goes last, because ID3v1 readers look at the final bytes of the file.
			out.write(v1.toBytes());
		}
		return out.toByteArray();
	}

	private static ID3v2 v2(String title, String artist, String album, boolean picture) throws Exception {
		ID3v23Tag tag = new ID3v23Tag();
		tag.setTitle(title);
		tag.setArtist(artist);
		tag.setAlbum(album);
		if (picture) {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			// A 2x2 PNG, whose width of 2 the tests check.
			ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
			tag.setAlbumImage(png.toByteArray(), "image/png");
		}
		return tag;
	}

	private static ID3v1 v1(String title, String artist, String album, String year) {
		ID3v1Tag tag = new ID3v1Tag();
		tag.setTitle(title);
		tag.setArtist(artist);
		tag.setAlbum(album);
		tag.setYear(year);
		return tag;
	}
}
