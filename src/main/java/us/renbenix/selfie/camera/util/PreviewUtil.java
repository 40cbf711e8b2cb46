/*
 * Builds an .mp4 path beside the photo save path for the current time, copies the recorded video's
 * bytes there, then inserts a MediaStore row describing the copy. addVideoToMediaStore uses one
 * timestamp for both the file name and DATE_TAKEN, so the two agree. The copy has to finish before
 * the row is built, because SIZE reads the length of the written file.
 */
package us.renbenix.selfie.camera.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

import us.renbenix.bestie.appbase.GAdapter;
import us.renbenix.bestie.appbase.PhotoStorage;
import us.renbenix.common.utils.FileUtil;
import us.renbenix.selfie.camera.domain.VideoPreviewData;

/**
 * Saving a recorded video: next to the saved photos, named like them, and recorded in the
 * MediaStore so that galleries list it.
 */
public class PreviewUtil {

    public static String getVideoFilePath(long time) {
        String photoPath = PhotoStorage.getPictureSavePath(time, GAdapter.getSystemPhotoPath());
        // Keeps everything before the last dot of the photo path, so a path ending in .jpg becomes
        // the same path ending in .mp4.
        return photoPath.substring(0, photoPath.lastIndexOf('.')) + ".mp4";
    }

    /**
     * Copies the recorded video to the photo folder and records the copy; false when either
     * fails.
     */
    public static boolean addVideoToMediaStore(Context context, VideoPreviewData data) {
        long now = System.currentTimeMillis();
        File video = new File(getVideoFilePath(now));
        try {
            FileUtil.writeBytes(FileUtil.readBytes(data.getVideoInfo().getVideoPath()), video.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        String name = video.getName();
        ContentValues values = new ContentValues();
        // TITLE is the file name without its extension, while DISPLAY_NAME below keeps it.
        values.put(MediaStore.Video.VideoColumns.TITLE, name.substring(0, name.lastIndexOf('.')));
        values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, name);
        values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, now);
        values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.VideoColumns.DATA, video.getPath());
        values.put(MediaStore.Video.VideoColumns.SIZE, video.length());
        try {
            // A null row from insert counts as failure, the same as an IllegalArgumentException
            // from the resolver.
            Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            return uri != null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
