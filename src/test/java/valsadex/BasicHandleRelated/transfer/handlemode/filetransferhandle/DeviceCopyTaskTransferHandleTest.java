/*
 * Runs copy (task type 5) and move (task type 6) tasks through DeviceCopyTaskTransferHandle
 * between folders on the device. The device's disk is a temporary folder named by the system
 * property standin.disk. Each task reports its end as one int through the callback into mResults:
 * 0 done, 1 failed, 4 cancelled. The property standin.transfer_step_ms slows the transfer, so a
 * test can act while it is still running, either changing the login or cancelling.
 */
package valsadex.BasicHandleRelated.transfer.handlemode.filetransferhandle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static valsadex.testsupport.DeviceTestSupport.loginTo;
import static valsadex.testsupport.DeviceTestSupport.waitFor;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import valsadex.BasicHandleRelated.transfer.bean.TransferFile;

/**
 * Robolectric is needed for the Android classes the handle uses.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCopyTaskTransferHandleTest {

	@Rule
	public TemporaryFolder mTemp = new TemporaryFolder();

	/**
	 * One handle is shared by the start calls of a test, and cancelTask acts on the task it
	 * started.
	 */
	private final DeviceCopyTaskTransferHandle mHandle = new DeviceCopyTaskTransferHandle();
	/**
	 * The callback runs on the handle's thread while the test thread reads, so the list must be
	 * safe for concurrent use.
	 */
	private final List<Integer> mResults = new CopyOnWriteArrayList<Integer>();
	private final byte[] mData = "a file on the device's disk".getBytes();
	private File mDisk;

	@Before
	public void setUp() throws IOException {
		// Every test begins logged in to the device at the loopback address, and one test later
		// switches away from it.
		loginTo("127.0.0.1");
		mDisk = mTemp.newFolder("disk");
		System.setProperty("standin.disk", mDisk.getPath());
		new File(mDisk, "Music").mkdirs();
		new File(mDisk, "Backup").mkdirs();
		Files.write(new File(mDisk, "Music/a.mp3").toPath(), mData);
	}

	@After
	public void tearDown() {
		System.clearProperty("standin.disk");
		// Both properties are cleared even when a test never set them, so later test classes start
		// unaffected.
		System.clearProperty("standin.transfer_step_ms");
	}

	/**
	 * Builds a task from /Music/name to /Backup/b.mp3, with paths relative to the disk root, and
	 * returns without waiting.
	 */
	private void start(int taskType, String name) {
		TransferFile file = new TransferFile();
		file.setTaskType(taskType);
		file.setFileFolder("/Music");
		file.setFileName(name);
		file.setSaveFolder("/Backup");
		file.setSaveName("b.mp3");
		mHandle.startTask(file, mResults::add);
	}

	/**
	 * Only the first reported code is returned.
	 */
	private int run(int taskType, String name) {
		start(taskType, name);
		waitFor(() -> !mResults.isEmpty());
		return mResults.get(0);
	}

	@Test
	public void copyIsPolledUntilDone() throws IOException {
		assertEquals(0, run(5, "a.mp3"));
		assertArrayEquals(mData, Files.readAllBytes(new File(mDisk, "Backup/b.mp3").toPath()));
		// A copy leaves the source in place.
		assertArrayEquals(mData, Files.readAllBytes(new File(mDisk, "Music/a.mp3").toPath()));
	}

	@Test
	public void moveIsPolledUntilDoneAndLeavesTheOldPlace() throws IOException {
		assertEquals(0, run(6, "a.mp3"));
		assertArrayEquals(mData, Files.readAllBytes(new File(mDisk, "Backup/b.mp3").toPath()));
		assertFalse(new File(mDisk, "Music/a.mp3").exists());
	}

	@Test
	public void copyOfAMissingFileEndsWith1() {
		// A source that does not exist ends with 1 rather than 0.
		assertEquals(1, run(5, "none.mp3"));
	}

	@Test
	public void aDeviceThatStopsAnsweringEndsTheCopyWith1() {
		// A 1500 ms step keeps the copy running long enough for the test to change the login once
		// the target file has appeared.
		System.setProperty("standin.transfer_step_ms", "1500");
		start(5, "a.mp3");
		waitFor(new File(mDisk, "Backup/b.mp3")::exists);
		loginTo("127.0.0.9");
		waitFor(() -> !mResults.isEmpty());
		assertEquals(1, (int) mResults.get(0));
	}

	@Test
	public void cancelStopsTheMove() {
		System.setProperty("standin.transfer_step_ms", "1500");
		File target = new File(mDisk, "Backup/b.mp3");
		start(6, "a.mp3");
		waitFor(target::exists);
		// Cancelling after the target appears gives 4. The partial target is then removed, and
		// Music still holds exactly the untouched a.mp3.
		mHandle.cancelTask();
		waitFor(() -> !mResults.isEmpty());
		assertEquals(4, (int) mResults.get(0));
		waitFor(() -> !target.exists());
		assertArrayEquals(new String[] { "a.mp3" }, new File(mDisk, "Music").list());
	}
}
