/*
 * Forwards the index picked in the report ChoiceDialog to ReportDialogHelper, storing it as
 * selectedIndex before calling submitReport, which reads it.
 */
package com.calsazo.education.util;

import com.calsazo.education.widget.ChoiceListener;

final class ReportTypeSelectHandler implements ChoiceListener {
    final ReportDialogHelper owner;

    ReportTypeSelectHandler(ReportDialogHelper reportdialoghelper) {
        super();
        owner = reportdialoghelper;
    }

    @Override
    public void onItemPicked(int i) {
        owner.selectedIndex = i;
        owner.submitReport();
    }
}
