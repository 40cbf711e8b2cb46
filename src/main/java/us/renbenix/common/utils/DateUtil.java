/*
 * Formats epoch-millisecond times with English-locale patterns in the default time zone, and gives
 * the current time shifted by that zone's offset.
 */
package us.renbenix.common.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtil {


	public static String formatTime(final long time, final String format)
	{
		final DateFormat dateFormat = createDateFormat(format);
		dateFormat.setTimeZone(TimeZone.getDefault());

		return dateFormat.format(new Date(time));
	}
	public static DateFormat createDateFormat(final String format)
	{
		final DateFormat dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
		dateFormat.setTimeZone(TimeZone.getDefault());

		return dateFormat;
	}


	/**
	 * Adds the zone offset at this instant, daylight saving included. In a zone at UTC+8 that
	 * offset is 28,800,000 ms, so the result is local wall-clock time expressed as milliseconds.
	 */
	public static long currentTimeWithOffset(){

		long current  = System.currentTimeMillis();
		TimeZone tz = TimeZone.getDefault();
		return current + tz.getOffset(current);
	}



}
