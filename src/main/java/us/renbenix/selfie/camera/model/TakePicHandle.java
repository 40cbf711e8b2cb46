/*
 * Saves each captured frame as a JPEG in the take-picture directory and keeps the saved paths in
 * grid order for a multi-grid shot. addTakePic crops the frame according to the current
 * MultiGridType, using a segment strip or a centre square. It then writes the frame through
 * ImageManager and records the path. The count and finish checks compare that path list with the
 * grid's total cell count. setGridType must run before any grid-dependent method, and
 * setDisplaySize before segment cropping, since both fields are read directly.
 */
package us.renbenix.selfie.camera.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.SystemClock;

import java.io.File;
import java.util.List;
import java.util.Vector;

import us.renbenix.bestie.appbase.MultiGridType;
import us.renbenix.bestie.appbase.exception.OptionFileException;
import us.renbenix.bestie.appbase.util.ImageManager;
import us.renbenix.bestie.utils.AppUtils;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.edit.sdk.core.utils.FileUtils;

public class TakePicHandle {

    private ImageManager mImageManager;

    /**
     * Absolute paths of saved shots, one per filled cell, in cell order; its size drives
     * getTakePicSize, getSurplusNum and isTakePicFinish.
     */
    private List<String> mImageArrays = new Vector<>();

    private Context mContext;

    private MultiGridType mGridType;

    private String mCurrPicPath;

    /**
     * Preview size in the same units as the segment Rect; getSegmetBitmap divides by these, so
     * they must be non-zero first.
     */
    private int mDisplayWidth;
    private int mDisplayHeight;

    public TakePicHandle(Context context) {
        mContext = context;
    }

    public List<String> getImageArrays() {
        return mImageArrays;
    }

    public MultiGridType getGridType() {
        return mGridType;
    }

    public boolean isSingleAnd11GridType() {
        return mGridType.isSingleAnd11GridType();
    }

    public boolean isMulti() { return mGridType.isMulti(); }

    public boolean isGridSegmetType() {
        return mGridType.isSegmetWidthType();
    }

    public void setGridType(MultiGridType type) {
        mGridType = type;
    }

    private File getTakePicFile(long time) {
        File file = new File(getTakepicDir(), "take_image_" + time + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return file;
    }

    private String getTakepicDir() {
        return AppUtils.getTakepicPath(mContext);
    }

    /**
     * Takes ownership of bitmap: it goes to BitmapUtil.recyle in finally whether or not saving
     * succeeds, so callers must not reuse it. Only OptionFileException yields false; other
     * exceptions propagate.
     */
    public boolean addTakePic(Bitmap bitmap, int idx, Rect segmetRect, boolean isFrontCamera) {
        boolean isOk = false;
        Bitmap mirrorBitmap = getMirrorBitmap(bitmap, isFrontCamera);
        Bitmap temBitmap = mirrorBitmap;
        // 按分段裁剪的位图
        if (mGridType.isSegmetWidthType()) {
            temBitmap = getSegmetBitmap(mirrorBitmap, segmetRect);
            BitmapUtil.recyle(mirrorBitmap);
        }
        // 正方形格子裁剪的位图
        else if (mGridType.is11Grid()) {
            temBitmap = getSquareBitmap(mirrorBitmap);
            BitmapUtil.recyle(mirrorBitmap);
        }

        try {
            File file = getTakePicFile(SystemClock.elapsedRealtime());

            savePic(file, temBitmap);

            // A negative idx appends; otherwise the path is inserted at idx, shifting later cells,
            // and Vector rejects an idx above the current size.
            if (idx < 0) {
                mImageArrays.add(file.getAbsolutePath());
            }
            else {
                mImageArrays.add(idx, file.getAbsolutePath());
            }

            setCurrPicPath(file.getAbsolutePath());

            isOk = true;
        } catch (OptionFileException e) {
            isOk = false;
            e.printStackTrace();
        } finally {
            // 回收内存
            BitmapUtil.recyle(bitmap);
            BitmapUtil.recyle(mirrorBitmap);
            BitmapUtil.recyle(temBitmap);
        }

        return isOk;
    }

    /**
     * 移除指定位置的拍照
     */
    public void removeTakePic(int idx) {
        mImageArrays.remove(idx);
    }

    private void setCurrPicPath(String path) {
        mCurrPicPath = path;
    }

    private void savePic(File file, Bitmap bitmap) throws OptionFileException {
        if (mImageManager == null) { mImageManager = new ImageManager(); }

        mImageManager.saveBitmap(bitmap, file);
    }

    public Bitmap getSegmetBitmap(Bitmap bitmap, Rect segmetRect) {
        // 按分段区域在预览中的比例裁剪图片
        Bitmap squareBitmap = bitmap;
        if (mGridType.is11Grid()) {
            squareBitmap = getSquareBitmap(bitmap);
        }
        int width = squareBitmap.getWidth();
        int height = squareBitmap.getHeight();
        // Offset and width map the segment's share of the preview onto the bitmap, e.g. preview
        // width 1080, rect left 360 and width 360, bitmap width 1200 give offset 400 and width
        // 400.
        int offsetWidth = (int) ((1.0f * segmetRect.left / mDisplayWidth) * 1.0f * width);
        // The crop always starts at the top edge.
        int offsetHeight = 0;
        int itemWidth = (int) (width * (1.0f * segmetRect.width() / mDisplayWidth) * 1.0f);
        int itemHeight = (int) (height * (1.0f * segmetRect.height() / mDisplayHeight) * 1.0f);

        Bitmap segmetBitmap = Bitmap.createBitmap(squareBitmap, offsetWidth, offsetHeight,
                itemWidth, itemHeight);
        // Only the intermediate square made here is released; the caller's bitmap stays with the
        // caller.
        if (squareBitmap != bitmap) {
            BitmapUtil.recyle(squareBitmap);
        }
        return segmetBitmap;
    }

    /**
     * 按最短边居中裁剪成正方形
     */
    public Bitmap getSquareBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int itemWidth = width;
        int itemHeight = height;
        int offsetWidth = 0, offsetHeight = 0;
        // Centre crop on the shorter side: 1080x1920 gives offsetHeight 420 and a 1080x1080
        // result; equal sides take the else branch with zero offset.
        if (width < height) {
            itemHeight = itemWidth;
            offsetHeight = (height-width)/2;
        }
        else {
            itemWidth = itemHeight;
            offsetWidth = (width-height)/2;
        }
        bitmap = Bitmap.createBitmap(bitmap, offsetWidth, offsetHeight, itemWidth, itemHeight);

        return bitmap;
    }

    /**
     * 镜像矩阵未应用到位图, 直接返回原图
     */
    private Bitmap getMirrorBitmap(Bitmap bitmap, boolean isFrontCamera) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix m = new Matrix();
        m.postScale( isFrontCamera ? 1 : -1, -1 );
        return bitmap;
    }

    /**
     * 已经拍照的数量
     */
    public int getTakePicSize() {
        return mImageArrays.size();
    }

    /**
     * 剩余的拍照个数
     */
    public int getSurplusNum() {
        // Cells still to fill, e.g. 4 cells and 1 saved path leave 3.
        int sum = mGridType.sumGrids();
        int cnt = getTakePicSize();
        return sum - cnt;
    }

    /**
     * 集合格子是否已经拍满
     */
    public boolean isTakePicFinish() {
        return mGridType.sumGrids() == mImageArrays.size();
    }

    /**
     * 清空已经拍照的路径
     */
    private void resetPath() {
        if (mImageArrays != null) {
            mImageArrays.clear();
        }
    }

    public void clearTakePic() {
        // The list is cleared before the folder is deleted; the next addTakePic recreates the
        // folder through getTakePicFile.
        resetPath();
        // 删除文件夹
        FileUtils.deleteFile(getTakepicDir());
    }

    /**
     * 是否已经在拍照
     */
    public boolean isTakingPic() {
        return mImageArrays != null && mImageArrays.size() > 0;
    }

    public void setDisplaySize(int w, int h) {
        mDisplayWidth = w;
        mDisplayHeight = h;
    }

}
