/*
 * Finds six views by id in the source with Finder.findRequiredView, casts each into the
 * PushWebViewActivity field named in its description string, and wires the error layout's click to
 * onBtnRefresh; reset sets those fields back to null. The description is what the finder puts into
 * its error when a required view is missing.
 */
package us.renbenix.selfie.module.push;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import us.renbenix.camera360.selfie.R;
import us.renbenix.selfie.widget.ShareTitleView;
import us.renbenix.webview.PGJsWebView;

/**
 * Binds PushWebViewActivity's injected views and its refresh click, as butterknife's processor
 * would have generated it.
 */
public class PushWebViewActivity$$ViewInjector {
  public static void inject(Finder finder, final PushWebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_topbar, "field 'mTitleView'");
    // The cast throws ClassCastException if the layout's view has a different type from the field.
    target.mTitleView = (ShareTitleView) view;
    view = finder.findRequiredView(source, R.id.wv_container, "field 'mContainer'");
    target.mContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.wv_push_web, "field 'mPushWeb'");
    target.mPushWeb = (PGJsWebView) view;
    view = finder.findRequiredView(source, R.id.rl_shared_error, "field 'mBtnRefresh' and method 'onBtnRefresh'");
    target.mBtnRefresh = (RelativeLayout) view;
    // target is final so the anonymous listener can capture it; each click calls the activity's
    // method directly.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onBtnRefresh();
        }
      });
    view = finder.findRequiredView(source, R.id.loading_progressBar, "field 'mProgressBar'");
    target.mProgressBar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.share_recycler, "field 'mShareRecycler'");
    target.mShareRecycler = (ListView) view;
  }

  /**
   * Only the activity's references are cleared; the click listener stays set on the error view.
   */
  public static void reset(PushWebViewActivity target) {
    target.mTitleView = null;
    target.mContainer = null;
    target.mPushWeb = null;
    target.mBtnRefresh = null;
    target.mProgressBar = null;
    target.mShareRecycler = null;
  }
}
