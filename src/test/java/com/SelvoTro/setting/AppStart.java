package com.SelvoTro.setting;

import static valsadex.BasicHandleRelated.userregister.DeviceRegisterHandlerTest.setWifi;
import static valsadex.testsupport.DeviceTestSupport.waitFor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;

import hootoonew.wfd.activities.R;

/**
 * The host's part of README's start command (not one of the tests): Robolectric runs the launcher
 * on a phone that is on Wi-Fi, against the stand-in device. It prints the text on the screen the
 * start reaches (the entry, or a dialog that asks the user) and draws it into target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		setWifi(true, "PocketDisk-0A1B");
		WifiSettingActivity activity = Robolectric.buildActivity(WifiSettingActivity.class).setup().get();
		ViewGroup center = (ViewGroup) activity.findViewById(R.id.wifi_setting_center);
		waitFor(() -> center.getChildCount() > 0 || ShadowDialog.getLatestDialog() != null
				|| ShadowToast.getLatestToast() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		View screen = (dialog != null) ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
		printText(screen);
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("Message: " + ShadowToast.getTextOfLatestToast());
		}
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start-screen.png");
	}

	private static void printText(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			printText(((ViewGroup) view).getChildAt(i));
		}
	}
}
