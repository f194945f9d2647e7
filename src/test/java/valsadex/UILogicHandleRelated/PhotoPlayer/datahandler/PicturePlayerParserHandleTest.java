/*
 * Drives PicturePlayerParserHandle against real JPEG files and checks, through the messages its
 * handler receives, which list positions it prepares and in what order. Local lists come from
 * pictures(). Device lists come from onDevice(), which points standin.disk at a temporary folder
 * and logs in, so the pictures are downloaded and their thumbnails are written back. Each message
 * is logged as what:arg1, and expect() compares and then clears that log, so each expect() call
 * sees only the messages since the previous one. The override of finishGenePictureForFile records
 * how each run ended.
 */
package valsadex.UILogicHandleRelated.PhotoPlayer.datahandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valsadex.testsupport.DeviceTestSupport.loginTo;
import static valsadex.testsupport.DeviceTestSupport.waitFor;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import valsadex.BasicHandleRelated.common.utils.AppPathInfo;
import valsadex.BasicHandleRelated.filesourcemanage.filenodemanage.FileNode;
import valsadex.BasicHandleRelated.thumbnails.ThumbImageGenerateHandleTest;
import valsadex.BasicHandleRelated.userrecord.RegistDeviceUserInfoInStance;
import valsadex.UILogicHandleRelated.PhotoPlayer.emue.ThumbHandlerType;

@RunWith(RobolectricTestRunner.class)
public class PicturePlayerParserHandleTest {

	/**
	 * arg1 of each message is the position in the list passed to
	 * beginFileArrayPictureHandleProcess.
	 */
	private static final int N = PicturePlayerParserHandle.PICTURE_HANDLER_NOTIFY;
	private static final int GONE = PicturePlayerParserHandle.PICTURE_HANDLER_NOTIFY_FILE_NOT_EXIST;

	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	private String mDevPath;
	private final List<String> mMessages = new ArrayList<String>();
	/**
	 * The ends are read by waitFor while the parser may write them from another thread, so the
	 * list is copy-on-write.
	 */
	private final List<ThumbHandlerType> mEnds = new CopyOnWriteArrayList<ThumbHandlerType>();
	/**
	 * The override records the end type and then calls super, so the parser's own end handling
	 * still runs.
	 */
	private final PicturePlayerParserHandle mParser = new PicturePlayerParserHandle(
			new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					mMessages.add(msg.what + ":" + msg.arg1);
				}
			}) {
		@Override
		public void finishGenePictureForFile(ThumbHandlerType thumbHandlerType) {
			mEnds.add(thumbHandlerType);
			super.finishGenePictureForFile(thumbHandlerType);
		}
	};

	@After
	public void tearDown() {
		System.clearProperty("standin.disk");
		System.clearProperty("standin.transfer_step_ms");
	}

	@Test
	public void localPicturesAroundTheBeginArePreparedInTurn() throws Exception {
		List<FileNode> nodes = pictures(10);
		// Deletes p4, so position 4 answers with GONE instead of N.
		new File(nodes.get(4).getFilePath()).delete();
		mParser.beginFileArrayPictureHandleProcess(nodes, 5);
		// From 5 the expected walk is the position itself, then +1, −1, +2, −2, +3, −3; the
		// missing p4 gives GONE and the walk goes on past it.
		expect(N + ":5", N + ":6", GONE + ":4", N + ":7", N + ":3", N + ":8", N + ":2");
		assertTrue(nodes.get(5).isExistFileThumbForLocal());

		// From 7 the same walk gives 7, 8, 6, 9, 5, yields nothing for 10 because it lies past the
		// end, and then gives GONE for 4. Positions that were already prepared are notified again.
		mParser.alterPictureHandleValue(7);
		expect(N + ":7", N + ":8", N + ":6", N + ":9", N + ":5", GONE + ":4");
	}

	@Test
	public void atTheListsEdgesTheWalkGoesOnToTheOtherSide() throws Exception {
		// From 0 no position lies below, so only 0 to 3 are reported; from 4, the last of five,
		// only 4 down to 1 are reported.
		mParser.beginFileArrayPictureHandleProcess(pictures(10), 0);
		expect(N + ":0", N + ":1", N + ":2", N + ":3");
		mParser.beginFileArrayPictureHandleProcess(pictures(5), 4);
		expect(N + ":4", N + ":3", N + ":2", N + ":1");
	}

	@Test
	public void devicePicturesAreDownloadedAndTheirThumbnailsUploaded() throws Exception {
		File folder = onDevice("a.jpg", "Sun+Sea.jpg");
		// false marks these as device paths, whereas pictures() passes true for its local files.
		List<FileNode> nodes = Arrays.asList(new FileNode(mDevPath + "/a.jpg", false),
				new FileNode(mDevPath + "/Sun+Sea.jpg", false));
		mParser.beginFileArrayPictureHandleProcess(nodes, 0);
		// a's upload finds no thumbnail folder and makes it; Sun+Sea's finds it
		expect(N + ":0", N + ":1");
		// Both names, including the one with a plus sign, must be downloaded under app_download
		// plus the device path, and each needs a 128-pixel-wide thumbnail in .thumb beside its
		// original.
		for (String name : new String[] { "a.jpg", "Sun+Sea.jpg" }) {
			assertTrue(new File(AppPathInfo.app_download + mDevPath, name).isFile());
			assertEquals(128, BitmapFactory.decodeFile(folder + "/.thumb/" + name).getWidth());
		}
	}

	@Test
	public void cancellingStopsTheRunningDownload() throws Exception {
		// Slows each transfer step, so the download is still running when the cancel arrives.
		System.setProperty("standin.transfer_step_ms", "400");
		onDevice("c.jpg");
		FileNode node = new FileNode(mDevPath + "/c.jpg", false);
		mParser.beginFileArrayPictureHandleProcess(Arrays.asList(node), 0);
		// The local save file appearing shows that the download has begun.
		waitFor(() -> new File(node.acceptFileLocalSavePath()).exists());
		mParser.cancelDownloadThread();
		waitFor(() -> !mEnds.isEmpty());
		// Cancelling ends the run once, with Cancel, leaves no local file counted as present and
		// posts no message at all.
		assertEquals(Arrays.asList(ThumbHandlerType.Cancel), mEnds);
		assertFalse(node.isExistFileForLocal());
		expect();
	}

	/**
	 * TemporaryFolder refuses to create "disk" twice, so each test can call this only once.
	 */
	private File onDevice(String... names) throws Exception {
		File disk = mFolder.newFolder("disk");
		System.setProperty("standin.disk", disk.getPath());
		loginTo("127.0.0.1");
		RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDevUserInfoBean().setRegStatus(1);
		// app_download is not reset between tests, so a unique device folder keeps files left by
		// an earlier run from passing the isFile check.
		mDevPath = "/DCIM" + System.nanoTime();
		for (String name : names) {
			ThumbImageGenerateHandleTest.write(disk + mDevPath + "/" + name, ThumbImageGenerateHandleTest.jpeg(40, 30));
		}
		return new File(disk + mDevPath);
	}

	/**
	 * Waits for at least the expected count of messages, then waits 300 ms more and runs the
	 * looper again, so any extra messages also fail the equality check. With no arguments it
	 * checks that nothing arrives within that time.
	 */
	private void expect(String... messages) throws InterruptedException {
		waitFor(() -> mMessages.size() >= messages.length);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(messages), mMessages);
		mMessages.clear();
	}

	/**
	 * Writes p0.jpg to p{count-1}.jpg into a new folder, so each node's list index matches the
	 * arg1 of its messages.
	 */
	private List<FileNode> pictures(int count) throws Exception {
		File folder = mFolder.newFolder();
		List<FileNode> nodes = new ArrayList<FileNode>();
		for (int i = 0; i < count; i++) {
			String path = folder + "/p" + i + ".jpg";
			ThumbImageGenerateHandleTest.write(path, ThumbImageGenerateHandleTest.jpeg(20, 20));
			nodes.add(new FileNode(path, true));
		}
		return nodes;
	}
}
