/*
 * Tests DownloadTaskTransferHandle bringing a file from the device's disk (a temporary folder
 * named by standin.disk) to the phone. Task type 0 downloads and type 4 moves, deleting the source
 * afterwards. Operate types 0 and 2 are both used. Each task reports one int: 0 done, 1 failed, 2
 * request failed or source left undeletable, 3 paused, 4 cancelled. Saves go either under
 * AppPathInfo.app_sdcard or into an external SD tree. The SD tree is served by the test's
 * SdProvider, which the app reaches only after grantSdCard takes a persistable URI permission.
 * setUp waits for a folder listing from the device before any task starts.
 */
package valsadex.BasicHandleRelated.transfer.handlemode.filetransferhandle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static valsadex.testsupport.DeviceTestSupport.loginTo;
import static valsadex.testsupport.DeviceTestSupport.waitFor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsProvider;

import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import valsadex.BasicHandleRelated.application.WDApplication;
import valsadex.BasicHandleRelated.common.utils.AppPathInfo;
import valsadex.BasicHandleRelated.sendcommandrelated.devicecommand.WifiDiskWebDavJNIDaoImpl;
import valsadex.BasicHandleRelated.transfer.bean.TransferFile;
import valsadex.BasicHandleRelated.userrecord.RegistDeviceUserInfoInStance;
import valsadex.LibRelated.communicatemodule.IRecallHandle;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTransferHandleTest {

	@Rule
	public TemporaryFolder mTemp = new TemporaryFolder();

	/**
	 * One handle serves each test, and pause, cancel and getTaskProgress act on the task it
	 * started.
	 */
	private final DownloadTaskTransferHandle mHandle = new DownloadTaskTransferHandle();
	/**
	 * The callback runs on another thread, so the list must allow concurrent reads.
	 */
	private final List<Integer> mResults = new CopyOnWriteArrayList<Integer>();
	private File mDisk;
	/**
	 * A fixed seed makes the 50000 bytes the same on every run.
	 */
	private byte[] mData;

	@Before
	public void setUp() throws IOException {
		loginTo("127.0.0.1");
		mDisk = mTemp.newFolder("disk");
		System.setProperty("standin.disk", mDisk.getPath());
		mData = new byte[50000];
		new Random(7).nextBytes(mData);
		new File(mDisk, "DCIM").mkdirs();
		// names the device's listing hands out as they are, '+' and '%' included
		for (String name : new String[] { "a.jpg", "C++ 100%.jpg", "C++ a.jpg" }) {
			Files.write(new File(mDisk, "DCIM/" + name).toPath(), mData);
		}
		// The device is up once it has answered a command (its folder list); the phone's HTTP requests need that.
		List<Object> listed = new CopyOnWriteArrayList<Object>();
		// Only a successful answer adds to the list, so only success ends the wait below.
		new WifiDiskWebDavJNIDaoImpl().getFileListWithDepth("/", new IRecallHandle() {
			public void recallHandleSuccess(TaskSend send, TaskReceive receive) {
				listed.add(receive.getReceiveData());
			}
			public void recallHandleProcess(TaskSend send, TaskReceive receive) {
			}
			public void recallHandleError(TaskSend send, TaskReceive receive) {
			}
			public void recallHandleException(TaskSend send, TaskReceive receive) {
			}
		}, 1);
		waitFor(() -> !listed.isEmpty());
	}

	@After
	public void tearDown() {
		System.clearProperty("standin.disk");
		System.clearProperty("standin.transfer_step_ms");
	}

	/**
	 * Sends /DCIM/name to saveFolder/b.jpg and returns the task, so tests can watch its progress
	 * field.
	 */
	private TransferFile start(int taskType, int operateType, String name, String saveFolder) {
		TransferFile file = new TransferFile();
		file.setTaskType(taskType);
		file.setOperateType(operateType);
		file.setFileFolder("/DCIM");
		file.setFileName(name);
		file.setSaveFolder(saveFolder);
		file.setSaveName("b.jpg");
		mHandle.startTask(file, mResults::add);
		return file;
	}

	private int result() {
		waitFor(() -> !mResults.isEmpty());
		return mResults.get(0);
	}

	/**
	 * The saved file must hold every byte, and its path must have been passed to the media
	 * scanner.
	 */
	private void assertArrived(String saveFolder) throws IOException {
		File saved = new File(saveFolder, "b.jpg");
		assertArrayEquals(mData, Files.readAllBytes(saved.toPath()));
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
	}

	@Test
	public void downloadArrivesWholeWithProgressAndMediaScan() throws IOException {
		String folder = AppPathInfo.app_sdcard + "/dl1";
		// The name with '+', a space and '%' must reach the device unchanged. Progress reads 100
		// on both the task and the handle, and a plain download keeps the source.
		TransferFile file = start(0, 0, "C++ 100%.jpg", folder);
		assertEquals(0, result());
		assertEquals(100, file.getProgerss());
		assertEquals(100, mHandle.getTaskProgress());
		assertArrived(folder);
		assertTrue(new File(mDisk, "DCIM/C++ 100%.jpg").exists());
	}

	@Test
	public void rangeDownloadArrivesWhole() throws IOException {
		String folder = AppPathInfo.app_sdcard + "/dl2";
		// Operate type 2 must still deliver the whole file.
		start(0, 2, "a.jpg", folder);
		assertEquals(0, result());
		assertArrived(folder);
	}

	@Test
	public void missingSourceFails() {
		start(0, 0, "none.jpg", AppPathInfo.app_sdcard + "/dl3");
		assertEquals(1, result());
	}

	/**
	 * Slows each step to 400 ms, waits until some progress is reported, then pauses and/or cancels
	 * in that order.
	 */
	private void stopMidway(int operateType, boolean pause, boolean cancel) {
		System.setProperty("standin.transfer_step_ms", "400");
		TransferFile file = start(0, operateType, "a.jpg", AppPathInfo.app_sdcard + "/dl4");
		waitFor(() -> file.getProgerss() > 0);
		if (pause) {
			mHandle.pauseTask();
		}
		if (cancel) {
			mHandle.cancelTask();
		}
	}

	@Test
	public void pauseAndCancelStopTheDownload() {
		stopMidway(0, true, false);
		assertEquals(3, result());
		// Both runs save to dl4, so the results are cleared to read the second run's code.
		mResults.clear();
		stopMidway(0, false, true);
		assertEquals(4, result());
		// A cancelled download removes its partial file.
		assertFalse(new File(AppPathInfo.app_sdcard + "/dl4/b.jpg").exists());
	}

	@Test
	public void rangeDownloadPausedBeforeCancelGivesPause() {
		// When a pause comes before a cancel, the first code reported is 3.
		stopMidway(2, true, true);
		assertEquals(3, result());
	}

	@Test
	public void moveToPhoneDeletesTheSource() throws IOException {
		String folder = AppPathInfo.app_sdcard + "/dl5";
		start(4, 0, "a.jpg", folder);
		assertEquals(0, result());
		assertArrived(folder);
		// Move-to-phone deletes the device copy once the file has arrived.
		assertFalse(new File(mDisk, "DCIM/a.jpg").exists());
	}

	@Test
	public void moveToPhoneWhoseSourceCannotBeDeletedGives2() throws Exception {
		File saved = new File(AppPathInfo.app_sdcard + "/dl6/b.jpg");
		start(4, 0, "a.jpg", saved.getParent());
		// The main looper is not run here, so the download's success waits until the source is gone.
		long end = System.currentTimeMillis() + 10000;
		// Polls up to 10 s for the saved file to reach full length and waits 200 ms more. The test
		// then deletes the source itself, so the handle's own delete cannot succeed and the task
		// reports 2 while keeping the downloaded copy.
		while (saved.length() < mData.length && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		Thread.sleep(200);
		assertTrue(new File(mDisk, "DCIM/a.jpg").delete());
		assertEquals(2, result());
		assertArrayEquals(mData, Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void getProcessRoundsToTwoPlacesAndKeeps100ForTheEnd() throws Exception {
		// getProcess is private, so reflection reaches it. Traced results: 2500 of 5000 gives 50,
		// 1 of 3 gives 33, and 999 of 1000 gives 99, not 100. That leaves 100 for a finished
		// transfer only.
		Method getProcess = DownloadTaskTransferHandle.class.getDeclaredMethod("getProcess", long.class, long.class);
		getProcess.setAccessible(true);
		assertEquals(50, getProcess.invoke(mHandle, 2500L, 5000L));
		assertEquals(33, getProcess.invoke(mHandle, 1L, 3L));
		assertEquals(99, getProcess.invoke(mHandle, 999L, 1000L));
		assertEquals(100, getProcess.invoke(mHandle, 1000L, 1000L));
	}

	// The external SD card (Android 5 and later): a save path outside app_sdcard.

	private File grantSdCard() throws IOException {
		// sBase is static, because Robolectric builds the provider instance that reads it.
		SdProvider.sBase = mTemp.newFolder("sdcard");
		new File(SdProvider.sBase, "sd").mkdir();
		// The provider is registered under authority test.sd and guarded by MANAGE_DOCUMENTS, with
		// URI grants allowed.
		ProviderInfo info = new ProviderInfo();
		info.authority = "test.sd";
		info.exported = true;
		info.grantUriPermissions = true;
		info.readPermission = info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
		Robolectric.buildContentProvider(SdProvider.class).create(info);
		// Takes persistable read and write permission on the tree for document sd, which is the
		// granted root the handle looks for. The method returns the folder behind that tree.
		WDApplication.getInstance().getContentResolver().takePersistableUriPermission(
				DocumentsContract.buildTreeDocumentUri("test.sd", "sd"),
				Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		return new File(SdProvider.sBase, "sd");
	}

	@Test
	public void sdCardDownloadComesOverHttpIntoTheTreeMakingFolders() throws IOException {
		File root = grantSdCard();
		// Neither Photos nor 2024 exists, so the handle must create both through the provider
		// before writing b.jpg.
		TransferFile file = start(0, 0, "C++ a.jpg", AppPathInfo.EXTENDSD_PATH + "Photos/2024");
		assertEquals(0, result());
		assertEquals(100, file.getProgerss());
		assertArrayEquals(mData, Files.readAllBytes(new File(root, "Photos/2024/b.jpg").toPath()));
		// an empty file comes chunked, with no Content-Length
		mResults.clear();
		// The source is zero bytes long, so the saved file must exist and be empty.
		Files.write(new File(mDisk, "DCIM/empty.jpg").toPath(), new byte[0]);
		start(0, 0, "empty.jpg", AppPathInfo.EXTENDSD_PATH + "Empty");
		assertEquals(0, result());
		assertTrue(new File(root, "Empty/b.jpg").isFile());
	}

	@Test
	public void sdCardDownloadCancelledMidwayStopsItsRequestAndGives4() throws IOException {
		File root = grantSdCard();
		// The download is cancelled midway, so it gives 4. The partial file stays in the tree,
		// shorter than the source, unlike the app_sdcard case.
		System.setProperty("standin.transfer_step_ms", "400");
		TransferFile file = start(0, 0, "a.jpg", AppPathInfo.EXTENDSD_PATH + "Photos");
		waitFor(() -> file.getProgerss() > 0);
		mHandle.cancelTask();
		assertEquals(4, result());
		assertTrue(new File(root, "Photos/b.jpg").length() < mData.length);
	}

	@Test
	public void sdCardDownloadWithNoGrantedRootGives1() {
		// No tree was granted, so the task ends with 1 before any request.
		start(0, 2, "a.jpg", AppPathInfo.EXTENDSD_PATH + "Photos");
		assertEquals(1, result());
	}

	@Test
	public void sdCardDownloadWhoseRequestFailsOrIsRefusedGives2() throws IOException {
		File root = grantSdCard();
		// Pointing the logged-in device at port 1 makes the HTTP request fail, which gives 2.
		RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().setPort(1);
		start(0, 0, "a.jpg", AppPathInfo.EXTENDSD_PATH + "Photos");
		assertEquals(2, result());
		// the device answers 404 for a missing file, and nothing is written
		loginTo("127.0.0.1");
		mResults.clear();
		start(0, 0, "none.jpg", AppPathInfo.EXTENDSD_PATH + "Photos");
		assertEquals(2, result());
		assertFalse(new File(root, "Photos/b.jpg").exists());
	}

	/** The SD card's documents: a folder on this machine, document IDs are paths under it. */
	public static class SdProvider extends DocumentsProvider {
		static File sBase;
		/**
		 * Each row in rows fills these columns in this order.
		 */
		private static final String[] COLUMNS = { Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
				Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS, Document.COLUMN_SIZE };

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor queryRoots(String[] projection) {
			// The cursor reports no roots.
			return new MatrixCursor(new String[] { DocumentsContract.Root.COLUMN_ROOT_ID });
		}

		@Override
		public Cursor queryDocument(String id, String[] projection) {
			return rows(id);
		}

		@Override
		public Cursor queryChildDocuments(String parent, String[] projection, String sortOrder) {
			// Child IDs are the parent ID plus "/" plus the name, matching the path under sBase.
			String[] names = new File(sBase, parent).list();
			for (int i = 0; i < names.length; i++) {
				names[i] = parent + "/" + names[i];
			}
			return rows(names);
		}

		private Cursor rows(String... ids) {
			MatrixCursor cursor = new MatrixCursor(COLUMNS);
			for (String id : ids) {
				File file = new File(sBase, id);
				// Every document is marked both able to hold new children and writable. Its size
				// is the file's length, which is 0 for a missing file.
				cursor.addRow(new Object[] { id, file.getName(),
						file.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream",
						Document.FLAG_DIR_SUPPORTS_CREATE | Document.FLAG_SUPPORTS_WRITE, file.length() });
			}
			return cursor;
		}

		@Override
		public ParcelFileDescriptor openDocument(String id, String mode, CancellationSignal signal)
				throws FileNotFoundException {
			// The mode string, such as "w", is parsed into ParcelFileDescriptor flags for the
			// backing file.
			return ParcelFileDescriptor.open(new File(sBase, id), ParcelFileDescriptor.parseMode(mode));
		}

		@Override
		public String createDocument(String parent, String mimeType, String name) throws FileNotFoundException {
			// A folder is made with mkdir and anything else with createNewFile. Either one fails
			// if the name already exists, and that failure, like an IOException, surfaces as
			// FileNotFoundException. On success the method returns the new ID.
			File file = new File(new File(sBase, parent), name);
			try {
				if (Document.MIME_TYPE_DIR.equals(mimeType) ? !file.mkdir() : !file.createNewFile()) {
					throw new FileNotFoundException(name);
				}
			} catch (IOException e) {
				throw new FileNotFoundException(name);
			}
			return parent + "/" + name;
		}

		@Override
		public boolean isChildDocument(String parent, String id) {
			// For example, parent sd and ID sd/Photos/b.jpg match, while sdx/a does not, because
			// the "/" is part of the prefix.
			return id.startsWith(parent + "/");
		}
	}
}
