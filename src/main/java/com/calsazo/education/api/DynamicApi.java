/*
 * Builds and sends this module's trend requests: feeds, single trends, teacher messages, upvotes,
 * praise, share counts, publishing and deletion. It also parses a trend list reply into a
 * DynamicMode. Each request method fills RequestParams and wraps its own response handler in
 * XXBHttpResponseHandler. It posts only when the network is connected; otherwise it reports
 * failure through the inherited listener at once. parseDynamicMode maps each server entry to a
 * DynamicItem by type code, using the fill helpers. The listType given to the constructor,
 * together with userId and rankItem set beforehand, decides whether items can be deleted and where
 * student hosts are taken from.
 */
package com.calsazo.education.api;

import android.content.Context;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.model.AudioSet;
import com.calsazo.education.model.DynamicData;
import com.calsazo.education.model.DynamicHost;
import com.calsazo.education.model.DynamicItem;
import com.calsazo.education.model.DynamicItemCommon;
import com.calsazo.education.model.DynamicMode;
import com.calsazo.education.model.DynamicPost;
import com.calsazo.education.model.DynamicSpecialCollection;
import com.calsazo.education.model.DynamicStudent;
import com.calsazo.education.model.DynamicTeacher;
import com.calsazo.education.model.RankListItem;
import com.calsazo.education.model.UserInfo;
import com.calsazo.education.util.CharSequenceUtils;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.calsazo.network.HttpUtil;
import com.calsazo.network.NetworkUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.XXBHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态http请求api
 */
public final class DynamicApi extends BaseApiClient {

    /**
     * User whose trends are shown. Parsing compares it with the signed-in user only when listType
     * is 7, to mark items deletable, so set it with setUserId before a reply is parsed.
     */
    private String userId;
    /**
     * List kind, fixed by the constructor. During parsing, 7 makes the signed-in user's own items
     * deletable, 5 fills student hosts from the stored user, and 4 fills them from rankItem. Any
     * other value reads student hosts from the reply JSON.
     */
    private int listType;
    /**
     * Context from the constructor, used for network checks, the stored user, dialogs, response
     * handlers and the posts themselves.
     */
    private Context context6;
    /**
     * Ranking entry whose user replaces every student host when listType is 4. If it is still null
     * at parse time, those hosts stay as constructed.
     */
    private RankListItem rankItem;

    public DynamicApi(Context context, int intExtra) {
        super(context);
        this.context6 = context;
        this.listType = intExtra;
    }

    public final void setRankItem(RankListItem rankItem) {
        this.rankItem = rankItem;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the key's value as text. Returns empty text when the key is absent or its text is
     * exactly "null", which is how getString renders a JSON null. Non-string values come back in
     * their text form.
     */
    private static final String getStringOrEmpty(JSONObject jsonObject, String key) throws JSONException {
        return (jsonObject.has(key)) ? (("null".equals(jsonObject.getString(key))) ? "" : jsonObject.getString(key)) : "";

    }

    /**
     * Zero only when the key is missing. A present value that getInt cannot read as a number
     * throws JSONException, which ends the caller's whole try block.
     */
    private static final int getIntOrZero(JSONObject jsonObject, String key) throws JSONException {
        return (jsonObject.has(key)) ? jsonObject.getInt(key) : 0;
    }

    /**
     * A missing key gives a new empty array, so loops over it run zero times. A present value that
     * is not an array throws.
     */
    private static final JSONArray getJsonArray(JSONObject jsonObject, String key) throws JSONException {
        return (jsonObject.has(key)) ? jsonObject.getJSONArray(key) : new JSONArray();
    }

    /**
     * A missing key gives a new empty object, on which every has() is false and the helpers above
     * return their empty or zero defaults.
     */
    private static final JSONObject getJsonObject(JSONObject jsonObject, String key) throws JSONException {
        return (jsonObject.has(key)) ? jsonObject.getJSONObject(key) : new JSONObject();
    }

    /**
     * Returns null unless the top-level status is "0", and also when the top-level JSON cannot be
     * read. With status "0", one DynamicItem is added per result entry whose type is non-empty. A
     * JSONException partway through the loop stops parsing but keeps the items already added, so a
     * partial list is returned.
     */
    final DynamicMode parseDynamicMode(String json) {
        DynamicMode dynamicMode = null;

        try {
            JSONObject jsonObject = new JSONObject(json);
            String status = getStringOrEmpty(jsonObject, "status");
            String msg = getStringOrEmpty(jsonObject, "msg");
            if ("0".equals(status)) {
                dynamicMode = new DynamicMode(status, msg);
                JSONArray jsonArray = getJsonArray(jsonObject, "result");
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject tmpObject = jsonArray.getJSONObject(i);
                    String type = getStringOrEmpty(tmpObject, "type");
                    String content = getStringOrEmpty(tmpObject, "content");
                    String update_time = getStringOrEmpty(tmpObject, "update_time");
                    String title = getStringOrEmpty(tmpObject, "title");
                    String id = getStringOrEmpty(tmpObject, "id");
                    String teacher_trend_id = getStringOrEmpty(tmpObject, "teacher_trend_id");
                    // Entries with no type are skipped. The type must be decimal integer text: for
                    // anything else Integer.parseInt throws NumberFormatException, which the
                    // JSONException catch below does not handle, so it reaches the caller.
                    if (!CharSequenceUtils.isEmpty(type)) {

                        int itemType = Integer.parseInt(type);
                        // The entry's data object fills the data side of the item. The host object
                        // is read inside each case instead, because types 101 and 102 have no
                        // host.
                        JSONObject typeObject = getJsonObject(tmpObject, "data");

                        DynamicItem item = new DynamicItem();
                        DynamicItemCommon common = new DynamicItemCommon();
                        common.setContent(content);
                        common.setTime(update_time);
                        common.setTitle(title);
                        common.setId(id);
                        common.teacher_trend_id = teacher_trend_id;
                        // Here listType is still the int field, since the local String with the
                        // same name is declared further down. Deletion is offered only on list 7,
                        // and only when CommonUtils.isCurrentUser accepts userId.
                        if (7 == listType && CommonUtils.isCurrentUser(userId, context6)) {
                            common.setCanDelete(true);
                        } else {
                            common.setCanDelete(false);
                        }
                        DynamicHost dyMode_host = new DynamicHost();
                        DynamicData dyMode_data = new DynamicData();
                        // 创建五个典型对象，然后根据type给每一个对象赋值
                        DynamicStudent student = new DynamicStudent();
                        DynamicTeacher teacher = new DynamicTeacher();
                        AudioSet audioSet = new AudioSet();
                        DynamicPost post = new DynamicPost();
                        DynamicSpecialCollection specialCollection = new DynamicSpecialCollection();
                        // 未知类型保留原始type值
                        String listType = String.valueOf(itemType);
                        // Server codes map to display codes: 1→0, 2→1, 52→2, 51→3, 53→4, 54→5,
                        // 102→6, 101→7, 55→8. Only the objects attached in the matching case reach
                        // the item; the other pre-built objects are dropped.
                        switch (itemType) {
                            case 1: {
                                // 主播分享音频
                                listType = "0";
                                // host
                                JSONObject objectHost = getJsonObject(tmpObject, "host");

                                // The same fillTeacher reads teachers whether they sit in host
                                // (types 1 and 2) or in data (types 52 and 102).
                                fillTeacher(teacher, objectHost);
                                dyMode_host.setTeacher(teacher);
                                // data
                                fillAudioSet(audioSet, typeObject);
                                dyMode_data.setAudioSet(audioSet);
                                break;
                            }
                            case 2: {
                                // 主播分享动态
                                listType = "1";
                                // host
                                JSONObject objectHost = getJsonObject(tmpObject, "host");
                                fillTeacher(teacher, objectHost);
                                dyMode_host.setTeacher(teacher);
                                // data
                                fillPost(post, typeObject);
                                dyMode_data.setPost(post);
                                break;
                            }
                            case 51: {
                                // 同学发动态
                                listType = "3";
                                // host
                                JSONObject objectHost = getJsonObject(tmpObject, "host");
                                // Student hosts go through fillStudent, which ignores objectHost
                                // on lists 4 and 5 and substitutes rankItem or the stored user.
                                fillStudent(student, objectHost);
                                dyMode_host.setStudent(student);
                                // data
                                fillPost(post, typeObject);
                                dyMode_data.setPost(post);
                                break;
                            }
                            case 52: {
                                // 发送名片
                                listType = "2";
                                // host
                                JSONObject objectHost = getJsonObject(tmpObject, "host");
                                fillStudent(student, objectHost);
                                dyMode_host.setStudent(student);
                                // data
                                fillTeacher(teacher, typeObject);
                                // A business card's data is a teacher record, read from data
                                // rather than from host.
                                dyMode_data.setTeacher(teacher);
                                break;
                            }
                            case 53: {
                                // 分享音频
                                listType = "4";
                                // host
                                JSONObject objectHost = getJsonObject(tmpObject, "host");
                                fillStudent(student, objectHost);
                                dyMode_host.setStudent(student);
                                // data
                                fillAudioSet(audioSet, typeObject);
                                dyMode_data.setAudioSet(audioSet);
                                break;
                            }
                            case 54: {
                                // 分享好友
                                listType = "5";
                                // host
                                JSONObject objectHost = getJsonObject(tmpObject, "host");
                                fillStudent(student, objectHost);
                                dyMode_host.setStudent(student);
                                // data
                                DynamicStudent friend = new DynamicStudent();
                                // A JSONException here is caught locally. The friend stays partly
                                // filled but is still attached, and the loop goes on to the next
                                // entry.
                                try {
                                    if (typeObject.has("_id")) {
                                        friend.setId(getStringOrEmpty(typeObject, "_id"));
                                    } else {
                                        friend.setId(getStringOrEmpty(typeObject, "user_id"));
                                    }
                                    friend.setProfileImageUrl(getStringOrEmpty(typeObject, "profile_image_url"));
                                    friend.setLoginName(getStringOrEmpty(typeObject, "loginname"));
                                    friend.setGender(getStringOrEmpty(typeObject, "gender"));
                                    friend.setEduGrade(getStringOrEmpty(typeObject, "edu_grade"));
                                    friend.setEduSchool(getStringOrEmpty(typeObject, "edu_school"));
                                    friend.setIsFriend(getStringOrEmpty(typeObject, "is_friend"));
                                    friend.setFriendCount(getStringOrEmpty(typeObject, "friends_count"));
                                    friend.setSupportCount(getStringOrEmpty(typeObject, "supports_count"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                dyMode_data.setStudent(friend);
                                break;
                            }
                            case 55: {
                                // 分享专题
                                listType = "8";
                                // host
                                JSONObject objectHost = getJsonObject(tmpObject, "host");
                                fillStudent(student, objectHost);
                                dyMode_host.setStudent(student);

                                // Each field is set only when its key exists, so absent keys leave
                                // DynamicSpecialCollection's initial values. A failed read is
                                // caught here and does not stop the outer loop.
                                try {
                                    if (typeObject.has("id")) {
                                        specialCollection.setId(getStringOrEmpty(typeObject, "id"));
                                    }
                                    if (typeObject.has("title_url")) {
                                        specialCollection.setTitleUrl((getStringOrEmpty(typeObject, "title_url")));
                                    }
                                    if (typeObject.has("status")) {
                                        specialCollection.setStatus(getStringOrEmpty(typeObject, "status"));
                                    }
                                    if (typeObject.has("content")) {
                                        specialCollection.setContent(getStringOrEmpty(typeObject, "content"));
                                    }
                                    if (typeObject.has("title")) {
                                        specialCollection.setTitle(getStringOrEmpty(typeObject, "title"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                dyMode_data.setSpecialCollection(specialCollection);
                                break;
                            }
                            // System items set no host, so the item carries an empty DynamicHost.
                            case 101: {
                                // 系统发送音频
                                listType = "7";
                                // data
                                fillAudioSet(audioSet, typeObject);
                                dyMode_data.setAudioSet(audioSet);
                                break;
                            }
                            case 102: {
                                // 系统发送名片
                                listType = "6";
                                // data
                                fillTeacher(teacher, typeObject);
                                dyMode_data.setTeacher(teacher);
                                break;
                            }
                            default:
                                break;
                        }

                        // The item stores the display code, not the server code, so known types
                        // appear as "0" to "8".
                        common.setType(listType);
                        item.setItemCommon(common);
                        item.setData(dyMode_data);
                        item.setHost(dyMode_host);
                        dynamicMode.addDataItem(item);
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Null when the status was not "0" or the top-level JSON was unreadable; otherwise
        // possibly an empty list.
        return dynamicMode;
    }

    /**
     * Fills a student according to the listType field. List 5 copies the stored signed-in user,
     * list 4 copies rankItem, and any other list reads typeObject. When the stored user or
     * rankItem is null, the student is left as constructed. Friend and support counts are set only
     * on the JSON path.
     */
    private void fillStudent(DynamicStudent student, JSONObject typeObject) {
        try {
            if (listType == 5) {
                // 个人中心
                UserInfo user = AppPreferences.getUser(context6);
                if (null != user) {
                    student.setId(user.getUser_id());
                    student.setProfileImageUrl(user.getProfile_image_url());
                    student.setLoginName(user.getLoginname());
                    // Concatenating with empty text turns the gender value into text whatever its
                    // type.
                    student.setGender(user.getGender() + "");
                    student.setEduGrade(user.getEdu_grade());
                    student.setEduSchool(user.getEdu_school());
                    student.setIsFriend("fasle");
                }
            } else if (4 == listType) {
                // 排行榜动态
                if (null != rankItem) {
                    student.setId(rankItem.user_id);
                    student.setProfileImageUrl(rankItem.profile_image_url);
                    student.setLoginName(rankItem.loginname);
                    student.setGender(rankItem.gender);
                    student.setEduGrade(rankItem.edu_grade);
                    student.setEduSchool(rankItem.edu_school);
                    student.setIsFriend("true");
                }
            } else {
                // Prefers _id and falls back to user_id. With neither key present, the id is empty
                // text.
                if (typeObject.has("_id")) {
                    student.setId(getStringOrEmpty(typeObject, "_id"));
                } else {
                    student.setId(getStringOrEmpty(typeObject, "user_id"));
                }
                student.setProfileImageUrl(getStringOrEmpty(typeObject, "profile_image_url"));
                student.setLoginName(getStringOrEmpty(typeObject, "loginname"));
                student.setGender(getStringOrEmpty(typeObject, "gender"));
                student.setEduGrade(getStringOrEmpty(typeObject, "edu_grade"));
                student.setEduSchool(getStringOrEmpty(typeObject, "edu_school"));
                student.setIsFriend(getStringOrEmpty(typeObject, "is_friend"));
                student.setFriendCount(getStringOrEmpty(typeObject, "friends_count"));
                student.setSupportCount(getStringOrEmpty(typeObject, "supports_count"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies audio-set fields with empty or zero defaults. All reads share one try, so a value of
     * the wrong type, such as a non-numeric price, stops the fill and leaves every later field
     * unset.
     */
    private static void fillAudioSet(AudioSet audioSet, JSONObject typeObject) {
        try {
            audioSet.setId(getStringOrEmpty(typeObject, "id"));
            audioSet.setPrice(getIntOrZero(typeObject, "price"));
            audioSet.setName(getStringOrEmpty(typeObject, "name"));
            audioSet.setGoodCounts(getStringOrEmpty(typeObject, "goodCounts"));
            audioSet.setBadCounts(getStringOrEmpty(typeObject, "badCounts"));
            audioSet.setMidCounts(getStringOrEmpty(typeObject, "midCounts"));
            audioSet.setAudioCounts(getIntOrZero(typeObject, "countAudio"));
            // Free only when isFree is exactly 1. A missing key reads as 0 and so gives false.
            audioSet.setIsFree(getIntOrZero(typeObject, "isFree") == 1);
            // A missing buyStatus means not bought. A present value that getBoolean cannot read
            // throws and ends the fill.
            audioSet.setBuyStatus(typeObject.has("buyStatus") ? typeObject.getBoolean("buyStatus") : false);
            audioSet.description = getStringOrEmpty(typeObject, "description");
            audioSet.author = getStringOrEmpty(typeObject, "author");
            audioSet.authorDesc = getStringOrEmpty(typeObject, "authorDesc");
            audioSet.expectPrice = getIntOrZero(typeObject, "expectPrice");
            audioSet.type = getIntOrZero(typeObject, "type");
            audioSet.orginPrice = getIntOrZero(typeObject, "orginPrice");
            audioSet.showPrice = getIntOrZero(typeObject, "showPrice");


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a post that may use either of two key spellings, as the fallbacks below show. One try
     * covers every read, so the first JSONException leaves the remaining fields unset.
     */
    private static void fillPost(DynamicPost post, JSONObject typeObject) {
        try {
            // content wins whenever the key exists, even if its value is empty. description is
            // used only when content is absent.
            if (typeObject.has("content")) {
                post.setContent(getStringOrEmpty(typeObject, "content"));
            } else {
                post.setContent(getStringOrEmpty(typeObject, "description"));
            }

            if (typeObject.has("id")) {
                post.setId(getStringOrEmpty(typeObject, "id"));
            } else {
                post.setId(getStringOrEmpty(typeObject, "_id"));
            }
            post.setReplyCount(getIntOrZero(typeObject, "reply_count"));
            post.setSupportCount(getIntOrZero(typeObject, "support_count"));

            // If imageUrls is missing or empty, image_urls is tried instead.
            JSONArray urlArray = getJsonArray(typeObject, "imageUrls");
            if(0 == urlArray.length()) {
                urlArray = getJsonArray(typeObject, "image_urls");
            }
            int urlArrayLength = urlArray.length();
            // Keeps at most four trimmed URLs. With six URLs, indices 0 to 3 are added and 4 and 5
            // are dropped.
            for (int j = 0; j < urlArrayLength && j < 4; j++) {
                post.addStringItemToList(urlArray.getString(j).trim());
            }

            post.createTime = getStringOrEmpty(typeObject, "create_time");
            post.createTimeDetailStr = getStringOrEmpty(typeObject, "createTimeDetailStr");
            post.countComment = getIntOrZero(typeObject, "countComment");
            post.countUpVote = getIntOrZero(typeObject, "countUpVote");
            // optBoolean gives false when canUpVote is absent or cannot be read as a boolean, so
            // it never throws.
            post.canUpVote = typeObject.optBoolean("canUpVote");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a teacher from either a host or a data object. id falls back to teacherId when absent,
     * so both can end up with the same value, while teacherId is always read from its own key.
     */
    private static void fillTeacher(DynamicTeacher teacher, JSONObject objectHost) {
        try {
            if (objectHost.has("id")) {
                teacher.setId(getStringOrEmpty(objectHost, "id"));
            } else {
                teacher.setId(getStringOrEmpty(objectHost, "teacherId"));
            }
            teacher.setTeacherId(getStringOrEmpty(objectHost, "teacherId"));
            teacher.setAvatarUrl(getStringOrEmpty(objectHost, "avatarUrl"));
            teacher.setNickname(getStringOrEmpty(objectHost, "nickname"));
            teacher.setGender(getStringOrEmpty(objectHost, "gender"));
            teacher.setCourseYear(getStringOrEmpty(objectHost, "courseYear"));
            teacher.setStar(getIntOrZero(objectHost, "star"));
            teacher.setGrades(getStringOrEmpty(objectHost, "grades"));
            teacher.setSubjects(getStringOrEmpty(objectHost, "subjects"));
            teacher.setIsFollowed(getStringOrEmpty(objectHost, "isFollowed"));
            teacher.setMessageNum(getIntOrZero(objectHost, "messageNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Counts one share of a special; AddShareCountHandler turns the reply into a listener call. In
     * this method and every request below, the stored cookie goes to HttpUtil.addCookie right
     * before the post. With no network, listener.onFailure runs at once on the calling thread and
     * nothing is sent.
     */
    public final void addSpecialShareCount(String specialId) {
        RequestParams requestParams = new RequestParams();
        String cookie = AppPreferences.getCookieTag(context);
        requestParams.put("specialId", specialId);
        AddShareCountHandler handler = new AddShareCountHandler(this);
        XXBHttpResponseHandler xxbHandler = new XXBHttpResponseHandler(context6, handler);

        if (NetworkUtils.isNetworkConnected(context6)) {
            HttpUtil.addCookie(false, cookie);
            HttpUtil.post(context6, false, "http://webapi.study.example/api/specialStatistic/addShareCount", requestParams, xxbHandler);
        } else {
            listener.onFailure(null);
        }
    }

    /**
     * Sends praise as the status value for the special. The reply is handled by
     * StudentSendMessageHandler.
     */
    public final void praiseSpecial(String specialId, String praise) {
        RequestParams requestParams = new RequestParams();
        String cookie = AppPreferences.getCookieTag(context);
        requestParams.put("special_id", specialId);
        requestParams.put("status", praise);
        StudentSendMessageHandler handler = new StudentSendMessageHandler(this);
        XXBHttpResponseHandler xxbHandler = new XXBHttpResponseHandler(context6, handler);

        if (NetworkUtils.isNetworkConnected(context6)) {
            HttpUtil.addCookie(false, cookie);
            HttpUtil.post(context6, false, "http://webapi.study.example/api/special/praise", requestParams, xxbHandler);
        } else {
            listener.onFailure(null);
        }
    }

    /**
     * Page number and size are sent as text. A knowledgeId of -1 leaves knowledge_id out, so only
     * grade_id and subject_id narrow the list. The reply goes to RecommendSpecialListHandler.
     */
    public final void getRecommendSpecialList(String pageNum, String pageSize, int gradeId, int subjectId, int knowledgeId) {
        RequestParams requestParams = new RequestParams();
        String cookie = AppPreferences.getCookieTag(context);
        requestParams.put("page", pageNum);
        requestParams.put("count", pageSize);
        requestParams.put("grade_id", gradeId);
        requestParams.put("subject_id", subjectId);
        if (-1 != knowledgeId) {
            requestParams.put("knowledge_id", knowledgeId);
        }
        RecommendSpecialListHandler listHandler = new RecommendSpecialListHandler(this);
        XXBHttpResponseHandler xxbHandler = new XXBHttpResponseHandler(context6, listHandler);
        if (NetworkUtils.isNetworkConnected(context6)) {
            HttpUtil.addCookie(false, cookie);
            HttpUtil.post(context6, false, "http://webapi.study.example/api/theme/list", requestParams, xxbHandler);
        } else {
            listener.onFailure(null);
        }
    }

    /**
     * Uses its own type argument, not the listType field. Type 7 is sent as list_type 4, and both
     * 4 and 7 add user_id; type 3 adds knowledge_id; other types add neither. Example: type 7 with
     * user "u1" posts list_type=4 and user_id=u1. lastId goes out as the time value.
     */
    public final void getCategoryTrendList(int type, String count, String lastId, String user_id, int knowledgeId) {
        RequestParams requestParams = new RequestParams();
        String cookie = AppPreferences.getCookieTag(context);
        if (7 == type) {
            requestParams.put("list_type", 4);
        } else {
            requestParams.put("list_type", type);
        }
        requestParams.put("count", count);
        requestParams.put("time", lastId);// 时间

        switch (type) {
            case 3:
                requestParams.put("knowledge_id", knowledgeId);
                break;
            case 4:
                requestParams.put("user_id", user_id);// 排行榜
                break;
            case 7:
                requestParams.put("user_id", user_id);// 自己个人中心
                break;
        }

        DynamicModeHandler handler = new DynamicModeHandler(this);
        XXBHttpResponseHandler xxbHandler = new XXBHttpResponseHandler(context6, handler);

        if (NetworkUtils.isNetworkConnected(context6)) {
            HttpUtil.addCookie(false, cookie);
            HttpUtil.post(context6, false, "http://webapi.study.example/api/trend/categoryTrendList", requestParams, xxbHandler);
        } else {
            listener.onFailure(null);
        }
    }

    /**
     * Shows a loading dialog before posting and hands it to JsonStatusDialogHandler. When offline,
     * the dialog is dismissed right after the failure is reported, so it is not left on screen
     * with no request running.
     */
    public final void publishTrend(String type, String dataId, String description) {
        RequestParams requestParams = new RequestParams();
        String cookie = AppPreferences.getCookieTag(context);
        requestParams.put("type", type);
        requestParams.put("data_id", dataId);
        requestParams.put("content", description);

        final AnimatedLoadingDialog loadingDialog = new AnimatedLoadingDialog(context6, "发布中，请稍等");
        loadingDialog.show();

        JsonStatusDialogHandler handler = new JsonStatusDialogHandler(this, loadingDialog);
        XXBHttpResponseHandler xxbHandler = new XXBHttpResponseHandler(context6, handler);

        if (NetworkUtils.isNetworkConnected(context6)) {
            HttpUtil.addCookie(false, cookie);
            HttpUtil.post(context6, false, "http://webapi.study.example/api/trend/publish", requestParams, xxbHandler);
        } else {
            listener.onFailure(null);
            loadingDialog.dismiss();
        }
    }

    /**
     * Asks for specific trends of one student; dynamicIds goes out as a single text value.
     * DynamicModeRetryHandler handles the reply.
     */
    public final void listDynamicByIds(String dynamicIds, String studentId) {
        RequestParams requestParams = new RequestParams();
        String cookie = AppPreferences.getCookieTag(context);
        requestParams.put("dynamicIds", dynamicIds);
        requestParams.put("studentId", studentId);

        DynamicModeRetryHandler handler = new DynamicModeRetryHandler(this);
        XXBHttpResponseHandler xxbHandler = new XXBHttpResponseHandler(context6, handler);

        if (NetworkUtils.isNetworkConnected(context6)) {
            HttpUtil.addCookie(false, cookie);
            HttpUtil.post(context6, false, "http://webapi.study.example/teacher/api/student/dynamic/listDynamicByIds", requestParams, xxbHandler);
        } else {
            listener.onFailure(null);
        }
    }

    /**
     * Pages one trend's messages, continuing after messageId. DynamicTeacherMessageHandler handles
     * the reply.
     */
    public final void listMessage(String dynamicId, String studentId, String messageId) {
        RequestParams requestParams = new RequestParams();
        String cookie = AppPreferences.getCookieTag(context);
        requestParams.put("dynamicId", dynamicId);// 主播动态id
        requestParams.put("studentId", studentId);
        requestParams.put("lastId", messageId);// 上次最后一条消息

        DynamicTeacherMessageHandler handler = new DynamicTeacherMessageHandler(this);
        XXBHttpResponseHandler xxbHandler = new XXBHttpResponseHandler(context6, handler);
        if (NetworkUtils.isNetworkConnected(context6)) {
            HttpUtil.addCookie(false, cookie);
            HttpUtil.post(context6, false, "http://webapi.study.example/teacher/api/student/dynamicmessage/listMessage", requestParams, xxbHandler);
        } else {
            listener.onFailure(null);
        }
    }

    /**
     * Fetches up to count trends of one teacher, anchored at dynamicId; the reply goes to
     * DynamicModeCallbackHandler.
     */
    public final void getTeacherTrend(int count, String teacherId, String dynamicId) {
        RequestParams requestParams = new RequestParams();
        String cookie = AppPreferences.getCookieTag(context);
        requestParams.put("count", count);// 记录数
        requestParams.put("teacher_id", teacherId); // 主播id
        requestParams.put("id", dynamicId); // 动态id

        DynamicModeCallbackHandler handler = new DynamicModeCallbackHandler(this);
        XXBHttpResponseHandler xxbHandler = new XXBHttpResponseHandler(context6, handler);
        if (NetworkUtils.isNetworkConnected(context6)) {
            HttpUtil.addCookie(false, cookie);
            HttpUtil.post(context6, false, "http://webapi.study.example/api/trend/teacherTrend", requestParams, xxbHandler);
        } else {
            listener.onFailure(null);
        }
    }

    /**
     * Posts a reply in a trend's message thread; replyId names the message being answered. Unlike
     * most requests here, the offline failure passes "AddFail" instead of null.
     */
    public final void addMessage(String dynamicId, String studentId, Long replyId, String description) {
        RequestParams requestParams = new RequestParams();
        String cookie = AppPreferences.getCookieTag(context);
        requestParams.put("dynamicId", dynamicId);// 动态id
        requestParams.put("studentId", studentId); // 出发动态的学生id
        requestParams.put("replyId", replyId);// 这条信息回复谁的id
        requestParams.put("content", description);// 回复内容

        AddResultHandler handler = new AddResultHandler(this);
        XXBHttpResponseHandler xxbHandler = new XXBHttpResponseHandler(context6, handler);
        if (NetworkUtils.isNetworkConnected(context6)) {
            HttpUtil.addCookie(false, cookie);
            HttpUtil.post(context6, false,
                    "http://webapi.study.example/teacher/api/student/dynamicmessage/addMessage", requestParams, xxbHandler);
        } else {
            listener.onFailure("AddFail");
        }
    }

    /**
     * The offline failure passes "RemoveFail", the same text RemoveMessageHandler reports for any
     * failed removal. The listener therefore sees one value whether the request failed locally or
     * on the server.
     */
    public final void removeMessage(String id, String studentId) {
        RequestParams requestParams = new RequestParams();
        String cookie = AppPreferences.getCookieTag(context);
        requestParams.put("id", id);// 动态评论消息id
        requestParams.put("studentId", studentId); // 发送评论的学生id

        RemoveMessageHandler handler = new RemoveMessageHandler(this);
        XXBHttpResponseHandler xxbHandler = new XXBHttpResponseHandler(context6, handler);

        if (NetworkUtils.isNetworkConnected(context6)) {
            HttpUtil.addCookie(false, cookie);
            HttpUtil.post(context6, false, "http://webapi.study.example/teacher/api/student/dynamicmessage/removeMessage", requestParams, xxbHandler);
        } else {
            listener.onFailure("RemoveFail");
        }
    }

    /**
     * Adding and removing an upvote use different handlers, SimpleRespCallbackHandler here and
     * SimpleRespRetryHandler below. Both report an offline failure as null.
     */
    public final void addUpvote(String dynamicId, String studentId) {
        RequestParams requestParams = new RequestParams();
        String cookie = AppPreferences.getCookieTag(context);
        requestParams.put("dynamicId", dynamicId);// 主播动态id
        requestParams.put("studentId", studentId);

        SimpleRespCallbackHandler handler = new SimpleRespCallbackHandler(this);
        XXBHttpResponseHandler xxbHandler = new XXBHttpResponseHandler(context6, handler);
        if (NetworkUtils.isNetworkConnected(context6)) {
            HttpUtil.addCookie(false, cookie);
            HttpUtil.post(context6, false, "http://webapi.study.example/teacher/api/student/dynamicupvote/addUpvote", requestParams, xxbHandler);
        } else {
            listener.onFailure(null);
        }
    }

    /**
     * Reverses addUpvote with the same two parameters.
     */
    public final void removeUpvote(String dynamicId, String studentId) {
        RequestParams requestParams = new RequestParams();
        String cookie = AppPreferences.getCookieTag(context);
        requestParams.put("dynamicId", dynamicId);// 主播动态id
        requestParams.put("studentId", studentId);

        SimpleRespRetryHandler handler = new SimpleRespRetryHandler(this);
        XXBHttpResponseHandler xxbHandler = new XXBHttpResponseHandler(context6, handler);
        if (NetworkUtils.isNetworkConnected(context6)) {
            HttpUtil.addCookie(false, cookie);
            HttpUtil.post(context6, false, "http://webapi.study.example/teacher/api/student/dynamicupvote/removeUpvote", requestParams, xxbHandler);
        } else {
            listener.onFailure(null);
        }

    }

    /**
     * Sends no parameters besides the cookie; AllFriendsCountHandler reads the reply.
     */
    public final void getFriendsCount() {
        RequestParams requestParams = new RequestParams();
        String cookie = AppPreferences.getCookieTag(context);

        AllFriendsCountHandler handler = new AllFriendsCountHandler(this);
        XXBHttpResponseHandler xxbHandler = new XXBHttpResponseHandler(context6, handler);
        if (NetworkUtils.isNetworkConnected(context6)) {
            HttpUtil.addCookie(false, cookie);
            HttpUtil.post(context6, false, "http://webapi.study.example/api/friend/friendsCount", requestParams, xxbHandler);
        } else {
            listener.onFailure(null);
        }
    }

    /**
     * Like getFriendsCount, this sends only the cookie; TotalFollowedTeacherHandler reads the
     * reply.
     */
    public final void getTotalFollowed() {
        RequestParams requestParams = new RequestParams();
        String cookie = AppPreferences.getCookieTag(context);
        TotalFollowedTeacherHandler handler = new TotalFollowedTeacherHandler(this);
        XXBHttpResponseHandler xxbHandler = new XXBHttpResponseHandler(context6, handler);

        if (NetworkUtils.isNetworkConnected(context6)) {
            HttpUtil.addCookie(false, cookie);
            HttpUtil.post(context6, false, "http://webapi.study.example/teacher/api/follow/getTotalFollowedByUserId", requestParams, xxbHandler);
        } else {
            listener.onFailure(null);
        }
    }

    /**
     * Deletes one trend by id. RemoveDynamicHandler reports the outcome to the listener.
     */
    public final void deleteTrend(String trendId) {
        RequestParams requestParams = new RequestParams();
        String cookie = AppPreferences.getCookieTag(context);
        requestParams.put("trend_id", trendId);// 主播动态id

        RemoveDynamicHandler handler = new RemoveDynamicHandler(this);
        XXBHttpResponseHandler xxbHandler = new XXBHttpResponseHandler(context6, handler);

        if (NetworkUtils.isNetworkConnected(context6)) {
            HttpUtil.addCookie(false, cookie);
            HttpUtil.post(context6, false, "http://webapi.study.example/api/trend/delete", requestParams, xxbHandler);
        } else {
            listener.onFailure(null);
        }
    }
}
