package valsadex.UILogicHandleRelated.AudioPlayer.bean;

import valsadex.BasicHandleRelated.dbmanage.table.DeviceInfoBean;
import valsadex.BasicHandleRelated.userrecord.RegistDeviceUserInfoInStance;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;

/**
 * Fetches a file of the logged-in device's disk over HTTP, at http://<device IP>:<port><path>.
 */
public class HttpClientDao {

	private HttpURLConnection mConnection;

	/**
	 * Opens the file at path on the device and gives its body; flag is false for the player's
	 * plain fetch, the only kind made here.
	 */
	public InputStream getHttpEntity(String path, boolean flag) throws Exception {
		DeviceInfoBean device = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo()
				.getDeviceInfoBean();
		mConnection = (HttpURLConnection) new URI("http", null, device.getDeviceIP(),
				device.getPort(), path, null, null).toURL().openConnection();
		return mConnection.getInputStream();
	}

	/** Reads the stream to its end and closes it. */
	public byte[] readByte(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int count;
		while ((count = is.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		is.close();
		return out.toByteArray();
	}

	/** Lets go of the connection. */
	public void httpShutdown() {
		if (mConnection != null) {
			mConnection.disconnect();
			mConnection = null;
		}
	}
}
