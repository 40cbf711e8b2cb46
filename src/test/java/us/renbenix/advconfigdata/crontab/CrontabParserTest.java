/*
 * Checks that CrontabParser turns five-field schedules into entries whose matches() accepts or
 * rejects calendar times. It also checks that malformed fields, zero steps and hour ranges written
 * with minutes are handled.
 */
package us.renbenix.advconfigdata.crontab;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.Calendar;

public class CrontabParserTest {

    /**
     * clear() zeroes every field first, so seconds and milliseconds are zero. The month argument
     * is a zero-based Calendar constant.
     */
    private static Calendar at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return calendar;
    }

    @Test
    public void scheduleSaysWhichTimesFallInIt() throws Exception {
        // minutes 30-59 of hours 9-17, Monday to Friday, in June
        CrontabEntry entry = new CrontabParser().parse("30-59 9-17 * 6 1-5");
        assertTrue(entry.matches(at(2025, Calendar.JUNE, 2, 10, 45)));   // a Monday
        assertFalse(entry.matches(at(2025, Calendar.JUNE, 2, 10, 15)));  // minute
        assertFalse(entry.matches(at(2025, Calendar.JUNE, 2, 18, 45)));  // hour
        assertFalse(entry.matches(at(2025, Calendar.JUNE, 7, 10, 45)));  // a Saturday
        assertFalse(entry.matches(at(2025, Calendar.JULY, 1, 10, 45)));  // month

        // Each string breaks one rule: minute 61 is out of range, there are only four fields, a
        // range bound is not a number, and day of month 0 is out of range.
        for (String malformed : new String[] {"61 * * * *", "* * * *", "* 9-x * * *", "* * 0 * *"}) {
            try {
                new CrontabParser().parse(malformed);
                fail(malformed);
            } catch (CrontabEntryException expected) {
            }
        }
    }

    /**
     * The timeout makes the test fail instead of hanging if a parse does not return.
     */
    @Test(timeout = 10000)
    public void stepOfZeroIsRejected() {
        for (String zeroStep : new String[] {"*/0 * * * *", "* 9-17/0 * * *"}) {
            try {
                new CrontabParser().parse(zeroStep);
                fail(zeroStep);
            } catch (CrontabEntryException expected) {
            }
        }
    }

    @Test
    public void hourWithMinutesStartsAndEndsAtThem() throws Exception {
        // An hour field of the form H:MM-H:MM bounds the time to the minute, and both ends are
        // inclusive. So 9:30 and 18:00 match, and 9:29 and 18:01 do not.
        CrontabEntry entry = new CrontabParser().parse("* 9:30-18:00 * * *");
        assertTrue(entry.matches(at(2025, Calendar.MARCH, 3, 9, 30)));
        assertTrue(entry.matches(at(2025, Calendar.MARCH, 3, 13, 5)));
        assertTrue(entry.matches(at(2025, Calendar.MARCH, 3, 18, 0)));
        assertFalse(entry.matches(at(2025, Calendar.MARCH, 3, 9, 29)));
        assertFalse(entry.matches(at(2025, Calendar.MARCH, 3, 18, 1)));
    }
}
