package us.renbenix.bigdata;

/*
 * 大数据提交信息类
 */
public class BDServiceInfo {

    /** How uploads are scheduled: batchInTime uploads on a timer. */
    public enum UploadType {
        batchInTime
    }
}
