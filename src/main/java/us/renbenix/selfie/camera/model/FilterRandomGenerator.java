/*
 * Holds a fixed table of filter keys, each with chances for a virtual flag and a vignette flag,
 * and hands out one entry at random. One shared instance builds the table once, in its
 * constructor; startRandom picks a key uniformly and then rolls both flags from their chances.
 * RandomCheckedInfo carries the pick, and EffectRandomGenerator reuses it with the sticker type.
 * The entry returned is the stored one, so each pick overwrites the flags a caller may still hold
 * from an earlier pick.
 */
package us.renbenix.selfie.camera.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public class FilterRandomGenerator {

    public static final String KEY_NORMALEFFECT = "NormalEffect";

    /**
     * Created on the first instance() call and kept in this static field afterwards.
     */
    private static FilterRandomGenerator FILTER_RANDOME_GENERATOR;

    /**
     * Filled once by initFilterData with 77 distinct keys, so it is not empty when startRandom
     * passes its size to nextInt.
     */
    private Map<String, RandomCheckedInfo> mFilterMap = new HashMap<String, RandomCheckedInfo>();

    public static FilterRandomGenerator instance() {
        if (FILTER_RANDOME_GENERATOR == null) {
            FILTER_RANDOME_GENERATOR = new FilterRandomGenerator();
        }
        return FILTER_RANDOME_GENERATOR;
    }

    private FilterRandomGenerator() {
        initFilterData();
    }

    public RandomCheckedInfo startRandom() {
        RandomCheckedInfo randomCheckedInfo = null;

        // Each of the 77 keys has a 1 in 77 chance; the walk below stops at the target-th entry in
        // HashMap order.
        int target = new Random().nextInt(mFilterMap.size());
        int index = 0;
        Iterator iterator = mFilterMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) iterator.next();
            if (index == target) {
                // The key comes from this same map, so the lookup finds it.
                randomCheckedInfo = filterRandomCheckedInfo((String) mapEntry.getKey());
                break;
            }
            index++;
        }

        if (randomCheckedInfo != null) {
            // The flags are rolled again on every pick, so the preset from createFilterItemData
            // does not decide the outcome; a chance of 0 or 100 simply repeats what the preset
            // held.
            randomCheckedInfo.vignette = randomFunction(randomCheckedInfo.vignettePriority);
            randomCheckedInfo.virtual = randomFunction(randomCheckedInfo.virtualPriority);
        }

        return randomCheckedInfo;
    }

    private boolean randomFunction(int percentage) {
        Random rand = new Random();
        int value = rand.nextInt(100);
        // Example: percentage 50 is true when value is 0 to 49, 50 times in 100.
        return value < percentage;
    }

    /**
     * Returns the stored entry itself, or null for a key not in the map.
     */
    private RandomCheckedInfo filterRandomCheckedInfo(String key) {
        RandomCheckedInfo filterRandomCheckedInfo = null;
        if (mFilterMap.containsKey(key)) {
            filterRandomCheckedInfo = mFilterMap.get(key);
        }
        return filterRandomCheckedInfo;

    }

    /**
     * Arguments are key, virtual chance and vignette chance. Virtual is 0 everywhere, so it never
     * comes out true. Vignette is 0, 50 or 100.
     */
    private void initFilterData() {


        // Of the 77 entries, 25 have vignette chance 50, 14 have 100 and 38 have 0; a repeated key
        // would replace the earlier entry.
        createFilterItemData("C360_Selfie_01", 0, 50);
        createFilterItemData("C360_Selfie_02", 0, 50);
        createFilterItemData("C360_Selfie_03", 0, 50);
        createFilterItemData("C360_Selfie_04", 0, 50);
        createFilterItemData("C360_Selfie_05", 0, 50);
        createFilterItemData("C360_Selfie_06", 0, 50);
        createFilterItemData("C360_Selfie_07", 0, 50);
        createFilterItemData("C360_Selfie_08", 0, 50);
        createFilterItemData("C360_Selfie_09", 0, 50);
        createFilterItemData("C360_Selfie_10", 0, 50);
        createFilterItemData("C360_Selfie_11", 0, 50);
        createFilterItemData("C360_Selfie_12", 0, 50);
        createFilterItemData("C360_Selfie_13", 0, 100);
        createFilterItemData("C360_Selfie_14", 0, 100);
        createFilterItemData("C360_Selfie_15", 0, 100);
        createFilterItemData("C360_Selfie_16", 0, 100);
        createFilterItemData("C360_Selfie_17", 0, 50);
        createFilterItemData("C360_Selfie_18", 0, 50);
        createFilterItemData("C360_Selfie_19", 0, 50);
        createFilterItemData("C360_Selfie_20", 0, 100);
        createFilterItemData("C360_Selfie_21", 0, 50);
        createFilterItemData("C360_Selfie_22", 0, 50);
        createFilterItemData("C360_Selfie_23", 0, 50);
        createFilterItemData("C360_Selfie_24", 0, 50);
        createFilterItemData("C360_Selfie_25", 0, 50);
        createFilterItemData("C360_Selfie_26", 0, 50);

        createFilterItemData("C360_Selfie_Season_01", 0, 50);
        createFilterItemData("C360_Selfie_Season_02", 0, 50);
        createFilterItemData("C360_Selfie_Season_03", 0, 50);
        createFilterItemData("C360_Selfie_Season_04", 0, 50);

        // The Lighting, Pop, Men and Film groups all have vignette chance 0, so they never come
        // out with a vignette.
        createFilterItemData("C360_Selfie_Lighting_01", 0, 0);
        createFilterItemData("C360_Selfie_Lighting_02", 0, 0);
        createFilterItemData("C360_Selfie_Lighting_03", 0, 0);
        createFilterItemData("C360_Selfie_Lighting_04", 0, 0);
        createFilterItemData("C360_Selfie_Lighting_05", 0, 0);
        createFilterItemData("C360_Selfie_Lighting_06", 0, 0);
        createFilterItemData("C360_Selfie_Lighting_07", 0, 0);
        createFilterItemData("C360_Selfie_Lighting_08", 0, 0);

        createFilterItemData("C360_Selfie_Pop_01", 0, 0);
        createFilterItemData("C360_Selfie_Pop_02", 0, 0);
        createFilterItemData("C360_Selfie_Pop_03", 0, 0);
        createFilterItemData("C360_Selfie_Pop_04", 0, 0);
        createFilterItemData("C360_Selfie_Pop_05", 0, 0);
        createFilterItemData("C360_Selfie_Pop_06", 0, 0);
        createFilterItemData("C360_Selfie_Pop_07", 0, 0);

        createFilterItemData("C360_Selfie_Face_01", 0, 0);
        createFilterItemData("C360_Selfie_Face_02", 0, 0);
        createFilterItemData("C360_Selfie_Face_03", 0, 100);
        createFilterItemData("C360_Selfie_Face_04", 0, 100);
        createFilterItemData("C360_Selfie_Face_05", 0, 100);
        createFilterItemData("C360_Selfie_Face_06", 0, 100);
        createFilterItemData("C360_Selfie_Face_07", 0, 0);
        createFilterItemData("C360_Selfie_Face_08", 0, 100);
        createFilterItemData("C360_Selfie_Face_09", 0, 100);

        createFilterItemData("C360_Selfie_Dream_01", 0, 0);
        createFilterItemData("C360_Selfie_Dream_02", 0, 0);
        createFilterItemData("C360_Selfie_Dream_03", 0, 0);
        createFilterItemData("C360_Selfie_Dream_04", 0, 0);
        createFilterItemData("C360_Selfie_Dream_05", 0, 100);
        createFilterItemData("C360_Selfie_Dream_06", 0, 100);
        createFilterItemData("C360_Selfie_Dream_07", 0, 100);

        createFilterItemData("C360_Selfie_Men_01", 0, 0);
        createFilterItemData("C360_Selfie_Men_02", 0, 0);
        createFilterItemData("C360_Selfie_Men_03", 0, 0);
        createFilterItemData("C360_Selfie_Men_04", 0, 0);
        createFilterItemData("C360_Selfie_Men_05", 0, 0);
        createFilterItemData("C360_Selfie_Men_06", 0, 0);
        createFilterItemData("C360_Selfie_Men_07", 0, 0);
        createFilterItemData("C360_Selfie_Men_08", 0, 0);
        createFilterItemData("C360_Selfie_Men_09", 0, 0);

        createFilterItemData("C360_Selfie_Film_01", 0, 0);
        createFilterItemData("C360_Selfie_Film_02", 0, 0);
        createFilterItemData("C360_Selfie_Film_03", 0, 0);
        createFilterItemData("C360_Selfie_Film_04", 0, 0);
        createFilterItemData("C360_Selfie_Film_05", 0, 0);
        createFilterItemData("C360_Selfie_Film_06", 0, 0);
        createFilterItemData("C360_Selfie_Film_07", 0, 0);

    }

    private void createFilterItemData(String key, int virtual, int vignette) {
        RandomCheckedInfo randomCheckedInfo = new RandomCheckedInfo();
        randomCheckedInfo.key = key;
        // A chance of exactly 100 also sets the flag to true in advance, so the entry reads as set
        // before its first pick; any other value leaves it false until startRandom rolls it.
        if (virtual == 100) {
            randomCheckedInfo.virtual = true;
        }
        if (vignette == 100) {
            randomCheckedInfo.vignette = true;
        }
        randomCheckedInfo.virtualPriority = virtual;
        randomCheckedInfo.vignettePriority = vignette;
        mFilterMap.put(key, randomCheckedInfo);
    }

    /**
     * Result of a pick: key names the filter or sticker, each priority is a chance from 0 to 100,
     * and the matching boolean holds the last roll.
     */
    public static class RandomCheckedInfo {

        public static final int TYPE_FILTER = 1;

        public static final int TYPE_STICKER = 2;

        /**
         * Defaults to filter; EffectRandomGenerator sets TYPE_STICKER on its entries, and
         * isStickerType checks for that.
         */
        public int effectType = TYPE_FILTER;

        public String key;
        public int virtualPriority;
        public boolean virtual;

        public int vignettePriority;
        public boolean vignette;

        /**
         * Prints the chances and the last rolled flags; the vignette chance is printed under the
         * label darkCorner.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("  key =").append(key);
            sb.append("  virtual =").append(virtualPriority);
            sb.append("  darkCorner =").append(vignettePriority);
            sb.append("  isvirtual =").append(virtual);
            sb.append("  isvignette =").append(vignette);
            return sb.toString();
        }

        public boolean isStickerType() {
            return effectType == TYPE_STICKER;
        }

    }


}
