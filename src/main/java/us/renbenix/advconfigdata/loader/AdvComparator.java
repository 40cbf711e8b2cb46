/*
 * Orders AdvRecord objects so that records with forceSingle set come before all others, and within
 * each group by descending priority, then by descending activeTime.
 */
package us.renbenix.advconfigdata.loader;

import us.renbenix.advconfigdata.database.AdvRecord;

class AdvComparator implements java.util.Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareAdv((AdvRecord) o1, (AdvRecord) o2);
    }

    public int compareAdv(AdvRecord ad1, AdvRecord ad2) {
        if (ad2.forceSingle) {
            if (ad1.forceSingle) {
                return compareByPriority(ad1, ad2);
            }
            return 1;
        } else {
            if (ad1.forceSingle) {
                return -1;
            }
            return compareByPriority(ad1, ad2);
        }
    }

    // 按优先级从大到小排序
    private int compareByPriority(AdvRecord ad1, AdvRecord ad2) {
        // Testing the sign of the double difference avoids truncating it: 2.5 against 2.0 gives
        // -1, which puts the 2.5 record first. Equal or NaN priorities fall through to the later
        // activeTime going first.
        double i = ad2.priority - ad1.priority;
        return (i > 0 ? 1 : i < 0 ? -1 : Long.compare(ad2.activeTime, ad1.activeTime));
    }

}
