/*
 * Builds and posts the student-side requests about teachers: paged teacher lists, nearby and
 * recommended teachers, follows, feud-question requests, teacher messages, exercises and albums.
 * Each public method fills RequestParams, wraps a per-request handler, usually inside an
 * XXBHttpResponseHandler, and posts it through HttpUtil, attaching the stored cookie tag first
 * where it calls addCookie. Results arrive later on the inherited listener, which every handler
 * reads from this owner when the reply comes in, so changing the listener while a request is in
 * flight sends that reply to the new listener. Methods that check NetworkUtils first report an
 * offline failure at once, each with its own payload.
 */
package com.calsazo.education.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calsazo.education.R;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.model.MessageAddFailedModel;
import com.calsazo.education.model.MessageRemoveFailedModel;
import com.calsazo.education.model.NearbyTeacherListModel;
import com.calsazo.education.model.TeacherListModel;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.calsazo.network.HttpUtil;
import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.XXBHttpResponseHandler;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public final class TeacherApi extends BaseApiClient {

	/**
	 * 解析附近老师列表的返回结果
	 */
	static void handleNearbyTeachersResponse(TeacherApi api, byte[] responseBody, boolean isUpdate, int type) {
		// The status is read with org.json before any Gson parse, so a reply that is not a JSON
		// object, or lacks an integer status, becomes a failure model that still carries isUpdate
		// and type.
		String json = responseBody == null ? "" : new String(responseBody);
		int status;
		try {
			status = new JSONObject(json).getInt("status");
		} catch (JSONException e) {
			TeacherListModel failed = new TeacherListModel();
			failed.isUpdate = isUpdate;
			failed.type = type;
			api.listener.onFailure(failed);
			e.printStackTrace();
			return;
		}

		Gson gson = new Gson();

		// On status 0 the nearby reply is reshaped into the same TeacherListModel the other list
		// requests deliver, with result.data as the list and totalNum as nearbyTeacherCount.
		if (status == 0) {
			NearbyTeacherListModel nearby = gson.fromJson(json, NearbyTeacherListModel.class);
			TeacherListModel result = new TeacherListModel();
			result.isUpdate = isUpdate;
			result.type = type;
			result.msg = nearby.msg;
			result.status = nearby.status;
			// When result is absent, the list and count keep the model's defaults, but msg and
			// status are still copied across.
			if (nearby.result != null) {
				result.result = nearby.result.data;
				result.nearbyTeacherCount = nearby.result.totalNum;
			}
			api.listener.onSuccess(result);
		} else {
			// For any non-zero status, a msg string, if present and non-empty, is shown as a toast
			// and also carried on the failure model; a missing msg leaves it as the empty string.
			String msg = "";
			try {
				msg = new JSONObject(json).getString("msg");
			} catch (JSONException e) {
				// 没有错误信息时保持为空
			}
			if (!TextUtils.isEmpty(msg)) {
				UiUtils.showToast(api.context, msg);
			}
			TeacherListModel failed = new TeacherListModel();
			failed.isUpdate = isUpdate;
			failed.type = type;
			failed.msg = msg;
			api.listener.onFailure(failed);
		}
	}

    public TeacherApi(Context context) {
        super(context);
    }

	/**
	 * 获取老师列表
	 * 
	 * @param subjectId
	 * @param gradeId
	 * @param sort
	 * @param pageNo
	 */
	public final void getTeacherList(boolean isUpdate, String subjectId, String gradeId, String sort, int pageNo) {
		// Pages are fixed at ten rows, and pageNo is sent as given.
		RequestParams params = new RequestParams();		
		params.put("pageNo", String.valueOf(pageNo));
		params.put("pageSize", "10");
        // An empty id or -1 means no filter, so the parameter is left out rather than sent. For
        // example, gradeId "-1" with subjectId "5" sends only subjectId=5.
        if (!TextUtils.isEmpty(gradeId) && !gradeId.equals("-1")) {
            params.put("gradeId", gradeId);
        }
        if (!TextUtils.isEmpty(subjectId) && !subjectId.equals("-1")) {
            params.put("subjectId", subjectId);
        }
        params.put("sortType", sort);

		// Type 0 shares its request address with type 3 in sendTeacherListRequest; only the type
		// echoed on the result model tells the two lists apart.
		sendTeacherListRequest(isUpdate, params, 0);
	}

	/**
	 * 获取我的关注老师列表
	 * 
	 * @param pageNo
	 */
	public final void getFollowList(boolean isUpdate, int pageNo) {
		// An empty userId makes getFollowListByUser send no studentId and tag the result type 2
		// instead of 6.
		getFollowListByUser(isUpdate, pageNo, "");
	}
	
	/**
	 * Takes the same parameters and filtering rules as getTeacherList, but tags the result type 3,
	 * which posts to the same address as type 0.
	 */
	public final void getUnfollowedTeachers(boolean isUpdate, String subjectId, String gradeId, String sort, int pageNo) {
		RequestParams params = new RequestParams();		
		params.put("pageNo", String.valueOf(pageNo));
		params.put("pageSize", "10");
        if (!TextUtils.isEmpty(gradeId) && !gradeId.equals("-1")) {
            params.put("gradeId", gradeId);
        }
        if (!TextUtils.isEmpty(subjectId) && !subjectId.equals("-1")) {
            params.put("subjectId", subjectId);
        }
        params.put("sortType", sort);

		sendTeacherListRequest(isUpdate, params, 3);
		
	}

	/**
	 * 获取用户关注的老师列表
	 * @param pageNo
	 * @param userId
	 */
	public final void getFollowListByUser(boolean isUpdate, int pageNo, String userId) {
		RequestParams params = new RequestParams();
		params.put("pageNo", String.valueOf(pageNo));
		params.put("pageSize", "10");
		// The type is 2 unless a userId is given; a userId adds studentId and switches the type to
		// 6. Both types post to the same follow-list address.
		int type = 2;
		
		if (!TextUtils.isEmpty(userId)) {
			params.put("studentId", userId);
			type = 6;
		}
		
		sendTeacherListRequest(isUpdate, params, type);
	}
	
	/**
	 * 根据关键词查询老师
	 * @param isUpdate
	 * @param keyword 关键词
	 * @param pageNo
	 */
	public final void searchTeachers(boolean isUpdate, String keyword, int pageNo) {
		RequestParams params = new RequestParams();
		params.put("pageNo", String.valueOf(pageNo));
		params.put("pageSize", "10");
		// The keyword is sent as the name parameter without any emptiness check, so an empty
		// keyword is posted as it is.
		params.put("name", keyword);

		sendTeacherListRequest(isUpdate, params, 1);
	}

	/**
	 * 获取追问问题的老师列表
	 * 
	 * @param feudId
	 */
	public final void getFeudQuestTeachers(boolean isUpdate, String feudId, int pageNo) {
		RequestParams params = new RequestParams();
		params.put("pageNo", String.valueOf(pageNo));
		params.put("pageSize", "10");
		// The feud id travels under the parameter name requestionId.
		params.put("requestionId", feudId);

		sendTeacherListRequest(isUpdate, params, 4);
	}
	
	/**
	 * Shared sender for the paged teacher lists. The type picks the request address and is also
	 * stored in TeacherListHandler, so it comes back on every success or failure model. A type
	 * outside 0, 1, 2, 3, 4 and 6 matches no branch, so nothing is posted and the listener is
	 * never called.
	 */
	private void sendTeacherListRequest(boolean isUpdate, RequestParams params,
			int type) {
		String cookieTag = AppPreferences.getCookieTag(context);
		TeacherListHandler handler = new TeacherListHandler(this, isUpdate, type);
		XXBHttpResponseHandler xxHandler = new XXBHttpResponseHandler(context, handler);
		// The cookie tag is set on the HTTP helper before posting so the request carries it.
		HttpUtil.addCookie(false, cookieTag);
		
		// 0、3: 老师列表；2、6: 关注列表；1: 按名称查询；4: 追问老师列表
		if (type == 0 || type == 3) {
			HttpUtil.post(context, false, "http://webapi.tutor-app.example/teacher/api/student/queryUnFollowedTeachers", params,
					xxHandler);
		} else if (type == 2 || type == 6) {
			HttpUtil.post(context, false, "http://webapi.tutor-app.example/teacher/api/follow/getFollowListByUserId", params,
					xxHandler);
		} else if (type == 1) {
			HttpUtil.post(context, false, "http://webapi.tutor-app.example/teacher/api/student/queryTeacherWithUserId", params, xxHandler);
		} else if (type == 4) {
			HttpUtil.post(context, false, "http://webapi.tutor-app.example/teacher/api/follow/getFeudQuestListByFollow",
                    params, xxHandler);
		}
	}

	/**
	 * 查询附近的老师
	 * @param isUpdate
	 * @param latitude
	 * @param longitude
	 */
	public final void getNearbyTeachers(boolean isUpdate, double latitude,
			double longitude, double minDistance, boolean onlyShowUnfollowedTeacher) {
		RequestParams params = new RequestParams();
		final String cookieTag = AppPreferences.getCookieTag(context);
		// Coordinates and minDistance are sent as doubles, while maxDistance is fixed at 50000.0
		// and the count at ten results.
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("minDistance", minDistance);
		params.put("maxDistance", 50000.0);
		params.put("count", "10");
		params.put("onlyShowUnfollowed", onlyShowUnfollowedTeacher);
		// The reply goes to TeacherListHandler2 rather than TeacherListHandler, which receives
		// isUpdate but no list type.
		TeacherListHandler2 handler = new TeacherListHandler2(this, isUpdate);
		XXBHttpResponseHandler xxHandler = new XXBHttpResponseHandler(this.context, handler);
		HttpUtil.addCookie(false, cookieTag);
		HttpUtil.post(this.context, false, "http://webapi.tutor-app.example/teacher/api/teacherLocation/getNearTeacherList", params, xxHandler);
	}

	/**
	 * Posts a follow when followType is 1 and a cancel for any other value, so both 0 and 2
	 * cancel. followType is also handed to FollowHandler along with this client.
	 */
	public final void followTeacher(String teacherId, int followType) {
		RequestParams params = new RequestParams();
		final String cookieTag = AppPreferences.getCookieTag(context);
		params.put("teacherId", teacherId);
		FollowHandler handler = new FollowHandler(this, followType);
		XXBHttpResponseHandler xxHandler = new XXBHttpResponseHandler(context, handler);
		HttpUtil.addCookie(false, cookieTag);
		if (followType == 1) {
			HttpUtil.post(context, false, "http://webapi.tutor-app.example/teacher/api/follow/add", params,
					xxHandler);
		} else {
			HttpUtil.post(context, false, "http://webapi.tutor-app.example/teacher/api/follow/cancel", params,
					xxHandler);
		}
	}

    /**
     * 获取老师年级分组列表
     */
    public final void getGradeList() {
        // Unlike the other requests, this handler is posted directly, with no
        // XXBHttpResponseHandler wrapper and no cookie tag.
        RequestParams params = new RequestParams();
        TeacherGradeHandler handler = new TeacherGradeHandler(this);
        HttpUtil.post(context, false, "http://webapi.tutor-app.example/teacher/api/student/getGradeList", params, handler);
    }
    /**
     * 获取推荐老师列表
     * @param isUpdate
     * @param pageNo
     */
    public final void getRecommendTeachers(boolean isUpdate, int pageNo) {
        RequestParams params = new RequestParams();
        final String cookieTag = AppPreferences.getCookieTag(context);
        // This request names the page parameter current rather than pageNo.
        params.put("current", String.valueOf(pageNo));//分页参数
        params.put("pageSize", "10");
        RecommendTeachersHandler recommendTeachersHandler = new RecommendTeachersHandler(this, isUpdate);
        XXBHttpResponseHandler xxHandler = new XXBHttpResponseHandler(context, recommendTeachersHandler);
        HttpUtil.addCookie(false, cookieTag);
        HttpUtil.post(context, false, "http://webapi.tutor-app.example/teacher/api/student/getRecommTeacher", params, xxHandler);
    }
    
    /**
     * 批量关注老师 
     * @param teachers 
     */
    public final void followTeachers(LinkedList<String> teachers) {
		RequestParams params = new RequestParams();
		final String cookieTag = AppPreferences.getCookieTag(context);
		StringBuffer teacherIdsBuffer = new StringBuffer();
		
		// Ids are joined with a comma after each one. For example, ["12","34"] becomes "12,34,",
		// and the trailing comma is then dropped to give "12,34".
		for (String id : teachers) {
			teacherIdsBuffer.append(id);
			teacherIdsBuffer.append(',');
		}
		// With no ids the buffer stays empty, nothing is trimmed, and teacherIds is sent as an
		// empty string.
		if (teacherIdsBuffer.length() > 1) {
			teacherIdsBuffer.deleteCharAt(teacherIdsBuffer.length() - 1);
		}
			
		params.put("teacherIds", teacherIdsBuffer.toString());
		
		TeacherBatchFollowHandler handler = new TeacherBatchFollowHandler(this);
		XXBHttpResponseHandler xxHandler = new XXBHttpResponseHandler(context, handler);
		
		HttpUtil.addCookie(false, cookieTag);
		
		HttpUtil.post(context, false, "http://webapi.tutor-app.example/teacher/api/follow/addAll", params, xxHandler);
	}
    
    /**
     * The loading dialog is shown before the post and passed to RequestTeacherCountHandler.
     * Nothing in this method dismisses it, so closing it rests with the handler.
     */
    public final void getFeudRequestTeacherCount(String questRealId) {
		RequestParams params = new RequestParams();
		final String cookieTag = AppPreferences.getCookieTag(context);
		
		final AnimatedLoadingDialog loadingDialog = new AnimatedLoadingDialog(context);
		loadingDialog.show();
		params.put("questRealId", questRealId);

		RequestTeacherCountHandler handler = new RequestTeacherCountHandler(this, loadingDialog);
		XXBHttpResponseHandler xxHandler = new XXBHttpResponseHandler(context, handler);
		HttpUtil.addCookie(false, cookieTag);
		HttpUtil.post(context, false, "http://webapi.tutor-app.example/teacher/api/feud/feudRequestTeacherCount", params, xxHandler);
	}

	/**
	 * The feudId is sent under the name imageId, next to the question and teacher ids, and the
	 * loading dialog is passed on as in getFeudRequestTeacherCount.
	 */
	public final void sendFeudQuestToTeacher(String questRealId, String feudId, String teacherId) {
		RequestParams params = new RequestParams();
		final String cookieTag = AppPreferences.getCookieTag(context);
		
		final AnimatedLoadingDialog loadingDialog = new AnimatedLoadingDialog(context);
		loadingDialog.show();
		params.put("questRealId", questRealId);
		params.put("imageId", feudId);
		params.put("teacherId", teacherId);

		RequestTeacherHandler handler = new RequestTeacherHandler(this, loadingDialog);
		XXBHttpResponseHandler xxHandler = new XXBHttpResponseHandler(context, handler);
		HttpUtil.addCookie(false, cookieTag);
		HttpUtil.post(context, false, "http://webapi.tutor-app.example/teacher/api/feud/studentFeudQuestToTeacher", params, xxHandler);
	}

	public final void getTeacherMessageSummary(String teacherId) {
		RequestParams params = new RequestParams();
		final String cookieTag = AppPreferences.getCookieTag(context);

		params.put("teacherId", teacherId);

		TeacherMessageHandler handler = new TeacherMessageHandler(this);
		XXBHttpResponseHandler xxHandler = new XXBHttpResponseHandler(context, handler);

		// When offline, the listener is told at once with a null payload, and no cookie is set and
		// no request is made.
		if (NetworkUtils.isNetworkConnected(context)) {
			HttpUtil.addCookie(false, cookieTag);
			HttpUtil.post(context, false, "http://webapi.tutor-app.example/teacher/api/teacherMessage/summaryTeacherMessageForStudent", params, xxHandler);
		} else {
			listener.onFailure(null);
		}
	}

	public final void getFirstPageTeacherMessages(String teacherId, boolean isPostMessageInThisActivity) {
		RequestParams params = new RequestParams();
		final String cookieTag = AppPreferences.getCookieTag(context);

		params.put("teacherId", teacherId);

		// The flag rides on the handler, which copies it onto the parsed page before calling the
		// listener.
		MessageFirstPageHandler handler = new MessageFirstPageHandler(this, isPostMessageInThisActivity);
		XXBHttpResponseHandler xxHandler = new XXBHttpResponseHandler(context,
				handler);

		if (NetworkUtils.isNetworkConnected(context)) {
			HttpUtil.addCookie(false, cookieTag);
			HttpUtil.post(context, false,
					"http://webapi.tutor-app.example/teacher/api/teacherMessage/firstPageTeacherMessageForStudent", params, xxHandler);
		} else {
			listener.onFailure(null);
		}
	}

	public final void getNextPageTeacherMessages(String teacherId, String messageId) {
		RequestParams params = new RequestParams();
		final String cookieTag = AppPreferences.getCookieTag(context);

		params.put("teacherId", teacherId);
		// The message id is sent as firstIdOfLastPage only when non-empty; otherwise the request
		// carries just teacherId.
		if (!TextUtils.isEmpty(messageId)) {
			params.put("firstIdOfLastPage", messageId);
		}

		MessageNextPageHandler handler = new MessageNextPageHandler(this);
		XXBHttpResponseHandler xxHandler = new XXBHttpResponseHandler(context,
				handler);

		if (NetworkUtils.isNetworkConnected(context)) {
			HttpUtil.addCookie(false, cookieTag);
			HttpUtil.post(context, false,
					"http://webapi.tutor-app.example/teacher/api/teacherMessage/nextPageTeacherMessageForStudent", params, xxHandler);
		} else {
			listener.onFailure(null);
		}
	}

	public final void getFirstPageReplyMessages(String teacherId, String replyId, boolean isPostMessageInThisActivity) {
		RequestParams params = new RequestParams();
		final String cookieTag = AppPreferences.getCookieTag(context);

		params.put("teacherId", teacherId);
		// replyId is included only when non-empty, so the request may carry teacherId alone.
		if (!TextUtils.isEmpty(replyId)) {
			params.put("replyId", replyId);
		}

		MessageReplyFirstPageHandler handler = new MessageReplyFirstPageHandler(this, isPostMessageInThisActivity);
		XXBHttpResponseHandler xxHandler = new XXBHttpResponseHandler(context,
				handler);

		if (NetworkUtils.isNetworkConnected(context)) {
			HttpUtil.addCookie(false, cookieTag);
			HttpUtil.post(context, false,
					"http://webapi.tutor-app.example/teacher/api/teacherMessage/firstPageReplyMessageForStudent", params, xxHandler);
		} else {
			listener.onFailure(null);
		}
	}

	public final void getNextPageReplyMessages(String teacherId, String replyId, String messageId) {
		RequestParams params = new RequestParams();
		final String cookieTag = AppPreferences.getCookieTag(context);

		params.put("teacherId", teacherId);
		// Each optional id is added only when non-empty, so any combination of the two may be sent
		// along with teacherId.
		if (!TextUtils.isEmpty(replyId)) {
			params.put("replyId", replyId);
		}
		if (!TextUtils.isEmpty(messageId)) {
			params.put("firstIdOfLastPage", messageId);
		}
		
		MessageReplyNextPageHandler handler = new MessageReplyNextPageHandler(this);
		XXBHttpResponseHandler xxHandler = new XXBHttpResponseHandler(context,
				handler);

		if (NetworkUtils.isNetworkConnected(context)) {
			HttpUtil.addCookie(false, cookieTag);
			HttpUtil.post(context, false,
					"http://webapi.tutor-app.example/teacher/api/teacherMessage/nextPageReplyMessageForStudent", params, xxHandler);
		} else {
			listener.onFailure(null);
		}
	}
	
	public final void addTeacherMessage(String teacherId, String content, String replyId) {
		RequestParams params = new RequestParams();
		final String cookieTag = AppPreferences.getCookieTag(context);

		params.put("teacherId", teacherId);
		params.put("content", content);
		// replyId is optional and is omitted when empty.
		if (!TextUtils.isEmpty(replyId)) {
			params.put("replyId", replyId);
		}

		MessageAddHandler handler = new MessageAddHandler(this);
		XXBHttpResponseHandler xxHandler = new XXBHttpResponseHandler(context,
				handler);

		if (NetworkUtils.isNetworkConnected(context)) {
			HttpUtil.addCookie(false, cookieTag);
			HttpUtil.post(context, false,
					"http://webapi.tutor-app.example/teacher/api/teacherMessage/addTeacherMessageForStudent", params, xxHandler);
		} else {
			// The offline failure uses the same empty MessageAddFailedModel that MessageAddHandler
			// reports, so the listener sees one failure type for this request.
			MessageAddFailedModel failedModel = new MessageAddFailedModel();
			listener.onFailure(failedModel);
		}
	}
	
	public final void removeTeacherMessage(String messageId) {
		RequestParams params = new RequestParams();
		final String cookieTag = AppPreferences.getCookieTag(context);

		params.put("messageId", messageId);

		// The handler is given the messageId as well as this client.
		MessageRemoveHandler handler = new MessageRemoveHandler(this, messageId);
		XXBHttpResponseHandler xxHandler = new XXBHttpResponseHandler(context,
				handler);

		if (NetworkUtils.isNetworkConnected(context)) {
			HttpUtil.addCookie(false, cookieTag);
			HttpUtil.post(context, false,
					"http://webapi.tutor-app.example/teacher/api/teacherMessage/removeStudentMessage", params, xxHandler);
		} else {
			// The offline failure payload is an empty MessageRemoveFailedModel.
			MessageRemoveFailedModel failedModel = new MessageRemoveFailedModel();
			listener.onFailure(failedModel);
		}
	}
	
	public final void getExerciseDetail(String exercise_id) {
		RequestParams params = new RequestParams();

		// The parameter is named exercises_id, and this request sets no cookie tag.
		params.put("exercises_id", exercise_id);

		ExerciseBookDetailHandler handler = new ExerciseBookDetailHandler(this);
		XXBHttpResponseHandler xxHandler = new XXBHttpResponseHandler(context,
				handler);

		if (NetworkUtils.isNetworkConnected(context)) {
			HttpUtil.post(context, false, "http://webapi.tutor-app.example/api/exercises/detail", params, xxHandler);
		} else {
			// When offline, the failure payload is the localised network_error string, and it is
			// sent only when a listener is set.
			if (listener != null) {
                listener.onFailure(context.getResources().getString(R.string.network_error));
            }
		}
	}

	/**
	 * Page pageNo of the exercise sets this teacher offers (listAllAudioSet); the listener gets the
	 * reply as a JSONObject.
	 */
	public final void requestExercise(String teacherId, int pageNo) {
		RequestParams params = new RequestParams();
		params.put("teacherId", teacherId);
		params.put("pageNo", String.valueOf(pageNo));
		postForStatus("http://webapi.tutor-app.example/teacher/api/student/listAllAudioSet", params);
	}

	/**
	 * Submits a record of the item with this id and type; the tree names no address for it, so the
	 * path is the one the name gives.
	 */
	public final void submitRecord(String id, int type) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		// The type is sent as its decimal string, so 2 becomes "2".
		params.put("type", String.valueOf(type));
		postForStatus("http://webapi.tutor-app.example/teacher/api/student/submitRecord", params);
	}

	/**
	 * Shared path for requestExercise and submitRecord. Each reply goes to a new
	 * TeacherStatusHandler, and the cookie tag is attached only once connectivity is confirmed.
	 * When offline, the network_error string is reported only if a listener is set.
	 */
	private void postForStatus(String url, RequestParams params) {
		XXBHttpResponseHandler xxHandler = new XXBHttpResponseHandler(context, new TeacherStatusHandler(this));
		if (NetworkUtils.isNetworkConnected(context)) {
			HttpUtil.addCookie(false, AppPreferences.getCookieTag(context));
			HttpUtil.post(context, false, url, params, xxHandler);
		} else if (listener != null) {
			listener.onFailure(context.getResources().getString(R.string.network_error));
		}
	}

	public final void getAlbumList(String teacherId) {
		RequestParams params = new RequestParams();

		params.put("teacherId", teacherId);
		TeacherImagesHandler handler = new TeacherImagesHandler(this);
		XXBHttpResponseHandler xxHandler = new XXBHttpResponseHandler(context,
				handler);

		// This request is posted without a cookie tag.
		if (NetworkUtils.isNetworkConnected(context)) {
			HttpUtil.post(context, false, "http://webapi.tutor-app.example/teacher/api/student/getAlbumList", params, xxHandler);
		} else {
			// When offline, this reports network_error and also calls showErrorToast, both only
			// when a listener is set.
			if (listener != null) {
                listener.onFailure(context.getResources().getString(R.string.network_error));
				showErrorToast();
            }
		}
	}

}
