/*
 * Shared constants naming the feedback content URI and its columns, used by the provider, the
 * helper and the model.
 */
package us.renbenix.bestie.xiaoc.model.db;

import android.net.Uri;
import android.provider.BaseColumns;

/** BS数据保存 **/
public class XiaoCDBField implements BaseColumns {

    public static final String AUTHORITY = "us.renbenix.selfie.crab.feedback";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);
    /** URI中表的路径 **/
    public static final String TABLE_PATH = "bestie_feedback";
    /** BS数据保存地点 **/
    public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, TABLE_PATH);
    /** 发送者名字的字段 **/
    public static final String NAME = "name";
    /** 反馈内容的字段 **/
    public static final String MESSAGE = "message";
    /** 消息时间的字段 **/
    public static final String TIME = "time";
    /** 消息的状态 **/
    public static final String STATUS = "status";
}
