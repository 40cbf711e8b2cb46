/*
 * Models a parsed push message: a data payload, notification text, an id, a type code, a show flag
 * and a from/to time window given as strings. Boolean helpers turn the type and show strings into
 * checks, and getFromTime/geToTime turn the window strings into epoch milliseconds. The outer bean
 * and its two nested beans are Parcelable, and the outer bean nests the inner two through
 * writeParcelable/readParcelable, so the three write/read pairs must stay in step. The nested
 * beans have no setters and get their fields only from a Parcel.
 */
package us.renbenix.selfie.module.push.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 实体Bean
 */
public class PushBean implements Parcelable {
    /*
     普通消息（一般推用户信息时使用）  1
     链接类（推活动内容链接时使用） 2
     升级提示 7
    */
    public static final String TYPE_NORMAL = "1";
    public static final String TYPE_LINK = "2";
    public static final String TYPE_UPDATE = "7";
    /**
     * Compared against the show string; only an exact "1" counts as showable.
     */
    public static final String SHOW_VAILD = "1";

    private DataBean data;
    private NotifyBean notify;
    private String id;
    private String type;
    private String show;
    private String from;
    private String to;

    /**
     * Parses an eight-digit year-month-day, a space, then hour:minute, in the device's default
     * time zone; the instance is static and shared by every PushBean.
     */
    public static final SimpleDateFormat FORMAT_TIME = new SimpleDateFormat("yyyyMMdd HH:mm");


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public NotifyBean getNotify() {
        return notify;
    }

    public void setNotify(NotifyBean notify) {
        this.notify = notify;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /**
     * Calls equals on the constant, so a null show gives false instead of throwing; the three type
     * checks below work the same way.
     */
    public boolean isVaildShow() {
        return SHOW_VAILD.equals(show);
    }

    public boolean isNormalPush() {
        return TYPE_NORMAL.equals(type);
    }

    public boolean isLinkPush() {
        return TYPE_LINK.equals(type);
    }

    public boolean isUpdatePush() {
        return TYPE_UPDATE.equals(type);
    }

    /**
     * Returns 0 when from is null or empty and also when it fails to parse, so callers cannot tell
     * a missing start from an unparseable one.
     */
    public long getFromTime() {
        long fromTime = 0;
        try {
            if (!TextUtils.isEmpty(from)) {
                fromTime = FORMAT_TIME.parse(from).getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return fromTime;
    }

    /**
     * Same as getFromTime for the end of the window: 0 for null, empty or unparseable input.
     */
    public long geToTime() {
        long toTime = 0;
        try {
            if (!TextUtils.isEmpty(to)) {
                toTime = FORMAT_TIME.parse(to).getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return toTime;
    }

    @Override
    public String toString() {
        return "PushBean{" +
                "data=" + data +
                ", notify=" + notify +
                ", id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", show='" + show + '\'' +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                '}';
    }

    public PushBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the fields, so a null data or notify
        // round-trips as null; the reads in the Parcel constructor must follow this same order.
        dest.writeParcelable(this.data, 1);
        dest.writeParcelable(this.notify, 1);
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.show);
        dest.writeString(this.from);
        dest.writeString(this.to);
    }

    protected PushBean(Parcel in) {
        // Each nested bean's class loader is passed so readParcelable can resolve the class name
        // written by writeParcelable.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
        this.notify = in.readParcelable(NotifyBean.class.getClassLoader());
        this.id = in.readString();
        this.type = in.readString();
        this.show = in.readString();
        this.from = in.readString();
        this.to = in.readString();
    }

    public static final Creator<PushBean> CREATOR = new Creator<PushBean>() {
        public PushBean createFromParcel(Parcel source) {
            return new PushBean(source);
        }

        public PushBean[] newArray(int size) {
            return new PushBean[size];
        }
    };

    /**
     * What the push carries: its title and message, the link it opens and, for an update push,
     * the new version.
     */
    public static class DataBean implements Parcelable {
        /**
         * Filled only by CREATOR from a Parcel; there are no setters.
         */
        private String title;
        private String msg;
        private String link;
        private int versionCode;

        public String getTitle() {
            return title;
        }

        public String getMsg() {
            return msg;
        }

        public String getLink() {
            return link;
        }

        public int getVersionCode() {
            return versionCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(msg);
            dest.writeString(link);
            dest.writeInt(versionCode);
        }

        /**
         * Reads the three strings and then the int in the order writeToParcel writes them.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            public DataBean createFromParcel(Parcel source) {
                DataBean bean = new DataBean();
                bean.title = source.readString();
                bean.msg = source.readString();
                bean.link = source.readString();
                bean.versionCode = source.readInt();
                return bean;
            }

            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    /**
     * The notification's title and message.
     */
    public static class NotifyBean implements Parcelable {
        /**
         * Like DataBean, set only through CREATOR.
         */
        private String title;
        private String msg;

        public String getTitle() {
            return title;
        }

        public String getMsg() {
            return msg;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(msg);
        }

        public static final Creator<NotifyBean> CREATOR = new Creator<NotifyBean>() {
            // Mirrors writeToParcel: title first, then msg.
            public NotifyBean createFromParcel(Parcel source) {
                NotifyBean bean = new NotifyBean();
                bean.title = source.readString();
                bean.msg = source.readString();
                return bean;
            }

            public NotifyBean[] newArray(int size) {
                return new NotifyBean[size];
            }
        };
    }
}
