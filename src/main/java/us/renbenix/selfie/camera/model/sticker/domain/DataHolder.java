/*
 * Holds the three lists that make up sticker data: categories, sticker-to-category relations and
 * stickers. It offers lookups, status updates and a filter over these lists. Each relation carries
 * a sticker id and a category id, and filterDownSuccDatas follows these ids to keep only the
 * categories reached from stickers that are downloaded or downloading. The lookups and updates
 * each scan one list from the start and act on the first entry whose id matches, so later entries
 * with a duplicate id are never reached. The lists are stored and returned by reference, so
 * setters, getters and clear share them with callers.
 */
package us.renbenix.selfie.camera.model.sticker.domain;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import us.renbenix.common.log.AppLog;

public class DataHolder {
    private List<Category> mCategorys;
    private List<StickerRelation> mRelations;
    private List<Sticker> mStickers;

    public List<Category> getCategorys() {
        return mCategorys;
    }

    public void setCategorys(List<Category> categorys) {
        mCategorys = categorys;
    }

    public List<StickerRelation> getRelations() {
        return mRelations;
    }

    public void setRelations(List<StickerRelation> relations) {
        mRelations = relations;
    }

    public List<Sticker> getStickers() {
        return mStickers;
    }

    public void setStickers(List<Sticker> stickers) {
        mStickers = stickers;
    }


    /**
     * 过滤下载成功和正在下载的贴纸数据
     */
    public DataHolder filterDownSuccDatas(List<Sticker> succStickerDatas) {
        // Returns a new holder and leaves this one unchanged. A null argument, or no sticker that
        // is downloaded or downloading, gives a holder whose three lists stay null, which isEmpty
        // reports as empty.
        DataHolder dataHolder = new DataHolder();
        if (succStickerDatas == null) {
            return dataHolder;
        }
        // The stickers come from the argument, but the relations and categories come from this
        // holder, so both of this holder's lists must be non-null once any sticker qualifies.
        List<StickerRelation> allRelations = mRelations;
        List<Category> allCategorys = mCategorys;
        List<Sticker> usingStickers = new ArrayList<Sticker>();
        int len = succStickerDatas.size();
        // Example: with stickers A (downloaded) and B (neither), relations A to c1 and B to c2,
        // and categories c1 and c2, only A is kept, then only the relation A to c1, then only c1,
        // so c2 drops out.
        for (int i = 0; i < len; i++) {//核心循环
            Sticker tempSticker = succStickerDatas.get(i);
            if (tempSticker.isDownloadSucc() || tempSticker.isDownloading()) {//还在下载中或者下载成功
                usingStickers.add(tempSticker);
            }
        }
        AppLog.log(" getUsingDatas usingStickers = " + usingStickers.size());
        if (usingStickers.isEmpty()) {//无贴纸数据
            return dataHolder;//返回空数据
        }

        List<StickerRelation> usingRelations = new ArrayList<StickerRelation>();
        int relationLen = allRelations.size();
        for (int i = 0; i < relationLen; i++) {//关系数据处理
            StickerRelation tempRelation = allRelations.get(i);
            String tempStickerId = tempRelation.getStickerId();
            if (hasContainSticker(usingStickers, tempStickerId)) {
                usingRelations.add(tempRelation);
            }
        }
        AppLog.log(" getUsingDatas usingRelations = " + usingRelations.size());

        List<Category> usingCategorys = new ArrayList<Category>();
        // Each step keeps the order of its source list, and each membership check is a linear
        // scan, so the cost grows with the product of the list sizes.
        int categoryLen = allCategorys.size();
        for (int i = 0; i < categoryLen; i++) {//栏目处理
            Category tempCategory = allCategorys.get(i);
            String tempCategoryId = tempCategory.getCategoryId();
            if (hasContainCategory(usingRelations, tempCategoryId)) {
                usingCategorys.add(tempCategory);
            }
        }
        AppLog.log(" getUsingDatas usingCategories = " + usingCategorys.size());
        dataHolder.setStickers(usingStickers);
        dataHolder.setRelations(usingRelations);
        dataHolder.setCategorys(usingCategorys);
        return dataHolder;
    }


    public Sticker getSticker(String stickerId) {
        if (mStickers != null) {
            Iterator<Sticker> iterator = mStickers.iterator();
            while (iterator.hasNext()) {
                Sticker temp = iterator.next();
                // stickerId must be non-null because equals is called on it; a sticker with a null
                // id never matches.
                if (stickerId.equals(temp.getStickerId())) {
                    return temp;
                }
            }
        }
        return null;
    }


    public StickerRelation getRelation(String stickerId) {
        if (mRelations != null) {
            Iterator<StickerRelation> iterator = mRelations.iterator();
            while (iterator.hasNext()) {
                StickerRelation temp = iterator.next();
                // Returns only the first relation for the sticker, so if a sticker is linked to
                // several categories, the others cannot be reached here.
                if (stickerId.equals(temp.getStickerId())) {
                    return temp;
                }
            }
        }
        return null;
    }


    public Category getCategory(String categoryId) {
        if (mCategorys != null) {
            Iterator<Category> iterator = mCategorys.iterator();
            while (iterator.hasNext()) {
                Category temp = iterator.next();
                if (categoryId.equals(temp.getCategoryId())) {
                    return temp;
                }
            }
        }
        return null;
    }


    public boolean isEmpty() {
        // A single null or empty list is enough, so a holder that has stickers but no relations
        // still counts as empty.
        if (mCategorys == null || mCategorys.size() == 0 ||
                mRelations == null || mRelations.size() == 0 ||
                mStickers == null || mStickers.size() == 0) {
            return true;
        }
        return false;
    }

    private boolean hasContainCategory(List<StickerRelation> usingRelation, String categoryId) {
        Iterator<StickerRelation> iterator = usingRelation.iterator();
        boolean tempHas = false;
        // True as soon as any relation points at the category.
        while (iterator.hasNext()) {//找到一个就break
            StickerRelation temp = iterator.next();
            if (categoryId.equals(temp.getCategoryId())) {
                tempHas = true;
                break;
            }
        }
        return tempHas;
    }


    private boolean hasContainSticker(List<Sticker> usingStickers, String relationStickerId) {
        Iterator<Sticker> iterator = usingStickers.iterator();
        boolean has = false;
        while (iterator.hasNext()) {
            Sticker tempSticker = iterator.next();
            if (relationStickerId.equals(tempSticker.getStickerId())) {
                has = true;
                break;
            }
        }
        return has;
    }

    public void clear() {
        // Empties the lists in place, so a caller holding a list from a getter sees it emptied;
        // lists that are null stay null.
        if (mCategorys != null) {
            mCategorys.clear();
        }
        if (mRelations != null) {
            mRelations.clear();
        }
        if (mStickers != null) {
            mStickers.clear();
        }
    }

    public void updateStickerDownStatus(String stickerId, int status) {
        if (mStickers != null && !mStickers.isEmpty()) {
            Iterator<Sticker> iterator = mStickers.iterator();
            while (iterator.hasNext()) {
                Sticker temp = iterator.next();
                // Here equals is called on the entry's id, so a sticker with a null id throws, and
                // a null stickerId matches nothing; only the first match is updated.
                if (temp.getStickerId().equals(stickerId)) {
                    temp.setDownloadStatus(status);
                    return;
                }
            }
        }
    }

    public void updateStickerStatusAndDownloadStatus(String stickerId, int status,int downStatus) {
        if (mStickers != null && !mStickers.isEmpty()) {
            Iterator<Sticker> iterator = mStickers.iterator();
            while (iterator.hasNext()) {
                Sticker temp = iterator.next();
                if (temp.getStickerId().equals(stickerId)) {
                    // Sets the sticker status and the download status in the same pass.
                    temp.setSkStatus(status);
                    temp.setDownloadStatus(downStatus);
                    return;
                }
            }
        }
    }


    public void updateCategoryStatus(String categoryId, int status) {
        if (mCategorys != null && !mCategorys.isEmpty()) {
            Iterator<Category> iterator = mCategorys.iterator();
            while (iterator.hasNext()) {
                Category temp = iterator.next();
                // Only the first category with this id gets the new status; an unknown id changes
                // nothing.
                if (temp.getCategoryId().equals(categoryId)) {
                    temp.setStatus(status);
                    return;
                }
            }
        }
    }


    public void updateStickerUseData(String stickerId, String lastUseTime, int useNum) {
        if (mStickers != null && !mStickers.isEmpty()) {
            Iterator<Sticker> iterator = mStickers.iterator();
            while (iterator.hasNext()) {
                Sticker temp = iterator.next();
                if (temp.getStickerId().equals(stickerId)) {
                    // Overwrites the last use time and the count with the given values instead of
                    // adding to them.
                    temp.setLastUseTime(lastUseTime);
                    temp.setUseNum(useNum);
                    return;
                }
            }
        }
    }

    public boolean hasUsingStickers() {
        if (mStickers != null && !mStickers.isEmpty()) {
            int len = mStickers.size();
            for (int i = 0; i < len; i++) {
                // Stops at the first sticker used at least once; a null or empty list gives false.
                if (mStickers.get(i).getUseNum() > 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
