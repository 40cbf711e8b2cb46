/*
 * Picks a random effect for the camera: with stickers loaded, about 21 picks in 100 are a sticker,
 * and the rest come from the shared filter generator. Stickers sit in a map keyed by sticker id,
 * which each initStickerRandomElement call rebuilds. The object returned is the one stored in the
 * map, and every pick rewrites its vignette and virtual flags.
 */
package us.renbenix.selfie.camera.model;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.camera.model.sticker.domain.Sticker;

/**
 * Desction: the random generator for filter and sticker
 */
public class EffectRandomGenerator {

    private Map<String, FilterRandomGenerator.RandomCheckedInfo> mEffectMaps;

    public EffectRandomGenerator() {
        mEffectMaps = new Hashtable<String, FilterRandomGenerator.RandomCheckedInfo>();
    }

    /**
     * Only stickers whose isValidTime is true are added; a repeated id keeps the last sticker, and
     * a null id throws from Hashtable.put.
     */
    public void initStickerRandomElement(List<Sticker> list) {
        mEffectMaps.clear();
        FilterRandomGenerator.RandomCheckedInfo randomCheckedInfo;
        for (Sticker stickerInfo : list) {
            if (!stickerInfo.isValidTime()) {
                continue;
            }
            randomCheckedInfo = new FilterRandomGenerator.RandomCheckedInfo();
            randomCheckedInfo.key = stickerInfo.getStickerId();
            // With priority 0, a flag never comes out true.
            randomCheckedInfo.vignettePriority = 0;
            randomCheckedInfo.virtualPriority = 0;
            randomCheckedInfo.effectType = FilterRandomGenerator.RandomCheckedInfo.TYPE_STICKER;
            mEffectMaps.put(randomCheckedInfo.key, randomCheckedInfo);
        }
    }

    public FilterRandomGenerator.RandomCheckedInfo startRandom() {
        FilterRandomGenerator.RandomCheckedInfo randomCheckedInfo = null;

        int size = mEffectMaps.size();
        // rand runs from 0 to 99 and rand <= 20 accepts 21 of those values, so a sticker is chosen
        // 21 times in 100 when the map is not empty.
        int rand = new Random().nextInt(100);
        AppLog.i(" randomEffect " + rand);
        if (size > 0 && rand <= 20) {
            int target = new Random().nextInt(size);
            int index = 0;
            // Walks the entries up to the target position, in the map's own order, not the order
            // stickers were added.
            Iterator iterator = mEffectMaps.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry mapEntry = (Map.Entry) iterator.next();
                if (index == target) {
                    randomCheckedInfo = (FilterRandomGenerator.RandomCheckedInfo) mapEntry.getValue();
                    break;
                }
                index++;
            }
            if (randomCheckedInfo != null) {
                randomCheckedInfo.vignette = randomFunction(randomCheckedInfo.vignettePriority);
                randomCheckedInfo.virtual = randomFunction(randomCheckedInfo.virtualPriority);
            }
        } else {
            // With no stickers loaded, every pick comes from here.
            randomCheckedInfo = FilterRandomGenerator.instance().startRandom();
        }

        return randomCheckedInfo;
    }

    private boolean randomFunction(int percentage) {
        Random rand = new Random();
        int value = rand.nextInt(100);
        // A value of 0 to 99 < percentage: 0 never, 50 gives 50%, 100 always.
        return value < percentage;
    }

}
