/*
 * Binds a list of XiaoCBean items to a ListView as chat-style rows, using one of three layouts
 * chosen by each bean's type: 0 gives the right-hand user feedback row, 2 gives a rich content
 * card, and every other value gives the left-hand reply row. A list arrives through the
 * constructor or updateList, and each time initDate recomputes which positions show a timestamp;
 * every row builder then asks displayDate. Rows are recycled through view holders kept in the view
 * tag. Tapping the fail icon on a user row hands that item to the resend listener.
 */
package us.renbenix.bestie.xiaoc.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import us.renbenix.bestie.utils.IntArray;
import us.renbenix.bestie.utils.Util;
import us.renbenix.bestie.widget.ImageLoaderView;
import us.renbenix.bestie.xiaoc.R;
import us.renbenix.bestie.xiaoc.model.bean.FeedbackBean;
import us.renbenix.bestie.xiaoc.model.bean.XiaoCBean;
import us.renbenix.bestie.xiaoc.view.widget.XiaoCImageLoaderView;

public class XiaoCAdapter extends BaseAdapter {
    private static final String TAG = XiaoCAdapter.class.getSimpleName();
    private static final int VIEW_TYPE_ME_FEEDBACK = 0;
    private static final int VIEW_TYPE_XIAO_C = 1;
    private static final int VIEW_TYPE_RICH_CONTENT = 2;
    /**
     * One formatter with minute precision, shared by all three row builders; it formats in the
     * device's default time zone.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
    private Context mContext;
    private List<XiaoCBean> mXiaoCBeanList;
    /**
     * Positions that show a date, in ascending order because initDate adds them in list order. It
     * stays null until a list is set, and displayDate then shows every date.
     */
    private int[] mDateArrayPosition;

    public XiaoCAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list leaves mXiaoCBeanList null, so getCount reports 0.
     */
    public XiaoCAdapter(Context context, List<XiaoCBean> xiaoCBeanList) {
        mContext = context;
        if (xiaoCBeanList != null) {
            this.mXiaoCBeanList = xiaoCBeanList;
            initDate(xiaoCBeanList);
        }
    }

    /**
     * May be null; it is checked at click time, so it can be set after rows have been bound.
     */
    OnResendListener mOnResendListener;

    public void setOnResendListener(OnResendListener onResendListener) {
        mOnResendListener = onResendListener;
    }

    /**
     * A null list is ignored and the old list stays. initDate must run before notifyDataSetChanged
     * because getView reads the positions it builds.
     */
    public void updateList(List<XiaoCBean> list) {
        if (list != null) {
            this.mXiaoCBeanList = list;
            initDate(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Records the positions whose date is shown: more than 30 minutes after the last shown date
     * and more than 5 minutes after the previous item.
     */
    private void initDate(List<XiaoCBean> xiaoCBeanList) {
        IntArray dateArrayPosition = new IntArray();
        // With the -1 start, the first item's distance exceeds 30 minutes for any real epoch time,
        // so index 0 always gets a date.
        long lastAlwaysTime = -1L;
        long lastTime = -1L;
        long currentTime;
        for (int i = 0, size = xiaoCBeanList.size(); i < size; i++) {
            // Types 0 and 1 take their time from feedbackBean and all others from messageData, so
            // each bean must carry the matching object. Example in minutes: times 0, 28, 32. Index
            // 0 is shown. Index 1 is 28 from the last shown time, so it is hidden. Index 2 is 32
            // from the last shown time but only 4 from the previous item, so it is also hidden.
            if (xiaoCBeanList.get(i).type == 1 || xiaoCBeanList.get(i).type == 0) {
                currentTime = xiaoCBeanList.get(i).feedbackBean.getTime();
            } else {
                currentTime = xiaoCBeanList.get(i).messageData.receiveTime;
            }

            // Math.abs measures plain distance, so a list that runs newest-first is spaced the
            // same way.
            if (Math.abs(currentTime - lastAlwaysTime) > 30 * 60 * 1000 && Math.abs(currentTime - lastTime) > 5 * 60 * 1000) {
                dateArrayPosition.add(i);
                lastAlwaysTime = currentTime;
            }
            // Updated for every item, shown or not, so the 5-minute check always compares with the
            // neighbour just before.
            lastTime = currentTime;
        }
        mDateArrayPosition = dateArrayPosition.toArray(new int[dateArrayPosition.size()]);
    }


    @Override
    public int getCount() {
        return mXiaoCBeanList != null ? mXiaoCBeanList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a missing or empty list. With a non-empty list, an out-of-range
        // position still throws from List.get.
        return mXiaoCBeanList != null && mXiaoCBeanList.size() != 0 ? mXiaoCBeanList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 and any unknown type both map to the reply layout. This reads the list directly,
        // so it relies on ListView calling it only while getCount is above 0.
        int type = mXiaoCBeanList.get(position).type;
        return (type == 0) ? VIEW_TYPE_ME_FEEDBACK :
                (type == 2 ? VIEW_TYPE_RICH_CONTENT : VIEW_TYPE_XIAO_C);
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of view type constants (0 to 2). ListView then keeps separate
        // recycle pools, so each builder only receives views it inflated itself, which keeps its
        // tag cast valid.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_XIAO_C:
                convertView = getXiaoCReplyView(position, convertView);
                break;
            case VIEW_TYPE_RICH_CONTENT:
                convertView = getRichContentView(position, convertView);
                break;
            default:
                convertView = getMeFeedbackView(position, convertView);
                break;
        }
        return convertView;
    }

    private View getMeFeedbackView(int position, View convertView) {
        MeFeedbackViewHolder viewHolder;
        if (convertView == null) {
            // Inflated only when there is no recycled view; the holder caches the lookups so later
            // binds skip findViewById.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.xiao_c_list_item_right, null);
            viewHolder = new MeFeedbackViewHolder();
            viewHolder.avatarIV = (ImageLoaderView) convertView.findViewById(R.id.fb_avatar_img);
            viewHolder.dataTV = (TextView) convertView.findViewById(R.id.fb_reply_date);
            viewHolder.contentTV = (TextView) convertView.findViewById(R.id.fb_reply_content);
            viewHolder.nameTV = (TextView) convertView.findViewById(R.id.name_tv);
            viewHolder.postingProgressView = convertView.findViewById(R.id.right_fb_pb);
            viewHolder.postFailView = convertView.findViewById(R.id.right_fb_fail_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MeFeedbackViewHolder) convertView.getTag();
        }


        final XiaoCBean item = (XiaoCBean) getItem(position);
        if (item != null) {
            FeedbackBean feedbackBean = item.feedbackBean;
            if (feedbackBean != null) {
                // Both indicators are reset first because a recycled view may still show state
                // from another row. Only status 1 brings the fail icon back, and the progress view
                // is never made visible here.
                viewHolder.postFailView.setVisibility(View.GONE);
                viewHolder.postingProgressView.setVisibility(View.GONE);
                if (feedbackBean.status == 1) {
                    viewHolder.postFailView.setVisibility(View.VISIBLE);
                }
                // Rebound on every bind so the click resends the item now shown, not the one this
                // view held before.
                viewHolder.postFailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnResendListener != null) {
                            mOnResendListener.onResend(item);
                        }
                    }
                });
                viewHolder.contentTV.setText(feedbackBean.getMessage());
                viewHolder.contentTV.setBackgroundResource(R.drawable.bg_chatbox_right);
                viewHolder.contentTV.setPadding(Util.dpToPixel(10), Util.dpToPixel(5), Util.dpToPixel(20), Util.dpToPixel(5));
                viewHolder.avatarIV.setDefaultImage(R.drawable.img_portal_defaut);
                if (displayDate(position)) {
                    long time = feedbackBean.getTime();
                    viewHolder.dataTV.setVisibility(View.VISIBLE);
                    viewHolder.dataTV.setText(sdf.format(new Date(time)));
                } else {
                    viewHolder.dataTV.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    private View getXiaoCReplyView(int position, View convertView) {
        XiaoCReplyViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.xiao_c_list_item_left, null);
            viewHolder = new XiaoCReplyViewHolder();
            viewHolder.avatarIV = (ImageLoaderView) convertView.findViewById(R.id.fb_avatar_img);
            viewHolder.dataTV = (TextView) convertView.findViewById(R.id.fb_reply_date);
            viewHolder.contentTV = (TextView) convertView.findViewById(R.id.fb_reply_content);
            viewHolder.nameTV = (TextView) convertView.findViewById(R.id.name_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (XiaoCReplyViewHolder) convertView.getTag();
        }

        XiaoCBean item = (XiaoCBean) getItem(position);
        if (item != null) {
            // Unlike the user row, this reads feedbackBean without a null check, so reply items
            // must carry one.
            viewHolder.contentTV.setText(item.feedbackBean.getMessage());
            viewHolder.contentTV.setBackgroundResource(R.drawable.bg_chatbox_left);
            viewHolder.contentTV.setPadding(Util.dpToPixel(20), Util.dpToPixel(5), Util.dpToPixel(10), Util.dpToPixel(5));

            if (displayDate(position)) {
                long time = item.feedbackBean.getTime();
                viewHolder.dataTV.setVisibility(View.VISIBLE);
                viewHolder.dataTV.setText(sdf.format(new Date(time)));
            } else {
                viewHolder.dataTV.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    private View getRichContentView(int position, View convertView) {
        RichContentViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.xiao_c_list_item_rich_content, null);
            viewHolder = new RichContentViewHolder();
            viewHolder.dataTV = (TextView) convertView.findViewById(R.id.feedback_ad_date);
            viewHolder.titleTV = (TextView) convertView.findViewById(R.id.feedback_ad_title);
            viewHolder.bigImgIV = (XiaoCImageLoaderView) convertView.findViewById(R.id.feedback_ad_image);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.feedback_ad_content);
            // Set once at inflation; from then on, plain web URLs in each bound description become
            // clickable in the link colour.
            viewHolder.contentView.setAutoLinkMask(Linkify.WEB_URLS);
            viewHolder.contentView.setLinksClickable(true);
            ColorStateList colors = mContext.getResources().getColorStateList(R.color.link_text_color);
            viewHolder.contentView.setLinkTextColor(colors);

            viewHolder.linkTV = (TextView) convertView.findViewById(R.id.feedback_ad_link);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RichContentViewHolder) convertView.getTag();
            // Clears the image URL left by the row this view last showed; a new URL is set below
            // only when the item has one.
            viewHolder.bigImgIV.setImageUrl(null);
        }

        final XiaoCBean item = (XiaoCBean) getItem(position);
        if (item != null) {
            // desc is parsed as HTML, so markup in it is rendered as styled text rather than shown
            // raw.
            viewHolder.contentView.setText(Html.fromHtml(item.messageData.desc));
            if (item.messageData.text != null) {
                viewHolder.titleTV.setVisibility(View.VISIBLE);
                viewHolder.titleTV.setText(item.messageData.text);
            } else {
                viewHolder.titleTV.setVisibility(View.GONE);
            }

            // Shown only for strings longer than two characters, so "ab" hides the link row and
            // "abc" shows it.
            if (item.messageData.link_texts != null && item.messageData.link_texts.length() > 2) {
                viewHolder.linkTV.setVisibility(View.VISIBLE);
                viewHolder.linkTV.setText(item.messageData.link_texts);
                if (item.messageData.getInteractionUrl() != null) {
                    // The tag is written in both branches so a recycled view never keeps an
                    // earlier row's position; -1 marks a link with no interaction URL.
                    viewHolder.linkTV.setTag(position);
                } else {
                    viewHolder.linkTV.setTag(-1);
                }


            } else {
                viewHolder.linkTV.setVisibility(View.GONE);
            }

            // Uses the same more-than-two-characters rule, and the whole string is passed to the
            // image view as is.
            if (item.messageData.content_image_urls != null && item.messageData.content_image_urls.length() > 2) {
                viewHolder.bigImgIV.setVisibility(View.VISIBLE);
                viewHolder.bigImgIV.setImageUrl(item.messageData.content_image_urls);
            } else {
                viewHolder.bigImgIV.setVisibility(View.GONE);
            }

            if (displayDate(position)) {
                // Rich content rows take their time from messageData, which matches the time
                // source initDate used for them.
                long time = item.messageData.receiveTime;
                viewHolder.dataTV.setVisibility(View.VISIBLE);
                viewHolder.dataTV.setText(sdf.format(new Date(time)));
            } else {
                viewHolder.dataTV.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Returns true when no list has been set; otherwise it scans linearly for the position.
     */
    private boolean displayDate(int position) {
        if (mDateArrayPosition != null) {
            for (int i : mDateArrayPosition) {
                if (i == position) return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Receives the bean whose fail icon was tapped; the adapter does not change the bean or the
     * list itself.
     */
    public interface OnResendListener {
        void onResend(XiaoCBean bean);
    }

    public static class MeFeedbackViewHolder {
        public ImageLoaderView avatarIV;
        public TextView contentTV;
        public TextView nameTV;
        public TextView dataTV;
        public View postingProgressView;
        public View postFailView;
    }

    public static class RichContentViewHolder {
        public TextView dataTV;
        public TextView titleTV;
        public TextView linkTV;
        public TextView contentView;
        public XiaoCImageLoaderView bigImgIV;
    }

    public static class XiaoCReplyViewHolder {
        public ImageLoaderView avatarIV;
        public TextView contentTV;
        public TextView nameTV;
        public TextView dataTV;
    }

}
