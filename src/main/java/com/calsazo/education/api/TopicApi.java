/*
 * Wraps the server endpoints for topics, replies, tags, image upload, grades, subjects and
 * knowledge points. Each public method fills a RequestParams, creates a response handler holding
 * this client, and posts asynchronously through HttpUtil, so results arrive later through that
 * handler. Apart from loadTopics and loadReplies, each wraps its handler in an
 * XXBHttpResponseHandler bound to context2. Most of them check connectivity first; when offline
 * they call showErrorToast, the inherited listener's onFailure(null), or both. Many set the stored
 * cookie tag with HttpUtil.addCookie before posting.
 */
package com.calsazo.education.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.model.Post;
import com.calsazo.education.model.PraiseRequest;
import com.calsazo.education.util.CharSequenceUtils;
import com.calsazo.education.util.Logger;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.calsazo.network.HttpUtil;
import com.calsazo.network.NetworkUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.XXBHttpResponseHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * 圈子相关API
 */
public class TopicApi extends BaseApiClient {

    public static String TAG = TopicApi.class.getName();
    /**
     * Holds the constructor's Context and is used for posting, connectivity checks, dialogs and
     * runOnUiThread2. loadTopics and loadReplies read the cookie tag through the inherited context
     * instead.
     */
    Context context2;
    /**
     * Defaults to false. Only the two-argument constructor sets it, after chaining, so context2 is
     * already assigned.
     */
    boolean refresh = false ;

    public TopicApi(Context context, boolean refresh) {
        this(context);
        this.refresh = refresh ;
    }

    public TopicApi(Context context) {
        super(context);
        context2 = context;
    }

    /**
     * 拉话题列表
     */
    public final void loadTopics(String tagId, boolean isRefresh, long afterTimestamp,
                                 int listType, int status, int source, int page, boolean opinion, String uid) {
        // The page size is fixed at "10" for every source. Sources other than 1, 2 and 3 add
        // nothing but count and token.
        RequestParams params = new RequestParams();

        String value = AppPreferences.getCookieTag(context);
        params.put("count", "10");
        // Source 1 is purely page-based with type 2 and order_type 2, and it ignores tagId,
        // opinion and uid.
        if (source == 1) {
            params.put("page", page);
            params.put("type", "2");
            params.put("order_type", "2");
        } else if (source == 2) {
            if (listType == 0) {
                params.put("tag_id", tagId);
                params.put("order_type", "1");
            }
            params.put("type", "2");
            params.put("page", page);
            if (!opinion) {
                params.put("author_id", uid);
                // After the first page the request switches from a page number to a time cursor.
                // The earlier "page" must be removed so both are not sent.
                if (page != 1) {
                    params.remove("page");
                    params.put("time", afterTimestamp);
                    params.put("order_type", "1");
                }
            } else if (page != 1) {
                params.remove("page");
                params.put("time", afterTimestamp);
                params.put("order_type", "1");
            }
            Logger.logError("params", params.toString());
        } else if (source == 3) {
            if (listType == 0) {
                params.put("tag_id", tagId);
                params.put("order_type", "5");
            }
            params.put("type", "2");
            params.put("page", page);
            if (!opinion) {
                params.put("author_id", uid);
                if (page != 1) {
                    params.remove("page");
                    params.put("time", afterTimestamp);
                }
            }
        }

        // The token is added after the source branches, so every source sends it.
        params.put("token", AppPreferences.getHttpToken(context));
        TopicListResponseHandler responseHandler = new TopicListResponseHandler(this,
                isRefresh, status, listType, source);
        HttpUtil.addCookie(false, value);
        // listType picks the endpoint. 0 is the tag list, 1 or 4 is a user's topics (ofUser when
        // opinion is false, otherwise my), 3 is supported topics and 2 is replies. Any other value
        // sends no request.
        if (listType == 0) {
            HttpUtil.post(context2, false, "http://api.example/api/entertopic/list_v2", params, responseHandler);
        } else if (listType == 1 || 4 == listType) {
            if (!opinion) {
                HttpUtil.post(context2, false, "http://api.example/api/entertopic/ofUser", params, responseHandler);
            } else {
                HttpUtil.post(context2, false, "http://api.example/api/entertopic/my", params, responseHandler);
            }
        } else if (listType == 3) {
            HttpUtil.post(context2, false, "http://api.example/api/entertopic/my_support_list", params, responseHandler);
        } else if (listType == 2) {
            HttpUtil.post(context2, false, "http://api.example/api/entertopic/my_reply_list", params, responseHandler);
        }
    }

    /**
     * 拉评论
     *
     * @param topic_id 话题ID
     */

    public final void loadReplies(String topic_id, boolean isRefresh, long timestamp) {
        RequestParams params = new RequestParams();
        String value = AppPreferences.getCookieTag(context);
        params.put("topic_id", topic_id);
        params.put("count", "10");
        // A refresh asks for type 1 with no cursor. Loading more asks for type 2 with
        // time=timestamp as the cursor. No connectivity check is made here.
        if (isRefresh) {
            params.put("type", "1");
        } else {
            params.put("type", "2");
            params.put("time", timestamp);
        }
        CircleDetailHandler responseHandler = new CircleDetailHandler(this, isRefresh, topic_id);
        HttpUtil.addCookie(false, value);
        HttpUtil.post(context2, false, "http://api.example/api/enterreply/list", params, responseHandler);
    }

    /**
     * 回复
     *
     * @param newReply The parameters!
     */
    public final void createReply(Post newReply) {
        RequestParams params = new RequestParams();
        CreateReplyHandler responseHandler = new CreateReplyHandler(this);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(
                context2, responseHandler);
        // The id is turned into a string by concatenation. image_url and reply_id are sent only
        // when non-empty, so a top-level reply simply leaves out reply_id.
        params.put("topic_id", newReply._id + "");
        params.put("content", newReply.content);

        if (!TextUtils.isEmpty(newReply.image_url)) {
            params.put("image_url", newReply.image_url);
        }

        if (!TextUtils.isEmpty(newReply.reply_id)) {
            params.put("reply_id", newReply.reply_id);
        }

        // When offline, this method only calls showErrorToast. It makes no direct listener call,
        // unlike the upload and grade methods.
        if (NetworkUtils.isNetworkConnected(context2)) {
            HttpUtil.post(context2, false, "http://api.example/api/enterreply/create", params,xxbHttpResponseHandler);
        } else {
            showErrorToast();
        }
    }

    /**
     * 删除评论
     */
    public final void deleteReply(String reply_id) {
        RequestParams params = new RequestParams();
        // The handler keeps reply_id, so the result can be matched to the deleted reply.
        DeleteReplyHandler responseHandler = new DeleteReplyHandler(this, reply_id);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(
                context2, responseHandler);
        params.put("reply_id", reply_id);

        if (NetworkUtils.isNetworkConnected(context2)) {
            HttpUtil.post(context2, false, "http://api.example/api/enterreply/delete",
                    params, xxbHttpResponseHandler);
        } else {
            showErrorToast();
        }
    }

    /**
     * 删除话题
     */
    public final void deleteTopic(String topic_id) {
        RequestParams params = new RequestParams();
        // The handler keeps topic_id for the same reason as deleteReply.
        DeletePostHandler responseHandler = new DeletePostHandler(this, topic_id);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(
                context2, responseHandler);
        params.put("topic_id", topic_id);

        if (NetworkUtils.isNetworkConnected(context2)) {
            HttpUtil.post(context2, false, "http://api.example/api/entertopic/delete",
                    params, xxbHttpResponseHandler);
        } else {
            showErrorToast();
        }
    }

    /**
     * 点赞
     */
    public final void supportTopic(String topic_id, int up) {
        RequestParams params = new RequestParams();
        // up is given to the handler as well. Only up == 0 sends type "1"; any other value, for
        // example 1 or -1, sends type "2".
        UpHandler responseHandler = new UpHandler(this, topic_id, up);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(context2,responseHandler);
        params.put("topic_id", topic_id);
        if (up == 0) {
            params.put("type", "1");
        } else {
            params.put("type", "2");
        }
        if (NetworkUtils.isNetworkConnected(context2)) {
            HttpUtil.post(context2, false, "http://api.example/api/entertopic/support",
                    params, xxbHttpResponseHandler);
        } else {
            showErrorToast();
        }
    }

    /**
     * 获取话题标签
     */
    public final void loadTags() {
        // The tag list request carries no parameters and no cookie.
        RequestParams params = new RequestParams();
        TopicClassHandler responseHandler = new TopicClassHandler(this);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(
                context2, responseHandler);

        if (NetworkUtils.isNetworkConnected(context2)) {
            HttpUtil.post(context2, false, "http://api.example/api/tag/list_v2",
                    params, xxbHttpResponseHandler);
        } else {
            showErrorToast();
        }
    }

    /**
     * 上传图片
     */
    public final void uploadImage(String filePath, String buz) {
        RequestParams params = new RequestParams();
        // The dialog is shown before validation or the network check. When offline it is dismissed
        // below; on a sent request the dialog goes to BindHandler2.
        AnimatedLoadingDialog animatedLoadingDialog = new AnimatedLoadingDialog(
                context2, "图片正在上传中，请稍等");
        animatedLoadingDialog.show();
        try {
            // A missing file is only printed. The request still goes out without "userfile", and
            // an empty path also omits it.
            if (!TextUtils.isEmpty(filePath)) {
                params.put("userfile", new File(filePath));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // An empty buz falls back to the integer 2. Otherwise the caller's string is sent
        // unchanged.
        if (CharSequenceUtils.isEmpty(buz)) {
            params.put("buz", 2);
        } else {
            params.put("buz", buz);
        }

        BindHandler2 responseHandler = new BindHandler2(this, animatedLoadingDialog);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(
                context2, responseHandler);

        if (NetworkUtils.isNetworkConnected(context2)) {
            HttpUtil.post(context2, false, "http://api.example/api/file/uploadupy_v2",
                    params, xxbHttpResponseHandler);
        } else {
            // The dismissal goes through runOnUiThread2, so it happens only when context2 is an
            // Activity. The listener is then told onFailure(null) before the toast.
            runOnUiThread2(new DismissDialogTask(this, animatedLoadingDialog));
            listener.onFailure(null);
            showErrorToast();
        }
    }

    /**
     * Posts the runnable to the Activity's UI thread. For any other Context type the runnable is
     * dropped and never runs.
     */
    protected final void runOnUiThread2(Runnable runnable) {
        if (context2 instanceof Activity) {
            ((Activity) context2).runOnUiThread(runnable);
        }
    }

    /**
     * gif
     */
    public final void fetchTopic(String url) {
        // Issues a HEAD request with empty params to the caller's URL. GifCheckHandler receives
        // only the response metadata, not a body.
        RequestParams params = new RequestParams();
        GifCheckHandler responseHandler = new GifCheckHandler(this);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(context2,responseHandler);
        HttpUtil.head(url, params, xxbHttpResponseHandler);
    }

    /**
     * Splits on literal dots and compares only the last segment. "a/b.gif" gives "gif" and returns
     * true, "x.Gif" returns false, and "x.gif?v=1" gives "gif?v=1" and returns false.
     */
    public static boolean isGifUrl(String href) {
        String[] s = href.split("\\.");
        if (s[s.length - 1].equals("gif") || s[s.length - 1].equals("GIF")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 发布话题
     */
    public final void createTopic(String content, String source_type, String image_url, String publish_trend) {
        RequestParams params = new RequestParams();
        CreatePostHandler responseHandler = new CreatePostHandler(this);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(
                context2, responseHandler);
        params.put("content", content);
        // String.valueOf on a String argument returns the same text, and a null source_type
        // becomes the text "null". image_urls is added only when non-empty.
        params.put("sourcetype", String.valueOf(source_type));
        params.put("publish_trend", publish_trend);
        if (!TextUtils.isEmpty(image_url)) {
            params.put("image_urls", image_url);
        }

        if (NetworkUtils.isNetworkConnected(context2)) {
            HttpUtil.post(context2, false, "http://api.example/api/entertopic/create_v3", params,xxbHttpResponseHandler);
        } else {
            showErrorToast();
        }
    }

    //上传图片
    public final void uploadFile(String filePath, String buz) {
        // Builds the same upload request as uploadImage but shows no dialog, uses BindHandler, and
        // passes a null context to HttpUtil.post instead of context2.
        Logger.logError("上传图片前","准备上传");
        RequestParams params = new RequestParams();
        try {
            if (!TextUtils.isEmpty(filePath)) {
                params.put("userfile", new File(filePath));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (CharSequenceUtils.isEmpty(buz)) {
            params.put("buz", 2);
        } else {
            params.put("buz", buz);
        }
        BindHandler responseHandler = new BindHandler(this);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(context2, responseHandler);
        if (NetworkUtils.isNetworkConnected(context2)) {
            HttpUtil.post(null, false, "http://api.example/api/file/uploadupy_v2", params, xxbHttpResponseHandler);
        }else{
            listener.onFailure(null);
            showErrorToast();
        }
    }

    /**
     * 修改用戶年级
     * @param subjectID
     */
    public final void modifyUserGrade(int subjectID){
        // The subjectID argument is sent as "edu_grade_id". The cookie is set from context2 before
        // the connectivity check, so it is set even when nothing is posted.
        RequestParams params = new RequestParams();
        params.put("edu_grade_id", subjectID);
        GradeHandler responseHandler = new GradeHandler(this);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(context2, responseHandler);
        HttpUtil.addCookie(false, AppPreferences.getCookieTag(context2));
        if(NetworkUtils.isNetworkConnected(context2)) {
            HttpUtil.post(null, false, "http://api.example/api/user/modifyUserGrade", params,xxbHttpResponseHandler);
        }else{
            listener.onFailure(null);
            showErrorToast();
        }
    }

    /**
     * 加载用户年级
     */
    public final void loadUserGrade() {
        // The request has no parameters and relies on the cookie to identify the user. When
        // offline it reports onFailure(null) but shows no toast.
        RequestParams params = new RequestParams();
        GradeIdHandler responseHandler = new GradeIdHandler(this);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(context2, responseHandler);
        HttpUtil.addCookie(false, AppPreferences.getCookieTag(context2));
        if(NetworkUtils.isNetworkConnected(context2)) {
            HttpUtil.post(null, false, "http://api.example/api/user/getUserGradeId", params,xxbHttpResponseHandler);
        }else{
            listener.onFailure(null);
        }
    }

    /**
     * 根据年级和学科 加载知识点列表
     */
    public final void loadKnowledgeList(int edu_grade_id, int subjectid, int targetPage) {
        // Pages use "page_no" with a fixed count of 20, unlike the "page"/"count" pair of 10 in
        // loadTopics.
        RequestParams params = new RequestParams();
        params.put("edu_grade_id", edu_grade_id);
        params.put("subject_id", subjectid);
        params.put("page_no", targetPage);
        params.put("count", 20);
        KnowledgeHandler responseHandler = new KnowledgeHandler(this);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(context2, responseHandler);
        HttpUtil.addCookie(false, AppPreferences.getCookieTag(context2));
        if(NetworkUtils.isNetworkConnected(context2)) {
            HttpUtil.post(null, false, "http://api.example/api/recommend/getKnowledgeList", params,xxbHttpResponseHandler);
        }else{
            listener.onFailure(null);
            showErrorToast();
        }
    }

    /**
     * 加载默认的学科和知识点
     */
    public final void loadDefaultSubjectAndKnowledge(int edu_grade_id) {
        // Asks for defaults from the grade alone. loadDefaultKnowledge below also sends a subject
        // and uses a separate handler.
        RequestParams params = new RequestParams();
        params.put("edu_grade_id", edu_grade_id);
        DefaultKnowledgeHandler responseHandler = new DefaultKnowledgeHandler(this);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(context2, responseHandler);
        HttpUtil.addCookie(false, AppPreferences.getCookieTag(context2));
        if(NetworkUtils.isNetworkConnected(context2)) {
            HttpUtil.post(null, false, "http://api.example/api/recommend/getDefaultSubjectAndKnowledge", params,xxbHttpResponseHandler);
        }else{
            listener.onFailure(null);
            showErrorToast();
        }
    }

    /**
     * 加载默认的知识点
     */
    public final void loadDefaultKnowledge(int edu_grade_id, int subjectid) {
        // The grade and subject pair is handled by DefaultKnowledgeFallbackHandler, not
        // DefaultKnowledgeHandler.
        RequestParams params = new RequestParams();
        params.put("edu_grade_id", edu_grade_id);
        params.put("subject_id", subjectid);
        DefaultKnowledgeFallbackHandler responseHandler = new DefaultKnowledgeFallbackHandler(this);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(context2, responseHandler);
        HttpUtil.addCookie(false, AppPreferences.getCookieTag(context2));
        if(NetworkUtils.isNetworkConnected(context2)) {
            HttpUtil.post(null, false, "http://api.example/api/recommend/getDefaultKnowledge", params,xxbHttpResponseHandler);
        }else{
            listener.onFailure(null);
            showErrorToast();
        }
    }

    /**
     * 加载默认的年级和学科
     */
    public final void loadDefaultGradeAndSubject(int edu_grade_id) {
        // The grade goes to a user endpoint rather than the recommend endpoints used by the
        // knowledge methods.
        RequestParams params = new RequestParams();
        params.put("edu_grade_id", edu_grade_id);
        DefaultGradeAndSubjectHandler responseHandler = new DefaultGradeAndSubjectHandler(this);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(context2, responseHandler);
        HttpUtil.addCookie(false, AppPreferences.getCookieTag(context2));
        if(NetworkUtils.isNetworkConnected(context2)) {
            HttpUtil.post(null, false, "http://api.example/api/user/getDefaultGradeAndSubject", params,xxbHttpResponseHandler);
        }else{
            listener.onFailure(null);
            showErrorToast();
        }
    }

    /**
     * 加载科目
     */
    public final void loadSubjectsByGrade(int gradeid) {
        // When offline it reports onFailure(null) without a toast, like loadUserGrade.
        RequestParams params = new RequestParams();
        params.put("edu_grade_id", gradeid);
        CircleSubjectHandler responseHandler = new CircleSubjectHandler(this);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(context2, responseHandler);
        HttpUtil.addCookie(false, AppPreferences.getCookieTag(context2));
        if(NetworkUtils.isNetworkConnected(context2)) {
            HttpUtil.post(null, false, "http://api.example/api/recommend/getSubjectListByGradeId", params,xxbHttpResponseHandler);
        }else{
            listener.onFailure(null);
        }
    }

    /**
     * The whole list is serialized by Gson into one "topic_counts" JSON array string; an empty
     * list sends "[]". The toString call on that String returns it unchanged.
     */
    public final void praiseTopics(ArrayList<PraiseRequest> list) {
        Gson gson2;
        RequestParams requestparams;
        gson2 = new Gson();
        requestparams = new RequestParams();
        requestparams.put("topic_counts", ((Object) (gson2.toJson(list))).toString());
        PraiseHandler responseHandler = new PraiseHandler(this);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(context2, responseHandler);

        HttpUtil.addCookie(false, AppPreferences.getCookieTag(context2));
        // Both a lost connection and a logged-out user give the same onFailure(null) and toast, so
        // the listener cannot tell them apart.
        if (!NetworkUtils.isNetworkConnected(context2) || !AppPreferences.isLoggedIn(context2)) {
            listener.onFailure(null);
            showErrorToast();
        } else{
            HttpUtil.post(null, false, "http://api.example/api/entertopic/praise", requestparams, xxbHttpResponseHandler);
        }
    }
}
