/*
 * Shows a share panel with two sets of share targets and shows the set that suits the country. One
 * layout holds both sets; countryEnum, read after onCreate calls getCountry, decides which set is
 * visible. Each accepted tap on a target passes a numeric code to onItemClick. A tap is accepted
 * only if it comes a full second after the last accepted one and the network is up. Entry fades in
 * the background while the panel slides in. performExit slides the panel out, then calls the hide
 * callback once. The arguments key_shared_from_which_page and key_has_anim control icon size,
 * where tips appear, whether a background tap closes the panel and whether entry is animated.
 */
package us.renbenix.bestie.share;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import us.renbenix.bestie.appbase.SnackbarUtil;
import us.renbenix.bestie.share.util.ITipsCallback;
import us.renbenix.common.log.AppLog;
import us.renbenix.network.NetworkUtils;

/**
 * The fragment handles its own view clicks, share results and tip requests, so it never needs a
 * separate listener object.
 */
public class ShareFragment extends ShareFragmentBase implements View.OnClickListener,AbroadShared.IAbroadShareCallback,ITipsCallback {

    private LinearLayout mMainLayout;
    /**
     * Set through setHideCallback and cleared after onHide runs, so one registration gets at most
     * one onHide call.
     */
    IShareHideCallback mHideCallback;

    private ViewGroup mContainer;

    /**
     * Where showTips places snackbars. For source 2 it stays null until setSnackBarParent is
     * called. onDestroyViewImpl clears it, so late tips are logged and dropped rather than
     * attached to a view that is gone.
     */
    private ViewGroup mSnackBarParent;

    private IAnimCallback mEnterCallback;

    private View qqLayout;
    private View instagramLayout;
    private View lineLayout;
    private View weChatLayout;
    private View momentsLayout;
    private View sinaLayout;
    /**
     * Both init methods run, and initEnView runs second, so this ends up holding the EN target
     * view.
     */
    private View shareTarget;
    private RelativeLayout cnShareMain;
    private RelativeLayout enShareMain;
    private View enWhatsAppLayout;
    private View enWeChatLayout;
    private View enMomentsEnLayout;
    private View enFacebookLayout;
    private View enTwitterLayout;
    private View enInstagramLayout;
    private View enLineLayout;

    /**
     * Length in milliseconds of the background fades and the translate helpers. The panel slides
     * use durations from their animation resources.
     */
    private static final int DURING_ITEM_ANIMATION = 100;

    public ShareFragment(){
        // Registered in the constructor, so the callbacks are in place before any lifecycle method
        // runs.
        setCallbackListener(this,this);
    }

    /**
     * Starts at 0, so the first click is always far more than 1000 ms after it and is accepted.
     */
    private long mPrevClickTime = 0;
    public static ShareFragment newInstance() {
        return new ShareFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        getCountry();
    }

    @Override
    public View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is dereferenced here. newInstance sets no arguments, so the caller must
        // supply a Bundle before the view is created. A missing key gives source 1.
        shareSource = getArguments().getInt("key_shared_from_which_page", 1);

        Context ctx = getActivity();
        // A cloned inflater wrapped in Theme_Share gives the share views that theme whatever the
        // host activity's theme is.
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(ctx,R.style.Theme_Share);
        LayoutInflater inflater_ = inflater.cloneInContext(themeWrapper);

        mMainLayout = (LinearLayout) inflater_.inflate(R.layout.fragment_share, null);
        // initView must run first, because initViewByCountry and the animations use the panel
        // fields that initView assigns.
        initView(mMainLayout);
        initViewByCountry(inflater_);
        // With key_has_anim false, the enter callback fires at once, before this method returns
        // the view.
        if(isEnterAnim()){
            startAnimation();
        }else{
            onEnterAnimEnd();
        }

        return mMainLayout;
    }

    private boolean isEnterAnim(){
        return getArguments().getBoolean("key_has_anim", true);
    }

    @Override
    public void onDestroyViewImpl() {
        mSnackBarParent = null;
    }

    private void initViewByCountry(LayoutInflater inflater){
        // Only CN shows the CN panel. Every other country value falls to default and shows the EN
        // panel.
        switch (countryEnum) {
            case CN:
                cnShareMain.setVisibility(View.VISIBLE);
                enShareMain.setVisibility(View.GONE);
                break;
            default:
                cnShareMain.setVisibility(View.GONE);
                enShareMain.setVisibility(View.VISIBLE);
                break;
        }
    }

	@Override
	public void onDestroy(){
		super.onDestroy();
	}

    /**
     * Every id must exist in fragment_share, or the setOnClickListener calls below throw.
     */
    private void initCnView(View view){
        cnShareMain = (RelativeLayout)view.findViewById(R.id.fragment_share_cn);
        shareTarget = view.findViewById(R.id.fragment_share_target_cn);
        weChatLayout = view.findViewById(R.id.fragment_share_wechat);
        momentsLayout = view.findViewById(R.id.fragment_share_moments);
        sinaLayout = view.findViewById(R.id.fragment_share_sina);
        qqLayout = view.findViewById(R.id.fragment_share_qq);
        instagramLayout = view.findViewById(R.id.fragment_share_instagram);
        lineLayout = view.findViewById(R.id.fragment_share_line);
        lineLayout.setOnClickListener(this);
        weChatLayout.setOnClickListener(this);
        momentsLayout.setOnClickListener(this);
        sinaLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        instagramLayout.setOnClickListener(this);
    }

    private void initEnView(View view){
        enShareMain = (RelativeLayout)view.findViewById(R.id.fragment_share_en);
        shareTarget = view.findViewById(R.id.fragment_share_target_en);
        enWeChatLayout = view.findViewById(R.id.en_fragment_share_wechat);
        enMomentsEnLayout = view.findViewById(R.id.en_fragment_share_moments);
        enFacebookLayout = view.findViewById(R.id.en_fragment_share_facebook);
        enTwitterLayout = view.findViewById(R.id.en_fragment_share_twitter);
        enInstagramLayout = view.findViewById(R.id.en_fragment_share_instagram);
        enWhatsAppLayout = view.findViewById(R.id.en_fragment_share_whatsapp);
        enLineLayout = view.findViewById(R.id.en_fragment_share_line);
        enWhatsAppLayout.setOnClickListener(this);
        enLineLayout.setOnClickListener(this);
        enWeChatLayout.setOnClickListener(this);
        enMomentsEnLayout.setOnClickListener(this);
        enFacebookLayout.setOnClickListener(this);
        enTwitterLayout.setOnClickListener(this);
        enInstagramLayout.setOnClickListener(this);
    }

    /**
     * This uses mMainLayout rather than the parameter, so mMainLayout must be assigned before the
     * call.
     */
    private void initView(View view) {
        mContainer = (ViewGroup) view.findViewById(R.id.snackbar_container);
        mMainLayout.setOnClickListener(this);
        initCnView(view);
        initEnView(view);
        // For source 2 the icons get their large versions and mSnackBarParent stays null, so tips
        // show only after setSnackBarParent supplies a parent.
        if(shareSource == 2){
            setEditStyle();
        }else{
            mSnackBarParent = mContainer;
        }
    }

    /**
     * Changes icons only in the panel that initViewByCountry will show. The hidden panel keeps its
     * default drawables.
     */
    private void setEditStyle(){
        if(countryEnum == CountryEnum.CN){
            ImageView wechat = (ImageView)cnShareMain.findViewById(R.id.fragment_share_wechat_view);
            ImageView moments = (ImageView)cnShareMain.findViewById(R.id.fragment_share_moments_view);
            ImageView sina = (ImageView)cnShareMain.findViewById(R.id.fragment_share_sina_view);
            ImageView qq = (ImageView)cnShareMain.findViewById(R.id.fragment_share_qq_view);
            ImageView instagram = (ImageView)cnShareMain.findViewById(R.id.fragment_share_instagram_view);
            ImageView line = (ImageView)cnShareMain.findViewById(R.id.fragment_share_line_view);
            wechat.setImageResource(R.drawable.share_wechat_friend_selector_large);
            moments.setImageResource(R.drawable.share_wechat_circle_selector_large);
            sina.setImageResource(R.drawable.share_weibo_selector_large);
            qq.setImageResource(R.drawable.share_qq_selector_large);
            instagram.setImageResource(R.drawable.share_instagram_selector_large);
            line.setImageResource(R.drawable.share_line_selector_large);

        }else{
            ImageView facebook = (ImageView)enShareMain.findViewById(R.id.en_fragment_share_facebook_view);
            ImageView instagram = (ImageView)enShareMain.findViewById(R.id.en_fragment_share_instagram_view);
            ImageView twitter = (ImageView)enShareMain.findViewById(R.id.en_fragment_share_twitter_view);
            ImageView wechat = (ImageView)enShareMain.findViewById(R.id.en_fragment_share_wechat_view);
            ImageView moments = (ImageView)enShareMain.findViewById(R.id.en_fragment_share_moments_view);
            ImageView line = (ImageView)enShareMain.findViewById(R.id.en_fragment_share_line_view);
            ImageView whatsApp = (ImageView)enShareMain.findViewById(R.id.en_fragment_share_whatsapp_view);
            facebook.setImageResource(R.drawable.share_facebook_selector_large);
            instagram.setImageResource(R.drawable.share_instagram_selector_large);
            twitter.setImageResource(R.drawable.share_twitter_selector_large);
            wechat.setImageResource(R.drawable.share_wechat_friend_selector_large);
            moments.setImageResource(R.drawable.share_wechat_circle_selector_large);
            line.setImageResource(R.drawable.share_line_selector_large);
            whatsApp.setImageResource(R.drawable.share_whatsapp_selector_large);
        }
    }

    /**
     * fromY is a fraction of the parent's height. For example, 1 starts the view one full parent
     * height below its place and 0 leaves it in place. The interpolator first pulls back, then
     * passes the end point before settling.
     */
    private TranslateAnimation getStartAnimation(float fromY){
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, fromY,
                Animation.RELATIVE_TO_PARENT, 0);
        animation.setDuration(DURING_ITEM_ANIMATION);
        animation.setInterpolator(new AnticipateOvershootInterpolator());
        return animation;
    }

    private AlphaAnimation getStartBgAnimation(){
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f,1);
        alphaAnimation.setDuration(DURING_ITEM_ANIMATION);
        return alphaAnimation;
    }

    private AlphaAnimation getEndBgAnimation(){
        AlphaAnimation alphaAnimation = new AlphaAnimation(1,0f);
        alphaAnimation.setDuration(DURING_ITEM_ANIMATION);
        return alphaAnimation;
    }


    /**
     * Mirrors getStartAnimation. The view moves from its place to toY parent heights away.
     */
    private TranslateAnimation geEndtAnimation(float toY){
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(DURING_ITEM_ANIMATION);
        animation.setInterpolator(new AnticipateOvershootInterpolator());
        return animation;
    }

    /**
     * The panel slides in from share_bottom_in while the whole layout fades from 0 to 1 over 100
     * ms. The enter callback follows the end of the fade, not the end of the slide.
     */
    private void startAnimation(){
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.share_bottom_in);
        if(countryEnum == CountryEnum.CN){
            cnShareMain.startAnimation(animation);
        }else{
            enShareMain.startAnimation(animation);
        }

        AlphaAnimation alphaAnimation = getStartBgAnimation();
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onEnterAnimEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mMainLayout.startAnimation(alphaAnimation);
    }

    /**
     * Null-safe, so an enter animation that ends before setEnterAnimCallback is called simply
     * notifies nobody.
     */
    final void onEnterAnimEnd(){
        if (mEnterCallback != null) mEnterCallback.onAnimEnd();
    }

    /**
     * Only the visible panel slides out, and the given listener gets that slide's events.
     */
    private void endAnimation(Animation.AnimationListener animationListener){
        Animation animation = AnimationUtils.loadAnimation(getContext(),R.anim.share_bottom_out);
        animation.setAnimationListener(animationListener);
        if(countryEnum == CountryEnum.CN){
            cnShareMain.startAnimation(animation);
        }else{
            enShareMain.startAnimation(animation);
        }
    }

    public void performExit(){
        // Exit is ignored before the view exists and while the layout's entrance fade is still
        // running. The check reads the layout's animation, not the panel's, so repeated calls can
        // restart the slide-out. onHide still runs at most once because the callback is nulled
        // after use.
        if(mMainLayout != null && isAnimationEnd(mMainLayout.getAnimation())){
            endAnimation(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if(mHideCallback != null){
                        mHideCallback.onHide();
                        mHideCallback = null;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }


    private boolean isAnimationEnd(Animation animation){
        // A view with no animation is treated as finished.
        return animation == null || animation.hasEnded();
    }

    public void setHideCallback(IShareHideCallback callback){
        mHideCallback = callback;
    }

    public void setEnterAnimCallback(IAnimCallback callback){
        mEnterCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // The debounce also covers background taps, and any accepted tap resets the one-second
        // window.
        if(isClickTime()){
            AppLog.debug(" shareclick too fast ");
            return;
        }

        int id = v.getId();

        if(R.id.en_fragment_share_wechat == id || R.id.fragment_share_wechat == id){
            onItemClick(1);
        }else if(R.id.en_fragment_share_moments == id || R.id.fragment_share_moments == id){
            onItemClick(2);
        }else if(R.id.fragment_share_sina == id){
            onItemClick(3);
        }else if(R.id.fragment_share_qq == id){
            onItemClick(0);
        }else if(R.id.en_fragment_share_facebook == id){
            onItemClick(5);
        }else if(R.id.en_fragment_share_twitter == id){
            onItemClick(6);
        }else if((R.id.fragment_share_instagram == id) || (R.id.en_fragment_share_instagram == id)){
            onItemClick(8);
        }else if((R.id.fragment_share_line == id) || (R.id.en_fragment_share_line == id)){
            onItemClick(7);
        }else if(R.id.en_fragment_share_whatsapp == id){
            onItemClick(9);
        }else if(R.id.fragment_share_main == id){
            if(shareSource == 2){
                return;
            }
            performExit();
        }
    }

    // Returns true when clicked again within one second of the last accepted click
    private boolean isClickTime(){
        boolean isClickTooFast = false;
        long curTime = System.currentTimeMillis();
        // Example: accepted clicks at 5000 ms, then a click at 5600 ms is rejected and
        // mPrevClickTime stays 5000. A click at 6000 ms is accepted, since a gap of exactly 1000
        // is not below the limit.
        if (curTime - mPrevClickTime < 1000) {
            isClickTooFast = true;
        } else {
            mPrevClickTime = curTime;
        }
        return isClickTooFast;
    }

    @Override
    public void onItemClick(int which) {
        // When offline, a tip is shown and the base class's onItemClick never runs for this tap.
        if(!NetworkUtils.isNetworkAvailable(getContext())){
            showTips(getContext().getString(R.string.setting_net_error));
            return;
        }

        super.onItemClick(which);
    }

    @Override
    public void shareFinished(int which, String erroMsg) {
        // Only result code 4 shows its message. Every other code finishes without any tip.
        if(which == 4){
            showTips(erroMsg);
        }
    }

    @Override
    public void showTips(String errorMsg) {
        // With no parent the message is logged and dropped rather than shown.
        if(mSnackBarParent == null){
            AppLog.error(" snackbar parent is null ");
            return;
        }
        SnackbarUtil.alphaSnackBar(
                Snackbar.make(mSnackBarParent, errorMsg, Snackbar.LENGTH_LONG),
                0.8f).show();
    }

    /**
     * The only way a source-2 panel gets somewhere to show tips. A later onDestroyViewImpl clears
     * this value again.
     */
    public void setSnackBarParent(ViewGroup snackBarParent) {
        this.mSnackBarParent = snackBarParent;
    }

    /**
     * Notified when the entry step finishes, either at the end of the background fade or at once
     * when key_has_anim is false.
     */
    public interface IAnimCallback {
        void onAnimEnd();
    }

    /**
     * Notified after the slide-out started by performExit ends, then released by the fragment.
     */
    public interface IShareHideCallback {
        void onHide();
    }
}
