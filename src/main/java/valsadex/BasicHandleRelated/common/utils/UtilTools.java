package valsadex.BasicHandleRelated.common.utils;

import java.text.DecimalFormat;

/**
 * Small helpers shared across the app.
 */
public class UtilTools {

	/**
	 * A byte count as a readable size with two decimals in the largest fitting unit, e.g. "1536"
	 * gives "1.50KB".
	 */
	public static String FormetFileSize(String fileSize) {
		String[] units = { "B", "KB", "MB", "GB", "TB" };
		double size = Long.parseLong(fileSize);
		int unit = 0;
		while (size >= 1024 && unit < units.length - 1) {
			size /= 1024;
			unit++;
		}
		return new DecimalFormat("0.00").format(size) + units[unit];
	}
}
