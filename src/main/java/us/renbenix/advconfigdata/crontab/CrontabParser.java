/*
 * Turns a crontab-style line into a CrontabEntry holding one boolean slot array per time field
 * plus the raw field text. parse splits the line on whitespace and hands each of the first five
 * tokens to parseField, or the hour token to parseFieldWithMaps, which also collects "hour:minute"
 * bounds into two maps. Both field parsers handle "*", a "/step" suffix, comma lists and "a-b"
 * ranges by marking slots in the array passed in, recursing once per list piece, and any failure
 * surfaces as CrontabEntryException.
 */
package us.renbenix.advconfigdata.crontab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class CrontabParser {

    /**
     * Holds no state; each parse call allocates fresh arrays and maps, so one instance can parse
     * any number of lines.
     */
    public CrontabParser() {

    }

    public CrontabEntry parse(String source) throws CrontabEntryException {

        // The 60 minute and 24 hour slots are indexed by value, months (12) and days of month (31)
        // by value minus 1, and weekdays (7) by value.
        boolean[] m = new boolean[0x3c];
        boolean[] h = new boolean[0x18];
        // hc[0] collects start minutes and hc[1] end minutes, each keyed by hour.
        Map<Integer, List<Integer>>[] hc = new Map[2];
        hc[0] = new HashMap<Integer, List<Integer>>();
        hc[1] = new HashMap<Integer, List<Integer>>();
        boolean[] M = new boolean[0xc];
        boolean[] d = new boolean[0x7];
        boolean[] D = new boolean[0x1f];
        CrontabEntry e = new CrontabEntry();

        StringTokenizer t = new StringTokenizer(source);
        // The count is checked only after the loop, so on a short line a bad earlier field throws
        // its own error before the count error; tokens past the fifth are read but ignored.
        int items = t.countTokens();

        for (int i = 0; t.hasMoreElements(); ++i) {

            String token = t.nextToken();
            switch (i) {
                case 0: {

                    parseField(token, m, false);
                    e.minutes = m;
                    e.minuteField = token;

                    break;
                }
                case 1: {

                    parseFieldWithMaps(token,  h, hc[0], hc[1]);
                    e.hours = h;
                    e.hourStartMinutes = hc[0];
                    e.hourEndMinutes = hc[1];
                    e.hourField = token;

                    break;
                }
                case 2: {

                    parseField(token, D, true);
                    e.daysOfMonth = D;
                    e.dayOfMonthField = token;

                    break;
                }
                case 3: {

                    parseField(token, M, true);
                    e.months = M;
                    e.monthField = token;

                    break;
                }
                case 4: {

                    parseField(token, d, false);
                    e.daysOfWeek = d;
                    e.dayOfWeekField = token;

                    break;
                }
            }
        }

        // An empty or blank line has zero tokens and ends here.
        if (items < 0x5) {

            throw new CrontabEntryException("The number of items is < 5 at " + source);
        }

        return e;
    }

    /**
     * Parses the hour field into target and, for values written as "h:mm", appends mm to h1 under
     * the start hour and to h2 under the end hour; both maps are shared across recursive calls, so
     * lists grow and repeated minutes are kept. Example "9:30-17:15" marks hours 9 through 17,
     * adds 30 to h1[9] and 15 to h2[17].
     */
    public void parseFieldWithMaps(String source, boolean[] target, Map<Integer, List<Integer>> h1, Map<Integer, List<Integer>> h2)
            throws CrontabEntryException {

        try {

            int startPos = 0, x = 1;
            int endPos = target.length;

            int m = source.indexOf("/");
            if (m > 0) {

                x = Integer.parseInt(source.substring(m + 1));
                if (x == 0) {
                    throw new IllegalArgumentException("Step is 0");
                }
                source = source.substring(0, m);
            }

            if (source.equals("*")) {

                for (int i = startPos; i < endPos; i += x) {
                    target[i] = true;
                }

            } else if (source.indexOf(",") > 0) {

                // Pieces are parsed separately, each starting again with step 1, into the same
                // target and maps.
                StringTokenizer t = new StringTokenizer(source, ",");
                while (t.hasMoreTokens()) {
                    parseFieldWithMaps(t.nextToken(), target, h1, h2);
                }

            } else {

                m = source.indexOf("-");

                if (m > 0) {

                    String start = source.substring(0x0, m);
                    String end = source.substring(m + 1);
                    int sm = start.indexOf(":");
                    int em = end.indexOf(":");

                    int st;
                    if (sm > 0) {

                        st = Integer.parseInt(start.substring(0x0, sm));
                        if (h1.get(st) != null) {

                            List<Integer> li = h1.get(st);
                            li.add(Integer.parseInt(start.substring(sm + 1)));

                        } else {

                            List<Integer> li = new ArrayList<Integer>();
                            li.add(Integer.parseInt(start.substring(sm + 1)));
                            h1.put(st, li);
                        }
                    } else st = Integer.parseInt(start);

                    int et;
                    if (em > 0) {

                        et = Integer.parseInt(end.substring(0x0, em));

                        if (h2.get(et) != null) {

                            List<Integer> li = h2.get(et);
                            li.add(Integer.parseInt(end.substring(em + 1)));

                        } else {

                            List<Integer> li = new ArrayList<Integer>();
                            li.add(Integer.parseInt(end.substring(em + 1)));
                            h2.put(et, li);
                        }
                    } else et = Integer.parseInt(end);

                    // Inclusive; a reversed range marks nothing, and an hour outside 0-23 throws
                    // and is rewrapped below.
                    for (; st <= et; st += x) {
                        target[st] = true;
                    }

                } else {

                    int si = source.indexOf(":");
                    int tmpIdx;

                    // A single "h:mm" adds the same minute to both maps under that hour, so one
                    // value is both the start and the end entry: "8:45" gives h1[8] and h2[8] each
                    // containing 45.
                    if (si > 0) {

                        tmpIdx = Integer.parseInt(source.substring(0x0, si));
                        int tmpElement = Integer.parseInt(source.substring(si + 1));

                        if (h1.get(tmpIdx) != null) {

                            h1.get(tmpIdx).add(tmpElement);

                        } else {

                            List<Integer> li = new ArrayList<Integer>();
                            li.add(tmpElement);
                            h1.put(tmpIdx, li);
                        }

                        if (h2.get(tmpIdx) != null) {

                            h2.get(tmpIdx).add(tmpElement);

                        } else {

                            List<Integer> li = new ArrayList<Integer>();
                            li.add(tmpElement);
                            h2.put(tmpIdx, li);
                        }
                    } else {
                        tmpIdx = Integer.parseInt(source);
                    }

                    target[tmpIdx] = true;
                }
            }
        } catch (Exception e) {
            // NumberFormatException, out-of-range indexes and the zero step all end here; source
            // may already lack its "/step" part, and slots marked before the failure stay set.
            throw new CrontabEntryException("Smth was wrong with " + source);
        }
    }

    /**
     * Marks target slots for one plain field. With src2target true the written values are 1-based
     * and land one index lower: months "1-12" fill indexes 0 to 11, and a value of 0 throws as
     * index -1.
     */
    public void parseField(String source, boolean[] target,
                           boolean src2target)
            throws CrontabEntryException {

        try {

            int x = 1;
            int startPos = 0;

            int length = target.length;
            if (src2target) {
                startPos += 1;
                length += 1;
            }

            int m = source.indexOf("/");
            if (m > 0) {

                x = Integer.parseInt(source.substring(m + 1));
                if (x == 0) {
                    throw new IllegalArgumentException("Step is 0");
                }
                source = source.substring(0, m);
            }

            if (source.equals("*")) {

                for (int i = startPos; i < length; i += x) {
                    target[i - (src2target ? 1 : 0)] = true;
                }

            } else if (source.indexOf(",") > 0) {

                StringTokenizer t = new StringTokenizer(source, ",");
                while (t.hasMoreTokens()) {
                    parseField(t.nextToken(), target, src2target);
                }

            } else {

                m = source.indexOf("-");

                if (m > 0) {

                    int i = Integer.parseInt(source.substring(0, m));
                    int e = Integer.parseInt(source.substring(m + 1));

                    if (src2target) {

                        i -= 1;
                        e -= 1;
                    }

                    for (; i <= e; i += x) {
                        target[i] = true;
                    }

                } else {

                    int si = Integer.parseInt(source);
                    target[(src2target ? si - 1 : si)] = true;
                }
            }
        } catch (Exception e) {
            throw new CrontabEntryException("Smth was wrong with " + source);
        }
    }
}
