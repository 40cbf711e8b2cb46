/*
 * A share panel fragment that inflates a themed layout and shows either its CN block or its
 * English block, according to countryEnum once onCreate has called getCountry. Some buttons are
 * made in code, in two rows sized to the screen width; the CN buttons come from XML by id. Clicks
 * are limited to one per second and mapped to item ids passed to the base class's onItemClick. The
 * fragment registers itself as both the share callback and the tips callback, and only a
 * not-installed result shows the user anything, as a Snackbar on the parent given by
 * setSnackBarParent.
 */
package us.renbenix.bestie.share;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import us.renbenix.bestie.appbase.SnackbarUtil;
import us.renbenix.bestie.share.util.ITipsCallback;
import us.renbenix.common.log.AppLog;

public class ShareForResultFragment extends ShareFragmentBase
		implements View.OnClickListener, AbroadShared.IAbroadShareCallback, ITipsCallback{



    private LinearLayout mMainLayout;
	private View mLayoutCn;
	private View mLayoutEnglish;


	/**
	 * Sets no arguments itself; the caller must supply a Bundle before the view is created,
	 * because onCreateViewImpl reads its key_shared_from_which_page entry.
	 */
	public static ShareForResultFragment newInstance() {
		ShareForResultFragment f = new ShareForResultFragment();
		return f;
	}

    public ShareForResultFragment() {
        // Passes this fragment as both listeners to the base class, so the base's share results
        // arrive in shareFinished and its tips in showTips.
        setCallbackListener(this, this);
    }

    @Override
	public View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

	    Bundle args = getArguments();
	    // If the Bundle lacks the key, the share source defaults to 1.
	    this.shareSource = args.getInt("key_shared_from_which_page", 1);
        // Cloning the inflater with a ContextThemeWrapper applies Theme_Share to these views only,
        // leaving the activity's own theme unchanged.
        LayoutInflater mainInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.Theme_Share));
        mMainLayout = (LinearLayout) mainInflater.inflate(R.layout.fragment_result_share, null);

		// initView must run before initViewByCountry, because it assigns mLayoutCn and
		// mLayoutEnglish, which the latter dereferences.
		initView(mMainLayout);


		initViewByCountry();

		return mMainLayout;
	}


    /**
     * Fits five icons and four margins into the screen width minus padding on both sides. If the
     * dimen sizes would not fit, the width is split into 19 parts: each icon takes 3 and each
     * margin 1 (5×3 + 4×1 = 19). Example: width 1080 and padding 40 give nMaxWidth 1000, icon 157
     * and margin 52, for a row of 785 + 208 = 993 pixels. If layout_share_top is missing, no
     * buttons are made and every generated-button field stays null.
     */
    private void GenerateViews() {
        LinearLayout layoutTop = (LinearLayout)mMainLayout.findViewById(R.id.layout_share_top);
        LinearLayout layoutBottom = (LinearLayout)mMainLayout.findViewById(R.id.layout_share_bottom);


        if (layoutTop != null) {
            Resources r = getResources();
            DisplayMetrics dm = r.getDisplayMetrics();
            int nSrcWidth = dm.widthPixels;
            int nSrcHeight = dm.heightPixels;
            int nLayoutPadding_Left = (int)getResources().getDimension(R.dimen.share_paddingLeft);

            int nIconWidth = (int)getResources().getDimension(R.dimen.share_iconWidth);
            int nIconMargin = (int)getResources().getDimension(R.dimen.share_iconWidth_margin);

            int nMaxWidth = nSrcWidth - nLayoutPadding_Left * 2;
            int nAutoIconWidth = nMaxWidth * 3 / 19;
            int nAutoIconMargin = nAutoIconWidth / 3;

            // With <=, a row that would exactly fill nMaxWidth also switches to the computed
            // sizes.
            if (nMaxWidth <= nIconWidth * 5 + nIconMargin * 4 ) {
                nIconWidth = nAutoIconWidth;
                nIconMargin = nAutoIconMargin;
            }

            // init top icon
            for (int i = 0; i < 5; i++) {
                Button btn = new Button(getContext());
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(nIconWidth,nIconWidth);
                if (i  > 0){
                    param.setMargins(nIconMargin,0,0,0);
                }
                layoutTop.addView(btn,param);
                SetProperty(btn,i+1);
            }

            // init bottom icon
            for (int i = 0;i < 2; i++) {
                Button btn = new Button(getContext());
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(nIconWidth,LinearLayout.LayoutParams.MATCH_PARENT);
                if (i  > 0){
                    param.setMargins(nIconMargin,0,0,0);
                }
                layoutBottom.addView(btn,param);
                SetProperty(btn,i+6);
            }
        }
    }

    /**
     * Binds a position id to its field, background selector and click listener; any id outside 1
     * to 7 leaves the button unassigned, with no listener.
     */
    private void SetProperty(Button button,int id) {
        if (button == null) {
            return;
        }

        switch (id) {
            case 1:
                mBtnFacebook = button;
                mBtnFacebook.setBackgroundResource(R.drawable.share_selector_facebook);
                mBtnFacebook.setOnClickListener(this);
                break;
            case 2:
                mBtnInstegram = button;
                mBtnInstegram.setBackgroundResource(R.drawable.share_selector_instegram);
                mBtnInstegram.setOnClickListener(this);
                break;
            case 3:
                mBtnTwitter = button;
                mBtnTwitter.setBackgroundResource(R.drawable.share_selector_twitter);
                mBtnTwitter.setOnClickListener(this);
                break;
            case 4:
                mBtnWeixin = button;
                mBtnWeixin.setBackgroundResource(R.drawable.share_selector_weixin);
                mBtnWeixin.setOnClickListener(this);
                break;
            case 5:
                mBtnWeixinFriends = button;
                mBtnWeixinFriends.setBackgroundResource(R.drawable.share_selector_friends);
                mBtnWeixinFriends.setOnClickListener(this);
                break;
            case 6:
                mBtnWhatsApp = button;
                mBtnWhatsApp.setBackgroundResource(R.drawable.share_selector_whatsapp);
                mBtnWhatsApp.setOnClickListener(this);
                break;
            case 7:
                mBtnLine = button;
                mBtnLine.setBackgroundResource(R.drawable.share_selector_line);
                mBtnLine.setOnClickListener(this);
                break;
        }
    }


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getCountry();
	}

	/**
	 * These stay null until GenerateViews assigns them; onClick compares them by reference, so a
	 * null field simply never matches.
	 */
	private Button mBtnFacebook;
	private Button mBtnInstegram;
	private Button mBtnTwitter;
	private Button mBtnWeixin;
	private Button mBtnWeixinFriends;
	private Button mBtnWhatsApp;
	private Button mBtnLine;

	private void initView(View rootView) {

		// The root accepts clicks, but in onClick it matches no branch; such a click still starts
		// the one-second debounce window.
		mMainLayout.setOnClickListener(this);

		mLayoutCn = mMainLayout.findViewById(R.id.result_share_cn);
		mLayoutEnglish = mMainLayout.findViewById(R.id.result_share_en);
		GenerateViews();

		// The CN block's buttons are declared in XML and are told apart by view id, not by field
		// reference.
		mMainLayout.findViewById(R.id.share_weixin_cn).setOnClickListener(this);
		mMainLayout.findViewById(R.id.share_friends_cn).setOnClickListener(this);
		mMainLayout.findViewById(R.id.share_instegram_cn).setOnClickListener(this);
        mMainLayout.findViewById(R.id.share_sina_cn).setOnClickListener(this);
        mMainLayout.findViewById(R.id.share_qq_cn).setOnClickListener(this);
	}

	@Override
	public void onDestroyViewImpl() {
		// Once the parent is cleared, showTips only logs a warning instead of showing a Snackbar
		// on a view that is no longer on screen.
		mSnackBarParent = null;
	}

	private long mPrevClickTime = 0L;
	/**
	 * Returns true when a click falls within 1000 ms of the last accepted click; rejected clicks
	 * do not move mPrevClickTime. Example: clicks at 0, 600 and 1000 ms are accepted, rejected,
	 * then accepted, since 1000 − 0 is not below 1000.
	 */
	private boolean isClickTime() {
		long time = System.currentTimeMillis();
		if ((time - mPrevClickTime) < 1000L) {
			return true;
		}

		mPrevClickTime = time;
		return false;
	}

	@Override
	public void onClick(View v) {

		if (isClickTime()) {
			AppLog.debug(" shareclick too fast ");
			return;
		}

		// item ids passed on to ShareFragmentBase.onItemClick
		int id = v.getId();
		// Generated buttons are matched by reference first and XML buttons by id afterward; the
		// Instagram-named button and share_instegram_cn both lead to item 8, and likewise both
		// Weixin buttons lead to 1 and both friends buttons to 2.
		if (v == mBtnFacebook) {
			onItemClick(5);
		} else if (v == mBtnInstegram) {
			onItemClick(8);
		} else if (v == mBtnTwitter) {
			onItemClick(6);
		} else if (v == mBtnWeixin) {
			onItemClick(1);
		} else if (v == mBtnWeixinFriends) {
			onItemClick(2);
		} else if (v == mBtnLine) {
			onItemClick(7);
		} else if (v == mBtnWhatsApp) {
			onItemClick(9);
		} else if(id == R.id.share_instegram_cn) {
		    onItemClick(8);
        } else if(id == R.id.share_weixin_cn) {
		    onItemClick(1);
        } else if(id == R.id.share_friends_cn) {
		    onItemClick(2);
        } else if(id == R.id.share_sina_cn) {
		    onItemClick(3);
        } else if (id == R.id.share_qq_cn) {
		    onItemClick(0);
        }
	}

	/**
	 * Every result code other than SHARE_RESULT_NOT_INSTALL is ignored, so success, cancel,
	 * failure and unknown give the user no feedback here.
	 */
	@Override
	public void shareFinished(int resultCode, String errMsg) {
		if(resultCode == AbroadShared.SHARE_RESULT_NOT_INSTALL) {
			showTips(errMsg);
		}
	}
    
    @Override
    public void showTips(String msg) {
        if(mSnackBarParent == null) {
            AppLog.warn(" snackbar parent is null ");
            return;
        }
        // The Snackbar uses LENGTH_LONG and passes through SnackbarUtil.alphaSnackBar with 0.8f
        // before it is shown.
        Snackbar snackbar = Snackbar.make(mSnackBarParent, msg, Snackbar.LENGTH_LONG);
        SnackbarUtil.alphaSnackBar(snackbar, 0.8f).show();
    }
    
	private ViewGroup mSnackBarParent;
	public void setSnackBarParent(ViewGroup parent) {
	    mSnackBarParent = parent;
	}


    /**
     * Adds nothing of its own; item handling is done entirely by ShareFragmentBase.
     */
    @Override
    public void onItemClick(int itemId) {
        super.onItemClick(itemId);

    }

    /**
     * Only CN selects the Chinese layout; every other country value, including an unrecognized
     * one, shows the English layout.
     */
    private void initViewByCountry() {
		switch (countryEnum) {
			case CN:
				mLayoutCn.setVisibility(View.VISIBLE);
				mLayoutEnglish.setVisibility(View.GONE);
				break;
			default:
				mLayoutCn.setVisibility(View.GONE);
				mLayoutEnglish.setVisibility(View.VISIBLE);
				break;
		}

	}
}
