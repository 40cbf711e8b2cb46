package us.renbenix.bestie.xiaoc.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.xiaoc.model.bean.RichtextArrayBean;
import us.renbenix.bestie.xiaoc.model.bean.RichtextBean;
import us.renbenix.bestie.xiaoc.util.XiaoCUtils;
import us.renbenix.common.network.StringRequest;
import us.renbenix.network.AsyncGetRequest;
import us.renbenix.network.async.AsyncCallback;

/**
 * The rich-text messages XiaoC shows beside the feedback chat. They come from the message server
 * and are cached as JSON in XiaoCPreference; each keeps the time it was first received.
 */
public class RichtextModel {

    private static final String MESSAGES_URL = "https://richtext.example/richtext/messages";

    private static volatile RichtextModel sInstance;

    private final Context mContext;
    private final Gson mGson = new Gson();

    public static RichtextModel getInstance() {
        if (sInstance == null) {
            synchronized (RichtextModel.class) {
                if (sInstance == null) {
                    sInstance = new RichtextModel(ApplicationAdapter.getInstance().getApplication());
                }
            }
        }
        return sInstance;
    }

    private RichtextModel(Context context) {
        mContext = context;
    }

    /**
     * Asks the server for the messages and caches them; the callback learns whether they changed.
     */
    public void queryFromServer(final AsyncCallback<Boolean> callback) {
        new AsyncGetRequest<String>(mContext) {
            @Override
            public void get(final AsyncCallback<String> resultCallback) {
                Map<String, String> params = new HashMap<>();
                XiaoCUtils.prepareCommonParams(mContext, params);
                execute(new StringRequest(0, XiaoCUtils.append(MESSAGES_URL, params)) {
                    @Override
                    protected void onResponse(String response) {
                        postResponse(resultCallback, response);
                    }

                    @Override
                    protected void onErrorResponse(Exception e) {
                        postError(resultCallback, e);
                    }
                });
            }
        }.get(new AsyncCallback<String>() {
            @Override
            public void onSuccess(String response) {
                callback.onSuccess(updateCache(response));
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Caches a server answer of status 200; a message already cached keeps its receive time, a new
     * one is received now. Returns whether the cache changed.
     */
    final boolean updateCache(String response) {
        RichtextArrayBean fresh;
        try {
            fresh = mGson.fromJson(response, RichtextArrayBean.class);
        } catch (JsonParseException e) {
            return false;
        }
        if (fresh == null || fresh.status != 200 || fresh.messages == null) {
            return false;
        }
        List<RichtextBean> cached = readCache();
        long now = System.currentTimeMillis();
        for (RichtextBean bean : fresh.messages) {
            int index = cached.indexOf(bean);
            bean.receiveTime = index >= 0 ? cached.get(index).receiveTime : now;
        }
        String json = mGson.toJson(fresh);
        boolean changed = !json.equals(XiaoCPreference.getCacheRichtexts(mContext));
        XiaoCPreference.setCacheRichtexts(mContext, json);
        return changed;
    }

    /**
     * The cached messages that have not expired, oldest first.
     */
    public List<RichtextBean> getCacheRichtextsWhitFilter() {
        List<RichtextBean> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (RichtextBean bean : readCache()) {
            if (bean.expireTime <= 0 || bean.expireTime > now) {
                list.add(bean);
            }
        }
        Collections.sort(list);
        return list;
    }

    private List<RichtextBean> readCache() {
        RichtextArrayBean cache = null;
        try {
            cache = mGson.fromJson(XiaoCPreference.getCacheRichtexts(mContext), RichtextArrayBean.class);
        } catch (JsonParseException e) {
            // an unreadable cache counts as empty
        }
        return cache == null || cache.messages == null ? new ArrayList<RichtextBean>() : cache.messages;
    }
}
