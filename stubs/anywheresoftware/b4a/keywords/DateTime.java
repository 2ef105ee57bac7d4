// Stand-in for the B4A runtime's DateTime keyword, written from its callers in this project.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;

public class DateTime {
	private static String dateFormat = "MM/dd/yyyy";

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static void setDateFormat(String format) {
		dateFormat = format;
	}

	/** the ticks' date in the date format */
	public static String Date(long ticks) {
		return new SimpleDateFormat(dateFormat, java.util.Locale.US).format(new java.util.Date(ticks));
	}
}
