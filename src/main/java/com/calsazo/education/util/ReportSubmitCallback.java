/*
 * Handles the reply to a report submission by toasting the msg field of the returned
 * ReportListModel; failures are ignored without any message to the user.
 */
package com.calsazo.education.util;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.ReportListModel;
import com.calsazo.util.UiUtils;

final class ReportSubmitCallback implements ApiListener {
    final ReportDialogHelper owner;

    ReportSubmitCallback(ReportDialogHelper reportdialoghelper) {
        super();
        owner = reportdialoghelper;
    }

    @Override
    public void onSuccess(Object obj) {
        UiUtils.showToast(owner.context, ((ReportListModel) obj).msg);
    }

    @Override
    public void onFailure(Object obj) {
    }
}
