/*
 * Publishes the running Application through a static handle set in onCreate and then applies
 * FunctionSwitch; getInstance returns null until onCreate has run.
 */
package valsadex.BasicHandleRelated.application;

import android.app.Application;

import valsadex.BasicHandleRelated.application.FunctionSwitchFolder.FunctionSwitch;

/**
 * The app's Application: applies the vendor profile before anything reads a flag.
 */
public class WDApplication extends Application {

	private static WDApplication instance;

	private String mSavePath = "";

	public static WDApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before FunctionSwitch.setValue so that code reached from it can already call
		// getInstance.
		instance = this;
		FunctionSwitch.setValue();
	}

	public String getSavePath() {
		return mSavePath;
	}

	public void setSavePath(String savePath) {
		mSavePath = savePath;
	}
}
