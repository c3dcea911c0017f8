/*
 * Drives a SupportDialog from FriendApiClient replies. askQuestion shows the dialog in a loading
 * state and requests support detail, and onSuccess routes each reply to the dialog by its runtime
 * type. The loaded SupportDetailV2 and its user id are kept as shared state. onFriendClick reads
 * the stored request flags to choose between accepting and sending a friend request, and a sent
 * request reports the user id to the StringResultCallback.
 */
package com.calsazo.education.util;

import android.content.Context;

import com.calsazo.education.RankListActivity;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.FriendApiClient;
import com.calsazo.education.model.ReceiveFriendRequestModel;
import com.calsazo.education.model.SendAddFriendModel;
import com.calsazo.education.model.SupportAction;
import com.calsazo.education.model.SupportDetailV2;
import com.calsazo.education.widget.PublishDialog;
import com.calsazo.education.widget.SupportActionListener;
import com.calsazo.education.widget.SupportDialog;

/**
 * Class for showing friend support using a dialog.
 */
public final class FriendSupportPresenter implements ApiListener, SupportActionListener {
    private Context context;

    private SupportDialog supportDialog;
    private FriendApiClient friendApi;

    /**
     * Passed to the dialog as its role; onClose treats 1 as the case that opens the rank list
     * instead of closing.
     */
    private int mode;

    StringResultCallback callback;
    private SupportDetailV2 supportDetail;
    private String userId;
    private String lastMessage;

    public FriendSupportPresenter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public final void askQuestion(String questionId) {
        // The dialog is built on the first call only; later questions reuse it, with this
        // presenter as its listener.
        if (supportDialog == null) {
            supportDialog = new SupportDialog(context, this);
            supportDialog.setCanceledOnTouchOutside(true);
            supportDialog.setListener(this);
            supportDialog.setRole(this.mode);
        }

        supportDialog.show();
        supportDialog.startLoading();
        // This passes the question id that is about to be loaded.
        supportDialog.setSupportedUserId(questionId);

        // One client, created by whichever of askQuestion, onSupportClick or onFriendClick runs
        // first, carries every request, and all replies come back to onSuccess or onFailure.
        if (friendApi == null) {
            friendApi = new FriendApiClient(context, 0);
            friendApi.setListener(this);
        }

        lastMessage = questionId;
        friendApi.loadSupportDetail(questionId);
    }

    @Override
    public final void onSuccess(Object result) {
        if (result instanceof SupportDetailV2) {
            supportDetail = (SupportDetailV2) result;
            // The accept and send branches below, and onFriendClick, rely on supportDetail and
            // userId stored here, so this reply must arrive first.
            userId = supportDetail.result.user_info.user_id;
            supportDialog.bind(supportDetail);

        } else if (result instanceof SupportAction) {
            supportDialog.onSupported();

        } else if (result instanceof ReceiveFriendRequestModel) {
            // After an accepted request, a PublishDialog for the stored userId is shown and the
            // support dialog is closed.
            PublishDialog dialog = new PublishDialog(context, 54, userId, "加好友成功","保存到“学习圈-好友”",
                    new PresenterDialogListener(this));
            dialog.show();

            this.dismissDialog();

        } else if (result instanceof SendAddFriendModel) {
            if (callback != null) {
                callback.onResult(userId);
            }

            supportDialog.onRequestSent();
        }
    }

    @Override
    public final void onFailure(Object result) {
        // Only String failures stop the loading state; failures of any other type leave the dialog
        // unchanged.
        if (supportDialog != null && result instanceof String) {
            supportDialog.stopLoading();
        }
    }

    @Override
    public final void onSupportClick(String questionId) {
        if (friendApi == null) {
            friendApi = new FriendApiClient(context, 0);
            friendApi.setListener(this);
        }

        friendApi.supportFriend(questionId);
    }

    @Override
    public final void onFriendClick(String userId) {
        // The flags are compared as strings: from "true" accepts the request, from "false" with to
        // not "true" sends one, and every other combination does nothing. For example, from
        // "false" with to "true" does nothing.
        String fromRequestStatus = supportDetail.result.from_request.has_quest;
        String toRequestStatus = supportDetail.result.to_request.has_quest;

        if ("true".equals(fromRequestStatus)) {
            if (friendApi == null) {
                friendApi = new FriendApiClient(context, 0);
                friendApi.setListener(this);
            }

            friendApi.acceptFriendRequest(userId);
        } else if ("false".equals(fromRequestStatus) && !"true".equals(toRequestStatus)) {
            if (friendApi == null) {
                friendApi = new FriendApiClient(context, 0);
                friendApi.setListener(this);
            }

            friendApi.sendFriendRequest(userId);
        }
    }

    @Override
    public final void onClose() {
        // In mode 1 the rank list opens and the dialog stays open; otherwise the dialog closes
        // only once detail has loaded.
        if (1 == this.mode) {
            RankListActivity.start(context);
        } else if (supportDetail != null) {
            supportDialog.dismiss();
        }
    }

    public final void dismissDialog() {
        if (supportDialog != null) {
            supportDialog.dismiss();
        }
    }

    public final void setCallback(StringResultCallback callback) {
        this.callback = callback;
    }
}
