/*
 * Keeps one in-memory, time-sorted message list that merges feedback rows from a local database
 * with rich-text (PG) items from RichtextModel, and keeps it in step with a feedback server. The
 * singleton is built lazily by instance(). The list must be loaded through syncDBData or
 * getCMessageList before any server query will start. Sending adds the message to the list at
 * once, inserts it into the database on a single-thread executor and then posts it. Server replies
 * and query results are parsed into beans, added to the list and written back through that same
 * executor, which runs database work in submission order. Two timestamps move forward as messages
 * are seen; they stamp outgoing messages and serve as the query cursor.
 */
package us.renbenix.bestie.xiaoc.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.utils.DeviceUtils;
import us.renbenix.bestie.xiaoc.model.bean.FeedbackBean;
import us.renbenix.bestie.xiaoc.model.bean.RichtextBean;
import us.renbenix.bestie.xiaoc.model.bean.XiaoCBean;
import us.renbenix.bestie.xiaoc.model.db.XiaoCDBModel;
import us.renbenix.bestie.xiaoc.util.XiaoCUtils;
import us.renbenix.common.log.AppLog;
import us.renbenix.common.network.StringRequest;
import us.renbenix.network.AsyncGetRequest;
import us.renbenix.network.EncodeUtils;
import us.renbenix.network.async.AsyncCallback;

/**
 * @description：小C数据模块，不仅处理小C数据，还处理了富文本（PG）数据
 */

public class XiaoCModel {

    private static final String TAG = "XiaoCModel";

    /**
     * Volatile so that the double-checked locking in instance() reads a fully published reference
     * under the Java memory model.
     */
    private volatile static XiaoCModel sInstance;

    /**
     * Starting at -1 means a message sent before anything has been loaded is stamped with time 0
     * by the pre-increment in postFeedback2Server.
     */
    private volatile long mLastXiaoCMsgTime = -1; //  小C或 PG 消息的最新时间戳，发送小C消息时，应该比此值大

    /**
     * While it stays at -1, QueryFeedbackTask leaves out the timeStamp parameter, so the first
     * query sends no cursor.
     */
    private volatile long mLastFeedbackTime = -1; // 最近一条小C消息的时间戳，查询小C数据时使用

    XiaoCDBModel mDBModel; // 数据库操作辅助类

    /**
     * Allows only one query in flight. Each callback sets it back to null, and destroy cancels it.
     */
    QueryFeedbackTask mQueryFeedbackTask;

    /**
     * Keyed by the database row id of the message being posted. Entries are removed on success or
     * error, and doGetCMsgList reuses the bean of any entry still present.
     */
    Map<Long, PostFeedbackTask> mPostFeedbackTaskMap;

    private Context mAppContext;

    /**
     * Null means the database has not been loaded yet. It is volatile because the executor thread
     * replaces it, while other methods change the same list in place.
     */
    volatile List<XiaoCBean> mXiaoCBeanList;

    /**
     * A single thread runs the queued inserts and updates one at a time, in the order they were
     * submitted.
     */
    private ExecutorService mDbExecutor;

    public interface OnXiaoCUpdateListener {

        void onUpdate();
    }

    OnXiaoCUpdateListener mOnXiaoCUpdateListener;

    public static XiaoCModel instance() {

        // The second null check inside the lock stops two threads that both passed the first check
        // from each building an instance.
        if (sInstance == null) {
            synchronized (XiaoCModel.class) {
                if (sInstance == null) {
                    sInstance = new XiaoCModel();
                    // Initialisation takes the application object from ApplicationAdapter, so the
                    // model holds the application context rather than an activity's.
                    sInstance.init(ApplicationAdapter.getInstance().getApplication());
                }
            }
        }
        return sInstance;
    }

    private XiaoCModel() {

    }

    private void init(Application application) {

        mAppContext = application;
        mDBModel = new XiaoCDBModel(mAppContext);
        mPostFeedbackTaskMap = new ConcurrentHashMap<>();
        mDbExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * 在子线程中同步DB数据
     */
    public void syncDBData() {

        // Clearing the field first makes getCMessageList ignore the cached list and read the
        // database again.
        mXiaoCBeanList = null;
        mXiaoCBeanList = getCMessageList();
    }

    /**
     * 是否已经和DB同步过，否就需要同步以下再查询数据
     */
    public boolean needSyncDB() {

        return mXiaoCBeanList == null;
    }

    public void destroy() {

        // 取消同步任务
        cancelTask(mQueryFeedbackTask);
        // Only requests that are neither done nor cancelled get cancel(true); see cancelTask.
        cancelTaskAll(mPostFeedbackTaskMap);

        // Queued database tasks that have not started are dropped, and a fresh executor takes any
        // later work.
        mDbExecutor.shutdownNow();
        mDbExecutor = Executors.newSingleThreadExecutor();
        // With the list cleared, needSyncDB returns true again and both query methods refuse to
        // start until the list is reloaded.
        mXiaoCBeanList = null;
    }

    public void setOnXiaoCUpdateListener(OnXiaoCUpdateListener listener) {

        mOnXiaoCUpdateListener = listener;
    }

    private void cancelTask(AsyncGetRequest request) {
        if (request != null && !request.isDone() && !request.isCancelled()) {
            request.cancel(true);
        }
    }

    private void cancelTaskAll(Map<Long, PostFeedbackTask> taskMap) {

        if (taskMap != null) {
            Collection<PostFeedbackTask> mapTasks = taskMap.values();
            for (AsyncGetRequest postFeedBackTask : mapTasks) {
                cancelTask(postFeedBackTask);
            }
        }
    }

    /**
     * 更新最后一条小C消息的时间戳
     */
    public void updateLastXiaoCMsgTime(long time) {
        // Only ever moves the value forward. For example, with 1000 stored, a call with 900 leaves
        // it at 1000 and a call with 1200 sets 1200.
        if (mLastXiaoCMsgTime < time) {
            mLastXiaoCMsgTime = time;
        }
    }

    /**
     * 获取最近一条小C消息的时间戳，也就是查询小C服务器的时间
     */
    public long getLastFeedbackTime() {

        return mLastFeedbackTime;
    }

    /**
     * 获取所有消息列表
     */
    public List<XiaoCBean> getCMessageList() {

        List<XiaoCBean> list;
        // The list is built only once and then reused. syncDBData and destroy are the paths that
        // force a rebuild.
        if (mXiaoCBeanList != null) {
            list = mXiaoCBeanList;
        } else {
            list = doGetCMsgList();
            mXiaoCBeanList = list;
        }
        return list;
    }

    /**
     * 如果正在执行，直接从PostFeedBackTask中获取
     */
    private XiaoCBean getXiaoCBeanFromPostTasks(long id) {
        // Posting tasks are registered only under positive insert ids, so a non-positive id can
        // never match an entry.
        if (id <= 0) {
            return null;
        }
        XiaoCBean ret = null;
        PostFeedbackTask tempTask = mPostFeedbackTaskMap.get(id);
        if (tempTask != null) {
            // Returning the task's own bean keeps, after a reload, the object whose status the
            // posting callbacks will later change.
            ret = tempTask.XiaoCBean;
        }
        return ret;
    }


    private List<XiaoCBean> getPGMessageList() {

        List<XiaoCBean> list = new ArrayList<>();
        // Each rich-text item is wrapped as a type 2 bean. Its receive time also raises
        // mLastXiaoCMsgTime, so messages sent later are stamped after it.
        List<RichtextBean> richtextBeans = RichtextModel.getInstance().getCacheRichtextsWhitFilter();
        XiaoCBean bean;
        for (RichtextBean richtextBean : richtextBeans) {
            bean = new XiaoCBean();
            bean.type = 2; // PG 富文本消息
            bean.messageData = richtextBean;

            if (richtextBean.receiveTime > mLastXiaoCMsgTime) {

                mLastXiaoCMsgTime = richtextBean.receiveTime;
            }

            list.add(bean);
        }
        return list;
    }

    /**
     * 更新用户所有的PG blog消息，并返回最新的消息列表
     */
    public List<XiaoCBean> updatePGMsgAndGetCMsgList() {

        List<XiaoCBean> list;

        // On the first call the full load already includes the PG items, so no separate merge is
        // needed.
        if (mXiaoCBeanList == null) {
            list = getCMessageList();
            mXiaoCBeanList = list;

        } else {

            // 先把列表里所有PG数据删除
            Iterator<XiaoCBean> it = mXiaoCBeanList.iterator();
            while (it.hasNext()) {
                XiaoCBean bean = it.next();
                if (bean.type == 2) {

                    it.remove();
                }
            }

            // 把新的所有PG数据添加进来
            mXiaoCBeanList.addAll(getPGMessageList());

            // 重新排序
            Collections.sort(mXiaoCBeanList);

            list = mXiaoCBeanList;
        }
        return list;
    }

    /**
     * 获取所有小C数据，并转换为小C数据类型
     */
    final List<XiaoCBean> doGetCMsgList() {

        List<XiaoCBean> list = new LinkedList<>();

        List<FeedbackBean> beans = mDBModel.queryAllFeedbackBean();
        XiaoCBean bean;
        for (FeedbackBean feedbackBean : beans) {

            // A message still being posted keeps its live bean, so the status change below applies
            // only to rows with no running task.
            bean = getXiaoCBeanFromPostTasks(feedbackBean.id);
            if (bean == null) {

                bean = new XiaoCBean();
                // A row named "me" becomes type 0 and any other name becomes type 1.
                bean.type = feedbackBean.getName().equals("me") ? 0 : 1;
                bean.feedbackBean = feedbackBean;

                // 发送中状态的小C消息，重新加载时改为发送失败
                if (bean.feedbackBean.status == 2) {
                    bean.feedbackBean.status = 1;
                }
            }

            list.add(bean);

            // Both timestamps advance to the newest loaded row. mLastFeedbackTime then acts as the
            // cursor for queryFeedbackFromServer.
            updateLastXiaoCMsgTime(feedbackBean.time);

            // 记录最近一条小C消息的时间戳
            if (feedbackBean.time > mLastFeedbackTime) {

                mLastFeedbackTime = feedbackBean.time;
            }
        }

        // PG items are merged before the single sort, so feedback and rich text interleave by the
        // bean ordering.
        list.addAll(getPGMessageList());
        Collections.sort(list);

        return list;
    }

    /**
     * 查询小C消息服务器
     */
    public void queryFromServer(long lastTime,AsyncCallback<Boolean> callback) {

        if (mAppContext == null) {
            return;
        }

        // 必须DB load 完成后，才开启查询更新小C数据
        if ((mQueryFeedbackTask == null || mQueryFeedbackTask.isDone()) && mXiaoCBeanList != null) {

            // A task that is not yet done blocks a new one, so repeated calls during a query are
            // dropped.
            mQueryFeedbackTask = new QueryFeedbackTask(mAppContext,lastTime);
            mQueryFeedbackTask.get(new AsyncCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    AppLog.d(TAG,"queryFeedbackFromServer s = " + s);
                    // A response that arrives after the task was cancelled or cleared is ignored,
                    // and the callback is not called in that case.
                    if(mQueryFeedbackTask != null && !mQueryFeedbackTask.isCancelled()) {
                        boolean needUpdate = parseQueryResponse(s);
                        mQueryFeedbackTask = null;
                        if(callback != null) {
                            callback.onSuccess(needUpdate);
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    AppLog.d(TAG,"queryFeedbackFromServer Exception ");
                    mQueryFeedbackTask = null;
                    if(callback != null) {
                        callback.onError(e);
                    }
                }
            });
        }
    }

    /**
     * Works like queryFromServer but takes mLastFeedbackTime as the cursor and reports nothing
     * back.
     */
    public void queryFeedbackFromServer() {

        if (mAppContext == null) {
            return;
        }

        // 必须DB load 完成后，才开启查询更新小C数据
        if ((mQueryFeedbackTask == null || mQueryFeedbackTask.isDone()) && mXiaoCBeanList != null) {

            mQueryFeedbackTask = new QueryFeedbackTask(mAppContext, mLastFeedbackTime);
            mQueryFeedbackTask.get(new AsyncCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    AppLog.d(TAG,"queryFeedbackFromServer s = " + s);
                    if(mQueryFeedbackTask != null && !mQueryFeedbackTask.isCancelled()) {
                        parseQueryResponse(s);
                        mQueryFeedbackTask = null;
                    }
                }

                @Override
                public void onError(Exception e) {
                    AppLog.d(TAG,"queryFeedbackFromServer Exception ");
                    mQueryFeedbackTask = null;
                }
            });
        }
    }


    /**
     * Reads mQueryFeedbackTask, so it must run while that field is still set; both callers check
     * it first and clear it only afterwards. It returns false for an empty response.
     */
    final boolean parseQueryResponse(String response) {

        if (mQueryFeedbackTask.isCancelled() || TextUtils.isEmpty(response)) {
            return false;
        }

        boolean needUpdate = false;
        try {
            JSONObject root = new JSONObject(response);
            // Keys are handled in the order the iterator gives them. A status other than 200 ends
            // the loop, so a dialogs key reached after it is never read.
            Iterator<String> iterator = root.keys();

            // 解析PG-server返回值
            while (iterator.hasNext()) {

                String key = iterator.next();

                if (key.equals("status")) {

                    if (root.getInt(key) == 200) {

                    } else {

                        break;

                    }

                } else if (key.equals("dialogs")) {

                    JSONArray array = root.getJSONArray(key);
                    if (array != null && array.length() > 0) {

                        parseQueryJSONArrayResponse(array);
                        // True only when a non-empty dialogs array was found and handed on. A JSON
                        // error prints its stack trace and returns whatever was decided before it.
                        needUpdate = true;

                        break;
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return needUpdate;
    }

    /**
     * Does nothing until the list is loaded, so server results that arrive before the database
     * load are dropped.
     */
    private void parseQueryJSONArrayResponse(JSONArray array) {

        if (array == null || mXiaoCBeanList == null) {
            return;
        }

        int length = array.length();

        if (length > 0) {
            JSONObject object;
            Iterator<String> iterator;
            String key;
            FeedbackBean feedbackBean;
            XiaoCBean xiaoCBean;
            boolean isExist;
            // Server entries are sorted into three groups: new replies, user messages already in
            // the list, and new user messages that must first be checked against the database.
            List<FeedbackBean> userFeedbacks = new ArrayList<>();
            List<FeedbackBean> replyFeedbacks = new ArrayList<>();
            List<FeedbackBean> updateFeedbacks = new ArrayList<>();
            for (int i = 0; i < length; i++) {

                try {
                    object = array.getJSONObject(i);
                    iterator = object.keys();
                    feedbackBean = new FeedbackBean();
                    feedbackBean.status = 0; // 服务器查询出来的数据就是发送成功
                    while (iterator.hasNext()) {

                        key = iterator.next();
                        if (key.equals("msg")) {

                            feedbackBean.setMessage(object.getString(key));

                        } else if (key.equals("name")) {

                            feedbackBean.setName(object.getString(key));

                        } else if (key.equals("time")) {

                            feedbackBean.setTime(object.getLong(key));
                        }
                    }
                    // Each entry advances both timestamps, so the next query continues from the
                    // newest server time.
                    updateLastXiaoCMsgTime(feedbackBean.time);
                    if (feedbackBean.time > mLastFeedbackTime) {

                        mLastFeedbackTime = feedbackBean.time;
                    }

                    // 如果集合中已存在此小C数据，只需要更新状态为已发送成功状态及id
                    isExist = false;
                    // A match is made on time alone. The matched bean takes the server copy but
                    // keeps the local row id, so the later database update changes the same row.
                    for (XiaoCBean bean : mXiaoCBeanList) {
                        FeedbackBean tempFeedbackBean = bean.feedbackBean;
                        if (tempFeedbackBean != null && tempFeedbackBean.time == feedbackBean.time) {
                            isExist = true;
                            feedbackBean.id = tempFeedbackBean.id;
                            bean.feedbackBean = feedbackBean;
                            break;
                        }
                    }

                    if (isExist) {

                        updateFeedbacks.add(feedbackBean);
                    } else {
                        // 用户发送的小C消息，先与数据库比对后再处理
                        if (feedbackBean.isUserFeedback()) {

                            userFeedbacks.add(feedbackBean);

                        } else {

                            xiaoCBean = new XiaoCBean(feedbackBean);
                            // Replies are appended to the live list without sorting. They are
                            // reordered only if the database pass later reloads the list.
                            mXiaoCBeanList.add(xiaoCBean);
                            replyFeedbacks.add(feedbackBean);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed entry stops the loop. Entries parsed before it are still kept
                    // and saved.
                    break;
                }
            }
            // Runs once after the loop, even when the loop stopped early or nothing was added.
            if (mOnXiaoCUpdateListener != null) {
                mOnXiaoCUpdateListener.onUpdate();
            }

            final List<FeedbackBean> tempReplyFeedbacks = replyFeedbacks;
            final List<FeedbackBean> tempUpdateFeedBeans = updateFeedbacks;
            final List<FeedbackBean> tempUserFeedbacks = userFeedbacks;
            // Database writes run on the executor, so they follow any insert queued earlier by
            // postFeedback2Server.
            mDbExecutor.execute(new Runnable() {
                @Override
                public void run() {

                    boolean needResetList = false;
                    mDBModel.insertAllFeedbackBean(tempReplyFeedbacks); // 服务器返回的小C回复
                    mDBModel.updateAllFeedbackBean(tempUpdateFeedBeans); // 服务器返回的小C用户发送成功消息

                    // 对于服务器返回的用户消息，先对比数据库里发送失败的消息
                    int length = tempUserFeedbacks.size();
                    if (length > 0) {
                        String[] msgs = new String[length];
                        for (int i = 0; i < length; i++) {

                            msgs[i] = tempUserFeedbacks.get(i).message;
                        }
                        List<FeedbackBean> sendFailedBeans = mDBModel.queryAllFailFeedbackBean(msgs);
                        if (sendFailedBeans.size() > 0) {

                            FeedbackBean feedbackBean1;
                            FeedbackBean dbBean;
                            List<FeedbackBean> updateList = tempUserFeedbacks;
                            List<FeedbackBean> insertList = new ArrayList<>();
                            int removedIndex = -1;
                            Iterator<FeedbackBean> it = updateList.iterator();
                            while (it.hasNext()) {

                                feedbackBean1 = it.next();
                                removedIndex = -1;
                                // Each candidate with the same text and a higher id replaces the
                                // current one, so the highest id wins. Example: failed rows 5 and
                                // 9, both "hi", and two server copies of "hi": the first takes 9
                                // and that row is removed, then the second takes 5.
                                for (int i = 0, len = sendFailedBeans.size(); i < len; i++) {

                                    dbBean = sendFailedBeans.get(i);
                                    if (TextUtils.equals(feedbackBean1.message, dbBean.message) && feedbackBean1.id < dbBean.id) {

                                        feedbackBean1.id = dbBean.id;
                                        removedIndex = i;
                                    }
                                }
                                if (removedIndex >= 0) {
                                    // Removing the matched row ties each failed row to at most one
                                    // server message.
                                    sendFailedBeans.remove(removedIndex);
                                }
                                // Server messages with no matching row move to insertList. Because
                                // updateList is the same list object as tempUserFeedbacks, what
                                // stays in it are the matched messages to update.
                                if (feedbackBean1.id <= 0) { // 未入数据库，执行插入小C数据库操作

                                    insertList.add(feedbackBean1);

                                    it.remove();
                                    needResetList = true;
                                }
                            }

                            if (insertList.size() > 0) {

                                mDBModel.insertAllFeedbackBean(insertList);
                                needResetList = true;
                            }

                            // 已在数据库中的用户消息更新为发送成功
                            if (updateList.size() > 0) {

                                mDBModel.updateAllFeedbackBean(updateList);
                                needResetList = true;
                            }
                        } else {

                            // With no failed rows to compare against, every new user message is
                            // inserted as a fresh row.
                            mDBModel.insertAllFeedbackBean(tempUserFeedbacks);
                            needResetList = true;

                        }
                    }

                    if (needResetList) {

                        // Reloading replaces the list with a newly built and sorted one, so
                        // inserted rows appear with their database ids and in the right order.
                        mXiaoCBeanList = doGetCMsgList();
                        if (mOnXiaoCUpdateListener != null) {

                            mOnXiaoCUpdateListener.onUpdate();
                        }
                    }
                }
            });
        }
    }

    /**
     * 发送小C消息
     */
    public void postFeedback2Server(final FeedbackBean feedbackBean) {

        if (feedbackBean == null || mAppContext == null) {
            return;
        }

        // The new time is one above every known message time, for example 1000 becomes 1001. The
        // query cursor is also moved forward by one.
        feedbackBean.time = ++mLastXiaoCMsgTime;
        mLastFeedbackTime++;

        final XiaoCBean bean = new XiaoCBean(feedbackBean, 0);

        // If the list is not loaded, the message is not added here; a later database load picks it
        // up once inserted.
        if (mXiaoCBeanList != null) {

            mXiaoCBeanList.add(bean);
        }
        if (mOnXiaoCUpdateListener != null) {

            mOnXiaoCUpdateListener.onUpdate();
        }

        final Context appContext = mAppContext;
        mDbExecutor.execute(new Runnable() {
            @Override
            public void run() {

                // A reload from the database that ran before this insert does not hold the new
                // message, so it is put back. A copy takes it, as the adapter shows the current
                // list, which must not change off the main thread.
                List<XiaoCBean> currentList = mXiaoCBeanList;
                if (currentList != null && !currentList.contains(bean)) {

                    List<XiaoCBean> list = new LinkedList<>(currentList);
                    list.add(bean);
                    mXiaoCBeanList = list;
                    if (mOnXiaoCUpdateListener != null) {

                        mOnXiaoCUpdateListener.onUpdate();
                    }
                }

                // The executor runs the insert only after the list check above. A non-positive id
                // is logged, and then no post is made and the status is left as it is.
                final long id = mDBModel.insertFeedbackBean(feedbackBean);
                feedbackBean.id = id;
                if (id <= 0) {

                    AppLog.e(TAG, "postFeedback2Server insertFeedbackBean id = " + id);

                } else {

                    AppLog.d(TAG, "postFeedback2Server insertFeedbackBean id = " + id);

                    // The post starts only once there is a positive row id, so the map key and
                    // later database updates point at a real row.
                    PostFeedbackTask task = new PostFeedbackTask(appContext, bean);
                    task.get(new AsyncCallback<String>() {
                        @Override
                        public void onSuccess(String s) {

                            parsePostResponse(s, bean);
                            mPostFeedbackTaskMap.remove(id);
                        }

                        @Override
                        public void onError(Exception e) {

                            // A network error marks the message as failed (1), tells the listener
                            // and queues the database update.
                            feedbackBean.status = 1;
                            if (mOnXiaoCUpdateListener != null) {

                                mOnXiaoCUpdateListener.onUpdate();
                            }
                            updateFeedbackBean2Db(feedbackBean);
                            mPostFeedbackTaskMap.remove(id);
                        }
                    });
                    // Registering the task lets destroy cancel it and lets doGetCMsgList reuse its
                    // bean during a reload.
                    mPostFeedbackTaskMap.put(id, task);
                }
            }
        });
    }

    /**
     * 重发并入库
     */
    public void rePostFeedback2Server(final FeedbackBean feedbackBean) {

        // A resend needs a loaded list and a message that already has a database row.
        if (feedbackBean == null || mAppContext == null || mXiaoCBeanList == null) {
            return;
        }

        final Context appContext = mAppContext;
        final long id = feedbackBean.id;
        if (id <= 0) {

            AppLog.e(TAG, "postFeedback2Server insertFeedbackBean id = " + id);

        } else {

            AppLog.d(TAG, "postFeedback2Server insertFeedbackBean id = " + id);

            // The old bean with the same id is removed, so the message moves to the end with a new
            // time instead of showing twice.
            Iterator<XiaoCBean> it = mXiaoCBeanList.iterator();
            while (it.hasNext()) {

                FeedbackBean feedbackBean1 = it.next().feedbackBean;
                if (feedbackBean1 != null && feedbackBean1.id == feedbackBean.id) {

                    it.remove();
                    break;
                }
            }

            feedbackBean.time = ++mLastXiaoCMsgTime;
            mLastFeedbackTime++;
            feedbackBean.status = 2; // 重发时标记为正在发送中

            final XiaoCBean bean = new XiaoCBean(feedbackBean, 0);

            if (mXiaoCBeanList != null) {

                mXiaoCBeanList.add(bean);
            }
            if (mOnXiaoCUpdateListener != null) {

                mOnXiaoCUpdateListener.onUpdate();
            }
            // The database update is queued before the post starts, so the stored row also gets
            // the new time and the sending status.
            updateFeedbackBean2Db(feedbackBean); // 更新数据库

            PostFeedbackTask task = new PostFeedbackTask(appContext, bean);
            task.get(new AsyncCallback<String>() {
                @Override
                public void onSuccess(String s) {

                    parsePostResponse(s, bean);
                    mPostFeedbackTaskMap.remove(id);
                }

                @Override
                public void onError(Exception e) {

                    feedbackBean.status = 1;
                    if (mOnXiaoCUpdateListener != null) {

                        mOnXiaoCUpdateListener.onUpdate();
                    }
                    updateFeedbackBean2Db(feedbackBean);
                    mPostFeedbackTaskMap.remove(id);

                }
            });
            mPostFeedbackTaskMap.put(id, task);
        }
    }

    /**
     * 解析发送小C消息返回
     */
    final void parsePostResponse(final String response, final XiaoCBean bean) {

        boolean isError = false;
        try {
            JSONObject root = new JSONObject(response);
            Iterator<String> iterator = root.keys();

            // 解析PG-server返回值
            while (iterator.hasNext()) {

                String key = iterator.next();

                if (key.equals("status")) {

                    if (root.getInt(key) == 200) {


                    } else {

                        isError = true;
                        bean.feedbackBean.status = 1;
                        break;

                    }

                } else if (key.equals("dialogs")) {

                    JSONArray array = root.getJSONArray(key);
                    parsePostResponseArray(array, bean);

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            isError = true;
            bean.feedbackBean.status = 1;
        }

        // A failure is shown to the listener at once and then saved through the executor.
        if (isError) {

            if (mOnXiaoCUpdateListener != null) {

                mOnXiaoCUpdateListener.onUpdate();
            }

            // 发生失败，需要更新数据库状态
            mDbExecutor.execute(new Runnable() {
                @Override
                public void run() {

                    mDBModel.updateFeedbackBean(bean.feedbackBean);
                }
            });
        }
    }

    /**
     * Handles the dialogs returned for a post. The server copy of the sent message replaces the
     * local one, and every other entry is treated as a reply.
     */
    private void parsePostResponseArray(JSONArray array, final XiaoCBean bean) {

        if (array == null) {
            return;
        }

        int length = array.length();
        if (length <= 0) {
            return;
        }
        int currentPosition = -1;
        if (mXiaoCBeanList != null) {
            // Replies go straight after the sent bean, in arrival order. Example: bean at index 4
            // gives replies at 5 and 6. If the bean is missing, -1 means they start at index 0.
            currentPosition = mXiaoCBeanList.indexOf(bean);
        }
        final List<FeedbackBean> list = new ArrayList();
        for (int i = 0; i < length; i++) {

            final FeedbackBean feedbackBean = new FeedbackBean();
            JSONObject dialog = null;
            try {
                dialog = array.getJSONObject(i);
                Iterator<String> it = dialog.keys();
                while (it.hasNext()) {
                    String k = it.next();
                    if (k.equals("msg")) {

                        feedbackBean.setMessage(dialog.getString(k));

                    } else if (k.equals("name")) {

                        feedbackBean.setName(dialog.getString(k));

                    } else if (k.equals("time")) {

                        feedbackBean.setTime(dialog.getLong(k));

                    }
                }
            } catch (JSONException e) {
                // The entry keeps any fields read before the error and is still handled below with
                // status 0.
                e.printStackTrace();
            }
            feedbackBean.status = 0;
            updateLastXiaoCMsgTime(feedbackBean.time);
            if (feedbackBean.time > mLastFeedbackTime) {
                mLastFeedbackTime = feedbackBean.time;
            }

            // 服务器返回的用户消息，更新为发送成功状态
            if (TextUtils.equals(feedbackBean.name, bean.feedbackBean.name)) {

                feedbackBean.id = bean.feedbackBean.id;
                bean.feedbackBean = feedbackBean;


            } else {
                // 插入小C消息列表中
                if (mXiaoCBeanList != null) {
                    mXiaoCBeanList.add(++currentPosition, new XiaoCBean(feedbackBean, 1));
                }
                list.add(feedbackBean);
            }
        }

        if (mOnXiaoCUpdateListener != null) {

            mOnXiaoCUpdateListener.onUpdate();
        }

        // The sent message's row is updated before the replies are inserted, all in one executor
        // task.
        mDbExecutor.execute(new Runnable() {
            @Override
            public void run() {

                // 服务器返回成功C消息，更新数据库状态
                mDBModel.updateFeedbackBean(bean.feedbackBean);

                // 服务器返回的C回复消息插入数据库
                mDBModel.insertAllFeedbackBean(list);
            }
        });
    }

    /**
     * 更新数据库小C 数据
     */
    final void updateFeedbackBean2Db(final FeedbackBean bean) {
        // Runs on the executor, so an id set earlier by a queued insert is visible here. Rows
        // without a positive id are only logged.
        mDbExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (bean.id > 0) {

                    mDBModel.updateFeedbackBean(bean);
                    AppLog.d(TAG, "updateFeedbackBean2Db id = " + bean.id);

                } else {
                    // 可能数据库操作异常了
                    AppLog.e(TAG, "updateFeedbackBean2Db insert may be error");
                }
            }
        });
    }

    /**
     * Builds a GET URL from the common parameters, the device IMEI as eid and, unless the time is
     * -1, a timeStamp cursor.
     */
    public static class QueryFeedbackTask extends AsyncGetRequest<String> {

        private long mTime = -1;

        public QueryFeedbackTask(Context context,long time) {

            super(context);
            mTime = time;
        }

        @Override
        public void get(AsyncCallback<String> callback) {

            long time = mTime;
            String deviceId = DeviceUtils.getDeviceIMEI(mContext);
            String url = XiaoCUtils.getQueryFeedbackUrl();
            Map<String, String> params = XiaoCUtils.getCommonParams(mContext);
            params.put("eid", deviceId);
            if (time != -1) {
                params.put("timeStamp", Long.toString(time));
            }
            url = XiaoCUtils.append(url, params);
            String encodeUrl = url;
            try {
                // If encoding throws an IOException, the unencoded URL is requested instead.
                encodeUrl = EncodeUtils.encodeUrl(encodeUrl);
                AppLog.d(TAG, "QueryFeedbackTask Feedback url: " + encodeUrl);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // 0: GET 请求
            execute(new StringRequest(0, encodeUrl) {
                @Override
                protected void onResponse(String result) {
                    // Results and errors reach the caller's callback through postResponse and
                    // postError of the base request.
                    postResponse(callback, result);
                }

                @Override
                protected void onErrorResponse(Exception e) {
                    postError(callback, e);
                }
            });
        }
    }

    /**
     * Posts a message to the same URL the query uses, with the form fields built in getParams.
     */
    static class PostFeedbackTask extends AsyncGetRequest<String> {

        /**
         * Public so that getXiaoCBeanFromPostTasks can return the bean a running post is tied to.
         */
        public XiaoCBean XiaoCBean;

        public PostFeedbackTask(Context context, XiaoCBean xiaoCBean) {
            super(context);
            XiaoCBean = xiaoCBean;
        }

        @Override
        public void get(final AsyncCallback<String> callback) {

            String url = XiaoCUtils.getQueryFeedbackUrl();
            // 1: POST 请求
            execute(new StringRequest(1, url) {
                @Override
                protected void onResponse(String result) {
                    postResponse(callback, result);
                }

                @Override
                protected void onErrorResponse(Exception e) {

                    postError(callback, e);
                }

                @Override
                protected Map<String, String> getParams() {

                    // The bean is read when the request asks for its parameters, so the text sent
                    // is whatever the bean holds at that point.
                    FeedbackBean feedbackmsg = XiaoCBean.feedbackBean;
                    String deviceId = DeviceUtils.getDeviceIMEI(mContext);
                    Map<String, String> params = XiaoCUtils.getCommonParams(mContext);
                    // Unlike the query, which encodes its whole URL, each value here is encoded on
                    // its own.
                    params.put("eid", EncodeUtils.encodeParam(deviceId));
                    params.put("feedback", EncodeUtils.encodeParam(feedbackmsg.getMessage()));
                    if (feedbackmsg.getExtra() != null) {
                        // Extra entries are added last, so a key in them replaces a common
                        // parameter of the same name.
                        params.putAll(feedbackmsg.getExtra());
                    }
                    return params;
                }
            });
        }
    }

}
