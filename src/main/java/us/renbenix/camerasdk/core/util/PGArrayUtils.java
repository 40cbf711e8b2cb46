package us.renbenix.camerasdk.core.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns Camera1 string values into camera2 int constants through two parallel tables.
 */
public final class PGArrayUtils {
    private PGArrayUtils() {
    }

    /**
     * Each string found in strings gives the int at the same index of ints; unknown strings are
     * skipped. Returns null for a null list.
     */
    public static List<Integer> convertStringListToIntList(List<String> list, String[] strings, int[] ints) {
        if (list == null) {
            return null;
        }
        List<Integer> result = new ArrayList<>(list.size());
        for (String value : list) {
            for (int i = 0; i < strings.length && i < ints.length; i++) {
                if (strings[i].equals(value)) {
                    result.add(ints[i]);
                    break;
                }
            }
        }
        return result;
    }

    public static int[] convertStringListToIntArray(List<String> list, String[] strings, int[] ints) {
        return toIntArray(convertStringListToIntList(list, strings, ints));
    }

    public static int[] toIntArray(List<Integer> list) {
        if (list == null) {
            return null;
        }
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }
}
