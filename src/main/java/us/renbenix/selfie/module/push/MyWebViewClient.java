/*
 * Sends a web page's navigation and loading events back into PushWebViewActivity, working directly
 * on its package-visible views and fields. Links starting with "bestie" go to an
 * InteractionFactoryAdapter backed by the activity, and all other links go to JsWebViewClient.
 * Page start and finish show and hide the activity's loading image and its animation. A load error
 * swaps the web view for the refresh panel.
 */
package us.renbenix.selfie.module.push;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import us.renbenix.bestie.appbase.interaction.InteractionFactoryAdapter;
import us.renbenix.webview.PGJsWebView;
import us.renbenix.webview.JsWebViewClient;

class MyWebViewClient extends JsWebViewClient {

   final PushWebViewActivity activity;

   public MyWebViewClient(PushWebViewActivity activity,PGJsWebView webView) {
      super(webView);

      this.activity = activity;
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Returning true stops the WebView from loading the link itself, so a url beginning with
      // "bestie" never reaches super.
      if (url.startsWith("bestie")) {
         // 跳转到原生页面
         InteractionFactoryAdapter adapter = new InteractionFactoryAdapter();
         adapter.setInteractionFactory(activity);
         adapter.create(url).onClick(url, "", 1);
         return true;
      }
      return super.shouldOverrideUrlLoading(view, url);
   }

   @Override
   public void onPageStarted(WebView view, String url, Bitmap favicon) {
      if (activity.mProgressBar != null) {
         activity.mProgressBar.setVisibility(View.VISIBLE);
         activity.mAnimationDrawable.start();

      }
      super.onPageStarted(view, url, favicon);
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      if (activity.mProgressBar != null) {
         activity.mAnimationDrawable.stop();
         activity.mProgressBar.setVisibility(View.GONE);
      }
      super.onPageFinished(view, url);
   }

   @Override
   public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      // PushWebViewActivity.onBtnRefresh reverses this pair of visibility changes once the network
      // is available again.
      activity.mPushWeb.setVisibility(View.GONE);
      activity.mBtnRefresh.setVisibility(View.VISIBLE);
      super.onReceivedError(view, errorCode, description, failingUrl);

   }
}
