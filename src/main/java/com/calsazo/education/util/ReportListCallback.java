/*
 * Receives the report-type list for ReportDialogHelper, stores it on the helper and offers the
 * type names in a ChoiceDialog whose choice goes to ReportTypeSelectHandler. A failed request only
 * shows a toast.
 */
package com.calsazo.education.util;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.ReportListModel;
import com.calsazo.education.widget.ChoiceDialog;
import com.calsazo.util.UiUtils;

import java.util.ArrayList;

final class ReportListCallback implements ApiListener {
    final ReportDialogHelper owner;

    ReportListCallback(ReportDialogHelper reportdialoghelper) {
        super();
        owner = reportdialoghelper;
    }

    @Override
    public void onSuccess(Object obj) {
        ArrayList<String> arraylist = new ArrayList<String>();
        // submitReport later indexes into this stored list, so the names are added in the same
        // order as the types.
        owner.reportTypes = ((ReportListModel) obj).result;
        for (int i = 0; i < owner.reportTypes.size(); i++)
            arraylist.add(owner.reportTypes.get(i).name);

        String[] mItems = new String[arraylist.size()];
        // Without a context no dialog appears, though the list is still stored on the helper.
        if (owner.context != null) {
            ChoiceDialog choicedialog = new ChoiceDialog(owner.context, "\u4f60\u8ba4\u4e3a\u672c\u5e16", arraylist.toArray(mItems), new ReportTypeSelectHandler(owner));
            choicedialog.setCanceledOnTouchOutside(true);
            choicedialog.show();
        }
    }

    @Override
    public void onFailure(Object obj) {
        UiUtils.showToast(owner.context, "\u6ca1\u6709\u7f51\u7edc\u4e86\uff0c\u68c0\u67e5\u4e00\u4e0b\u5427\uff01");
    }
}
