/*
 * Starts the report flow for one topic and content item. loadReportTypes fetches report types
 * through ReportListCallback, which shows a choice dialog. ReportTypeSelectHandler writes the
 * picked index back here and then calls submitReport. The package-private fields carry that shared
 * state.
 */
package com.calsazo.education.util;

import android.content.Context;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.AccountApi;
import com.calsazo.education.model.ReportTypeItem;
import com.calsazo.util.UiUtils;

import java.util.ArrayList;

public final class ReportDialogHelper {
    int selectedIndex;
    ArrayList<ReportTypeItem> reportTypes;
    Context context;
    private String contentId;
    private String topicId;

    public ReportDialogHelper(Context context, String topicId, String contentId) {
        this.context = context;
        this.topicId = topicId;
        this.contentId = contentId;
    }

    public final void loadReportTypes() {
        // A user who is not logged in is sent to login, and nothing is fetched.
        if (AppPreferences.isLoggedIn(this.context)) {
            AccountApi accountApi = new AccountApi(this.context);
            accountApi.setListener(new ReportListCallback(this));
            accountApi.getReportList(this.topicId);
            return;
        }
        UiUtils.gotoLogin(this.context);
    }

    protected final void submitReport() {
        AccountApi accountApi = new AccountApi(this.context);
        accountApi.setListener(new ReportSubmitCallback(this));
        // Needs reportTypes filled and selectedIndex in range. For example, picking index 1 of two
        // types sends reportTypes.get(1)._id between contentId and topicId.
        accountApi.reportTopic(this.contentId, this.reportTypes.get(this.selectedIndex)._id, this.topicId);
    }
}
