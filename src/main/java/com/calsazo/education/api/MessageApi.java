/*
 * Issues the message list and unread count requests through HttpUtil.post, using the context kept
 * at construction. The list handler stores fetched messages and reports to this object's listener.
 * The count handler passes on the raw JSON reply.
 */
package com.calsazo.education.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.calsazo.network.HttpUtil;

public class MessageApi extends BaseApiClient {

    /**
     * Log tag, also used by MessageListHandler when a request fails.
     */
    static final String TAG = MessageApi.class.getSimpleName();

    Context appContext;

    public MessageApi(Context context) {
        super(context);
        this.appContext = context;
    }

    //isUpdate为true时刷新数据,否则加载更多数据
    public final void loadMessages(boolean isShowProgress, int section, long lastTime, Boolean isUpdate) {
        MessageListHandler messageListHander = new MessageListHandler(this, isUpdate);
        RequestParams params = new RequestParams();
        params.put("section", String.valueOf(section));
        // A refresh sends type 1 and no time; otherwise type 2 is sent along with lastTime.
        // isUpdate must not be null, since it is unboxed here.
        if (isUpdate) {
            params.put("type", "1");
        } else {
            params.put("type", "2");
            params.put("time", lastTime);
        }

        params.put("count", "10");
        //网络请求
        HttpUtil.post(appContext, isShowProgress, "https://webapi.studyapp.example/api/message/list", params, messageListHander);
    }

    //消息未读数
    public final void loadUnreadCount(int section) {
        UnreadCountHandler handler = new UnreadCountHandler(this);
        RequestParams param = new RequestParams();
        param.add("section", String.valueOf(section));
        HttpUtil.post(appContext, false, "https://webapi.studyapp.example/api/message/unread_count", param, handler);

    }


}
