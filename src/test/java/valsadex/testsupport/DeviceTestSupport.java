package valsadex.testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import valsadex.BasicHandleRelated.dbmanage.table.DeviceInfoBean;
import valsadex.BasicHandleRelated.setting.iface.WiFiCmdRecallHandle;
import valsadex.BasicHandleRelated.userrecord.RegistDeviceUserInfo;
import valsadex.BasicHandleRelated.userrecord.RegistDeviceUserInfoInStance;

/**
 * Test helpers: a login record pointing at the stand-in device, and waiting for replies that
 * arrive on the main looper.
 */
public class DeviceTestSupport {

	public static void loginTo(String ip) {
		RegistDeviceUserInfo info = new RegistDeviceUserInfo();
		DeviceInfoBean device = info.getDeviceInfoBean();
		device.setDeviceIP(ip);
		device.setPort(Integer.getInteger("standin.port", 80));
		RegistDeviceUserInfoInStance.getInstance().setRegestDeviceUserInfo(info);
	}

	/** Runs the main looper until the condition holds, for at most 20 seconds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for the device");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Records the command IDs that a handle reports. */
	public static class Recorder implements WiFiCmdRecallHandle {
		public final List<Integer> successes = new ArrayList<Integer>();
		public final List<Integer> errors = new ArrayList<Integer>();

		@Override
		public void successRecall(int commandSendID) {
			successes.add(commandSendID);
		}

		@Override
		public void errorRecall(int commandSendID) {
			errors.add(commandSendID);
		}
	}
}
