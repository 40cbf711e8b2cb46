package us.renbenix.bigdata;

/*
 * 大数据提交信息类
 */
public class BDServiceInfo {

}
