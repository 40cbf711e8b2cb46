/*
 * Feedback chat screen: messages appear in a ListView through XiaoCAdapter, and typed text,
 * resends and server queries go through an IXiaoCPresenter that pushes results back through the
 * IXiaoCView methods. The presenter is created and attached in onCreateViewImpl, resumed and
 * paused with the fragment, and detached and destroyed with the view. Two receivers trigger server
 * queries: a connectivity receiver registered for the whole view lifetime, which delays its query
 * until 10 seconds after the previous connectivity broadcast, and an update receiver registered
 * only between onResume and onPause. Tapping a type 2 item records a stat and opens its
 * interaction URL.
 */
package us.renbenix.bestie.xiaoc.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import de.greenrobot.event.EventBus;

import java.util.List;

import us.renbenix.bestie.appbase.BestieFragment;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.appbase.SnackbarUtil;
import us.renbenix.bestie.appbase.interaction.InteractionFactoryAdapter;
import us.renbenix.bestie.utils.FindViewById;
import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.bestie.xiaoc.R;
import us.renbenix.bestie.xiaoc.event.RequestFaqEvent;
import us.renbenix.bestie.xiaoc.model.bean.RichtextBean;
import us.renbenix.bestie.xiaoc.model.bean.XiaoCBean;
import us.renbenix.bestie.xiaoc.presenter.IXiaoCPresenter;
import us.renbenix.bestie.xiaoc.presenter.XiaoCPresenterImpl;
import us.renbenix.bestie.xiaoc.view.adapter.XiaoCAdapter;
import us.renbenix.common.log.AppLog;
import us.renbenix.network.NetworkUtils;

public class XiaoCFragment extends BestieFragment
        implements AdapterView.OnItemClickListener, IXiaoCView, XiaoCAdapter.OnResendListener {

    private static final String TAG = "XiaoCFragment";
    UpdateUIBroadcastReceiver mBroadcast;
    /**
     * Set in onDestroyViewImpl; delayed queries posted by NetWorkBroadcastReceiver check it so
     * they do not reach a destroyed presenter.
     */
    boolean mIsDestory;
    IXiaoCPresenter mXiaoCPresenter;
    /**
     * Runs the delayed connectivity queries on the main thread.
     */
    Handler mMainHandler = new Handler(Looper.getMainLooper());

    XiaoCAdapter mXiaoCAdapter;
    ListView mXiaoReplyList;
    EditText mXiaoReplyContent;
    NetWorkBroadcastReceiver mNetWorkReceiver;

    @Override
    public View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xiaoc, container, false);
        initFindViewById(view);
        // Keeps the soft keyboard hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.mXiaoCPresenter = new XiaoCPresenterImpl(getActivity());
        // Attached before the adapter and receivers are set up, so presenter callbacks have a view
        // to update.
        this.mXiaoCPresenter.attachView(this);
        mXiaoCAdapter = new XiaoCAdapter(getActivity());
        mXiaoCAdapter.setOnResendListener(this);
        mXiaoReplyList.setOnItemClickListener(this);
        mXiaoReplyList.setAdapter(mXiaoCAdapter);
        // The connectivity receiver registered here is unregistered in onDestroyViewImpl; the
        // update receiver follows onResume and onPause instead.
        initBroadcastReceiver();

        return view;
    }

    private void initFindViewById(View view) {
        mXiaoReplyList = FindViewById.findViewById(view, R.id.xiaoc_reply_list);
        mXiaoReplyContent = FindViewById.findViewById(view, R.id.xiaoc_reply_content);
        View xiaoSendBtn = FindViewById.findViewById(view, R.id.xiaoc_send_btn);
        xiaoSendBtn.setOnClickListener(mOnSeedListener);
    }

    private void initBroadcastReceiver() {
        mBroadcast = new UpdateUIBroadcastReceiver(this);
        mNetWorkReceiver = new NetWorkBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(mNetWorkReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        mXiaoCPresenter.resume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(NetWorkBroadcastReceiver.ACTION_FD_UPDATE);
        getActivity().registerReceiver(mBroadcast, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        mXiaoCPresenter.pause();
        getActivity().unregisterReceiver(mBroadcast);
    }

    @Override
    public void onDestroyViewImpl() {
        mIsDestory = true;
        mXiaoCPresenter.detachView();
        mXiaoCPresenter.destroy();
        getActivity().unregisterReceiver(mNetWorkReceiver);
    }

    @Override
    public boolean handleBackPressed() {
        // Returning false leaves the back press to the host's default handling.
        return false;
    }

    @Override
    public void updateList(List<XiaoCBean> list) {
        mXiaoCAdapter.updateList(list);
    }

    @Override
    public void selectLastItem() {
        // Passing the item count rather than the last index moves the list to its end.
        mXiaoReplyList.setSelection(mXiaoCAdapter.getCount());
    }

    @Override
    public void clearInputText() {
        mXiaoReplyContent.setText("");
    }

    @Override
    public void showSnackbar(String msg) {
        // The keyboard is hidden first, then a long snackbar at 0.8 alpha is shown anchored to the
        // list.
        UIUtils.getUtil().hideKeyboard(getContext(), mXiaoReplyContent);
        SnackbarUtil.alphaSnackBar(Snackbar.make(mXiaoReplyList, msg,
                Snackbar.LENGTH_LONG), 0.8f).show();
    }

    public void onRightClick() {
        EventBus.getDefault().post(new RequestFaqEvent());
    }

    public void onBackClick() {
        getActivity().finish();
    }

    public void onSeedClick(View view) {
        String content = mXiaoReplyContent.getText().toString();
        // Empty input sends nothing; non-empty text goes to the presenter unchanged.
        if (!TextUtils.isEmpty(content)) {
            mXiaoCPresenter.sendFeedback(content);
        }
    }

    View.OnClickListener mOnSeedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onSeedClick(v);
        }
    };

    @Override
    public void onResend(XiaoCBean xiaoCBean) {
        // Only the item's feedbackBean is reposted, not the whole list item.
        mXiaoCPresenter.rePostFeedback2Server(xiaoCBean.feedbackBean);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppLog.log(TAG, "position: " + position);
        XiaoCBean xiaoCBean = (XiaoCBean) mXiaoCAdapter.getItem(position);
        // Only type 2 items respond to taps. The stat event needs a non-empty id, but the URL
        // opens whenever messageData is non-null.
        if (xiaoCBean.type == 2) {
            RichtextBean messageData = xiaoCBean.messageData;
            if (messageData != null && !TextUtils.isEmpty(messageData.id)) {
                SelfieStatis.eventCustomSecond(getActivity(), "feedback_1_0", messageData.id);
            }
            if (messageData != null) {
                doIntent(messageData.getInteractionUrl());
            }
        }
    }

    private void doIntent(String intentUrl) {
        AppLog.log(TAG, "intentUrl: " + intentUrl);
        InteractionFactoryAdapter adapter = new InteractionFactoryAdapter();
        adapter.setInteractionFactory(getActivity());
        adapter.create(intentUrl).onClick(intentUrl, "", 1);
    }

    static class NetWorkBroadcastReceiver extends BroadcastReceiver {
        public static final String ACTION_FD_UPDATE = "us.renbenix.bestie.ACTION_FD_UPDATE";
        /**
         * Minimum gap, 10000 ms, between the previous connectivity broadcast and a query.
         */
        private static final long DIFF_MILLIS = 10000;
        /**
         * Starts at construction and is reset after every broadcast, whether or not the network
         * was available.
         */
        private long lastTime;


        final XiaoCFragment fragment;

        NetWorkBroadcastReceiver(XiaoCFragment fragment) {
            this.fragment = fragment;
            this.lastTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onReceive(final Context context, Intent intent) {
            long currentTime = SystemClock.elapsedRealtime();
            if (NetworkUtils.isNetworkAvailable(context)) {
                // Example: previous broadcast at 100000 ms, now 104000 gives 10000 - 4000 = 6000,
                // so the query runs 6 s later; now 112000 gives -2000, so it runs at once.
                long diff = DIFF_MILLIS - (currentTime - lastTime);
                if (diff <= 0) {
                    //距上次超过10s，直接查询
                    fragment.mXiaoCPresenter.queryFeedbackFromServer();
                } else {
                    //10s 内，要等到10s 到了以后才查
                    fragment.mMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the query if the view was torn down while the delay was
                            // pending.
                            if (!fragment.mIsDestory) {
                                fragment.mXiaoCPresenter.queryFeedbackFromServer();
                            }
                        }
                    }, diff);
                }

            }
            // Measured after the query or posting, so the next window counts from the end of this
            // broadcast's handling.
            lastTime = SystemClock.elapsedRealtime();

        }
    }

    static class UpdateUIBroadcastReceiver extends BroadcastReceiver {
        final XiaoCFragment fragment;
        UpdateUIBroadcastReceiver(XiaoCFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Queries only when a network is available; otherwise the update broadcast is dropped.
            if (NetworkUtils.isNetworkAvailable(context)) {
                fragment.mXiaoCPresenter.queryFeedbackFromServer();
            }
        }
    }
}
