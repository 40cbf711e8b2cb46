/*
 * Routes a share request from a clicked platform position to the matching share provider, using
 * the image URI, link, title, description and content type found in the fragment arguments.
 * onItemClick reads those arguments into a SharedInfo and picks a path by content type. Some
 * platforms are called at once. Others are wrapped in a Runnable, and videos for most platforms
 * are first uploaded through StickerModel so they can be shared by URL. When shareSource is
 * FROM_PREVIEW and editing has not finished, the Runnable is held in shareDelayTask until onFinish
 * runs it. onActivityResult hands the Sina authorization result back to the provider that the last
 * click created.
 */
package us.renbenix.bestie.share;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import us.renbenix.bestie.appbase.BestieFragment;
import us.renbenix.bestie.appbase.OnEditFinishListener;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.share.util.ITipsCallback;
import us.renbenix.bestie.share.util.QQSharedProvider;
import us.renbenix.bestie.share.util.SinaSharedProvider;
import us.renbenix.bestie.share.util.StickerModel;
import us.renbenix.bestie.share.util.WXSharedProvider;
import us.renbenix.common.log.AppLog;

/**
 * 分享base类，子类继承此类定义自己的Fragment。
 */
public abstract class ShareFragmentBase extends BestieFragment implements OnEditFinishListener {
    /**
     * Region that getCountry derives from the country string resource and stores in countryEnum.
     */
    public enum CountryEnum {
        CN, TW, TH, KO, JA, IN, OTHER
    }

    // 分享来源页面
    public static final int FROM_PREVIEW = 0;
    /**
     * Values for shareSource; onItemClick and onFinish only compare against FROM_PREVIEW to decide
     * whether sharing must wait for editing to finish.
     */
    public static final int FROM_GALLERY = 1;
    public static final int FROM_EDIT = 2;
    public static final int FROM_DYNAMIC = 3;

    // 分享参数的键
    public static final String KEY_SHARED_IMAGE_URI = "key_shared_image_uri";
    /**
     * Argument keys read by onItemClick on every click, so the caller must place them in the
     * fragment's arguments before the user can pick a platform.
     */
    public static final String KEY_SHARED_URL = "key_shared_url";
    public static final String KEY_SHARED_TITLE = "key_shared_title";
    public static final String KEY_SHARED_DESCRIPTION = "key_shared_description";
    public static final String KEY_SHARED_FROM_WHICH_PAGE = "key_shared_from_which_page";
    /*添加键值对以区分分享的类型*/
    public static final String KEY_SHARED_TYPE = "key_shared_type";

    /**
     * When this argument is true, a video share to Twitter or WhatsApp skips the direct local-file
     * call and takes the upload-then-share-URL path instead; a missing key reads as false.
     */
    public static final String KEY_NOT_SDCARD = "key_not_sdcard";

    /*表示有没有动态贴图*/
    public static final String KEY_HASANIM = "key_has_anim";

    /*定义关键字标识类型*/
    public static final String TYPE_VIDEO = "type_video";
    /**
     * Values of KEY_SHARED_TYPE. A null or unknown type matches no branch in onItemClick, so
     * nothing is shared and no statistics event is sent.
     */
    public static final String TYPE_IMAGE = "type_image";
    /*标示从活动分享*/
    public static final String TYPE_ACTIVITY = "type_activity";

    // 定义各个分享标识的tag
    public static final int TAG_WECHAT_QQ = 0;
    /**
     * Click positions passed to onItemClick. TAG_WECHAT_QZone has no case anywhere, so for images
     * and activities it does nothing; for videos it still uploads and then reaches the empty
     * default branch.
     */
    public static final int TAG_WECHAT_FRIEND = 1;
    public static final int TAG_WECHAT_CIRCLE = 2;
    public static final int TAG_WECHAT_SINA = 3;
    public static final int TAG_WECHAT_QZone = 4;
    public static final int TAG_FACEBOOK = 5;
    public static final int TAG_TWITTER = 6;
    public static final int TAG_LINE = 7;
    public static final int TAG_INSTAGRAM = 8;
    public static final int TAG_WHATSAPP = 9;

    /**
     * Site labels sent as the statistics event value by countShareSiteClick.
     */
    public static final String SHARE_APP_MOMENTS = "微信朋友圈";
    public static final String SHARE_APP_WECHAT = "微信好友";
    public static final String SHARE_APP_QQ = "QQ";
    public static final String SHARE_APP_SINA = "新浪微博";
    public static final String SHARE_APP_FACEBOOK = "facebook";
    public static final String SHARE_APP_TWITTER = "twitter";
    public static final String SHARE_APP_LINE = "line";
    public static final String SHARE_APP_INSTAGRAM = "instagram";
    public static final String SHARE_APP_WHATSAPP = "whatsapp";

    /**
     * Matched against the country string resource in getCountry.
     */
    public static final String COUNTRY_SHORT_NAME_CN = "cn";
    public static final String COUNTRY_SHORT_NAME_TW = "tw";
    public static final String COUNTRY_SHORT_NAME_KO = "ko";
    public static final String COUNTRY_SHORT_NAME_JA = "ja";
    public static final String COUNTRY_SHORT_NAME_TH = "th";
    public static final String COUNTRY_SHORT_NAME_IN = "in";
    public static final String COUNTRY_SHORT_NAME_OTHER = "other";

    /**
     * Last clicked position, -1 until the first click; onActivityResult checks it to decide
     * whether a result belongs to the Sina provider.
     */
    private int mSelectPosition = -1;

    /**
     * Stays null until getCountry is called.
     */
    public CountryEnum countryEnum;

    /**
     * Providers are kept in fields instead of locals because onActivityResult must reach the Sina
     * provider after its authorization screen returns.
     */
    QQSharedProvider mQQProvider;
    SinaSharedProvider mSinaProvider;
    AbroadShared.IAbroadShareCallback mAbroadCallback;
    /**
     * Passed to every provider and AbroadShared call. These stay null unless setCallbackListener
     * runs before onItemClick, and null is then what gets passed on.
     */
    ITipsCallback mTipsCallback;

    // 分享入口
    public static int shareSource;

    /**
     * 子类在需要这两个回调通知时调用
     */
    protected void setCallbackListener(AbroadShared.IAbroadShareCallback abroadCallback, ITipsCallback tipsCallback) {
        mAbroadCallback = abroadCallback;
        mTipsCallback = tipsCallback;
    }


    /**
     * 按点击位置分享到对应平台
     *
     * @param position 点击位置 eg: QQ, WECHAT……
     */
    public void onItemClick(final int position) {
        // Recorded so onActivityResult can tell whether a result comes from a Sina share.
        mSelectPosition = position;
        final FragmentActivity activity = getActivity();
        // A fresh SharedInfo is built for each click. The video upload path later overwrites its
        // imageUrl and url with the uploaded address.
        final SharedInfo sharedInfo = new SharedInfo();
        sharedInfo.url = getArguments().getString(KEY_SHARED_URL);
        sharedInfo.title = getArguments().getString(KEY_SHARED_TITLE);
        sharedInfo.description = getArguments().getString(KEY_SHARED_DESCRIPTION);
        // Local image or video URI from the arguments; the overseas calls below read it again
        // through getSharedImgUri instead of using this copy.
        sharedInfo.imageUrl = getSharedImgUri();
        boolean not_Sdcard = getArguments().getBoolean(KEY_NOT_SDCARD);
        final String type = getArguments().getString(KEY_SHARED_TYPE);

        AppLog.logWithTag("KAI", " url=" + sharedInfo.url + " title=" + sharedInfo.title + " description=" + sharedInfo.description + " imageUrl=" + sharedInfo.imageUrl + " type=" + type);
        // Only the QQ, WeChat and Sina cases fill this in, so only they can be deferred by the
        // preview gate at the end; the overseas cases call AbroadShared at once, even while
        // editing is unfinished.
        Runnable runnable = null;
        if (TYPE_IMAGE.equals(type)) {
            switch (position) {
                case TAG_WECHAT_QQ:
                    countShareSiteClick(SHARE_APP_QQ);
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            // A new QQ provider is created on each share and replaces the previous
                            // one in the field.
                            mQQProvider = new QQSharedProvider(activity, sharedInfo);
                            mQQProvider.setTipsCallback(mTipsCallback);
                            mQQProvider.shareToQQ();
                        }
                    };
                    break;
                case TAG_WECHAT_FRIEND:
                    countShareSiteClick(SHARE_APP_WECHAT);
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            // getActivity is called when the runnable runs, not when it is built,
                            // so a deferred run uses whatever activity the fragment has at that
                            // moment.
                            WXSharedProvider provider = WXSharedProvider.getInstance(getContext());
                            provider.setTipsCallback(mTipsCallback);
                            provider.shareImageTo(getActivity(), 0, sharedInfo);
                        }
                    };
                    break;
                case TAG_WECHAT_CIRCLE:
                    countShareSiteClick(SHARE_APP_MOMENTS);
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            WXSharedProvider provider = WXSharedProvider.getInstance(getContext());
                            provider.setTipsCallback(mTipsCallback);
                            // The second argument is 1 for the moments case, while the friend case
                            // passes 0.
                            provider.shareImageTo(activity, 1, sharedInfo);
                        }
                    };
                    break;
                case TAG_WECHAT_SINA:
                    countShareSiteClick(SHARE_APP_SINA);
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            // Sharing starts before the tips callback is set, so the provider has
                            // no callback for anything it reports during the share call itself.
                            mSinaProvider = new SinaSharedProvider(activity, sharedInfo);
                            mSinaProvider.sharedImageToSina();
                            mSinaProvider.setTipsCallback(mTipsCallback);
                        }
                    };
                    break;

                case TAG_FACEBOOK:
                    countShareSiteClick(SHARE_APP_FACEBOOK);
                    // false marks the content as an image; the video branch passes true.
                    AbroadShared.sharedImageOrVideoFacebook(getSharedImgUri(), activity, false, mAbroadCallback);
                    break;
                case TAG_TWITTER:
                    countShareSiteClick(SHARE_APP_TWITTER);
                    AbroadShared.sharedImageTwitter(getSharedImgUri(), getContext(), mAbroadCallback);
                    break;
                case TAG_LINE:
                    countShareSiteClick(SHARE_APP_LINE);
                    AbroadShared.sharedImageLine(getSharedImgUri(), getContext(), mAbroadCallback);
                    break;
                case TAG_INSTAGRAM:
                    countShareSiteClick(SHARE_APP_INSTAGRAM);
                    AbroadShared.sharedImageInstagram(getSharedImgUri(), getContext(), mAbroadCallback);
                    break;
                case TAG_WHATSAPP:
                    countShareSiteClick(SHARE_APP_WHATSAPP);
                    AbroadShared.sharedImageWhatsapp(getSharedImgUri(), getContext(), mAbroadCallback);
                    break;
                default:
                    break;

            }
        } else if (TYPE_ACTIVITY.equals(type)) {
            // Activity shares send text to QQ, WeChat and Sina, but make the same image calls to
            // the overseas platforms as the image branch.
            switch (position) {
                case TAG_WECHAT_QQ:
                    countShareSiteClick(SHARE_APP_QQ);
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            mQQProvider = new QQSharedProvider(activity, sharedInfo);
                            mQQProvider.setTipsCallback(mTipsCallback);
                            mQQProvider.shareTextToQQ();
                        }
                    };
                    break;
                case TAG_WECHAT_FRIEND: {
                    countShareSiteClick(SHARE_APP_WECHAT);

                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            WXSharedProvider provider = WXSharedProvider.getInstance(getContext());
                            provider.setTipsCallback(mTipsCallback);
                            provider.shareTextTo(activity, 0, sharedInfo);
                        }
                    };
                    break;
                }
                case TAG_WECHAT_CIRCLE: {
                    countShareSiteClick(SHARE_APP_MOMENTS);
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            WXSharedProvider provider = WXSharedProvider.getInstance(getContext());
                            provider.setTipsCallback(mTipsCallback);
                            provider.shareTextTo(activity, 1, sharedInfo);
                        }
                    };
                    break;
                }
                case TAG_WECHAT_SINA:
                    countShareSiteClick(SHARE_APP_SINA);
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            mSinaProvider = new SinaSharedProvider(activity, sharedInfo);
                            //分享文本信息
                            mSinaProvider.sharedTextToSina();
                            mSinaProvider.setTipsCallback(mTipsCallback);
                        }
                    };
                    break;
                case TAG_FACEBOOK:
                    countShareSiteClick(SHARE_APP_FACEBOOK);
                    AbroadShared.sharedImageOrVideoFacebook(getSharedImgUri(), activity, false, mAbroadCallback);
                    break;
                case TAG_TWITTER:
                    countShareSiteClick(SHARE_APP_TWITTER);
                    AbroadShared.sharedImageTwitter(getSharedImgUri(), getContext(), mAbroadCallback);
                    break;
                case TAG_LINE:
                    countShareSiteClick(SHARE_APP_LINE);
                    AbroadShared.sharedImageLine(getSharedImgUri(), getContext(), mAbroadCallback);
                    break;
                case TAG_INSTAGRAM:
                    countShareSiteClick(SHARE_APP_INSTAGRAM);
                    AbroadShared.sharedImageInstagram(getSharedImgUri(), getContext(), mAbroadCallback);
                    break;
                case TAG_WHATSAPP:
                    countShareSiteClick(SHARE_APP_WHATSAPP);
                    AbroadShared.sharedImageWhatsapp(getSharedImgUri(), getContext(), mAbroadCallback);
                    break;
                default:
                    break;

            }
        } else if (TYPE_VIDEO.equals(type)) {
            // Facebook and Instagram always share the local video directly; Twitter and WhatsApp
            // do so only when KEY_NOT_SDCARD is false.
            if (position == TAG_FACEBOOK) {
                countShareSiteClick(SHARE_APP_FACEBOOK);
                AbroadShared.sharedImageOrVideoFacebook(getSharedImgUri(), activity,true,mAbroadCallback);
            } else if (position == TAG_INSTAGRAM) {
                countShareSiteClick(SHARE_APP_INSTAGRAM);
                AbroadShared.shareVideoInstagram(getSharedImgUri(), getContext(), mAbroadCallback);
            } else if (position == TAG_TWITTER && !not_Sdcard) {
                countShareSiteClick(SHARE_APP_TWITTER);
                AbroadShared.shareVideoTwitter(getSharedImgUri(), getContext(), mAbroadCallback);
            } else if (position == TAG_WHATSAPP && !not_Sdcard) {
                countShareSiteClick(SHARE_APP_WHATSAPP);
                AbroadShared.shareVideoWhatsapp(getSharedImgUri(), getContext(), mAbroadCallback);
            } else {
                /*其他情况先上传，拿到分享地址后再分享*/
                showLoadingInner();
                String uri = getSharedImgUri();
                final StickerModel model = StickerModel.getInstance();
                // The result callback is registered before the two sync calls so that their
                // outcome has somewhere to go.
                model.setGetUrlAfter(new StickerModel.GetUrlAfter() {
                    @Override
                    public void onSuccess(final String sharedUrl) {
                        // A local runnable, separate from the outer one; it runs right after
                        // loading is hidden and is never deferred by the preview gate.
                        Runnable runnable = null;
                        /*第一个参数传的本地路径uri*/
                        final String sharedImageUri = sharedInfo.imageUrl;
                        sharedInfo.imageUrl = sharedUrl;
                        switch (position) {
                            case TAG_WECHAT_QQ: {
                                countShareSiteClick(SHARE_APP_QQ);
                                runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // For QQ, Twitter and WhatsApp the link is set inside the
                                        // runnable. Sina sets it before building its runnable. The
                                        // result is the same because the runnable runs straight
                                        // away.
                                        sharedInfo.url = sharedUrl;
                                        mQQProvider = new QQSharedProvider(activity, sharedInfo);
                                        mQQProvider.setTipsCallback(mTipsCallback);
                                        mQQProvider.shareVideoToQQ(sharedImageUri);
                                    }
                                };

                                break;
                            }
                            case TAG_WECHAT_FRIEND: {
                                countShareSiteClick(SHARE_APP_WECHAT);
                                runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        WXSharedProvider provider = WXSharedProvider.getInstance(getContext());
                                        provider.setTipsCallback(mTipsCallback);
                                        provider.shareVideoTo(activity, 0, sharedInfo, sharedImageUri);
                                    }
                                };
                                break;
                            }

                            case TAG_WECHAT_CIRCLE: {
                                countShareSiteClick(SHARE_APP_MOMENTS);
                                runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        WXSharedProvider provider = WXSharedProvider.getInstance(getContext());
                                        provider.setTipsCallback(mTipsCallback);
                                        provider.shareVideoTo(activity, 1, sharedInfo, sharedImageUri);
                                    }
                                };
                                break;
                            }
                            case TAG_WECHAT_SINA: {
                                countShareSiteClick(SHARE_APP_SINA);
                                sharedInfo.url = sharedUrl;
                                runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        SinaSharedProvider provider = new SinaSharedProvider(activity, sharedInfo);
                                        provider.shareVideoToSina();
                                        provider.setTipsCallback(mTipsCallback);
                                        mSinaProvider = provider;
                                    }
                                };
                                break;
                            }
                            case TAG_TWITTER: {
                                countShareSiteClick(SHARE_APP_TWITTER);
                                runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        sharedInfo.url = sharedUrl;
                                        AbroadShared.sharedTextTwitter(sharedInfo, activity, mAbroadCallback);
                                    }
                                };
                                break;
                            }
                            case TAG_LINE: {
                                countShareSiteClick(SHARE_APP_LINE);
                                // Line receives only the uploaded URL and is called at once
                                // instead of through the runnable.
                                AbroadShared.sharedVideoLine(sharedUrl, activity, mAbroadCallback);
                                break;
                            }
                            case TAG_WHATSAPP: {
                                countShareSiteClick(SHARE_APP_WHATSAPP);
                                runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        sharedInfo.url = sharedUrl;
                                        AbroadShared.sharedTextWhatsapp(sharedInfo, activity, mAbroadCallback);
                                    }
                                };
                            }
                            // This break follows the WhatsApp block and ends that case; without it
                            // control would fall into default, which does nothing.
                            break;
                            default:
                                break;
                        }
                        // Loading is hidden before the share starts, so the spinner does not stay
                        // over the platform's own screen.
                        hideLoadingInner();
                        if (runnable != null) {
                            runnable.run();
                        }
                    }

                    @Override
                    public void onError() {
                        // On upload failure only the spinner is removed; nothing is shared and no
                        // error is shown here.
                        hideLoadingInner();
                    }
                });
                // Token first, then share URL, both for the same local URI; the result arrives
                // through the callback registered above.
                model.syncTokenResult(uri);
                model.syncShareUrlResult(uri);
            }

        }
        // From the preview page the share must wait until editing has finished (sharePicFinish,
        // set in onFinish). Other sources run straight away.
        if (shareSource == FROM_PREVIEW) {
            if (sharePicFinish) {
                //编辑已完成，直接分享
                if (runnable != null) {
                    runnable.run();
                }
            } else {
                AppLog.log(" onItemClick  FROM_PREVIEW  ");
                if (runnable != null) {
                    // The spinner is shown only when there is a task to wait for, and onFinish
                    // hides it before running that task.
                    showLoadingInner();
                }
                // Assigned even when runnable is null, so a click on an overseas platform or on an
                // unhandled position drops an earlier pending share.
                shareDelayTask = runnable;
            }
        } else {
            /*非预览来源，直接运行*/
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * Set by onFinish for preview-sourced shares; once true, later preview clicks run at once.
     */
    private boolean sharePicFinish;
    /**
     * At most one pending share is kept, and each new preview click replaces it. onFinish runs it
     * once and then clears it.
     */
    private Runnable shareDelayTask;

    /**
     * Read from the arguments on each call; null if the key is missing.
     */
    private String getSharedImgUri() {
        return getArguments().getString(KEY_SHARED_IMAGE_URI);
    }

    final void countShareSiteClick(String shareSite) {
        // Bundle.getInt returns 0 for a missing key, so without this argument clicks count as
        // "Selfie_5_0". Only 0 and 1, the same numbers as FROM_PREVIEW and FROM_GALLERY, are
        // recorded; any other page sends no event.
        if (getArguments().getInt(KEY_SHARED_FROM_WHICH_PAGE) == 0) {
            SelfieStatis.event(getActivity(), "Selfie_5_0", shareSite);
        }else if (getArguments().getInt(KEY_SHARED_FROM_WHICH_PAGE) == 1) {
            SelfieStatis.event(getActivity(), "Selfie_8_0", shareSite);
        }
    }


    // region 获取国家ID
    public void getCountry() {
        // The region comes from a build or locale resource, not from the device. The explicit
        // "other" value and any unmatched value both give OTHER, so countryEnum is never left null
        // after this call.
        String country = getResources().getString(R.string.country);

        if (COUNTRY_SHORT_NAME_CN.equals(country)) {
            countryEnum = CountryEnum.CN;
        } else if (COUNTRY_SHORT_NAME_TW.equals(country)) {
            countryEnum = CountryEnum.TW;
        }else if (COUNTRY_SHORT_NAME_JA.equals(country)) {
            countryEnum = CountryEnum.JA;
        }else if (COUNTRY_SHORT_NAME_KO.equals(country)) {
            countryEnum = CountryEnum.KO;
        }else if (COUNTRY_SHORT_NAME_TH.equals(country)) {
            countryEnum = CountryEnum.TH;
        }else if (COUNTRY_SHORT_NAME_IN.equals(country)) {
            countryEnum = CountryEnum.IN;
        }else if (COUNTRY_SHORT_NAME_OTHER.equals(country)) {
            countryEnum = CountryEnum.OTHER;
        } else {
            countryEnum = CountryEnum.OTHER;
        }
    }
// endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded only if the last click was Sina and a Sina provider exists. If the user
        // clicked another platform afterwards, a late Sina result is not delivered.
        if (mSelectPosition == TAG_WECHAT_SINA && mSinaProvider != null) {
            mSinaProvider.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onFinish() {
        // Called when editing ends. For preview sources it also opens the gate, so later clicks
        // share at once; a pending task is run once, with the spinner hidden first, and then
        // cleared so it cannot run twice.
        if (shareSource == FROM_PREVIEW) {
            sharePicFinish = true;
        }
        if (shareDelayTask != null) {
            hideLoadingInner();
            shareDelayTask.run();
            shareDelayTask = null;
        }
    }

}
