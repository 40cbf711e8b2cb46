/*
 * Drives the feedback and message screen: it talks to the shared XiaoCModel singleton and pushes
 * the model's message list into an attached IXiaoCView. On create, a background task loads stored
 * data, refreshes rich-text messages and asks the server for feedback. Model change callbacks are
 * delivered only between resume and pause. On destroy, the cached content is recorded as read in
 * preferences. Every network action first checks connectivity and shows a snackbar when offline.
 */
package us.renbenix.bestie.xiaoc.presenter;

import android.content.Context;

import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.appbase.LifePresenterImpl;
import us.renbenix.bestie.xiaoc.R;
import us.renbenix.bestie.xiaoc.model.RichtextModel;
import us.renbenix.bestie.xiaoc.model.XiaoCModel;
import us.renbenix.bestie.xiaoc.model.XiaoCPreference;
import us.renbenix.bestie.xiaoc.model.bean.FeedbackBean;
import us.renbenix.bestie.xiaoc.view.IXiaoCView;
import us.renbenix.network.NetworkUtils;
import us.renbenix.network.async.AsyncCallback;
import us.renbenix.network.async.AsyncTasks;

public class XiaoCPresenterImpl extends LifePresenterImpl implements XiaoCModel.OnXiaoCUpdateListener, IXiaoCPresenter {

	XiaoCModel mXiaoCModel;
    IXiaoCView mXiaoCView;
    private Context mContext;

	/**
	 * The model comes from XiaoCModel.instance(), so its state is shared beyond this presenter.
	 * The context is kept for network checks, string lookups and preference writes.
	 */
	public XiaoCPresenterImpl(Context context) {
		mContext = context;
        mXiaoCModel = XiaoCModel.instance();
    }
	
	@Override
	public void attachView(IView view) {
        // The view must implement IXiaoCView, otherwise this cast throws ClassCastException; later
        // calls that use mXiaoCView need attachView to have run first.
        mXiaoCView = (IXiaoCView) view;
        super.attachView(view);
    }

    @Override
    public void create() {
        super.create();
        initData();
    }

    @Override
    public void resume() {
        super.resume();
        // The presenter is registered as the update listener only while resumed, and pause clears
        // it with null, so onUpdate fires only in that window.
        mXiaoCModel.setOnXiaoCUpdateListener(this);
    }

    @Override
    public void pause() {
        super.pause();
        mXiaoCModel.setOnXiaoCUpdateListener(null);
    }

    @Override
    public void detachView() {
        mXiaoCView = null;
        super.detachView();
    }

    @Override
    public void destroy() {
        super.destroy();

        // The cached rich texts and the model's last feedback time are copied into the "read"
        // preferences, and both app-level flags are set false. The model reference is then
        // dropped, which is why the background task in initData checks it for null.
        long lastReadReplyTime = mXiaoCModel.getLastFeedbackTime();
        String replyContent = XiaoCPreference.getCacheRichtexts(mContext);
	    XiaoCPreference.setReadRichtexts(mContext, replyContent);
        XiaoCPreference.setReadLastFeedback(mContext, lastReadReplyTime);
        BestieAppPreference.setFeedback(mContext, false);
        BestieAppPreference.setRichtext(mContext, false);
        mXiaoCModel = null;
    }


    @Override
    public void sendFeedback(String text) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            mXiaoCView.showSnackbar(mContext.getString(R.string.setting_net_error));
            return;
        }
        // text must be non-null because trim is called on it. The input is cleared only when
        // postFeedback returns true, which happens when its own network check passes.
        FeedbackBean feedback = new FeedbackBean(text.trim(), "");
        if (postFeedback(feedback)) {
            mXiaoCView.clearInputText();
        }
    }

    @Override
    public void queryFeedbackFromServer() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            mXiaoCView.showSnackbar(mContext.getString(R.string.setting_net_error));
            return;
        }
        mXiaoCModel.queryFeedbackFromServer();
    }

    @Override
    public void rePostFeedback2Server(FeedbackBean feedback) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            mXiaoCView.showSnackbar(mContext.getString(R.string.setting_net_error));
            return;
        }
        mXiaoCModel.rePostFeedback2Server(feedback);
    }

    private void initData() {

        AsyncTasks.runAsync(new Runnable() {
            @Override
            public void run() {

                // The task can start after destroy; this check and the null check on the model
                // stop it from using a dropped model.
                if (isDestroy()) {
                    return;
                }
                if (mXiaoCModel != null) {
                    mXiaoCModel.syncDBData();
                    AsyncTasks.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isValidView()) {
                                mXiaoCView.updateList(mXiaoCModel.getCMessageList());
                            }
                        }
                    });


                    //get msgs
                    RichtextModel.getInstance().queryFromServer(new AsyncCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean changed) {
                            // The list is rebuilt only when the server reports a change and a view
                            // is still attached.
                            if (changed && isValidView()) {
                                mXiaoCModel.updatePGMsgAndGetCMsgList();
                                mXiaoCView.updateList(mXiaoCModel.getCMessageList());
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                        }
                    });


                    //get feedback
	                if(mXiaoCModel != null) {
	                    mXiaoCModel.queryFeedbackFromServer();
	                }

                }
            }
        });
    }

    @Override
    public void onUpdate() {
        // The model may call onUpdate off the main thread, so the refresh is posted there;
        // selecting the last item then scrolls to the newest entry.
        AsyncTasks.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isValidView()) {
                    mXiaoCView.updateList(mXiaoCModel.getCMessageList());
                    mXiaoCView.selectLastItem();
                }
            }
        });
    }

    private boolean postFeedback(FeedbackBean feedback) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            mXiaoCView.showSnackbar(mContext.getString(R.string.setting_net_error));
            return false;
        }
        // no feedback known yet: fetch the existing ones first
        if (mXiaoCModel.getLastFeedbackTime() == -1L) {
            mXiaoCModel.queryFeedbackFromServer();
        }
        // The outgoing bean gets status 2 and name "me" before the model posts it. True means the
        // bean was handed to the model, not that the server accepted it.
        feedback.status = 2;
        feedback.name = "me";
        mXiaoCModel.postFeedback2Server(feedback);
        return true;
    }
}
