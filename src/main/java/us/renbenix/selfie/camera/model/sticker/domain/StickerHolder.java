/*
 * Carries a sticker-list response: a status code, a message, and data holding a version and a list
 * of sticker packages. The helpers check for success, check that packages exist, and total the
 * stickers across all packages.
 */
package us.renbenix.selfie.camera.model.sticker.domain;

import java.util.Iterator;
import java.util.List;

public class StickerHolder {


    public static final String STATUS_200 = "200";
    public static final String STATUS_10220 = "10220";

    public String status; //invoke interface status , 200:normal
    public String message;
    public StickerData data;

    public boolean checkStatus(){
        // Calling equals on the constant means a null status returns false instead of throwing.
        return STATUS_200.equals(status);
    }

    public boolean hasData(){
        return data != null && data.hasStickerPkg();
    }

    public static class StickerData {

        public int version;
        public List<StickerPkg> items; //sticker pkg

        public boolean hasStickerPkg(){
            return items != null && items.size() > 0 ;
        }

        /**
         * Adds up the sizes of each package's sticker list, skipping packages for which
         * hasStickers is false. It returns 0 when items is null or empty.
         */
        public int clacAllStickerCount(){

            int tmpCnt = 0;

            if (hasStickerPkg()){

                Iterator<StickerPkg> iterator = items.iterator();
                while (iterator.hasNext()) {
                    StickerPkg tmpPkg = iterator.next();
                    if (tmpPkg.hasStickers()){
                       tmpCnt += tmpPkg.getStickers().size();
                    }
                }
            }

            return tmpCnt;
        }
    }
}
