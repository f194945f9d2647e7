package com.SelvoTro.Language;

import android.content.Context;

/**
 * The app's texts, read from its string resources.
 */
public class Strings {

	public static String getString(int id, Context context) {
		return context.getResources().getString(id);
	}
}
