/*
 * Separate notifications for start, for success carrying a VideoInfo, for failure carrying a
 * Throwable, and for stop.
 */
package us.renbenix.svideo.callback;

import us.renbenix.svideo.bean.VideoInfo;

/**
 * 视频编码过程中的回调
 *
 */
public interface RecordListener {
    void onRecordStart();

    void onRecordSuccess(VideoInfo info);

    void onRecordFail(Throwable throwable);

    void onRecordStop();
}
