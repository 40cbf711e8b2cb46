/*
 * Stores and loads the camera's working images in one temporary directory: processed previews
 * keyed by effect factor, and full source images keyed by rotation. Reads and writes go through
 * ImageManager, and read or write failures come back as null or false, not as exceptions. One
 * cleanup method removes the whole directory, the other removes the previews and keeps the source
 * images; destroy also clears the ImageManager.
 */
package us.renbenix.selfie.camera.model;

import android.graphics.Bitmap;

import java.io.File;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.appbase.exception.OOMException;
import us.renbenix.bestie.appbase.exception.OptionFileException;
import us.renbenix.bestie.appbase.util.ImageManager;
import us.renbenix.bestie.utils.AppUtils;
import us.renbenix.common.log.AppLog;
import us.renbenix.edit.sdk.core.utils.FileUtils;
import us.renbenix.selfie.camera.domain.EffectFactor;

public class EffectImageHandle {

    private static final String ORG_PIC_PREFIX = "presource_";

    private ImageManager mImageManager;

    public EffectImageHandle() {
        mImageManager = new ImageManager();
    }

    /**
     * 保存处理后的预览小图,异步保存到文件
     */
    public void saveEffectImage(EffectFactor effectFactor, Bitmap bitmap) {
        if (!AppUtils.checkMount()) {
            AppLog.w(" sdcard not mounted ");
        } else {
            File file = getEffectFile(effectFactor);
            // Writing is asynchronous, so hasEffectImage can still be false right after this
            // returns; when storage is not mounted, the call only logs.
            mImageManager.saveBitmapAsyn(bitmap, file);
        }
    }

    /**
     * 保存预览大图
     */
    public boolean saveSourceImage(int rotation, Bitmap bitmap) {
        boolean result = false;
        try {
            File file = getSourceFile(rotation);
            result = mImageManager.saveBitmap(bitmap, file);
        } catch (OptionFileException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获得预览大图
     */
    public Bitmap getSourceImage(int rotation) {

        Bitmap bitmap = null;
        try {
            File file = getSourceFile(rotation);
            // Running out of memory while decoding gives null.
            bitmap = mImageManager.getBitmap(file);
        } catch (OOMException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 保存分享后的貼紙合成圖
     */
    public boolean saveSharedImage(File file, Bitmap bitmap) {
        boolean result = false;
        try {
            result = mImageManager.saveBitmap(bitmap, file);
        } catch (OptionFileException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 获取单个效果图片
     */
    public Bitmap getEffectImage(EffectFactor effectFactor) {
        Bitmap bitmap = null;
        File file = getEffectFile(effectFactor);

        // A missing file is logged and gives null, like a decode failure.
        if (!file.exists()) {
            AppLog.d("Bitmap file do not find! Factor is:" + effectFactor);
        } else {
            try {
                bitmap = mImageManager.getBitmap(file);
            } catch (OOMException e) {
                e.printStackTrace();
            }

        }
        return bitmap;
    }

    /**
     * 是否已经保存了指定效果参数的图片
     */
    public boolean hasEffectImage(EffectFactor effectFactor) {
        File file = getEffectFile(effectFactor);
        return file.exists();
    }

    /**
     * return EffectFile by factor
     */
    public File getEffectFile(EffectFactor effectFactor) {
        // The directory is created on demand so the asynchronous save has somewhere to write.
        File dir = new File(getEffectDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Files are named by EffectFactor.hashCode, so two factors with equal hash codes share one
        // file.
        String name = getEffectFileName(effectFactor);
        File file = new File(getEffectDir(), name);

        return file;
    }

    /**
     * 获取源图片存储的临时文件
     */
    public File getSourceFile(int rotation) {
        // Example: rotation 90 gives presource_90.jpg; unlike getEffectFile, this does not create
        // the directory.
        File file = new File(getEffectDir(), ORG_PIC_PREFIX + rotation + ".jpg");

        return file;
    }

    /**
     * 用于exif信息处理时使用
     */
    public String getExifTmpPath() {
        File dir = new File(getEffectDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is the current time in milliseconds, with no extension, so two calls in the
        // same millisecond return the same path.
        String path = String.valueOf(System.currentTimeMillis());
        File file = new File(getEffectDir(), path);
        return file.getAbsolutePath();
    }

    /**
     * 删除效果图片缓存目录
     */
    public void deleteTmpImage() {
        // Removes the whole directory, source images included.
        FileUtils.deleteFile(getEffectDir());
    }

    /**
     * 删除效果图片缓存文件，保留源图
     */
    public void deleteAllTmpEffectImage() {
        String path = getEffectDir();
        if (path == null || "".equals(path)) {
            AppLog.e("EffectFactor",
                    "File path is null or not exist, delete file fail!");
            return;
        }

        File file = new File(path);
        if (file == null || !file.exists()) {
            AppLog.e("EffectFactor",
                    "File is null or not exist, delete file fail!");
            return;
        }
        if (file.isDirectory()) {
            for (File f : file.listFiles()) {
                // Any file whose name contains the source prefix is kept, so presource_0.jpg
                // survives.
                if (!f.getName().contains(ORG_PIC_PREFIX)) {
                    FileUtils.deleteFile(f);
                }
            }
        }

        // A failure to remove the directory is only logged.
        if (!file.delete()) {
            AppLog.e("EffectFactor",
                    "delete (" + file.getPath() + ") failed!");
        }
    }

    public void destroy() {
        // The files go first, then the ImageManager is cleared.
        deleteTmpImage();
        mImageManager.clear(true);
    }

    /**
     * @return 文件名
     */
    private String getEffectFileName(EffectFactor effectFactor) {
        return String.valueOf(effectFactor.hashCode());
    }

    public String getEffectDir() {
        return AppUtils.getEffectTmpPath(ApplicationAdapter.getInstance().getApplication());
    }

}
