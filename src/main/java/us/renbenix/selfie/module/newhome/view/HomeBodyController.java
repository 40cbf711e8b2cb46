/*
 * Runs the home screen's body and top bar: it finds the views, animates the album drop-down and
 * the top bar, applies a home style to the header image and the four function icons, and rotates
 * the ad slot between a native ad and a brand banner. The album picker keeps two lists.
 * setAlbumListData stores the full catalog, and setDefaultAlbumName rebuilds the adapter's list
 * without the chosen album. A pick from the drop-down writes the bucket id to preferences and
 * hands the album to IBodyListener. Banner colours flow from getBannerStyle through
 * updateStyleInner into both ad views, which InitAdViews creates once.
 */
package us.renbenix.selfie.module.newhome.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifResourceDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import us.lansavan.adbestie.bean.BannerStyle;
import us.lansavan.adbestie.pingstart.PingstartAdLoader;
import us.lansavan.adbestie.pingstart.PingstartAdapter;
import us.lansavan.adbestie.view.SoloAdView;
import us.renbenix.advconfigdata.database.AdvRecord;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.camera360.selfie.R;
import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.module.newhome.adapter.AlbumListAdapter;
import us.renbenix.selfie.module.newhome.adv.HomeBrandAdapter;
import us.renbenix.selfie.module.newhome.adv.InterfaceAdvItemClick;
import us.renbenix.selfie.module.newhome.domain.HomeStyle;
import us.renbenix.selfie.module.newhome.domain.HomeStyle.HeaderStyle;
import us.renbenix.selfie.module.newhome.model.bean.AlbumCatalog;
import us.renbenix.selfie.module.newhome.model.bean.NewHomePreference;
import us.renbenix.selfie.module.newhome.util.HomeUtil;

/**
 * Holds view references found once in the constructor; most methods assume the body views it looks
 * up are present in the layout.
 */
public class HomeBodyController {

    private View mTopBarLayout;
    private View mBodyContainer;

    // top bar
    private View mTopMore;
    private View mTopCamera;
    private View mNowAlbumLayout;
    private TextView mDefaultAlbumPopName;// select album pop window
    private ImageView mAlbumArrow;
    /**
     * Tapping this overlay closes the drop-down; its visibility is the single source for whether
     * the drop-down is open.
     */
    LinearLayout mPopLinear;
    private ListView mAlbumsList;
    private AlbumListAdapter mAlbumListAdapter;

    // body
    private ImageView mHeaderImg;
    private View mBodyCamera;
    private View mBodyBeaufity;
    private View mBodyDecals;
    private View mBodyHot;

    // gallery bar
    private View mGalleryTitle;
    private TextView mDefaultAlbumNameText;

    /**
     * The list object handed to mAlbumListAdapter; it is refilled in place and never reassigned,
     * so notifyDataSetChanged picks up the changes.
     */
    List<AlbumCatalog> mAlbumCatList = new ArrayList<>();
    /**
     * Full album catalog from setAlbumListData; it must be set before setDefaultAlbumName, which
     * copies from it.
     */
    private List<AlbumCatalog> mAlbumCatalogs;

    IBodyListener mBodyListener;

    private HomeBrandAdapter mBrandView;

    private SoloAdView mSoloAdView;
    private ViewGroup mLayoutAD;
    /**
     * Record for the brand banner; ShowBrandView may replace it with a default record built from
     * string resources.
     */
    private AdvRecord mBannerData;
    /**
     * Current banner colours and button image, applied to ad views as they are created or
     * restyled.
     */
    private BannerStyle mStyleData;
    private InterfaceAdvItemClick mLisenter;

    /**
     * Callback for album picks from the drop-down, fired after the choice is saved to preferences.
     */
    public interface IBodyListener {
        void loadData(AlbumCatalog albumCatalog);
    }

    /**
     * When no top bar layout is given, the top bar views are looked up inside the body container;
     * otherwise they are looked up in the top bar's parent. Optional views may stay null, and
     * later methods check them. The ad views are built here with the default banner style, before
     * any click listener is set.
     */
    public HomeBodyController(View mBodyContainer, View mTopBarLayout) {
        this.mBodyContainer = mBodyContainer;
        this.mTopBarLayout = mTopBarLayout;
        if (mTopBarLayout == null) {
            mTopMore = mBodyContainer.findViewById(R.id.home_topbar_more);
            mTopCamera = mBodyContainer.findViewById(R.id.home_topbar_camera);
            mNowAlbumLayout = mBodyContainer.findViewById(R.id.home_pop_gallery_titlelayout);
            mDefaultAlbumPopName = (TextView) mBodyContainer.findViewById(R.id.home_pop_now_album_name);
            mAlbumArrow = (ImageView) mBodyContainer.findViewById(R.id.home_arrow);
            mPopLinear = (LinearLayout) mBodyContainer.findViewById(R.id.home_pop_linear);
            mAlbumsList = (ListView) mBodyContainer.findViewById(R.id.home_album_list);
        } else {
            View view = (View) mTopBarLayout.getParent();
            mTopMore = view.findViewById(R.id.home_topbar_more);
            mTopCamera = view.findViewById(R.id.home_topbar_camera);
            mNowAlbumLayout = view.findViewById(R.id.home_pop_gallery_titlelayout);
            mDefaultAlbumPopName = (TextView) view.findViewById(R.id.home_pop_now_album_name);
            mAlbumArrow = (ImageView) view.findViewById(R.id.home_arrow);
            mPopLinear = (LinearLayout) view.findViewById(R.id.home_pop_linear);
            mAlbumsList = (ListView) view.findViewById(R.id.home_album_list);
        }

        if (mAlbumsList != null) {
            // The adapter takes its context from whichever root view holds the top bar views.
            mAlbumListAdapter = new AlbumListAdapter(
                    (mTopBarLayout != null ? mTopBarLayout : mBodyContainer).getContext(), mAlbumCatList);
            mAlbumsList.setAdapter(mAlbumListAdapter);
        }

        mHeaderImg = (ImageView) mBodyContainer.findViewById(R.id.home_header_bgimg);
        mBodyCamera = mBodyContainer.findViewById(R.id.home_fun1_camera);
        mBodyBeaufity = mBodyContainer.findViewById(R.id.home_fun2_beautify);
        mBodyDecals = mBodyContainer.findViewById(R.id.home_fun3_decals);
        mBodyHot = mBodyContainer.findViewById(R.id.home_fun4_hot);
        mGalleryTitle = mBodyContainer.findViewById(R.id.home_gallery_titlelayout);
        mDefaultAlbumNameText = (TextView) mBodyContainer.findViewById(R.id.home_now_album_name);
        mLayoutAD = (ViewGroup) mBodyContainer.findViewById(R.id.home_advs_layout);
        // A null record gives the default colours from resources.
        mStyleData = GetBannerStyle(null);
        InitAdViews(mBodyContainer);
    }

    /**
     * Stored so ad views built later also get it, and pushed at once to the brand banner if it
     * exists.
     */
    public void SetClickAdvItem(InterfaceAdvItemClick lisenter) {
        mLisenter = lisenter;
        if (mBrandView != null) {
            mBrandView.SetOnclickLisetner(mLisenter);
        }
    }

    /**
     * The top bar "more" view and the four body function views must exist; the other targets are
     * optional. The album list gets this class's own item listener, not the one passed in.
     */
    public void setClickListener(View.OnClickListener onClickListener) {
        mTopMore.setOnClickListener(onClickListener);
        if (mTopCamera != null) {
            mTopCamera.setOnClickListener(onClickListener);
        }
        mBodyCamera.setOnClickListener(onClickListener);
        mBodyBeaufity.setOnClickListener(onClickListener);
        mBodyDecals.setOnClickListener(onClickListener);
        mBodyHot.setOnClickListener(onClickListener);
        if (mAlbumsList != null) {
            mAlbumsList.setOnItemClickListener(mOnItemClickListener);
        }
        if (mPopLinear != null) {
            mPopLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideAlbumPopWindow();
                }
            });
        }
        if (mNowAlbumLayout != null) {
            mNowAlbumLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles by the overlay's current visibility, so one tap opens the drop-down
                    // and the next tap closes it.
                    if (mPopLinear.getVisibility() == View.VISIBLE) {
                        hideAlbumPopWindow();
                    } else {
                        showAlbumPopWindow();
                    }
                }
            });
        }
    }

    public boolean isPopLinearVisible() {
        if (mPopLinear.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    public void setGalleryTitleClickListener(View.OnClickListener onClickListener) {
        mGalleryTitle.setOnClickListener(onClickListener);
    }

    /**
     * Returns the Y of the gallery title in window coordinates, which take in any bars above the
     * content.
     */
    public int getGalleryTitleY() {
        int[] position = new int[2];
        mGalleryTitle.getLocationInWindow(position);
        return position[1];
    }

    /**
     * Control album entry of top bar visible
     */
    public void showOrHideAlbum(boolean isShow) {
        if (mNowAlbumLayout != null) {
            mNowAlbumLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Rebuilds the drop-down list from the full catalog without the first album whose bucket id
     * matches, so the current album isn't offered again. Example: catalog ids 1, 2, 3 and chosen
     * id 2 give a list of 1, 3.
     */
    public void setDefaultAlbumName(AlbumCatalog albumCatalog) {
        mAlbumCatList.clear();
        mAlbumCatList.addAll(mAlbumCatalogs);
        for (int i = 0; i < mAlbumCatList.size(); i++) {
            if (mAlbumCatList.get(i).getBucketId() == albumCatalog.getBucketId()) {
                mAlbumCatList.remove(i);
                break;
            }
        }
        // The list was refilled even when no album matched, so the adapter is told either way.
        if (mAlbumListAdapter != null) {
            mAlbumListAdapter.notifyDataSetChanged();
        }

        // Both the body label and the pop title show the chosen album's name.
        mDefaultAlbumNameText.setText(albumCatalog.getAlbumName());
        if (mDefaultAlbumPopName != null) {
            mDefaultAlbumPopName.setText(albumCatalog.getAlbumName());
        }
    }

    /**
     * Show album pop window
     */
    public void showAlbumPopWindow() {
        // The visibility guard keeps the arrow animation in step with the drop-down when show is
        // called while it is already open.
        if (mPopLinear.getVisibility() != View.VISIBLE) {
            arrowAnim(true);
            mPopLinear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Spins the arrow about its centre over 200 ms, from 0° to 180° when opening and back when
     * closing. Fill-after keeps the end angle, so the arrow stays flipped while the drop-down is
     * open.
     */
    private void arrowAnim(boolean isUp) {
        if (mAlbumArrow != null) {
            RotateAnimation rotateAnim;
            if (isUp) {
                rotateAnim = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5F,
                        Animation.RELATIVE_TO_SELF, 0.5F);
            } else {
                rotateAnim = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5F,
                        Animation.RELATIVE_TO_SELF, 0.5F);
            }
            rotateAnim.setFillEnabled(true);
            rotateAnim.setFillAfter(true);
            rotateAnim.setDuration(200);
            mAlbumArrow.startAnimation(rotateAnim);
        }
    }

    /**
     * Hide album pop window
     */
    public void hideAlbumPopWindow() {
        // Does nothing when the drop-down is already closed, so the arrow doesn't spin back from a
        // state it never reached.
        if (mPopLinear.getVisibility() == View.VISIBLE) {
            arrowAnim(false);
            mPopLinear.setVisibility(View.GONE);
        }
    }

    public void setAlbumListData(List<AlbumCatalog> albumCatalogs) {
        this.mAlbumCatalogs = albumCatalogs;
    }

    /**
     * Item positions index mAlbumCatList, which leaves out the current album.
     */
    private final AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Hide popwindow
            hideAlbumPopWindow();
            // The item is read before setDefaultAlbumName, because that call rebuilds
            // mAlbumCatList and shifts the positions.
            AlbumCatalog item = mAlbumCatList.get(position);
            setDefaultAlbumName(item);
            // preference store bucketId
            NewHomePreference.setDefaultAlbumId(parent.getContext(), item.getBucketId());
            if (mBodyListener != null) {
                mBodyListener.loadData(item);
            }
        }
    };

    /** top bar visible */
    public void processTopBarLayoutVsb(boolean isVisible) {
        // Needs a top bar view; it returns early when the bar is already VISIBLE or GONE as asked,
        // so repeated calls (for example while scrolling) don't restart the fade.
        if ((isVisible && mTopBarLayout.getVisibility() == View.VISIBLE) ||
                (!isVisible && mTopBarLayout.getVisibility() == View.GONE)) {
            return;
        }

        // Cancels a running fade first, so a show and a hide requested in quick succession don't
        // play over each other.
        Animation anim = mTopBarLayout.getAnimation();
        if (anim != null) {
            anim.cancel();
        }

        float fromAlpha = isVisible ? 0.0f : 1.0f;
        float toAlpha = isVisible ? 1.0f : 0.0f;
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(500);
        mTopBarLayout.startAnimation(animation);
        // Visibility is set at once, while the 500 ms alpha fade plays over the change.
        mTopBarLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null style restores every default image and text colour. A non-null style changes only the
     * parts whose sub-style is present, so absent parts keep what they showed before. The header
     * sub-style also restyles the banner, using its button image path and its two colour strings.
     */
    public void updateHomeStyle(HomeStyle styleDomain) {
        AppLog.debug(" updateHomeStyle " + styleDomain);
        ImageView topImage = mHeaderImg;
        ImageView topCamera = (ImageView) mBodyContainer.findViewById(R.id.home_fun1_camera_img);
        ImageView topBeautify = (ImageView) mBodyContainer.findViewById(R.id.home_fun2_beautify_img);
        ImageView topDecals = (ImageView) mBodyContainer.findViewById(R.id.home_fun3_decals_img);
        ImageView topFilter = (ImageView) mBodyContainer.findViewById(R.id.home_fun4_hot_img);

        TextView cameraText = (TextView) mBodyContainer.findViewById(R.id.home_fun1_camera_text);
        TextView beautifyText = (TextView) mBodyContainer.findViewById(R.id.home_fun2_beautify_text);
        TextView decalsText = (TextView) mBodyContainer.findViewById(R.id.home_fun3_decals_text);
        TextView filterText = (TextView) mBodyContainer.findViewById(R.id.home_fun4_hot_text);

        if (styleDomain == null) {
            //default
            topImage.setImageResource(R.drawable.home_header_bg);
            topCamera.setImageResource(R.drawable.home_icon_camera);
            topBeautify.setImageResource(R.drawable.home_icon_beautify);
            topDecals.setImageResource(R.drawable.home_icon_decals);
            topFilter.setImageResource(R.drawable.home_icon_hot);
            int defaultColor = mBodyContainer.getContext().getResources().getColor(R.color.home_text_color);
            cameraText.setTextColor(defaultColor);
            beautifyText.setTextColor(defaultColor);
            decalsText.setTextColor(defaultColor);
            filterText.setTextColor(defaultColor);
        } else {
            //custom
            if (styleDomain.topBgStyle != null) {
                HeaderStyle headerStyle = (HeaderStyle) styleDomain.topBgStyle;
                // The header is decoded at full screen width by HomeUtil.HeaderHeight; the icons
                // below use a HomeUtil.FuncSize square.
                loadImage(topImage, headerStyle.path, R.drawable.home_header_bg, UIUtils.getUtil().getScreenWidth(), HomeUtil.HeaderHeight);
                updateStyleInner(getBannerStyle(true, headerStyle.btnPath, headerStyle.btnColor, headerStyle.strColor));
            }
            if (styleDomain.cameraStyle != null) {
                loadImage(topCamera, styleDomain.cameraStyle.path, R.drawable.home_icon_camera,
                        HomeUtil.FuncSize, HomeUtil.FuncSize);
                if (styleDomain.cameraStyle.hasColor()) {
                    cameraText.setTextColor(styleDomain.cameraStyle.getColor());
                }
            }
            if (styleDomain.beautifyStyle != null) {
                loadImage(topBeautify, styleDomain.beautifyStyle.path, R.drawable.home_icon_beautify,
                        HomeUtil.FuncSize, HomeUtil.FuncSize);
                if (styleDomain.beautifyStyle.hasColor()) {
                    beautifyText.setTextColor(styleDomain.beautifyStyle.getColor());
                }
            }
            if (styleDomain.decalsStyle != null) {
                loadImage(topDecals, styleDomain.decalsStyle.path, R.drawable.home_icon_decals,
                        HomeUtil.FuncSize, HomeUtil.FuncSize);
                if (styleDomain.decalsStyle.hasColor()) {
                    decalsText.setTextColor(styleDomain.decalsStyle.getColor());
                }
            }
            if (styleDomain.hotStyle != null) {
                loadImage(topFilter, styleDomain.hotStyle.path, R.drawable.home_icon_hot, HomeUtil.FuncSize,
                        HomeUtil.FuncSize);
                if (styleDomain.hotStyle.hasColor()) {
                    filterText.setTextColor(styleDomain.hotStyle.getColor());
                }
                // Only the hot entry can replace its label text, and only when the style gives a
                // non-empty title.
                if (!TextUtils.isEmpty(styleDomain.hotStyle.getTitle())) {
                    filterText.setText(styleDomain.hotStyle.getTitle());
                }

            }
        }
    }

    /**
     * An empty path, a failed GIF decode or a null bitmap all fall back to the defLoad resource.
     * Paths ending in ".gif" (any case) are decoded as animated GIFs; all other paths are scaled
     * bitmaps shown centre-cropped.
     */
    private void loadImage(ImageView imageView, String path, int defLoad, int maxWidth, int maxHeight) {
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(defLoad);
            return;
        }
        // if gif, use glide
        if (path.toLowerCase().endsWith(".gif")) {
            try {
                loadSyncGifImage(imageView, path, defLoad, maxWidth, maxHeight);
            } catch (Exception e) {
                imageView.setImageResource(defLoad);
            }
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // use custom BitmapUtil
            Bitmap bitmap = BitmapUtil.getScaleBitmap(path, maxWidth, maxHeight);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageResource(defLoad);
            }
        }
    }

    /**
     * Sync load gif
     */
    private void loadSyncGifImage(ImageView imageView, String path, int defLoad, int maxW, int maxH) throws Exception {
        // Decodes on the calling thread and starts the animation right away; release stops and
        // recycles it later. Any failure is rethrown wrapped so loadImage can show the default,
        // and the file stream is closed in every case.
        AppLog.debug(" loadImage start decoder ");
        GifResourceDecoder gifDecoder = new GifResourceDecoder(mBodyContainer.getContext());
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
            GifDrawable drawable = gifDecoder.decode(inputStream, maxW, maxH).get();
            drawable.start();
            imageView.setImageDrawable(drawable);
            AppLog.debug(" loadImage end decoder ");
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setOnBodyListener(IBodyListener mBodyListener) {
        this.mBodyListener = mBodyListener;
    }

    public void UpdateStyle(AdvRecord record) {

    }

    /**
     * Keeps the style for views created later and restyles whichever ad views already exist.
     */
    private void updateStyleInner(BannerStyle styleBrand) {
        mStyleData = styleBrand;
        if (mBrandView != null) {
            mBrandView.SetStyle(mStyleData);
        }
        if (mSoloAdView != null) {
            mSoloAdView.setStyle(mStyleData);
        }
    }

    /**
     * Makes sure both ad views exist, then picks which banner to show for the new record.
     */
    public void UpdateBannerData(AdvRecord record) {
        mBannerData = record;
        InitAdViews(mBodyContainer);
        SwitchBannerAdv();
    }

    /**
     * Each view is built only once, but the click listener is reapplied on every call, so a
     * listener set after construction reaches the brand banner. The native view is added to the ad
     * layout and starts its single load when it is first created.
     */
    private void InitAdViews(View roo) {
        if (mBrandView == null) {
            mBrandView = new HomeBrandAdapter(mLayoutAD);
            mBrandView.SetStyle(mStyleData);
        }
        mBrandView.SetOnclickLisetner(mLisenter);
        // The native ad slot asks its ad network once; until an ad arrives the brand banner shows.
        if (mSoloAdView == null) {
            mSoloAdView = new SoloAdView(roo.getContext());
            mSoloAdView.setStyle(mStyleData);
            mLayoutAD.addView(mSoloAdView);
            new PingstartAdLoader(roo.getContext(), new PingstartAdapter()).loadAd(mSoloAdView);
        }
    }

    /**
     * A fallback record filled from string resources; the button text resource goes into
     * landingUrl.
     */
    private AdvRecord GetDefaultBanner() {
        AdvRecord record = new AdvRecord();
        record.advId = "123456";
        record.landingUrl = mBodyContainer.getResources().getString(R.string.banner_btn_text);
        record.title = mBodyContainer.getResources().getString((R.string.banner_title_text));
        return record;
    }

    private void ShowBrandView() {
        if (mBrandView == null) {
            InitAdViews(mBodyContainer);
        }
        // A missing record, or one whose buttonUrl is "soloAdv", is swapped for the default
        // banner. The swap is stored, so later calls reuse it.
        if (mBannerData == null || "soloAdv".equals(mBannerData.buttonUrl)) {
            mBannerData = GetDefaultBanner();
        }
        mBrandView.UpdateData(mBannerData);
    }

    /**
     * Shows the native ad only once it has loaded, and returns whether it was shown.
     */
    private boolean ShowSoloView() {
        boolean shown = false;
        if (mSoloAdView != null && mSoloAdView != null && mSoloAdView.isLoaded() == true) {
            mSoloAdView.show();
            shown = true;
        }
        return shown;
    }

    /**
     * The native ad takes priority; the brand banner shows only while no native ad has loaded.
     */
    public void SwitchBannerAdv() {
        boolean bShowed = ShowSoloView();
        if (!bShowed) {
            ShowBrandView();
        }
    }

    /**
     * Reads the button image path from cachePath, the button colour from description and the title
     * colour from iconUrl. A null record yields the default colours.
     */
    public BannerStyle GetBannerStyle(AdvRecord record) {
        boolean bBanner = record != null;
        String btnPath = bBanner ? record.cachePath : null;
        String colorStr = bBanner ? record.description : null;
        String title = bBanner ? record.iconUrl : null;
        return getBannerStyle(bBanner, btnPath, colorStr, title);
    }

    /**
     * Always uses R.drawable.btn as the button drawable. btnPath is set only when that file
     * exists. If either colour is missing or fails to parse, both colours fall back to the
     * resource defaults together. Example: a button colour of "#FF0000" with an empty title colour
     * gives a title of -1, so both become defaults.
     */
    private BannerStyle getBannerStyle(boolean bBanner, String btnPath, String colorStr, String strColor) {
        BannerStyle bannerStyle = new BannerStyle();
        bannerStyle.btnDrawableRes = R.drawable.btn;
        int btnColor = -1;
        int titleColor = -1;
        if (bBanner) {
            //set btn path
            boolean btnFileExist = CheckFileExist(btnPath);
            if (btnFileExist) {
                bannerStyle.btnPath = btnPath;
            }
            //check color
            try {
                btnColor = getColor(colorStr);
                titleColor = getColor(strColor);
            } catch (Exception e) {
            }
            bannerStyle.titleColor = titleColor;
            bannerStyle.btnColor = btnColor;
        }
        if (btnColor == -1 || titleColor == -1) {
            // config error, use default color
            bannerStyle.titleColor = mBodyContainer.getContext().getResources().getColor(R.color.banner_title_color);
            bannerStyle.btnColor = mBodyContainer.getContext().getResources().getColor(R.color.banner_btn_color);
        }
        return bannerStyle;
    }

    /**
     * True only for a non-empty path that names an existing file.
     */
    private boolean CheckFileExist(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                return true;
            }
        }
        return false;
    }

    // returns -1 when the string is empty or cannot be parsed
    private int getColor(String colorStr) {
        int color = -1;
        if (!TextUtils.isEmpty(colorStr)) {
            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return color;
    }


    /**
     * Call when the screen is done: GIF icons loaded by loadSyncGifImage keep animating until they
     * are stopped.
     */
    public void release() {
        ImageView topCamera = (ImageView) mBodyContainer.findViewById(R.id.home_fun1_camera_img);
        ImageView topBeautify = (ImageView) mBodyContainer.findViewById(R.id.home_fun2_beautify_img);
        ImageView topDecals = (ImageView) mBodyContainer.findViewById(R.id.home_fun3_decals_img);
        ImageView topFilter = (ImageView) mBodyContainer.findViewById(R.id.home_fun4_hot_img);

        checkReleaseDrawable(topCamera.getDrawable());
        checkReleaseDrawable(topBeautify.getDrawable());
        checkReleaseDrawable(topDecals.getDrawable());
        checkReleaseDrawable(topFilter.getDrawable());
    }

    /**
     * Only GIF drawables are stopped and recycled; bitmaps and resources are left as they are, and
     * a recycled GIF can't be shown again.
     */
    private void checkReleaseDrawable(Drawable drawable) {
        if (drawable != null && drawable instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) drawable;
            gifDrawable.stop();
            gifDrawable.recycle();
        }
    }
}
