package com.calsazo.education.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.calsazo.education.model.DeletePAModel;
import com.calsazo.education.model.Problem;
import com.calsazo.network.HttpUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's question history on the server (/api/question/list, /api/question/delete): loading it
 * into this device's problem table, and deleting questions.
 */
public final class QuestionApi extends BaseApiClient {

    static final String LIST_URL = "http://webapi.edu-app.example/api/question/list";
    static final String DELETE_URL = "http://webapi.edu-app.example/api/question/delete";
    /** Questions per page. */
    static final int PAGE_SIZE = 10;

    public QuestionApi(Context context) {
        super(context);
    }

    public final void setApiListener(ApiListener listener) {
        setListener(listener);
    }

    /**
     * A page of the history: the newest questions (refresh), or those older than the question whose
     * id is target. Questions this device does not have yet are added to the problem table.
     */
    public final void loadQuestions(boolean isRefresh, String target) {
        RequestParams params = new RequestParams();
        params.put("type", isRefresh ? "1" : "2");
        if (!isRefresh && target != null) {
            params.put("target", target);
        }
        params.put("count", String.valueOf(PAGE_SIZE));
        HttpUtil.post(context, false, LIST_URL, params, new Handler(false, null));
    }

    /** Deletes one question; the listener gets a DeletePAModel naming it. */
    public final void deleteQuestion(String imageId) {
        RequestParams params = new RequestParams();
        params.put("image_ids", imageId);
        HttpUtil.post(context, false, DELETE_URL, params, new Handler(true, imageId));
    }

    /** Deletes the questions of the comma separated image ids. */
    public final void deleteQuestions(String imageIds) {
        RequestParams params = new RequestParams();
        params.put("image_ids", imageIds);
        HttpUtil.post(context, false, DELETE_URL, params, new Handler(true, imageIds));
    }

    /** Stores the listed questions that are new here (their answers come when one is opened). */
    private void store(JSONArray questions) throws JSONException {
        for (int i = 0; i < questions.length(); i++) {
            JSONObject question = questions.getJSONObject(i);
            String imageId = question.getString("image_id");
            Cursor cursor = context.getContentResolver().query(Problem.Columns.URI, null, "image_uuid = ?",
                    new String[] { imageId }, null);
            boolean known = cursor != null && cursor.getCount() > 0;
            if (cursor != null) {
                cursor.close();
            }
            if (!known) {
                ContentValues values = new ContentValues();
                values.put(Problem.Columns.IMAGE_UUID, imageId);
                values.put(Problem.Columns.ID, question.optString("id"));
                values.put(Problem.Columns.IMAGE_URL, question.optString("image_path"));
                values.put(Problem.Columns.TIME_STAMP, question.optLong("time"));
                values.put(Problem.Columns.STATUS, Problem.Columns.STATE_READ);
                values.put(Problem.Columns.STATUS_CODE, question.optInt("search_type"));
                values.put(Problem.Columns.CONTENT, question.optString("content"));
                context.getContentResolver().insert(Problem.Columns.URI, values);
            }
        }
    }

    /** The reply of a list (the questions are stored) or of a delete. */
    final class Handler extends AsyncHttpResponseHandler {
        final boolean delete;
        final String imageIds;

        Handler(boolean delete, String imageIds) {
            this.delete = delete;
            this.imageIds = imageIds;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                JSONObject json = new JSONObject(new String(responseBody));
                if (json.getInt("status") != 0) {
                    onFailure(statusCode, headers, responseBody, null);
                    return;
                }
                Object result;
                if (delete) {
                    DeletePAModel model = new DeletePAModel();
                    model.imageId = imageIds;
                    model.status = 0;
                    model.msg = json.optString("msg");
                    result = model;
                } else {
                    store(json.getJSONArray("result"));
                    result = json;
                }
                if (listener != null) {
                    listener.onSuccess(result);
                }
            } catch (JSONException e) {
                onFailure(statusCode, headers, responseBody, e);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            if (listener != null) {
                listener.onFailure(responseBody == null ? "" : new String(responseBody));
            }
        }
    }
}
