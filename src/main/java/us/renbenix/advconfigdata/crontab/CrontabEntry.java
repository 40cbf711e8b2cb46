package us.renbenix.advconfigdata.crontab;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * One parsed crontab line: the allowed minutes, hours, days of month (index day - 1), months
 * (index month - 1) and days of week (index 0 = Sunday). An hour written with minutes ("9:30-18:00")
 * starts at its start minute and ends at its end minute.
 */
public class CrontabEntry {

    boolean[] minutes;
    boolean[] hours;
    Map<Integer, List<Integer>> hourStartMinutes;
    Map<Integer, List<Integer>> hourEndMinutes;
    boolean[] daysOfMonth;
    boolean[] months;
    boolean[] daysOfWeek;

    String minuteField;
    String hourField;
    String dayOfMonthField;
    String monthField;
    String dayOfWeekField;

    /** Whether the minute of the given time falls in this schedule. */
    public boolean matches(Calendar calendar) {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return minutes[minute] && hours[hour]
                && daysOfMonth[calendar.get(Calendar.DAY_OF_MONTH) - 1]
                && months[calendar.get(Calendar.MONTH)]
                && daysOfWeek[calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY]
                && inHour(hourStartMinutes.get(hour), minute, true)
                && inHour(hourEndMinutes.get(hour), minute, false);
    }

    private static boolean inHour(List<Integer> bounds, int minute, boolean start) {
        if (bounds == null) {
            return true;
        }
        for (int bound : bounds) {
            if (start ? minute >= bound : minute <= bound) {
                return true;
            }
        }
        return false;
    }
}
