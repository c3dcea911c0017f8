/*
 * Fills SelectSchoolActivity's area list from the API answer. On success the list is replaced with
 * the returned AreaMode result and the first entry is selected. On failure the list is emptied.
 * Both paths then refresh the shown list.
 */
package com.calsazo.education;

import com.calsazo.education.model.AreaMode;

final class SchoolListCallback implements com.calsazo.education.api.ApiListener {
    final SelectSchoolActivity activity;

    SchoolListCallback(SelectSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        if (result instanceof AreaMode) {
            AreaMode modeReturn = (AreaMode) result;
            // The old list is cleared before the field is pointed at the new result.
            activity.areaList.clear();
            activity.areaList = modeReturn.result;
            // A fresh list always starts with the first entry selected.
            activity.areaAdapter.setSelected(0);
            SelectSchoolActivity.refreshAreaList();
        }
    }

    @Override
    public final void onFailure(Object result) {
        activity.areaList.clear();
        SelectSchoolActivity.refreshAreaList();
    }
}
