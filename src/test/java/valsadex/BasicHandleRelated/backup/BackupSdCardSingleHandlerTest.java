/*
 * Drives the singleton SD-card backup handler through a listener that records each callback as a
 * string in mEvents, then waits for the expected final event. setUp logs in, makes the handler the
 * recall target of the settings command singleton and installs the listener. A full run must
 * report progress 25, 50 and 75 and then success. Stopping after the first report, or running with
 * no SD card, must end in fail with the matching status code.
 */
package valsadex.BasicHandleRelated.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static valsadex.testsupport.DeviceTestSupport.loginTo;
import static valsadex.testsupport.DeviceTestSupport.waitFor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackupSdCardSingleHandlerTest {

	private final List<String> mEvents = new ArrayList<String>();
	/**
	 * When true, each progress callback asks for the next value, so a run moves forward by itself;
	 * the stop test turns this off so it can stop after the first report.
	 */
	private boolean mPoll = true;
	private BackupSdCardSingleHandler mHandler;

	@Before
	public void setUp() {
		loginTo("127.0.0.1");
		mHandler = BackupSdCardSingleHandler.getInstance();
		// The handler is set as recall target of the shared command singleton so that command
		// replies reach it.
		SettingsBackupCmdHandle.getInstance().setCmdRecallHandler(mHandler);
		mHandler.init(new BackupSdCardInterface() {
			@Override
			public void updateSDCardBakcupProgressValue() {
				mEvents.add("progress " + mHandler.getBackup_progress_value());
				if (mPoll)
					mHandler.getBackupProgressValue();
			}

			@Override
			public void sdCardBackupSuccess() {
				mEvents.add("success");
			}

			@Override
			public void sdCardBackupFail() {
				mEvents.add("fail");
			}
		});
	}

	@After
	public void tearDown() {
		// Cleared after every test so that the no-card setting cannot carry into later tests in
		// the same JVM.
		System.clearProperty("standin.sdcard");
	}

	@Test
	public void backupRunsToItsEndWithTheDevicesPath() {
		mHandler.StartBackupSDCard();
		waitFor(() -> mEvents.contains("success"));
		// The exact list requires three progress reports in steps of 25, then success, with no
		// fail in between.
		assertEquals("[progress 25, progress 50, progress 75, success]", mEvents.toString());
		assertTrue(mHandler.getBackup_destpath().startsWith("/data/UsbDisk1/Volume1/SDBackup/"));
	}

	@Test
	public void stoppingPartWayReportsAFailedCopy() {
		mPoll = false;
		mHandler.StartBackupSDCard();
		waitFor(() -> mEvents.contains("progress 25"));
		mHandler.StopBackupSDCard();
		waitFor(() -> mEvents.contains("fail"));
		assertEquals(BackupSdCardSingleHandler.BACKUP_COPEFAIL, mHandler.getBackup_status());
	}

	@Test
	public void noSdCardReportsTheFailure() {
		System.setProperty("standin.sdcard", "false");
		mHandler.StartBackupSDCard();
		waitFor(() -> mEvents.contains("fail"));
		assertEquals(BackupSdCardSingleHandler.BACKUP_NOSDCARD, mHandler.getBackup_status());
	}
}
