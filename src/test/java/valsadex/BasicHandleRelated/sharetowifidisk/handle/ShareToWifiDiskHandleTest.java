/*
 * Checks the share handle's DLNA service query. When DLNA is on, it must post message 1 carrying
 * the device's share folder to a main-looper Handler and store that folder as the application's
 * save path. When DLNA is off, nothing is posted and the path stays empty. Each test first sets
 * DLNA through an AP handle, then runs the query and waits for its success recall.
 */
package valsadex.BasicHandleRelated.sharetowifidisk.handle;

import static org.junit.Assert.assertEquals;
import static valsadex.testsupport.DeviceTestSupport.loginTo;
import static valsadex.testsupport.DeviceTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import valsadex.BasicHandleRelated.application.WDApplication;
import valsadex.BasicHandleRelated.setting.handle.WiFiApInfoHandle;
import valsadex.testsupport.DeviceTestSupport.Recorder;

@RunWith(RobolectricTestRunner.class)
public class ShareToWifiDiskHandleTest {

	private final List<String> mMessages = new ArrayList<String>();
	/**
	 * Each message is recorded as its what code and its object text, so one string checks both.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper(), msg -> mMessages.add(msg.what + " " + msg.obj));
	private boolean mAnswered = false;

	@Before
	public void setUp() {
		loginTo("127.0.0.1");
		// The save path is reset before each test so the off case can check that it stays empty.
		WDApplication.getInstance().setSavePath("");
	}

	/** Switches DLNA on the device through the app's own AP handle. */
	private void dlna(int enable) {
		Recorder recorder = new Recorder();
		WiFiApInfoHandle ap = new WiFiApInfoHandle(recorder);
		ap.sendGetDlnaSwitchStatusCmd();
		waitFor(() -> recorder.successes.contains(518));
		ap.getmDlnaInfo().setEnable(enable);
		ap.sendSetDlnaSwitchStatusCmd();
		waitFor(() -> recorder.successes.contains(519));
	}

	private void share() {
		new ShareToWifiDiskHandle(RuntimeEnvironment.getApplication(), mHandler) {
			@Override
			public void successRecall(int commandSendID) {
				// super runs first so the handle has processed the reply before the flag releases
				// the wait.
				super.successRecall(commandSendID);
				mAnswered = true;
			}
		}.sendGetDlnaService();
		waitFor(() -> mAnswered);
		// Messages posted to the main looper run only when it is idled, so the message list is
		// read after this call.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void withDlnaOnItsFolderBecomesTheSavePath() {
		dlna(1);
		share();
		assertEquals(List.of("1 /data/UsbDisk1/Volume1/Share"), mMessages);
		assertEquals("/data/UsbDisk1/Volume1/Share", WDApplication.getInstance().getSavePath());
	}

	@Test
	public void withDlnaOffNothingHappens() {
		dlna(0);
		share();
		assertEquals(List.of(), mMessages);
		assertEquals("", WDApplication.getInstance().getSavePath());
	}
}
