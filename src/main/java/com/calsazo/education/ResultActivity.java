/*
 * Shows one submitted problem and its up to three answers inside a Cordova web page, and handles
 * the native side of audio purchases, sharing, ratings and error reports for it. onCreate reads
 * the Problem from the launching intent, wires the title-bar buttons and loads the local index
 * page. The other methods read answer, purchase and audio-status data from the local stores. They
 * either send JSON or state changes to the page through Runnables posted with runOnUiThread, or
 * start network requests whose callbacks report back later. Most methods read problem.imgUuid
 * without a null check, so they rely on onCreate having stored a problem. The static current field
 * points at the live instance from the end of onCreate until onDestroy.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calsazo.education.util.ShareManager;
import com.calsazo.education.util.TimeFormatter;
import com.calsazo.util.UiUtils;
import com.calsazo.education.request.AnswerRequest;
import com.calsazo.education.request.ExamRequest;
import com.calsazo.education.request.OrderHandler;
import com.calsazo.education.request.ProblemRequest;
import com.calsazo.education.data.AnswerData;
import com.calsazo.education.data.AnswerIndexDao;
import com.calsazo.education.data.AudioStatusDao;
import com.calsazo.education.data.ImageCache;
import com.calsazo.education.data.ProblemDao;
import com.calsazo.education.data.PurchaseDao;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.helper.AnswerJsonBuilder;
import com.calsazo.education.helper.AppFlags;
import com.calsazo.education.model.Answer;
import com.calsazo.education.model.Problem;
import com.calsazo.education.model.UnReadModel;
import com.calsazo.education.model.UserInfo;
import com.calsazo.education.widget.ActionPopup;
import com.calsazo.education.widget.ConfirmDialog;
import com.calsazo.education.widget.ShareDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.DroidGap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Cordova's DroidGap activity, so appView and loadUrl come from it. The dismiss listener
 * it implements does nothing.
 */
public class ResultActivity extends DroidGap implements
        DialogInterface.OnDismissListener {

    /**
     * Set as the last step of onCreate and cleared in onDestroy, so it is null whenever no result
     * screen is alive; evaluateAudio passes it to the login helper.
     */
    public static ResultActivity current = null;

    private ImageButton backButton;
    /**
     * menuButton and toggleButton are never visible together; updateButtons chooses between them
     * from favorited.
     */
    ImageButton menuButton;
    TextView titleView = null;
    private ImageButton toggleButton;

    /**
     * Taken from the "problem" parcelable extra in onCreate; imgUuid is the key for every DAO
     * lookup and content-provider update in this class.
     */
    Problem problem = null;

    /**
     * Set to true just before purchaseAudio is sent, so that repeated audio taps while a purchase
     * request is in flight start no second request.
     */
    boolean audioRequesting = false;
    boolean favorited = false;

    /**
     * Boxed flag that gates requestEvaluate: it starts true and is cleared right before a submit,
     * so later calls do nothing until something sets it back to true.
     */
    Boolean processing = true;

    // 右上角点出菜单
    ActionPopup popup = null;
    /**
     * Built when the field is initialised and handed to each new ActionPopup that showPopup
     * creates, so all popups share one click handler.
     */
    AdapterView.OnItemClickListener popupItemListener = new PopupItemClickListener(this);

    /**
     * Read and cleared in onResume, where it triggers reloadAnswer only when the user is logged
     * in.
     */
    boolean needsRefresh = false;

    // Shows the menu popup below the menu button.
    static void showPopup(ResultActivity activity, int index) {
        // A new popup is inflated on every call and replaces activity.popup; the previous one is
        // not reused.
        View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.empty_circledatail, null);
        activity.popup = new ActionPopup(view, activity, activity.popupItemListener);
        activity.popup.setFocusable(true);
        // A non-null background together with the outside-touchable flag lets a tap outside the
        // PopupWindow close it.
        activity.popup.setBackgroundDrawable(new BitmapDrawable());
        activity.popup.setOutsideTouchable(true);
        activity.popup.setWidth(UiUtils.dpToPx(activity, 76.0F));
        activity.popup.setHeight(UiUtils.dpToPx(activity, 75.0F));
        // Lifts the popup 5dp, so it overlaps the bottom edge of the menu button slightly.
        int yOffset = UiUtils.dpToPx(activity, 5.0F) * -1;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        // Distance from the button's right edge to the screen's right edge, as zero or a negative
        // number. Example: screen 1080px, button right at 1060 gives -20, and the 3/2 scaling
        // below shifts the popup 30px to the left.
        int xOffset = activity.menuButton.getRight() - widthPixels;
        activity.popup.showAsDropDown(activity.menuButton, xOffset * 3 / 2, yOffset);
        // The index is stored on the popup after it is shown, so the item listener can tell which
        // answer slot the menu was opened for.
        activity.popup.setIndex(index);
    }

    /**
     * With isBuying true the user confirms first and BuyAudioCallback carries the audio id; with
     * false the purchase request goes out at once.
     */
    private void buyAudio(final Answer answer, boolean isBuying) {
        // Returns before either analytics event is logged, so a missing audio URL is never counted
        // as a purchase start.
        if (TextUtils.isEmpty(answer.audio_url)) {
            UiUtils.showToast(this, "音频地址不存在");
            return;
        }
        String audio_id = answer.audio_id;
        // The same event name is sent to both analytics agents.
        MobclickAgent.onEvent(this, "Sub_BuyAudio_Start");
        TCAgent.onEvent(this, "Sub_BuyAudio_Start");
        if (isBuying) {
            // 弹出提示框。
            BuyAudioCallback callback = new BuyAudioCallback(this,
                    audio_id);

            new ConfirmDialog(this, 1, "", "",
                    "", callback).show();
        } else {
            buyAudioById(audio_id);
        }
    }

    private void renderImage(String url, String id) {
        // Looks in three places in turn: the app's own image cache by id, then the image loader's
        // disk cache by URL, then the remote URL itself.
        String filename = ImageCache.getImagePath(this, id);
        if (TextUtils.isEmpty(filename)) {
            File file = DiskCacheUtils
                    .findInCache(url, ImageLoader.getInstance().getDiskCache());
            if (file != null && file.exists()) {
                filename = file.getAbsolutePath();
            }
            if (TextUtils.isEmpty(filename)) {
                filename = url;
                // Nothing cached, so the page gets the remote URL and a background load starts
                // with the app's display options; no listener is passed, and the load's only
                // effect here is to fill the loader's caches.
                ImageLoader.getInstance().loadImage(url,
                        EDUApplication.imageOptions, null);
            } else {
                filename = "file://" + filename;
            }
        } else {
            filename = "file://" + filename;
        }
        // The finished img tag is passed to LoadImageTask on the UI thread, where the web view can
        // be touched.
        LoadImageTask task = new LoadImageTask(this, "<img src=\"" + filename
                + "\" />");
        runOnUiThread(task);
    }

    static void showProblemDialog(ResultActivity activity) {
        // Does nothing when no problem is loaded; otherwise the dialog callback receives the image
        // id.
        if (activity.problem != null) {
            String imgUuid = activity.problem.imgUuid;
            ProblemDialogCallback callback = new ProblemDialogCallback(activity, imgUuid);
            // Title and button texts come from resources looked up by R.bool ids and read with
            // getString.
            new ConfirmDialog(activity, 1, activity.getResources().getString(R.bool.result_delete_message),
                    activity.getResources().getString(R.bool.result_delete_cancel),
                    activity.getResources().getString(R.bool.result_delete_confirm), callback).show();
        }
    }

    void buyAudioById(String audio_id) {
        // Each purchase builds a fresh request object; PurchaseResultCallback receives the audio
        // id so the result can be matched to this audio.
        AnswerRequest client = new AnswerRequest(this);
        client.setCallback(new PurchaseResultCallback(this, audio_id));
        client.requestPurchase(audio_id);
    }

    /**
     * Collects the stored answers for the image, builds one JSON object describing them and posts
     * it to the page.
     */
    final void publishAnswers(String imageId) {
        String userId = AppPreferences.getUserId(this);
        ArrayList<Answer> answers = new ArrayList<Answer>();
        ArrayList<Boolean> buyStatuses = new ArrayList<Boolean>();
        // Answer slots are numbered 0 to 2. Empty slots are skipped, so answers and buyStatuses
        // stay parallel lists of equal length, for example slots 0 and 2 filled gives two entries
        // each.
        for (int i = 0; i < 3; i++) {
            Answer answer = AnswerData.getAnswer(this, imageId, i);
            if (answer != null) {
                answers.add(answer);
                // Purchase state is checked per answer for the current user id.
                buyStatuses.add(PurchaseDao.isPurchased(this, userId,
                        answer.audio_id));
            }
        }
        // The answer list is shown only when at least one slot is filled, but the JSON below is
        // sent either way.
        if (answers.size() > 0) {
            runOnUiThread(new ShowAnswerListRunnable(this));
        }
        int answerIndex = AnswerIndexDao.getIndex(this, imageId);
        int audioFlags = AudioStatusDao.getAudioBits(this, imageId);
        String lastId = ProblemDao.getLastAnswerId(this, imageId);
        // Stays -1 when the problem has no last answer id.
        int lastAnswerIndex = -1;
        if (lastId != null) {
            lastAnswerIndex = AnswerData.getQuestionIndex(this, imageId, lastId);
        }
        JSONObject json = AnswerJsonBuilder.build(answers,
                audioFlags, answerIndex, buyStatuses, lastAnswerIndex);
        runOnUiThread(new SendAnswersRunnable(this, json));
    }

    /**
     * True only when all three answer slots are empty; refreshProblem uses this to choose between
     * the problem JSON and the answer list.
     */
    final boolean hasNoAnswers(String imageId) {
        ArrayList<Answer> answers = new ArrayList<Answer>();
        for (int i = 0; i < 3; i++) {
            Answer answer = AnswerData.getAnswer(this, imageId, i);
            if (answer != null) {
                answers.add(answer);
            }
        }
        if (answers.size() == 0)
            return true;
        return false;
    }

    private void requestAnswers(String imageId) {
        // FetchProblemCallback keeps the image id so the fetched answers can be tied back to this
        // problem.
        ProblemRequest client = new ProblemRequest(this);
        client.setCallback(new FetchProblemCallback(this, imageId));
        client.fetchProblem(imageId);
    }

    static void showBuyAudioDialog(ResultActivity activity) {
        // Offered when the user has no audio left; BuyMoreAudioCallback decides what happens after
        // the choice.
        BuyMoreAudioCallback callback = new BuyMoreAudioCallback(activity);
        new ConfirmDialog(activity, 1, "", "",
                "音频数量不足，是否购买？", callback).show();
    }

    private void showLoading() {
        // Posted to the UI thread so it can be called from worker threads; refreshProblem calls it
        // before every data path.
        runOnUiThread(new ShowLoadingRunnable(this));
    }

    final void refreshView() {
        // Posts the audio refresh to the UI thread; handleAudioClick calls it after marking an
        // audio as read.
        runOnUiThread(new RefreshAudioRunnable(this));
    }

    /**
     * Asks the server again for the answer in the currently selected slot; onResume calls it after
     * needsRefresh was set.
     */
    final void reloadAnswer() {
        AnswerRequest client = new AnswerRequest(this);
        int index = AnswerIndexDao.getIndex(this,
                problem.imgUuid);
        // A negative stored index means no slot is selected, and only a toast is shown.
        if (index >= 0) {
            Answer answer = AnswerData.getAnswer(this,
                    problem.imgUuid, index);
            if (answer != null && answer.questionId != null) {
                // The callback keeps the slot index so the reloaded answer is written back to the
                // same slot.
                client.setCallback(new AnswerDataCallback(this, index));
                client.requestCorrection(answer.questionId, problem.imgUuid);
            } else {
                UiUtils.showToast(this, "Answer Null Error");
            }
        } else {
            UiUtils.showToast(this, "Index -1 error");
        }
    }

    public final void openImage() {
        // Opens the full-screen viewer, preferring the cached local file over the remote image
        // URL.
        Intent showImageIntent = new Intent(ResultActivity.this,
                ShowImageActivity.class);
        String url = ImageCache.getImagePath(this, problem.imgUuid);
        if (!TextUtils.isEmpty(url)) {
            url = "file://" + url;
        } else {
            url = problem.img_url;
        }
        // Passed as the string "0", not as a number.
        showImageIntent.putExtra("zhaopian", "0");
        showImageIntent.putExtra("bitmap_url", url);
        startActivity(showImageIntent);
    }

    public final void updateStatus(int run) {
        // Every method from here to updateAnswerInfo only posts its arguments to the UI thread,
        // wrapped in a Runnable.
        runOnUiThread(new SetIndexRunnable(this, run));

    }

    public final void updateAnswerInfo(int num, int status, int quality, int star, String id) {
        runOnUiThread(new UpdateAnswerRunnable(this, num, status, quality, star, id));
    }

    public final void showProblemJson(String id) {
        // The index view is set to -1 before the audio-status JSON is sent.
        showIndexView(-1);
        JSONObject json = AnswerJsonBuilder.buildAudioJson(AudioStatusDao
                .getAudioBits(this, id));
        runOnUiThread(new SetProblemRunnable(this, json));
    }

    /**
     * Stores the first page parameter as cache_index in the unread table row for this image.
     */
    public final void saveCacheIndex(JSONArray params) {
        int index = 0;
        try {
            // When reading fails, index stays 0 and 0 is still written; a parameter that is not an
            // Integer throws ClassCastException, which is not caught here.
            index = (Integer) params.get(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String id = problem.imgUuid;
        // Single quotes are removed from the id before it is used as the selection argument.
        id = id.replaceAll("'", "");

        ContentValues values = new ContentValues();
        values.put("cache_index", index);

        String selection = "image_id = ?";
        String[] selectionArgs = { String.valueOf(id) };
        // Matches on image_id; when no unread row exists for the image, nothing is changed.
        this.getContentResolver().update(UnReadModel.Columns.URI, values, selection,
                selectionArgs);
    }

    /**
     * Plays or buys the audio for the selected answer slot, depending on login and purchase state;
     * needsConfirm is passed on to the purchase callback.
     */
    public final void handleAudioClick(boolean needsConfirm) {
        int index = AnswerIndexDao.getIndex(this,
                problem.imgUuid);
        Answer answer = AnswerData.getAnswer(this,
                problem.imgUuid, index);
        // When the selected slot has no answer, the tap is ignored.
        if (answer == null) {
            return;
        }
        if (AppPreferences.isLoggedIn(this)) {
            // Purchased audio needs no request: it is marked as read locally and the view is
            // refreshed.
            if (PurchaseDao.isPurchased(this,
                    AppPreferences.getUserId(this), answer.audio_id)) {
                ProblemDao.markAudioRead(this, problem.imgUuid);
                refreshView();
            } else {
                // Only one purchase request at a time; further taps are ignored while
                // audioRequesting is true.
                if (!audioRequesting) {
                    AnswerRequest client = new AnswerRequest(this);
                    audioRequesting = true;
                    client.setCallback(new AudioPurchaseCallback(this, answer,
                            needsConfirm));
                    client.purchaseAudio(answer.audio_id);
                }
            }
        } else {
            // Users who are not logged in get the confirm-first purchase path.
            buyAudio(answer, true);
        }
    }

    public final void openMyAsks() {
        startActivity(new Intent(this, MyAskListActivity.class));
    }

    public final void showIndexView(int index) {
        runOnUiThread(new SetIndexViewRunnable(this, index));
    }

    public final void updateCacheIndex(JSONArray params) throws JSONException {
        // Reads the first page parameter as a new score and posts it; a JSONException goes back to
        // the caller.
        Integer new_score = (Integer) params.get(0);
        runOnUiThread(new SetScoreRunnable(this, new_score));
    }

    public final void evaluateAudio() {
        // When the user is not logged in, a toast is shown and the method returns at once.
        if (!AppPreferences.isLoggedIn(ResultActivity.this)) {
            UiUtils.showToast(getActivity(), "");
            return;
        }
        if (!AppPreferences.isLoggedIn(this)) {
            UiUtils.gotoLogin(current);
        } else {
            // The rating screen gets the audio id, image id and slot index of the selected answer.
            int index = AnswerIndexDao.getIndex(this,
                    problem.imgUuid);
            Answer answer = AnswerData.getAnswer(this,
                    problem.imgUuid, index);
            if (answer == null) {
                return;
            }
            String audio_id = answer.audio_id;
            Intent evaluateAudioIntent = new Intent(ResultActivity.this,
                    EvaluateAudioActivity.class);
            evaluateAudioIntent.putExtra("audio_id", audio_id);
            evaluateAudioIntent.putExtra("image_id", problem.imgUuid);
            evaluateAudioIntent.putExtra("index", index);
            startActivity(evaluateAudioIntent);
        }
    }

    /**
     * 已有答案，上报题目与图片不符
     */
    public final void reportMismatch() {
        // Works on the selected answer slot; when that slot is empty, no dialog is shown.
        int index = AnswerIndexDao.getIndex(this,
                problem.imgUuid);
        Answer answer = AnswerData.getAnswer(this,
                problem.imgUuid, index);
        if (answer != null) {
            // Despite the local name, this is the dialog callback, and it receives the answer to
            // report.
            CorrectionCallback client = new CorrectionCallback(this, answer);
            new ConfirmDialog(this, 1, "",
                    "", "此题目与图片不符，是否纠错", client).show();
        }
    }

    public final void requestEvaluate() {
        // The flag is cleared only when a request is actually sent; with no problem, only a toast
        // is shown and the flag stays true, so a later call can still submit.
        if (processing) {
            ExamRequest client = new ExamRequest(this);
            client.setCallback(new EvaluateCallback(this));
            if (problem != null) {
                processing = false;
                client.submit();
            } else {
                UiUtils.showToast(this, "题目不存在。");
            }
        }
    }

    public final void updateButtons() {
        // favorited starts false and onCreate calls this once, so the toggle button shows first.
        if (favorited) {
            menuButton.setVisibility(View.VISIBLE);
            toggleButton.setVisibility(View.GONE);
        } else {
            menuButton.setVisibility(View.GONE);
            toggleButton.setVisibility(View.VISIBLE);
        }
    }

    public final void shareProblem() {
        // The share text starts with the user's invite code only when logged in and the code is
        // non-empty; otherwise it is the plain text.
        if (problem != null) {
            UserInfo user = AppPreferences.getUser(this);
            String code = null;
            if (user != null)
                code = user.getInvite_code();
            String message = "";
            if (AppPreferences.isLoggedIn(this) && !TextUtils.isEmpty(code)) {
                message += code;
                message += "下载学习宝，立刻获得免费辅导。秒杀难题，豁然开朗，32个赞！";
            } else {
                message = "下载学习宝，立刻获得免费辅导。秒杀难题，豁然开朗，32个赞！";
            }
            String id = "";
            id += problem.imgUuid;
            // The code may be null here when no user is stored, and the image id is passed as the
            // share id.
            ShareDialog dialog = new ShareDialog(this, code,
                    1, message, "",
                    id);
            // Shown only when the activity is not finishing, but the invite code is set on the
            // dialog in either case.
            if (!isFinishing())
                dialog.show();
            dialog.setInviteCode(code);
        }
    }

    /**
     * Required by DialogInterface.OnDismissListener; dismissals cause no action.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    public final void refreshProblem() {
        // 重新显示title，再从本地库读答案
        problem.img_url = ProblemDao.getImageUrl(this,
                problem.imgUuid);
        // The image URL is read fresh from the database before rendering, so a changed URL is
        // picked up.
        renderImage(problem.img_url, problem.imgUuid);
        String time = TimeFormatter.formatDateTime(problem.timeStamp);
        runOnUiThread(new SetTimeRunnable(this, time));
        int status = ProblemDao.getStatusCode(this,
                problem.imgUuid);
        // Status 200 or -1: go to the network when no audio status is stored or new audio is
        // flagged, otherwise build the page from local data.
        if (status == 200 || status == -1) {
            if (TextUtils.isEmpty(AudioStatusDao.getAudioStatusString(this,
                    problem.imgUuid)) || ProblemDao.getHasNewAudio(this, problem.imgUuid) == 1) {
                showLoading();
                // 读完本地数据库后，去读网络数据。
                requestAnswers(problem.imgUuid);
            } else {
                // 去格式化
                showLoading();
                // Local path: with no answers only the problem and audio JSON is sent; otherwise
                // the answers are published and index view 2 is selected.
                if (hasNoAnswers(problem.imgUuid)) {
                    showProblemJson(problem.imgUuid);
                } else {
                    publishAnswers(problem.imgUuid);
                    showIndexView(2);
                }
            }
        } else if (status == 500 || status == 400) {
            if (TextUtils.isEmpty(AudioStatusDao.getAudioStatusString(this,
                    problem.imgUuid))) {
                showLoading();
                // 读完本地数据库后，去读网络数据。
                requestAnswers(problem.imgUuid);
            } else {
                showLoading();
                showProblemJson(problem.imgUuid);
            }
        }
    }

    public final void showStatus() {
        // Selects index view 2, the same view refreshProblem selects after publishing answers.
        showIndexView(2);
    }

    public final void refreshHome() {
        if (problem != null) {
            problem.img_url = ProblemDao.getImageUrl(this,
                    problem.imgUuid);
            renderImage(problem.img_url, problem.imgUuid);
            // Asks the home screen to refresh for this image; it depends on
            // HomeActivity.getInstance() returning a live instance.
            HomeActivity.getInstance().refresh(true, problem.imgUuid, false);
        }

    }

    public final void updateAudioFlag() {
        int index = AnswerIndexDao.getIndex(this,
                problem.imgUuid);
        int flags = AudioStatusDao.getAudioFlags(this,
                problem.imgUuid);
        // Tests the bit for the selected slot. Example: flags 5 (binary 101) and index 2 gives 5 &
        // 4 = 4, so audio is present; index 1 gives 0. An index of -1 shifts by 31, tests the sign
        // bit and yields false, because the result is not greater than zero.
        boolean hasAudio = ((flags & (1 << index)) > 0);
        runOnUiThread(new SetAudioFlagRunnable(this, hasAudio));
    }

    public final void trackPlayAudio() {
        // Only records a play event with both analytics agents; it does not start playback.
        MobclickAgent.onEvent(this, "Sub_PlayAudio");
        TCAgent.onEvent(this, "Sub_PlayAudio");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pending share is finished first, for any request code. The message gets the invite
        // code when logged in and then the image id, and the flag is cleared only when a problem
        // is loaded.
        if (AppFlags.sharePending) {
            if (problem != null) {
                String message = "";
                if (AppPreferences.isLoggedIn(this)) {
                    message += AppPreferences.getUser(this)
                            .getInvite_code();
                    message += "下载学习宝，立刻获得免费辅导。秒杀难题，豁然开朗，32个赞！";
                } else {
                    message = "下载学习宝，立刻获得免费辅导。秒杀难题，豁然开朗，32个赞！";
                }
                String id = "";
                id += problem.imgUuid;
                message += id;
                ShareManager.getInstance(this).handleActivityResult(requestCode,
                        resultCode, data, message);
                AppFlags.sharePending = false;
            }

        }
        // 1 is an order result, 2 a help result, 3 a return from login and 90 a contact pick for
        // an SMS invite.
        switch (requestCode) {
            case 1:
                // Only result codes 1001 to 1003 carry an order string, which is passed on when it
                // is non-empty.
                if (resultCode == 1001 || resultCode == 1002
                        || resultCode == 1003) {
                    if (data != null) {
                        String order = data.getStringExtra("order");
                        if (!TextUtils.isEmpty(order)) {
                            OrderHandler.handleOrder(this, order);
                        }
                    }
                }
                break;
            case 2:
                if (resultCode == 90) {
                    if (data != null) {
                        String id = data.getStringExtra("image_id");
                        // The page's hasHelp() function is run only when the returned image id
                        // matches the problem on screen.
                        if (problem != null && problem.imgUuid != null
                                && problem.imgUuid.equals(id)) {
                            sendJavascript("hasHelp()");
                        }
                    }
                }
                break;
            case 3:
                if (getActivity() != null
                        && AppPreferences.isLoggedIn(getActivity())) {
                    // Retries the audio tap after login; false means the purchase callback is told
                    // that no confirm step is needed.
                    handleAudioClick(false);
                }
                break;
            case 90:
                // Built before the result check; the image id is appended only when an SMS is
                // actually sent.
                String message = "";
                if (AppPreferences.isLoggedIn(this)) {
                    message += AppPreferences.getUser(this)
                            .getInvite_code();
                    message += "下载学习宝，立刻获得免费辅导。秒杀难题，豁然开朗，32个赞！";
                } else {
                    message = "下载学习宝，立刻获得免费辅导。秒杀难题，豁然开朗，32个赞！";
                }

                if (resultCode == Activity.RESULT_OK) {
                    String phoneNumber = null;
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();
                        Cursor cursor = getActivity().managedQuery(uri, null, null, null,
                                null);
                        String cursorstr = "false";
                        if (cursor != null) {
                            // cursorstr stays "false" when the contact row is missing, which leads
                            // to no phone lookup.
                            if (cursor.moveToFirst()) {
                                cursorstr = cursor.getString(cursor.getColumnIndex("has_phone_number"));
                            }
                        }
                        // The contacts provider stores has_phone_number as "1" or "0", so "1" is
                        // mapped to true and any other value to false.
                        boolean tf = Boolean.parseBoolean(cursorstr.equalsIgnoreCase("1") ? "true" : "false");
                        if (tf) {
                            String id = cursor.getString(cursor
                                    .getColumnIndex(""));
                            Cursor pCur = null;
                            try {
                                // Looks up the phone rows for the picked contact id in the
                                // ContactsContract phone table.
                                pCur = getActivity().getContentResolver().query(
                                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                + " = ?", new String[] { id }, null);
                                if (pCur != null) {
                                    // Each matching row overwrites phoneNumber, so the last number
                                    // returned is the one used.
                                    while (pCur.moveToNext()) {
                                        phoneNumber = pCur
                                                .getString(pCur
                                                        .getColumnIndex("data1"));
                                    }
                                }
                            } catch (Throwable e) {
                                // a failed lookup keeps the number read so far
                            } finally {
                                // The phone cursor is closed even when the lookup throws.
                                if (pCur != null) {
                                    pCur.close();
                                }
                            }
                        }
                    } else {
                        // No picked contact data: a toast is shown and the case ends before any
                        // SMS.
                        UiUtils.showToast(this, "未获取到用户数据");
                        break;
                    }
                    if (phoneNumber != null && problem != null) {
                        String id = "";
                        id += problem.imgUuid + "";// 分享id
                        message += id;
                        Intent intent = new Intent();
                        // The smsto: URI with an sms_body extra opens the SMS composer addressed
                        // to the number, with the invite text filled in.
                        intent.setData(Uri.parse("smsto:" + phoneNumber));
                        intent.putExtra("sms_body", message);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cordova settings: page load timeout in milliseconds, and the drawable used as the splash
        // screen.
        super.setIntegerProperty("loadUrlTimeoutValue", 30000);
        super.setIntegerProperty("splashscreen", R.drawable.loading);

        setContentView(R.layout.activity_result);

        backButton = (ImageButton) this.findViewById(R.id.btnBack);
        menuButton = (ImageButton) this.findViewById(R.id.btnMenu);
        toggleButton = (ImageButton) this.findViewById(R.id.btnFav);
        titleView = (TextView) this.findViewById(R.id.title_text);
        // appView is replaced by the web view from this layout before loadUrl, so the page loads
        // into the view on screen.
        appView = (CordovaWebView) findViewById(R.id.tutorialView);

        titleView.setText(this.getResources().getString(R.string.title_result));

        backButton.setOnClickListener(new BackClickListener2(this));
        this.menuButton.setOnClickListener(new MenuClickListener(this));
        this.toggleButton.setOnClickListener(new ToggleClickListener(
                this));
        updateButtons();

        final Bundle extras = getIntent().getExtras();

        // Every later method depends on this extra; missing extras or a missing problem leads to a
        // null dereference further on.
        problem = (Problem) extras.getParcelable("problem");
        if (extras.containsKey("fromNotification")
                && extras.getInt("fromNotification") == 1) {
            // When opened from a notification, the stored slot index is reset and the problem
            // status is set to 3.
            AnswerIndexDao.reset(this, problem.imgUuid);
            ProblemDao.updateStatus(this,
                    problem.imgUuid, 3);
        }

        appView.setOnKeyListener(new BackKeyListener(this));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.loadUrl("file:///android_asset/www/index.html");
        // current is published only after setup is complete.
        current = this;
    }

    @Override
    public void onDestroy() {
        // For each slot, reads the newest answer row by update_timestamp and changes audio_status
        // 2 to 3 before the screen goes away.
        for (int i = 0; i < 3; i++) {
            String selection = "image_id = ? and question_index= ?";
            String[] selectionArgs = { problem.imgUuid, String.valueOf(i) };
            Cursor cursor = getContentResolver().query(Answer.Columns.URI, null,
                    selection, selectionArgs, "update_timestamp DESC");
            // Stays -1 when the slot has no row, and then nothing is updated.
            int status = -1;
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                status = cursor.getInt(cursor
                        .getColumnIndex("audio_status"));
                cursor.close();
            } else {
                if (cursor != null)
                    cursor.close();
            }
            if (status == 2) {
                AnswerData.setAnswerStatus(this,
                        problem.imgUuid, i, 3);
            }
        }

        String id = problem.imgUuid;
        id = id.replaceAll("'", "");

        ContentValues values = new ContentValues();
        // Clears hasNewAudio so the next refreshProblem does not treat this problem's audio as
        // new.
        values.put("hasNewAudio", 0);

        String selection = "image_uuid = ?";
        String[] selectionArgs = { String.valueOf(id) };
        this.getContentResolver().update(Problem.Columns.URI, values, selection,
                selectionArgs);
        // Cleared before the superclass teardown.
        current = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each analytics session started in onResume is ended here.
        MobclickAgent.onPause(this);
        TCAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        TCAgent.onResume(this);
        // 分析从推送进入的比例。
        Intent intent = getIntent();
        if (intent != null) {
            Bundle settings = intent.getExtras();
            if (settings != null) {
                // Push entries are counted as separate events for showNewAudio and showResult;
                // other type values log nothing.
                if (settings.containsKey("type")) {
                    String type = settings.getString("type");
                    if(!TextUtils.isEmpty(type)){
                        if(type.equals("showNewAudio")) {
                            MobclickAgent.onEvent(this, "PushEnter_AudioNew");
                            TCAgent.onEvent(this, "PushEnter_AudioNew");
                        } else if(type.equals("showResult")) {
                            MobclickAgent.onEvent(this, "PushEnter_QuestionNew");
                            TCAgent.onEvent(this, "PushEnter_QuestionNew");
                        }
                        // The type key is removed from the Bundle returned by getExtras.
                        settings.remove("type");
                    }
                }
            }
        }

        // The flag is cleared before the login check, so a refresh skipped while logged out is not
        // retried on a later resume.
        if (this.needsRefresh) {
            this.needsRefresh = false;
            if (getActivity() != null
                    && AppPreferences.isLoggedIn(getActivity())) {
                reloadAnswer();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
