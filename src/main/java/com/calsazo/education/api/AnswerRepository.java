/*
 * Sends answer-related requests (answers for an image, audio explanations, board download links,
 * gold total, follow count, exercise details, file downloads) and hands each response to a
 * per-request handler that reports to the inherited listener. Answer data reaches parseAnswers
 * either from a network response, which AnswersHandler passes with caching enabled, or from a
 * compressed cache row read by loadAnswers. parseAnswers decodes the JSON, writes the cache row,
 * updates the problem and upload-queue records, and upserts one Answer row per non-empty answer
 * before calling the listener. Each method checks connectivity before sending, except
 * fetchExerciseDetail, which posts unconditionally.
 */
package com.calsazo.education.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calsazo.education.R;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.data.ImageCacheDao;
import com.calsazo.education.data.ProblemDao;
import com.calsazo.education.data.UploadFilesDao;
import com.calsazo.education.model.Answer;
import com.calsazo.education.model.AnswerModel;
import com.calsazo.education.model.AudioBuy;
import com.calsazo.education.model.AudioModel;
import com.calsazo.education.model.ImageCache;
import com.calsazo.education.model.PASingleModel;
import com.calsazo.education.model.Problem;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.calsazo.network.HttpUtil;
import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.XXBHttpResponseHandler;

import java.net.ConnectException;
import java.util.ArrayList;

/**
 * Uses the context and listener inherited from BaseApiClient. The listener is called without a
 * null check on the offline paths of fetchAnswers, fetchWbDownloadUrls and fetchByUrl and
 * throughout parseAnswers, so it has to be set before these methods run.
 */
public final class AnswerRepository extends BaseApiClient {
    public AnswerRepository(Context context) {
        super(context);
    }

    /**
     * 获取答案
     * 
     * @param imageUuid
     */
    public final void fetchAnswers(String imageUuid) {
        RequestParams params = new RequestParams();
        params.put("image_id", imageUuid);

        String url = "http://webapi.edu-app.example/api/question/answers_v2";

        // AnswersHandler checks the top-level status and then calls parseAnswers with
        // notifyListener true, so a network result is also written to the image cache.
        AnswersHandler handler = new AnswersHandler(this);
        XXBHttpResponseHandler xxbHandler = new XXBHttpResponseHandler(context, handler);

        if (NetworkUtils.isNetworkConnected(context)) {
            HttpUtil.post(context, false, url, params, xxbHandler);
        } else {
            // Offline, the listener gets a ConnectException and a toast is shown; no request is
            // made.
            listener.onFailure(new ConnectException());
            showErrorToast();
        }
    }

    /**
     * Cache first: a stored row for the uuid is parsed directly and no request is sent. Only the
     * network path uses AnswerListHandler, and when offline that path shows a toast without
     * calling the listener.
     */
    public final void loadAnswers(String uuid) {

        String cache = ImageCacheDao.getCacheByUuid(context, uuid);// 先获取缓存
        if (TextUtils.isEmpty(cache)) {
            RequestParams params = new RequestParams();
            params.put("image_id", uuid);
            String url = "http://webapi.edu-app.example/api/question/answers_v2";

            AnswerListHandler handler = new AnswerListHandler(this);
            XXBHttpResponseHandler xxbHandler = new XXBHttpResponseHandler(context, handler);

            if (NetworkUtils.isNetworkConnected(context)) {
                HttpUtil.post(context, false, url, params, xxbHandler);
            } else {
                showErrorToast();
            }

        } else {
            // The cache column holds the text compressed by parseAnswers, so it is decompressed
            // before parsing. notifyListener false keeps this read from writing the same cache row
            // again.
            String json = CommonUtils.decompress(cache);// 有缓存，则直接解析缓存
            parseAnswers(json, listener, false);
        }

    }

    /**
     * Despite its name, notifyListener only decides whether the raw JSON is written to the image
     * cache. Once the text decodes, the listener is called in every branch: onSuccess for a
     * handled result, onFailure("") otherwise.
     */
    protected final void parseAnswers(String text, ApiListener listener, boolean notifyListener) {
        PASingleModel model = null;
        Gson gson = new Gson();
        model = gson.fromJson(text, PASingleModel.class);

        // A result without a question image id or image path is treated as "no answer" and
        // reported as onFailure("").
        if (model != null && model.result != null && model.result.question != null
                && model.result.question.image_id != null
                && model.result.question.image_path != null) {
            int status = model.status;
            String msg = model.msg;
            String imageUuidSingle = model.result.question.image_id;
            String imageUrlNew = model.result.question.image_path;

            if (status == 0) {
                int dbStatus = 0;
                int dbStatusCode = 0;
                // search_type chooses the outcome: 200, 500 and 400 are stored and reported as
                // success, and any other value fails at the final else.
                int state = model.result.question.search_type;
                int requestState = 0;

                ArrayList<AnswerModel> list = model.result.answers;

                if (state == 200
                        || state == 500
                        || state == 400) {
                    // 取图片是否请求过音频信息
                    Cursor cr = context.getContentResolver().query(
                            ImageCache.Columns.URI,
                            null,
                            "image_uuid = ?",
                            new String[] {
                                String.valueOf(imageUuidSingle)
                            },
                            null);
                    // is_request_audio is a per-answer bitmask that isRequestAudio reads later. If
                    // several cache rows match, the value from the last row wins.
                    while (cr != null && cr.moveToNext()) {
                        requestState = cr.getInt(cr.getColumnIndex("is_request_audio"));// 是否请求过个性闪讲信息
                    }
                    if (cr != null) {
                        cr.close();
                    }

                    // requestState is copied into the new cache row so the audio-request bits read
                    // above survive the insert. is_ask is stored as 1 or 0.
                    if (notifyListener) {
                        int isAsk = model.result.is_ask ? 1 : 0;

                        ContentValues values = new ContentValues();
                        values.put("image_uuid", imageUuidSingle);
                        values.put("cache", CommonUtils.compress(text));
                        values.put("time_stamp", System.currentTimeMillis());
                        values.put("is_ask", isAsk);
                        values.put("is_request_audio", requestState);
                        context.getContentResolver()
                                .insert(ImageCache.Columns.URI, values);
                    }

                    // The stored status and status code are read before any update so the branch
                    // below can keep a problem's existing state.
                    dbStatusCode = ProblemDao.getStatusCode(context, imageUuidSingle);
                    dbStatus = ProblemDao.getStatus(context, imageUuidSingle);

                    // 更新队列状态
                    UploadFilesDao.updateStatusById(context, imageUuidSingle, 4);
                    // A problem still at status 0 is overwritten with status 3, using code 200
                    // when answers exist or the search_type when none do, and notifySound is set.
                    // Any other stored status is kept, so a problem that already moved on is not
                    // reset. The answer subject is stored zero-based (subject 2 becomes kind 1),
                    // and -1 marks "no answers".
                    if (dbStatus == 0) { // 默认待答
                        if (model.result.answers != null && model.result.answers.size() > 0) {
                            ProblemDao.updateProblem(context,
                                    imageUuidSingle,
                                    imageUrlNew,
                                    model.result.question.from,
                                    3, // 答案
                                    200,
                                    model.result.answers.get(0).subject - 1,
                                    true,
                                    model.result.answers.get(0).question_body,
                                    String.valueOf(model.result.question.id)
                                    );
                        } else {
                            ProblemDao.updateProblem(context,
                                    imageUuidSingle,
                                    imageUrlNew,
                                    model.result.question.from,
                                    3, // 答案
                                    state,
                                    -1,
                                    true,
                                    "没有找到答案",
                                    String.valueOf(model.result.question.id)
                                    );
                        }
                        model.notifySound = true;
                    } else {
                        // When answers exist, the stored code dbStatusCode is kept and the flag
                        // argument is false. With no answers, the search_type replaces the code
                        // and the "no answer" text is written.
                        if (model.result.answers != null && model.result.answers.size() > 0) {
                            ProblemDao.updateProblem(context,
                                    imageUuidSingle,
                                    imageUrlNew,
                                    model.result.question.from,
                                    dbStatus, // 答案/队列
                                    dbStatusCode, // 答案/队列状态
                                    model.result.answers.get(0).subject - 1,
                                    false,
                                    "",
                                    String.valueOf(model.result.question.id)
                                    );
                        } else {
                            ProblemDao.updateProblem(context,
                                    imageUuidSingle,
                                    imageUrlNew,
                                    model.result.question.from,
                                    dbStatus, // 答案/队列
                                    state, // 答案/队列状态
                                    -1,
                                    true,
                                    "没有找到答案",
                                    String.valueOf(model.result.question.id)
                                    );
                        }
                        model.notifySound = false;
                    }


                    // Both flags collect results across all answers and are written to the problem
                    // row after the loop.
                    boolean hasAudio = false;// 是否有个性闪讲
                    boolean hasPaid = false;// 是否付费

                    if (list != null) {
                        // questionIndex counts only the answers that are stored. An answer whose
                        // answer and analysis are both empty is skipped and uses no index, so for
                        // three answers with the second empty, the first and third get indices 0
                        // and 1.
                        int questionIndex = 0;
                        int audioStatus = 0;

                        for (int i = 0; i < list.size(); i++) {
                            AnswerModel model2 = list.get(i);

                            Answer answer = new Answer();
                            answer.questionAnswer = model2.quesiton_answer;
                            answer.quesitonAnalysis = model2.answer_analysis;

                            if (!TextUtils.isEmpty(answer.questionAnswer) || !TextUtils.isEmpty(answer.quesitonAnalysis)) {

                                answer.questionBody = model2.question_body;
                                answer.questionHtml = model2.question_html;
                                answer.questionTags = model2.question_tag;
                                answer.kind = model2.subject - 1;
                                answer.questionId = model2.question_id;

                                answer.imgUuid = imageUuidSingle;
                                answer.imgUrl = imageUrlNew;
                                answer.questionIndex = questionIndex;
                                answer.updateTimestamp = System.currentTimeMillis();

                                // 个性闪讲
                                AudioModel audio = model2.audio;
                                answer.audio_duration = audio.duration;// 音频时长
                                answer.audio_gold = audio.gold;// 音频金币数
                                answer.audio_url = audio.url;// 音频地址
                                answer.audio_has_comment = audio.hasCommentAudio ? 1 : 0;// 是否有评论
                                // hasAudio turns true at the first answer with a non-empty audio
                                // url and is never reset by later answers.
                                hasAudio = TextUtils.isEmpty(audio.url) ? hasAudio : true;
                                answer.audio_id = audio.id;
                                // Once one purchased audio is found, the AudioBuy lookup is
                                // skipped for the remaining answers.
                                if (!TextUtils.isEmpty(audio.id) && !hasPaid) {// 是否付费
                                    hasPaid = isPaid(context, audio.id, hasPaid);
                                }

                                // 判断状态
                                if (audio.hasNewAudio) {// 是否含有讲解
                                    audioStatus = 2;
                                } else if (model2.audio != null && !TextUtils.isEmpty(audio.id)) {
                                    audioStatus = 3;
                                } else {
                                    audioStatus = isRequestAudio(requestState, questionIndex);// 是否请求过个性闪讲信息
                                }
                                answer.audio_status = audioStatus;// 个性闪讲的状态

                                ContentValues values2 = new ContentValues();
                                values2.put("questionAnalysis", CommonUtils.compress(answer.quesitonAnalysis));
                                // Single quotes are removed from the image id here, in the update
                                // where-arguments and in exist, so all three use the same key.
                                values2.put("image_id",
                                        answer.imgUuid.replaceAll("'", ""));// 图片ID
                                values2.put("image_url_new", answer.imgUrl);// 图片下载路径
                                values2.put("question_index", answer.questionIndex);// 题号（多个答案，从0开始）
                                values2.put("kind", answer.kind);
                                values2.put("questionAnswer",
                                        CommonUtils.compress(answer.questionAnswer));
                                values2.put("questionBody",
                                        CommonUtils.compress(answer.questionBody));
                                values2.put(
                                        "questionHtml",
                                        CommonUtils.compress(answer.questionHtml.replaceAll("\\\"",
                                                "\"")));
                                values2.put("questionId", answer.questionId);
                                values2.put("question_score", answer.questionScore);
                                values2.put("questionTags",
                                        CommonUtils.compress(answer.questionTags));
                                values2.put("update_timestamp", answer.updateTimestamp);
                                values2.put("id", answer.audio_id);// 音频ID
                                values2.put("audio_gold", answer.audio_gold);
                                values2.put("audio_duration", answer.audio_duration);
                                values2.put("audio_url", answer.audio_url);
                                values2.put("audio_status", answer.audio_status);// 个性闪讲的状态
                                values2.put("audio_has_comment", answer.audio_has_comment);// 是否有评论

                                // Upsert keyed by image id and question index: a re-parse of the
                                // same image overwrites its rows instead of adding duplicates.
                                if (exist(context, imageUuidSingle, questionIndex)) {// 是否更新
                                    context.getContentResolver().update(
                                            Answer.Columns.URI,
                                            values2,
                                            "image_id = ? and question_index = ?",
                                            new String[] {
                                                    answer.imgUuid.replaceAll("'", ""),
                                                    String.valueOf(answer.questionIndex)
                                    });
                                } else {
                                    context.getContentResolver().insert(
                                            Answer.Columns.URI, values2);// 插入

                                }

                                questionIndex++;
                            }
                        }

                    }

                    // The listener is notified before the hasAudio and paid flags are written to
                    // the problem row.
                    listener.onSuccess(model);
                    // 是否有个性闪讲
                    if (hasAudio) {
                        ContentValues values = new ContentValues();
                        values.put("hasAudio", 1);// 是否有个性闪讲
                        context.getContentResolver().update(
                                Problem.Columns.URI,
                                values,
                                "image_uuid = ?",
                                new String[] {
                                    imageUuidSingle.replaceAll("'", "")
                                });
                    }

                    // 标记已付费
                    if (hasPaid) {
                        ProblemDao.setPaid(context, imageUuidSingle);
                    }

                } else {
                    // A search_type other than 200, 500 or 400 ends here without any database
                    // writes.
                    listener.onFailure("");
                }
            } else {
                // A non-zero server status shows the server message as a toast before reporting
                // failure.
                UiUtils.showToast(context, msg);
                listener.onFailure("");
            }
        } else {
            listener.onFailure("");// 未获取答案
        }
    }

    /**
     * True when at least one Answer row has this image id (quotes removed) and question index. The
     * sort order does not change the count.
     */
    private boolean exist(Context context, String imageId, int questionIndex) {
        Cursor cursor = context.getContentResolver().query(
                Answer.Columns.URI,
                null,
                "image_id = ? and question_index = ?",
                new String[] {
                        imageId.replaceAll("'", ""),
                        String.valueOf(questionIndex)
                },
                "update_timestamp DESC");
        int count = cursor.getCount();
        if (cursor != null) {
            cursor.close();
        }
        if (count > 0) {
            return true;
        }
        return false;
    }

    /**
     * Tests bit number index of requestState. For example, with requestState 5 (binary 101), index
     * 2 gives mask 4 and 4 & 5 = 4, so the result is 1, while index 1 gives 2 & 5 = 0, so the
     * result is 0. Java masks the shift count to its low five bits.
     */
    private int isRequestAudio(int requestState, int index) {
        int audioStatus = 0;
        int value = 1 << index;
        if ((value & requestState) > 0) {// 是否请求过个性闪讲信息
            audioStatus = 1;
        } else {
            audioStatus = 0;
        }
        return audioStatus;
    }

    /**
     * 是否已付费
     *
     * @param id
     * @param hasPaid
     * @return
     */
    private boolean isPaid(Context context, String id, boolean hasPaid) {
        String token = AppPreferences.getHttpToken(context);
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(id)) {
            Cursor cursor = context.getContentResolver().query(
                    AudioBuy.Columns.URI,
                    null,
                    "audio_id = ? and token = ?",
                    new String[] {
                            String.valueOf(id),
                            String.valueOf(token)
                    },
                    null);
            int count = cursor.getCount();
            hasPaid |= count > 0;
            if (cursor != null) {
                cursor.close();
            }
        }
        return hasPaid;
    }


    /**
     * 获取个性闪讲音频
     * @param questionId
     */
    public final void fetchMedia(String questionId, boolean showLoadingDailog) {

        RequestParams params = new RequestParams();
        params.put("question_id", questionId);

        String url = "http://webapi.edu-app.example/api/question/mediasV2";

        // The dialog is always created and passed to the handler, but it is shown only when the
        // flag is set and the request is actually sent. Offline, nothing is shown and the listener
        // is not called.
        final AnimatedLoadingDialog loadingDialog = new AnimatedLoadingDialog(context);
        MediaV2Handler handler = new MediaV2Handler(this, showLoadingDailog, loadingDialog);
        XXBHttpResponseHandler xxbHandler = new XXBHttpResponseHandler(context, handler);

        if (NetworkUtils.isNetworkConnected(context)) {
            HttpUtil.post(context, false, url, params, xxbHandler);

            if (showLoadingDailog) {
                loadingDialog.show();
            }
        }

    }

    /**
     * 获取课堂直播回放中，微板地址
     *
     * @param wbId
     */
    public final void fetchWbDownloadUrls(String wbId) {
        WBDownloadHandler handler = new WBDownloadHandler(this);
        XXBHttpResponseHandler xxbHandler = new XXBHttpResponseHandler(context, handler);

        RequestParams params = new RequestParams();
        params.put("wbId", wbId);

        if (NetworkUtils.isNetworkConnected(context)) {
            HttpUtil.post(context, false,
                    "http://webapi.edu-app.example/teacher/api/learnTalk/queryWbDownloadUrlsForStudent", params,
                    xxbHandler);
        } else {
            // Offline, the listener gets a string resource id rather than an exception, and no
            // toast is shown.
            listener.onFailure(R.string.pa_send_net_hint);
        }
    }

    /**
     * 获取金币总数
     */
    public final void fetchTotalGold() {
        RequestParams params = new RequestParams();

        JsonObjectHandler handler = new JsonObjectHandler(this);
        XXBHttpResponseHandler xxbHandler = new XXBHttpResponseHandler(context, handler);

        if (NetworkUtils.isNetworkConnected(context)) {
            // Sends through its own AsyncHttpClient, with the standard ports 80 and 443, instead
            // of HttpUtil.
            AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
            client.post(context, "https://pay.edu-app.example/payment/api/student_total_gold", params,
                    xxbHandler, true);
        } else {
            showErrorToast();
        }
    }

    /**
     * 按地址下载文件
     */
    public final void fetchByUrl(String txtUrl, String localPath, String localName) {

        // The handler gets the target file name and directory. The request is a plain GET to the
        // given url.
        FileDownloadHandler handler1 = new FileDownloadHandler(this, localName, localPath);
        XXBHttpResponseHandler xxbHandler = new XXBHttpResponseHandler(context, handler1);

        if (NetworkUtils.isNetworkConnected(context)) {
            HttpUtil.get(txtUrl, xxbHandler);
        } else {
            // Offline shows a toast and reports onFailure(null).
            showErrorToast();
            listener.onFailure(null);
        }
    }

    /**
     * 获取关注总人数
     */
    public final void fetchTotalFollowed() {
        // Posts with no parameters.
        RequestParams params = new RequestParams();

        JsonResponseHandler2 handler1 = new JsonResponseHandler2(this);
        XXBHttpResponseHandler xxbHandler = new XXBHttpResponseHandler(context, handler1);

        if (NetworkUtils.isNetworkConnected(context)) {
            HttpUtil.post(context, false,
                    "http://webapi.edu-app.example/teacher/api/follow/getTotalFollowedByUserId",
                    params, xxbHandler);
        } else {
            showErrorToast();
        }
    }

    /**
     * 获取练习题详情
     */
    public final void fetchExerciseDetail(String teacherId, String questionId, String exercisesId) {
        RequestParams params = new RequestParams();
        params.put("teacher_id", teacherId);
        params.put("question_id", questionId);
        params.put("exercises_id", exercisesId);
        QuestionDetailHandler handler = new QuestionDetailHandler(this);
        XXBHttpResponseHandler xxbHandler = new XXBHttpResponseHandler(context, handler);

        // Sent without a connectivity check, so offline behaviour depends on HttpUtil and the
        // handler.
        HttpUtil.post(context, false, "http://webapi.edu-app.example/api/exercises/questionDetail", params,
                xxbHandler);// 练习题详情
    }
}
