/*
 * Stores sticker catalog data in three SQLite tables and reads it back as Sticker, Category and
 * StickerRelation objects. The tables are stickerlist for stickers, categorylist for categories,
 * and stickerRelation, which links a sticker to a category along with its active and expire times.
 * Each public method that opens a database first takes the static dbLock, gets a read or write
 * handle from BaseDbService and closes it in a finally block, so calls from every instance run one
 * at a time. Private helpers such as saveSticker, saveRelation and the delete helpers take no lock
 * and open no handle, so they must run inside a caller that holds both. The two bulk writers,
 * saveStickerData and mergeStickerData, run all their steps in one transaction, and errors are
 * printed rather than thrown.
 */
package us.renbenix.selfie.camera.model.sticker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.camera.model.sticker.domain.Category;
import us.renbenix.selfie.camera.model.sticker.domain.DataHolder;
import us.renbenix.selfie.camera.model.sticker.domain.Sticker;
import us.renbenix.selfie.camera.model.sticker.domain.StickerPkg;
import us.renbenix.selfie.camera.model.sticker.domain.StickerRelation;

/**
 * 贴纸的 数据库具体操作的封装类
 */
public class StickerDbService extends BaseDbService {

    /**
     * Static, so the lock is shared by every StickerDbService instance in the process rather than
     * by one object, and it serializes all reads and writes made through this class.
     */
    private final static Object dbLock = new Object();

    public StickerDbService(Context context) {
        super(context);
    }

    /**
     * Replaces the rows for the given packages and leaves all other data alone. For each sticker,
     * its old stickerlist row and all its relation rows are deleted before the new rows are
     * inserted. Each package's category row is replaced the same way. On any exception the finally
     * block ends the transaction without it being marked successful, so every change in the call
     * is rolled back and false is returned.
     */
    public boolean saveStickerData(List<StickerPkg> newPkgs) {
        synchronized (dbLock) {
            SQLiteDatabase db = getWriteDB();
            try {
                db.beginTransaction();
                AppLog.info(" saveStickerData 1,  newPkgs.size = " + newPkgs.size());
                int i = 0;
                int size = newPkgs.size();
                while (i < size) {
                    StickerPkg pkg = newPkgs.get(i);
                    List<Sticker> stickers = pkg.getStickers();
                    Category category = pkg.getCategory();
                    Sticker sticker;
                    int pkgNewCount = 0;
                    // pkgNewCount is incremented once per iteration in the loop header, so it ends
                    // equal to the number of stickers in the package and feeds only the log line.
                    for (Iterator<Sticker> iterator = stickers.iterator(); iterator.hasNext(); pkgNewCount++) {
                        sticker = iterator.next();
                        // Deleting first is what keeps a single row per stickerId, because
                        // saveSticker inserts without replacing.
                        deleteStickerInner(db, sticker.getStickerId());
                        deleteRelationInner(db, sticker.getStickerId());
                        saveSticker(db, sticker);
                        saveRelation(db, sticker.getStickerId(), category.getCategoryId(), sticker.getActiveTime(),
                                sticker.getExpireTime());
                    }
                    // The package's cgType is copied onto the category before the row is
                    // rewritten, since saveCategory stores it in the type column.
                    category.setCgType(pkg.getCgType());
                    deleteCategoryInner(db, category.getCategoryId());
                    saveCategory(db, category);
                    AppLog.debug("saveStickerData 2, pkgIndex = " + i + ", stickers.size = " + stickers.size() + ", pkgNewCount = "
                            + pkgNewCount);
                    i++;
                }
                // The return inside try still passes through finally, which ends the transaction
                // and closes the handle.
                db.setTransactionSuccessful();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                closeDB(db);
            }
            return false;
        }
    }

    /**
     * 清空贴纸、分类和对应表后, 合并新数据与旧的状态数据.
     */
    public MergeResult mergeStickerData(DataHolder sysHolder, List<StickerPkg> newPkgs, boolean isFirstMount) {
        // Rebuilds all three tables from scratch in one transaction and carries per-sticker state
        // over from the old data in sysHolder. Old stickers absent from newPkgs are not simply
        // dropped. They are removed from sysHolder's sticker list as new ones are processed, the
        // remainder goes through filterDownSuccDatas, and whatever that returns is written back
        // with its relations. On exception the result keeps isMergeSucc false with both counts 0,
        // and the whole rebuild is rolled back.
        synchronized (dbLock) {
            MergeResult mergeResult = new MergeResult(false);
            SQLiteDatabase db = getWriteDB();
            try {
                // 网络数据需要重新保存 分类数据 和 对应表.
                db.beginTransaction();
                // The tables are emptied before any insert, so nothing written later in this call
                // collides with an older row. If newPkgs is null or empty, only the carried-over
                // data ends up saved.
                deleteAllCategory(db);
                deleteAllRelation(db);
                deleteAllSticker(db);
                List<Sticker> stickers = sysHolder.getStickers();

                int newCount = 0;// 每次拉取，完全 新增的数量..
                int validNewCount = 0;// 这次拉取的合法的数量...
                if (newPkgs != null && newPkgs.size() > 0) {
                    AppLog.info(" mergeStickerData 1,  newPkgs.size = " + newPkgs.size());
                    // Tracks stickerIds already inserted in this merge. A sticker listed under
                    // several packages is saved once in stickerlist but gets one relation row for
                    // each package it appears in.
                    Set<String> newStickers = new HashSet<String>();
                    Sticker sticker;
                    for (int i = 0, size = newPkgs.size(); i < size; i++) {
                        int pkgNewCount = 0;
                        int validPkgNewCount = 0;
                        // 更新 系统 级别的 数据. 将 有效的 数据 更新到系统级的 数据库操作中.
                        StickerPkg pkg = newPkgs.get(i);
                        List<Sticker> pkgStickers = pkg.getStickers();
                        Category category = pkg.getCategory();
                        Category oldCategory;
                        for (int j = 0, jsize = pkgStickers.size(); j < jsize; j++) {
                            sticker = pkgStickers.get(j);
                            Sticker oldSticker = sysHolder.getSticker(sticker.getStickerId());
                            // 旧的系统表中存在.
                            if (oldSticker != null) {
                                // 更新 旧的 状态性数据...
                                sticker.setSkStatus(oldSticker.getSkStatus());
                                sticker.setLastUseTime(oldSticker.getLastUseTime());
                                sticker.setUseNum(oldSticker.getUseNum());

                                sticker.setDownloadStatus(oldSticker.getDownloadStatus());
                                sticker.setSkType(oldSticker.getSkType());

                            } else {
                                // A sticker never seen before gets skStatus 0 on the first mount
                                // and 1 afterwards, and download status 0.
                                sticker.setSkStatus(isFirstMount ? 0 : 1);
                                sticker.setDownloadStatus(0);
                            }
                            // 使用中的数据， 最后 同一添加一遍...
                            if (stickers != null) {
                                // Removing the entry equal to each incoming sticker leaves in the
                                // old list only the stickers the new packages no longer contain.
                                // That remainder is what filterDownSuccDatas receives below.
                                stickers.remove(sticker);
                            }

                            // 有新增的 数据..
                            if (!newStickers.contains(sticker.getStickerId())) {
                                newStickers.add(sticker.getStickerId());
                                saveSticker(db, sticker);
                                // 旧 数据中不存在 这个 贴纸..
                                if (oldSticker == null) {
                                    pkgNewCount++; // 贴纸级别 的.
                                    if (sticker.isValidTime()) {
                                        validPkgNewCount++;
                                    }
                                }
                            }

                            saveRelation(db, sticker.getStickerId(), category.getCategoryId(), sticker.getActiveTime(),
                                    sticker.getExpireTime());
                        }
                        newCount += pkgNewCount;
                        validNewCount += validPkgNewCount;
                        oldCategory = sysHolder.getCategory(category.getCategoryId());
                        if (oldCategory != null) {
                            // A known category keeps its old status on the first mount or when the
                            // package brought no valid new stickers; otherwise its status becomes
                            // 1. Example: not first mount, old status 0 and two valid new stickers
                            // gives 1. The same case with zero valid new stickers stays 0.
                            category.setStatus(isFirstMount || validPkgNewCount <= 0 ? oldCategory.getStatus() : 1);
                            category.setCgType(oldCategory.getCgType());
                        } else {
                            // A category not seen before gets 0 on the first mount and 1
                            // afterwards, matching the rule for new stickers.
                            category.setStatus(isFirstMount ? 0 : 1);
                        }
                        // Whichever branch ran above, the type saved for the category is the
                        // package's cgType.
                        category.setCgType(pkg.getCgType());
                        saveCategory(db, category);
                        AppLog.debug("mergeStickerData 2, pkgIndex = " + i + ", stickers.size = " + pkgStickers.size() + ", pkgNewCount = "
                                + pkgNewCount + ", validPkgNewCount = " + validPkgNewCount);
                    }
                }

                // 更新 使用的 数据.
                DataHolder usingDatas = sysHolder.filterDownSuccDatas(stickers);
                AppLog.info("mergeStickerData 3, usingDatas.isEmpty = " + usingDatas.isEmpty());
                // UsingStickers 中的 数据 是没有被持久化
                if (!usingDatas.isEmpty()) {
                    List<Sticker> usingStickers = usingDatas.getStickers();
                    List<Category> usingCats = usingDatas.getCategorys();
                    AppLog.debug("mergeStickerData 3, usingStickers = " + usingStickers.size());
                    for (int i = 0, size = usingStickers.size(); i < size; i++) {
                        Sticker sticker = usingStickers.get(i);
                        // 需要判断一下分类信息.
                        StickerRelation relation = usingDatas.getRelation(sticker.getStickerId());
                        if (relation != null) {
                            saveSticker(db, sticker);
                            saveRelation(db, sticker.getStickerId(), relation.getCategoryId(), sticker.getActiveTime(),
                                    sticker.getExpireTime());
                        } else {
                            // 数据有问题
                            AppLog.error(" mergeStickerData, usingStickers error, relation == null..., stickerId = "
                                    + sticker.getStickerId());
                        }
                    }

                    // 分类中的移除相同 分类中的数据
                    for (Category category : usingCats) {
                        // A carried-over category whose id matches any incoming package is
                        // skipped, because that category was already inserted from the package
                        // above and saving it would insert it a second time. When newPkgs is null,
                        // every carried-over category is saved.
                        if (!hasContainCategory(newPkgs, category)) {
                            saveCategory(db, category);
                        }
                    }
                }
                db.setTransactionSuccessful();
                // The counts are set only after the transaction is marked successful, so a failed
                // merge never reports new stickers.
                mergeResult.isMergeSucc = true;
                mergeResult.newCount = newCount;
                mergeResult.currValidNewCount = validNewCount;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                closeDB(db);
            }
            return mergeResult;
        }
    }

    /**
     * Linear scan comparing categoryIds. It returns false for a null list, which makes
     * mergeStickerData keep every carried-over category.
     */
    private boolean hasContainCategory(List<StickerPkg> pkgs, Category category) {
        if (pkgs != null) {
            Iterator<StickerPkg> iterator = pkgs.iterator();
            while (iterator.hasNext()) {
                StickerPkg pkg = iterator.next();
                if (pkg.getCategoryId().equals(category.getCategoryId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Writes one full stickerlist row, including the user-state columns skType, lastUseTime,
     * useNum, skStatus and downStatus. SQLiteDatabase.insert returns -1 instead of throwing when
     * the insert fails, so a failed row does not reach the callers' catch or roll back their
     * transaction. Callers must hold dbLock, pass an open writable handle and avoid duplicate
     * stickerIds themselves.
     */
    private void saveSticker(SQLiteDatabase db, Sticker sticker) {
        ContentValues values = new ContentValues();
        values.put("stickerId", sticker.getStickerId());// 贴纸唯一id
        values.put("stickerTitle", sticker.getStickerTitle());// 贴纸名称
        values.put("idFace", sticker.getIdFace());// 有无人脸
        values.put("activeTime", sticker.getActiveTime());// 贴纸有效开始时间
        values.put("createTime", sticker.getCreateTime());// 贴纸创建时间
        values.put("updateTime", sticker.getUpdateTime());// 贴纸更新时间
        values.put("expireTime", sticker.getExpireTime());// 贴纸 过期时间
        values.put("stickerIconUrl", sticker.getStickerIconUrl());// 贴纸 icon url
        values.put("pkgUrl", sticker.getPkgUrl());// 网络贴纸 需要的 下载地址
        values.put("jsonUrl", sticker.getJsonUrl());// 网络贴纸 需要的 配置数据
        values.put("shareTitle", sticker.getShareTitle()); // 贴纸分享 title
        values.put("shareContent", sticker.getShareContent()); // 贴纸分享内容
        values.put("isLock", sticker.isLockInt());// 是否为锁定贴纸
        values.put("lock", sticker.getLockStr());// 锁定方式
        values.put("frontImage", sticker.getFrontImage());// 前景图资源
        values.put("shareTag", sticker.getShareTagStr());// 分享标签
        values.put("isMusic", sticker.getIsMusic());// 贴纸是否为 音乐贴纸
        values.put("classifyPriority", sticker.getClassifyPriority());

        values.put("skType", sticker.getSkType()); // 贴纸 类型
        values.put("lastUseTime", sticker.getLastUseTime()); // 贴纸 最后一次使用时间..
        values.put("useNum", sticker.getUseNum()); // 贴纸 使用次数...
        values.put("skStatus", sticker.getSkStatus()); // 贴纸 显示的状态...
        values.put("downStatus", sticker.getDownloadStatus()); // 贴纸 下载状态...
        values.put("expColumn1", sticker.getExpColumn1());
        values.put("expColumn2", sticker.getExpColumn2());
        values.put("expColumn3", sticker.getExpColumn3());
        db.insert("stickerlist", null, values);
    }

    // 获取所有的 贴纸数据
    public List<Sticker> getStickers() {
        // Returns every stickerlist row in the database's own order, with no time-window or
        // category filter. On an error it returns the rows read so far.
        synchronized (dbLock) {
            SQLiteDatabase db = getReadDB();
            List<Sticker> stickers = new ArrayList<Sticker>();
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("select * from stickerlist", null);
                while (cursor.moveToNext()) {
                    stickers.add(buildSticker(cursor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
                closeDB(db);
            }
            return stickers;
        }
    }

    /**
     * 通过 分类id, 获取对应的 贴纸数据..
     * 
     * @param categoryId 需要查询唯一id
     */
    public List<Sticker> getStickers(String categoryId) {
        // Selects stickers linked to categoryId whose relation window contains the current time in
        // seconds, with both bounds strict. At now = 1000, a relation with activeTime 1000 is not
        // yet live, and one with expireTime 1000 is already expired. The window comes from
        // stickerRelation, and IN returns each sticker once even if several relations match.
        // Results come highest classifyPriority first.
        synchronized (dbLock) {
            List<Sticker> stickers = new ArrayList<Sticker>();
            SQLiteDatabase db = getReadDB();
            Cursor cursor = null;
            try {
                long currTime = System.currentTimeMillis() / 1000;
                cursor = db.rawQuery("select * from stickerlist where stickerId in "
                                + "(select stickerId from stickerRelation where categoryId = ? "
                                + "and activeTime < ? and expireTime > ? ) "
                                + " order by classifyPriority desc ",
                        new String[] { categoryId, String.valueOf(currTime), String.valueOf(currTime) });

                cursor.getCount();
                while (cursor.moveToNext()) {
                    stickers.add(buildSticker(cursor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
                closeDB(db);
            }
            return stickers;
        }
    }

    /**
     * Returns at most num stickers with downStatus 2 and a lastUseTime other than "0", ordered by
     * lastUseTime descending. The size check runs after each add, so a num of 0 or below still
     * returns one sticker when any row matches. The start log is written before the lock is taken,
     * so the gap between the two log lines includes the wait for it.
     */
    public List<Sticker> getUsingStickers(int num) {
        AppLog.info(" getUsingStickers start ");
        synchronized (dbLock) {
            List<Sticker> stickers = new ArrayList<Sticker>();
            SQLiteDatabase db = getReadDB();
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("select * from stickerlist where downStatus = 2 and lastUseTime != ? order by lastUseTime desc",
                        new String[] {"0"});
                while (cursor.moveToNext()) {
                    stickers.add(buildSticker(cursor));
                    if (stickers.size() >= num) {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
                closeDB(db);
            }
            AppLog.info(" getUsingStickers end ");
            return stickers;
        }
    }

    /**
     * 通过 下载的 状态 来获取贴纸的数据..
     * 
     * @param downStatus 下载状态
     * @return 该下载状态的贴纸
     */
    public List<Sticker> getStickersByDownStatus(int downStatus) {
        // Unlike getStickers(categoryId), this applies no time window or category, so expired
        // stickers and stickers with no relation are included.
        synchronized (dbLock) {
            List<Sticker> stickers = new ArrayList<Sticker>();
            SQLiteDatabase db = getReadDB();
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(
                        "select * from stickerlist where downStatus = ? ",
                        new String[] {String.valueOf(downStatus)});
                while (cursor.moveToNext()) {
                    stickers.add(buildSticker(cursor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
                closeDB(db);
            }
            return stickers;
        }
    }

    /**
     * Maps the current cursor row to a Sticker by column name, so it works with select * whatever
     * the column order. It does not move the cursor; callers drive moveToNext.
     */
    private Sticker buildSticker(Cursor cursor) {
        Sticker sticker = new Sticker();
        sticker.setId(cursor.getString(cursor.getColumnIndex("_id")));
        sticker.setStickerId(cursor.getString(cursor
                .getColumnIndex("stickerId")));
        sticker.setStickerTitle(cursor.getString(cursor
                .getColumnIndex("stickerTitle")));
        sticker.setIdFace(cursor.getInt(cursor
                .getColumnIndex("idFace")));
        sticker.setActiveTime(cursor.getString(cursor
                .getColumnIndex("activeTime")));
        sticker.setCreateTime(cursor.getString(cursor
                .getColumnIndex("createTime")));
        sticker.setUpdateTime(cursor.getString(cursor
                .getColumnIndex("updateTime")));
        sticker.setExpireTime(cursor.getString(cursor
                .getColumnIndex("expireTime")));
        sticker.setStickerIconUrl(cursor.getString(cursor
                .getColumnIndex("stickerIconUrl")));
        sticker.setPkgUrl(cursor.getString(cursor
                .getColumnIndex("pkgUrl")));
        sticker.setJsonUrl(cursor.getString(cursor
                .getColumnIndex("jsonUrl")));
        sticker.setShareTitle(cursor.getString(cursor
                .getColumnIndex("shareTitle")));
        sticker.setShareContent(cursor.getString(cursor
                .getColumnIndex("shareContent")));
        sticker.setShareTitle(cursor.getString(cursor
                .getColumnIndex("shareTitle")));
        sticker.setIsLock(cursor.getInt(cursor
                .getColumnIndex("isLock")));
        sticker.setLock(cursor.getString(cursor
                .getColumnIndex("lock")));
        sticker.setFrontImage(cursor.getString(cursor
                .getColumnIndex("frontImage")));
        sticker.setShareTag(cursor.getString(cursor
                .getColumnIndex("shareTag")));
        sticker.setIsMusic(cursor.getInt(cursor.getColumnIndex("isMusic")));
        sticker.setClassifyPriority(cursor.getInt(cursor.getColumnIndex("classifyPriority")));
        sticker.setSkType(cursor.getInt(cursor
                .getColumnIndex("skType")));
        sticker.setLastUseTime(cursor.getString(cursor
                .getColumnIndex("lastUseTime")));
        sticker.setUseNum(cursor.getInt(cursor
                .getColumnIndex("useNum")));
        sticker.setSkStatus(cursor.getInt(cursor
                .getColumnIndex("skStatus")));
        sticker.setDownloadStatus(cursor.getInt(cursor
                .getColumnIndex("downStatus")));

        return sticker;
    }

    /**
     * Removes every stickerlist row with this stickerId so the following insert leaves one row per
     * id.
     */
    private void deleteStickerInner(SQLiteDatabase db, String stickerId) {
        db.execSQL("  delete from stickerlist where stickerId = ? ", new Object[] {stickerId});
    }


    /**
     * 更新最后一次使用的数据 状态..
     */
    public void updateStickerUseData(String stickerId, String lastUseTime, int useNum) {
        // Writes only lastUseTime and useNum. The caller supplies the new count, so no
        // incrementing happens here. An unknown stickerId changes no rows and raises no error.
        synchronized (dbLock) {
            SQLiteDatabase db = getWriteDB();
            try {
                db.execSQL("  update stickerlist set lastUseTime = ?, useNum = ? where stickerId = ? ",
                        new Object[] {lastUseTime, useNum, stickerId});
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDB(db);
            }
        }
    }

    /**
     * 更新贴纸的 下载状态.
     * 
     * @param oldDownStatus 要替换的下载状态
     * @param downStatus 新的下载状态
     */
    public void updateStickerDownStatus(int oldDownStatus, int downStatus) {
        // Moves every sticker at oldDownStatus to downStatus in one statement; for example, (1, 0)
        // sets downStatus 0 on all stickers currently at 1.
        synchronized (dbLock) {
            SQLiteDatabase db = getWriteDB();
            try {
                db.execSQL("  update stickerlist set downStatus = ? where downStatus = ? ",
                        new Object[] {downStatus, oldDownStatus});
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDB(db);
            }
        }
    }

    /**
     * 更新贴纸的 下载状态. 通过 stickerId
     * 
     * @param downStatus 新的下载状态
     */
    public void updateStickerDownStatus(String stickerId, int downStatus) {
        // Same update as the bulk version, limited to the rows with this stickerId.
        synchronized (dbLock) {
            SQLiteDatabase db = getWriteDB();
            try {
                db.execSQL("  update stickerlist set downStatus = ? where stickerId = ? ",
                        new Object[] {downStatus, stickerId});
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDB(db);
            }
        }
    }

    /**
     * Sets display status and download status in one UPDATE, so a reader taking dbLock afterwards
     * never sees one changed without the other.
     */
    public void updateStickerStatusAndDownloadStatus(String stickerId, int status, int downloadStatus) {
        synchronized (dbLock) {
            SQLiteDatabase db = getWriteDB();
            try {
                db.execSQL("  update stickerlist set skStatus = ?, downStatus = ? where stickerId = ? ",
                        new Object[]{status, downloadStatus, stickerId});
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDB(db);
            }
        }
    }

    /**
     * Empties stickerlist; it is called only from mergeStickerData, inside its transaction.
     */
    private void deleteAllSticker(SQLiteDatabase db) {
        db.execSQL("  delete from stickerlist");
    }

    /**
     * Inserts a categorylist row, putting cgType into the column named type, which getCategory
     * reads back into cgType. Like saveSticker, it relies on the caller having removed any older
     * row with the same categoryId.
     */
    private void saveCategory(SQLiteDatabase db, Category category) {
        ContentValues values = new ContentValues();
        values.put("categoryId", category.getCategoryId());// 分类唯一id
        values.put("categoryIconUrl", category.getCategoryIconUrl());// 分类 iconUrl
        values.put("priority", category.getPriority());// 优先级
        values.put("categoryName", category.getCategoryName()); // 分类名称
        values.put("status", category.getStatus()); // 分类显隐状态
        values.put("type", category.getCgType()); // 分类 种类
        values.put("expColumn1", category.getExpColumn1());
        values.put("expColumn2", category.getExpColumn2());
        values.put("expColumn3", category.getExpColumn3());
        db.insert("categorylist", null, values);
    }

    /**
     * Returns all categories, highest priority first. For each row it runs getValidStickerCount on
     * the same handle while the outer cursor is still open, so the handle may only be closed after
     * the loop. validCount reflects the relations live at the moment of the call.
     */
    public List<Category> getCategory() {
        synchronized (dbLock) {
            List<Category> categorys = new ArrayList<Category>();
            SQLiteDatabase db = getReadDB();
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("select * from categorylist order by priority desc ", null);
                while (cursor.moveToNext()) {
                    Category category = new Category();
                    String categoryId = cursor.getString(cursor.getColumnIndex("categoryId"));
                    category.setId(cursor.getString(cursor.getColumnIndex("_id")));
                    category.setCategoryId(categoryId);
                    category.setCategoryName(cursor.getString(cursor
                            .getColumnIndex("categoryName")));
                    category.setCategoryIconUrl((cursor.getString(cursor
                            .getColumnIndex("categoryIconUrl"))));
                    category.setPriority(cursor.getInt(cursor
                            .getColumnIndex("priority")));
                    category.setStatus(cursor.getInt(cursor
                            .getColumnIndex("status")));
                    category.setCgType(cursor.getInt(cursor
                            .getColumnIndex("type")));
                    category.setValidCount(getValidStickerCount(db, categoryId));
                    categorys.add(category);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
                closeDB(db);
            }
            return categorys;
        }
    }

    /**
     * 检索 这个分类中有效的数据数量.
     * 
     * @param db 数据库
     * @param categoryId 分类唯一id
     * @return 有效的数据数量
     */
    private int getValidStickerCount(SQLiteDatabase db, String categoryId) {
        // Counts stickerRelation rows for the category whose window contains the current time,
        // with the same strict bounds as getStickers(categoryId). It counts relation rows rather
        // than distinct stickers and returns 0 on error. It takes no lock and does not close db,
        // so the caller must hold dbLock and keep db open.
        int count = 0;
        Cursor cursor = null;
        try {
            String currTime = String.valueOf(System.currentTimeMillis() / 1000);
            cursor = db.rawQuery(
                    "select * from stickerRelation where categoryId = ? "
                            + "and activeTime < ? and expireTime > ? ",
                    new String[] {categoryId, currTime, currTime});
            count = cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return count;
    }

    /**
     * 更新分类对应的 状态消息.
     * 
     * @param categoryId 分类唯一id
     * @param status 新的状态
     */
    public void updateCategoryStatus(String categoryId, int status) {
        // An unknown categoryId updates nothing. A status set here survives a later merge unless,
        // after the first mount, the package brings valid new stickers.
        synchronized (dbLock) {
            SQLiteDatabase db = getWriteDB();
            try {
                db.execSQL("  update categorylist set status = ? where categoryId = ? ",
                        new Object[] {status, categoryId});
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDB(db);
            }
        }
    }

    /**
     * Public but, like the private helpers, takes no lock and opens no transaction of its own; the
     * caller supplies the handle and the locking.
     */
    public void deleteAllCategory(SQLiteDatabase db) {
        db.execSQL("  delete from categorylist");
    }

    /**
     * Deletes by categoryId so saveStickerData can re-insert the category without leaving two
     * rows.
     */
    private void deleteCategoryInner(SQLiteDatabase db, String categoryId) {
        db.execSQL("  delete from categorylist where categoryId = ? ", new Object[] {categoryId});
    }

    /**
     * Stores the sticker's active and expire times on the relation too, which lets the time-window
     * queries filter by category using stickerRelation alone.
     */
    private void saveRelation(SQLiteDatabase db, String stickerId, String categoryId,
                              String activeTime, String expireTime) {
        ContentValues values = new ContentValues();
        values.put("stickerId", stickerId);
        values.put("categoryId", categoryId);
        values.put("activeTime", activeTime);// 贴纸有效开始时间
        values.put("expireTime", expireTime);// 贴纸 过期时间
        db.insert("stickerRelation", null, values);
    }

    /**
     * Reads every relation as id, categoryId and stickerId; the stored time window is not loaded
     * into the StickerRelation.
     */
    public List<StickerRelation> getRelations() {
        synchronized (dbLock) {
            List<StickerRelation> stickers = new ArrayList<StickerRelation>();
            SQLiteDatabase db = getReadDB();
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(" select * from stickerRelation", null);
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex("_id"));
                    String categoryId = cursor.getString(cursor.getColumnIndex("categoryId"));
                    String stickerId = cursor.getString(cursor.getColumnIndex("stickerId"));
                    stickers.add(new StickerRelation(id, categoryId, stickerId));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
                closeDB(db);
            }
            return stickers;
        }
    }

    /**
     * Removes the sticker's relation rows for all categories, not only for the one about to be
     * re-inserted.
     */
    private void deleteRelationInner(SQLiteDatabase db, String stickerId) {
        db.execSQL("  delete from stickerRelation where stickerId = ? ", new Object[] {stickerId});
    }

    /**
     * Empties stickerRelation; only mergeStickerData calls it, inside its transaction.
     */
    private void deleteAllRelation(SQLiteDatabase db) {
        db.execSQL("  delete from stickerRelation");
    }

    /**
     * Outcome of mergeStickerData. newCount counts stickers with no old record, once each even if
     * listed in several packages, and currValidNewCount is the subset whose isValidTime() was true
     * during the merge. Both stay 0 unless isMergeSucc is true.
     */
    public static class MergeResult {
        /**
         * merge 是否成功.
         */
        public boolean isMergeSucc = false;
        /**
         * 新增的 数量..
         */
        public int newCount = 0;

        /**
         * 当前 有效的 新增数量.
         */
        public int currValidNewCount = 0;

        /**
         * mergeStickerData always constructs it with false and sets the flag only after the
         * transaction is marked successful.
         */
        public MergeResult(boolean isMergeSucc) {
            this.isMergeSucc = isMergeSucc;
        }
    }

}
