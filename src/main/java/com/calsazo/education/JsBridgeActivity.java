package com.calsazo.education;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.DynamicApi;
import com.calsazo.education.api.VipApi;
import com.calsazo.education.event.Bounds;
import com.calsazo.education.event.CommentRefreshEvent;
import com.calsazo.education.event.IntentHolder;
import com.calsazo.education.event.NameHolder;
import com.calsazo.education.event.ReservedTypeAd;
import com.calsazo.education.model.JsShareModel;
import com.calsazo.education.model.QuestionDetailUserInfo;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.widget.PublishDialog;
import com.calsazo.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Special (专题) page: the special's web page in a bridge web view. The page calls the handlers
 * registered in onCreate (share, buy or open exercise sets, open a teacher, comment, praise, full
 * screen boards, logs); the app answers it with setUserInfo, shareSuccess, evaluateSuccess,
 * cancelFullScreenBoard, closeBoard and mediaPause.
 */
public class JsBridgeActivity extends BaseFragmentActivity {

    private static final String SPECIAL_URL = "http://webapi.studyapp.example/api/special/getSpecialContent?specialId=";

    Activity activity;
    Context context;
    BridgeWebView webView;
    /** Posted to, so purchases start on the main thread after the bridge call returns. */
    View rootView;
    /** Position of the special in the list that opened it; praise changes are sent back for it. */
    int pageId;
    String specialId;
    /** The special as the opener describes it, shared from the title bar. */
    private JsShareModel specialShare;

    boolean isVip;
    /** The pay choice dialog shown when the set could not be taken on membership. */
    Dialog dialog;
    private String pendingExercisesId;
    private boolean pendingIsFree;
    private int pendingPrice;

    /** What the last share dialog offered, told to the page once the share went out. */
    String shareTitle;
    String shareUrl;
    String shareDescription;

    /**
     * Opens a special. position is its index in the caller's list, otherId the picture of the
     * special that was tapped ("" for the special itself).
     */
    public static void start(Context from, int position, String specialId, String otherId,
            String description, String title, String banner) {
        Intent intent = new Intent(from, JsBridgeActivity.class);
        intent.putExtra("specialId", specialId);
        intent.putExtra("otherId", otherId);
        intent.putExtra("specialListPos", position);
        intent.putExtra("description", description);
        intent.putExtra("title", title);
        intent.putExtra("banner", banner);
        from.startActivity(intent);
    }

    /**
     * Tells the list the special came from that its praise changed: status 1 praised, 0 not
     * praised (the list adds or takes one praise).
     */
    static void sendResultToParent(int position, int praiseStatus) {
        Bounds bounds = new Bounds();
        // Bounds is reused as a pair: left carries the list position, right the praise status.
        bounds.left = position;
        bounds.right = praiseStatus;
        EventBus.getDefault().post(bounds);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsbridge);
        activity = this;
        context = this;
        rootView = getWindow().getDecorView();

        Intent intent = getIntent();
        specialId = intent.getStringExtra("specialId");
        // -1 when the opener gave no list position.
        pageId = intent.getIntExtra("specialListPos", -1);
        specialShare = new JsShareModel();
        specialShare.id = specialId;
        specialShare.title = intent.getStringExtra("title");
        specialShare.description = intent.getStringExtra("description");
        specialShare.banner = intent.getStringExtra("banner");
        mTitleTv.setText(specialShare.title);
        isVip = CommonUtils.isMember(this);

        // Unregistered in onDestroy. The share, comment and full screen events arrive through it.
        EventBus.getDefault().register(this);

        webView = (BridgeWebView) findViewById(R.id.webView);
        // The URL ends in specialId=, so the id follows it directly and otherId is the second
        // parameter. An otherId of "" asks for the special itself.
        webView.loadUrl(SPECIAL_URL + specialId + "&otherId=" + intent.getStringExtra("otherId"));
        // The page loads asynchronously, so these handlers are in place before it can call them.
        webView.registerHandler("log", new LogHandler(this));
        webView.registerHandler("share", new ShareHandler(this));
        webView.registerHandler("requestFail", new ShareFailHandler(this));
        webView.registerHandler("toTeacherDetail", new ToTeacherDetailHandler(this));
        webView.registerHandler("toExercises", new ToExercisesHandler(this));
        webView.registerHandler("showMoreExercises", new ShowMoreExercisesHandler(this));
        webView.registerHandler("buyExercises", new BuyExercisesHandler(this));
        webView.registerHandler("fullScreenBoard", new FullScreenBoardHandler(this));
        webView.registerHandler("evaluate", new EvaluateHandler(this));
        webView.registerHandler("praiseChange", new PraiseChangeHandler(this));
    }

    @Override
    public int rightBtnRes() {
        return R.drawable.ic_share_default;
    }

    @Override
    public void onRightClicked() {
        handleShare(specialShare);
    }

    /** The share dialog is opened on the main thread. */
    final void handleShare(JsShareModel shareModel) {
        rootView.post(new ShareRunnable(this, shareModel));
    }

    /** The page's media stops before another screen opens over it. */
    final void beforeNavigate() {
        webView.callHandler("mediaPause", null, new NoOpCallback(this));
    }

    /**
     * Takes the set on the user's membership; when the server refuses (not a member, or the
     * membership does not cover it) onPurchaseFailed offers to buy it.
     */
    final void buyExercises(String exercisesId, boolean isFree, int price) {
        if (!AppPreferences.isLoggedIn(this)) {
            // Request 1 comes back through onActivityResult after the login.
            UiUtils.gotoLoginForResult(this, 1);
            return;
        }
        VipApi vipApi = new VipApi(this);
        vipApi.setListener(new PurchaseCallbackWrapper(this, new PayResultAdapter(this, exercisesId, isFree, price)));
        // A second tap within the fast-click window sends no request.
        if (!CommonUtils.isFastClick()) {
            vipApi.useProduct(exercisesId, 2, true);
        }
    }

    /** Offers to buy the set; picking the offer runs payAction. */
    final void onPurchaseFailed(boolean isFree, int price, String exercisesId) {
        // Kept for payAction, which the dialog's click calls with the chosen offer only.
        pendingExercisesId = exercisesId;
        pendingIsFree = isFree;
        pendingPrice = price;
        String offer = isFree ? getString(R.string.jsbridge_buy_free)
                : getString(R.string.jsbridge_buy_price, price / 100);
        ArrayAdapter<String> choices = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                new String[] { offer, getString(R.string.jsbridge_cancel) });
        AlertDialog choiceDialog = new AlertDialog.Builder(this).setTitle(R.string.jsbridge_buy_title)
                .setAdapter(choices, null).create();
        // Kept so onDestroy can dismiss a dialog still showing.
        dialog = choiceDialog;
        choiceDialog.show();
        // Set after show: the dialog builds its list view only when it is shown.
        choiceDialog.getListView().setOnItemClickListener(new DialogItemClickListener(this));
    }

    final void onDialogDismissed() {
        dialog = null;
    }

    /**
     * Buys the offered set with gold; viewMode says which offer was picked (2 for a member, 1
     * otherwise). A free set costs 0, other prices are in fen.
     */
    final void payAction(int viewMode) {
        // Worked: a price of 1990 fen costs 19 gold; a free set costs 0 whatever its price.
        CommonUtils.checkGoldAndBuy(this, pendingIsFree ? 0 : pendingPrice / 100, 2, viewMode, 3,
                new PurchaseSuccessAction(this, pendingExercisesId), pendingExercisesId);
    }

    /** Login, membership and share state as the page needs them for its own requests. */
    private void sendUserInfo() {
        QuestionDetailUserInfo userInfo = new QuestionDetailUserInfo();
        userInfo.userAgent = AppPreferences.getSysInfoJson(this);
        userInfo.token = AppPreferences.getHttpToken(this);
        userInfo.cookie = AppPreferences.getCookieTag(this);
        userInfo.mobile = AppPreferences.getUserMobile(this);
        // isVip as last read in onCreate or onResume.
        userInfo.isMember = isVip;
        webView.callHandler("setUserInfo", new Gson().toJson(userInfo), new SetUserInfoCallback(this));
    }

    /**
     * A share went out: when it was opened here, the server counts it and the page is told what
     * was shared.
     */
    public void onEventMainThread(ReservedTypeAd shared) {
        // shareUrl comes from this screen's share dialog. While it is null there is nothing to
        // count or tell the page.
        if (shareUrl == null) {
            return;
        }
        DynamicApi api = new DynamicApi(this, -1);
        api.setListener(new PurchaseCallbackWrapper(this, null));
        api.addSpecialShareCount(specialId);
        JSONObject params = new JSONObject();
        try {
            params.put("title", shareTitle);
            params.put("url", shareUrl);
            params.put("description", shareDescription);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webView.callHandler("shareSuccess", params.toString(), new ShareSuccessCallback(this));
        // The shared special may also go to the learning circle (trend type 55).
        new PublishDialog(this, 55, specialId, "分享成功", "保存到“学习圈”", new NoOpActionListener(this)).show();
    }

    /** A comment on this special was sent from the comment screen. */
    public void onEventMainThread(CommentRefreshEvent commented) {
        // specialId is sent as a bare string, not JSON like the other calls.
        webView.callHandler("evaluateSuccess", specialId, new EvaluateSuccessCallback(this));
    }

    /** The full screen player was left with its done button: the page goes on from there. */
    public void onEventMainThread(IntentHolder holder) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", holder.intent.getStringExtra("board_id"));
            // Missing extras default to not paused and time 0.
            params.put("paused", holder.intent.getBooleanExtra("paused", false));
            // put throws only for a NaN or infinite time. id and paused are already in, so the
            // page gets them without currentTime.
            params.put("currentTime", holder.intent.getDoubleExtra("board_current_time", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webView.callHandler("cancelFullScreenBoard", params.toString(), new CancelFullScreenCallback(this));
    }

    /** The full screen player was closed: the page closes that board. */
    public void onEventMainThread(NameHolder closed) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", closed.name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webView.callHandler("closeBoard", params.toString(), new EmptyCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1 is the login and 3 the recharge opened by the purchase.
        if (requestCode == 1 || requestCode == 3) {
            CommonUtils.handleActivityResult(this, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Sent on every resume, so the page sees a login or membership bought meanwhile.
        isVip = CommonUtils.isMember(this);
        sendUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // A dialog still showing when the activity goes would leak its window.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Destroyed last, after the event bus can no longer deliver calls into it.
        webView.destroy();
        super.onDestroy();
    }
}
