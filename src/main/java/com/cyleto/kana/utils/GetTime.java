/*
 * Formats the current moment as a "yyyy-MM-dd HH:mm" string in the default time zone, with
 * Locale.US fixing the symbols.
 */
package com.cyleto.kana.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GetTime {

	/**
	 * Returns the current date and time, as stored and shown in the history table
	 * @return
	 */
	public static String getTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
	}
}
