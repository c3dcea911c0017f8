package com.calsazo.education.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.calsazo.education.QuestionDetailActivity;
import com.calsazo.education.R;
import com.calsazo.education.RequestTeacherChoiceActivity;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.AccountApi;
import com.calsazo.education.api.AudioApi;
import com.calsazo.education.model.AudioExerciseModel;
import com.calsazo.education.model.MediaV2DataModel;
import com.calsazo.education.model.QuestionDetailUserInfo;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.PlayerLauncher;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.calsazo.education.widget.ConfirmDialog;
import com.calsazo.education.widget.OnTeacherRequestListener;
import com.calsazo.education.widget.TeacherRequestDialog;
import com.calsazo.util.UiUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One answer of the question detail pager, shown by the bridge page www/html/question/answer.html.
 * The page gets the answer row, its explanations (media) and their exercise sets as one JSON
 * ("pageDataReady") once the media has arrived; its calls come back through the bridge handlers
 * registered in onCreateView.
 */
public class AnswerFragment extends Fragment implements OnTeacherRequestListener {
    /** Request code of the teacher request screen; its result goes to the question screen. */
    public static final int REQUEST_TEACHER_CHOICE = 22;

    QuestionDetailActivity activity;
    Context context;
    Handler handler = new Handler();
    BridgeWebView webView;
    ScrollView scrollView;
    /** Comma separated ids of this answer's explanations, for the related specials screen. */
    String audioIds = "";
    boolean dataReady = false;
    JSONObject pageData;
    StringBuilder pageDataBuilder = new StringBuilder();
    Runnable pageDataTask = new PageDataReadyTask(this);
    Runnable pageReadyRunnable = pageDataTask;
    int pageIndex;
    /** Question id of this answer. */
    String questionNo;
    private MediaV2DataModel media;
    private String exercisesJson;
    private AnimatedLoadingDialog loadingDialog;

    public static AnswerFragment newInstance() {
        return new AnswerFragment();
    }

    public final void setAnswers(ArrayList<JSONObject> answers, int index) {
        pageIndex = index;
        pageData = answers.get(index);
        questionNo = pageData.optString("questionId", pageData.optString("question_id"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (QuestionDetailActivity) getActivity();
        context = activity;
        View view = inflater.inflate(R.layout.fragment_answer_page, null);
        scrollView = (ScrollView) view.findViewById(R.id.answer_page_scroll);
        webView = (BridgeWebView) view.findViewById(R.id.answer_page_web);
        webView.loadUrl("file:///android_asset/www/html/question/answer.html");
        webView.registerHandler("log", new LogBridgeHandler(this));
        webView.registerHandler("pageReady", new PageReadyHandler(this));
        webView.registerHandler("getPageData", new RefreshHandler(this));
        webView.registerHandler("reloadPage", new ReloadHandler(this));
        webView.registerHandler("getUserInfo", new AnswerJsonHandler(this));
        webView.registerHandler("updateHeader", new AnswerHeaderHandler(this));
        webView.registerHandler("updateScore", new ScoreUpdateHandler(this));
        webView.registerHandler("playCourse", new AnswerJsonHandler2(this));
        webView.registerHandler("showBoard", new AnswerTypeOneHandler(this));
        webView.registerHandler("showVideo", new AnswerTypeTwoHandler(this));
        webView.registerHandler("submitAnswer", new AnswerSubmitHandler(this));
        webView.registerHandler("evaluate", new AnswerEvaluateHandler(this));
        webView.registerHandler("showTeacher", new TeacherIdHandler(this));
        webView.registerHandler("showDiscuss", new ShowDiscussHandler(this));
        webView.registerHandler("showRelateSpecials", new ShowRelateSpecialsHandler(this));
        webView.registerHandler("showRelateExercises", new ShowRelateExercisesHandler(this));
        webView.registerHandler("requestTeacher", new TeacherRequestHandler(this));
        webView.registerHandler("requestHelp", new HelpRequestHandler(this));
        if (!dataReady) {
            loadingDialog = new AnimatedLoadingDialog(activity);
            loadingDialog.show();
        }
        return view;
    }

    /**
     * The explanations of this page's question arrived: the page data is sent again with them,
     * and the exercise sets and specials that hold them are asked for.
     */
    public final void setMedia(int index, MediaV2DataModel model) {
        if (index != pageIndex || model == null) {
            return;
        }
        media = model;
        StringBuilder ids = new StringBuilder();
        if (model.result != null && model.result.audios != null) {
            for (MediaV2DataModel.AudioItem audio : model.result.audios) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(audio.id);
            }
        }
        audioIds = ids.toString();
        if (!TextUtils.isEmpty(audioIds) && context != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("audio_ids", audioIds);
            AudioApi exerciseApi = new AudioApi(context);
            exerciseApi.setListener(new ExerciseCallback(this, 1, params, index));
            exerciseApi.getExerciseInfos(audioIds);
            AudioApi specialApi = new AudioApi(context);
            specialApi.setListener(new RelateSpecialCallback(this));
            specialApi.getSpecialList(audioIds);
        }
        dataReady = true;
        handler.post(pageDataTask);
    }

    static void onExerciseLoaded(AnswerFragment fragment, int type, AudioExerciseModel model, HashMap params, int index) {
        if (index != fragment.pageIndex) {
            return;
        }
        fragment.exercisesJson = new Gson().toJson(model.result);
        fragment.handler.post(fragment.pageDataTask);
    }

    /** Builds the JSON the page shows: the answer row, its explanations and their exercise sets. */
    static void prepareContent(AnswerFragment fragment) {
        dismissLoading(fragment);
        JSONObject content = new JSONObject();
        try {
            content.put("index", fragment.pageIndex);
            content.put("answer", fragment.pageData);
            content.put("isMember", CommonUtils.isMember(fragment.context));
            if (fragment.media != null) {
                content.put("media", new JSONObject(new Gson().toJson(fragment.media)));
            }
            if (fragment.exercisesJson != null) {
                content.put("exercises", new JSONObject(fragment.exercisesJson));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.pageDataBuilder.setLength(0);
        fragment.pageDataBuilder.append(content.toString());
    }

    static void dismissLoading(AnswerFragment fragment) {
        AnimatedLoadingDialog.dismissSafely(fragment.loadingDialog);
        fragment.loadingDialog = null;
    }

    /**
     * The ask button: the teacher request dialog, with the question, its photo and the explanations the
     * page shows (their ids as a JSON array, whether any is there, whether the user asked already).
     */
    final void showTeacherRequest() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        JSONArray ids = new JSONArray();
        if (media != null && media.result != null && media.result.audios != null) {
            for (MediaV2DataModel.AudioItem audio : media.result.audios) {
                ids.put(audio.id);
            }
        }
        Intent intent = new Intent();
        intent.putExtra("image_id", activity.imageId);
        intent.putExtra("question_id", questionNo);
        intent.putExtra("json", ids.toString());
        intent.putExtra("hasMedia", ids.length() > 0);
        intent.putExtra("hasQuest", media != null && media.result != null && media.result.hasQuest);
        new TeacherRequestDialog(activity, intent, this).show();
    }

    /** The help button: the login check, then the help request screen or the login (HelpCallback). */
    final void requestHelp() {
        loadingDialog = new AnimatedLoadingDialog(activity);
        loadingDialog.show();
        AccountApi api = new AccountApi(activity);
        api.setListener(new HelpCallback(this));
        api.isLogin();
    }

    /** The dialog's ask for a question with no explanation yet: the teacher request screen. */
    @Override
    public void onTeacherRequested(Context context, String questionId, String imageId) {
        Intent intent = new Intent(context, RequestTeacherChoiceActivity.class);
        intent.putExtra("question_id", questionId);
        intent.putExtra("image_id", imageId);
        activity.startActivityForResult(intent, REQUEST_TEACHER_CHOICE);
    }

    /** The question id of this page's answer. */
    public final String getQuestionNo() {
        return questionNo;
    }

    /** The page asks for the user: login token, cookie and membership. */
    public final void onJsonMessage(JSONObject message) {
        if (webView == null) {
            return;
        }
        QuestionDetailUserInfo userInfo = new QuestionDetailUserInfo();
        userInfo.userAgent = AppPreferences.getSysInfoJson(context);
        userInfo.token = AppPreferences.getHttpToken(context);
        userInfo.cookie = AppPreferences.getCookieTag(context);
        userInfo.mobile = AppPreferences.getUserMobile(context);
        userInfo.isMember = CommonUtils.isMember(context);
        webView.callHandler("userInfoReady", new Gson().toJson(userInfo), new UserInfoReadyCallback(this));
    }

    public final void updateHeader(JSONObject header) {
        String title = header.optString("title");
        if (!TextUtils.isEmpty(title) && activity != null) {
            activity.setTitleStr(title);
        }
    }

    /** The page spent or earned gold: the balance is fetched again. */
    static void handleReply(AnswerFragment fragment, JSONObject reply) {
        if (fragment.activity != null && !fragment.activity.isFinishing()) {
            CommonUtils.refreshGold(fragment.activity);
        }
    }

    /** Course type 1 is a whiteboard explanation, 2 a video one; both are fetched by id and opened. */
    public final void loadCourseDetailByCourseType(String data, int courseType) {
        String id = data;
        try {
            id = new JSONObject(data).getString("id");
        } catch (JSONException e) {
            // the page sent the bare id
        }
        if (activity != null && !TextUtils.isEmpty(id)) {
            PlayerLauncher.startBoardWithLoading(activity, id);
        }
    }

    /**
     * Whether the explanation can be opened without paying: free, already bought, or the user is a
     * member. The callback confirms (open it) or cancels (offer to buy it).
     */
    final void getAnswer(QuestionDetailActivity host, String answerId, AreaSelectListener callback) {
        if (host.isFree || host.purchased || CommonUtils.isMember(host)) {
            callback.onConfirm();
        } else {
            callback.onCancel();
        }
    }

    /** Asks to spend score gold on the explanation; confirming checks the gold and buys it. */
    final void buyAnswer(String answerId, int score) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new ConfirmDialog(activity, 1, "确定花费" + score + "金币购买该讲解吗？", "取消", "购买",
                new AnswerSubmitConfirmListener(this, score * 10, score, answerId)).show();
    }

    /** The explanation may be shown: the page is told to open it. */
    final void checkSubmit(int type, String answerId) {
        if (webView == null) {
            return;
        }
        JSONObject unlocked = new JSONObject();
        try {
            unlocked.put("id", answerId);
            unlocked.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webView.callHandler("updateMedia", unlocked.toString(), new UpdateMediaCallback(this));
    }

    final void showError(String message, int code, int type, String answerId) {
        if (activity != null && !activity.isFinishing() && !TextUtils.isEmpty(message)) {
            UiUtils.showToast(activity, message);
        }
    }

    /** The page asks for its data again. */
    final void refreshPage() {
        handler.post(pageDataTask);
    }

    final void reloadPage() {
        if (webView != null) {
            webView.reload();
        }
    }

    /** Another page was selected: this page's playback stops. */
    public final void onPageLeft() {
        if (webView != null) {
            webView.callHandler("mediaPause", null, new MediaPauseCallback(this));
        }
    }

    /** The header is partly collapsed: the page starts again from its top. */
    public final void syncScroll() {
        handler.post(new AnswerScrollTopRunnable(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 60: the explanation was rated.
        if (requestCode == 60 && resultCode == android.app.Activity.RESULT_OK && webView != null) {
            webView.callHandler("evaluateSuccess", null, new EvaluateSuccessCallback(this));
        }
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(pageDataTask);
        dismissLoading(this);
        webView = null;
        super.onDestroyView();
    }
}
