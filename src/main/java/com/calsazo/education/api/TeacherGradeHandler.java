/*
 * Fetches the teacher's grade list and caches it in the "teacherSubjectPref" shared preferences
 * instead of handing a model to the listener. On status 0 with a non-empty result list, the whole
 * preferences file is cleared and rewritten as indexed id and name keys plus a count. The listener
 * is called only when the status cannot be read, and then with null. HTTP failures and empty or
 * failed results leave the cache untouched.
 */
package com.calsazo.education.api;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.calsazo.education.model.Item;
import com.calsazo.education.model.TeacherGrade;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class TeacherGradeHandler extends AsyncHttpResponseHandler {

    final TeacherApi teacherApi;

    TeacherGradeHandler(TeacherApi teacherApi) {
        this.teacherApi = teacherApi;
    }

    @Override
    public final void onSuccess(int i, Header[] aheader, byte abyte0[]) {
        String s;
        int j;
        if (abyte0 == null) {
            s = "";
        } else {
            s = new String(abyte0);
        }
        try {
            j = (new JSONObject(s)).getInt("status");
        } catch (JSONException jsonexception) {
            if (teacherApi.listener != null) {
                teacherApi.listener.onFailure(null);
            }
            jsonexception.printStackTrace();
            return;
        }
        Gson gson = new Gson();
        if (j == 0) {
            TeacherGrade teachergrade;
            try {
                teachergrade = gson.fromJson(s, TeacherGrade.class);
            } catch (Exception exception) {
                // A mapping error is only printed; the cache keeps its previous contents.
                exception.printStackTrace();
                return;
            }
            // The status is checked again on the mapped model, and an empty or null list leaves
            // the previous cache in place.
            if (teachergrade != null && teachergrade.status == 0 && teachergrade.result != null && teachergrade.result.size() > 0) {
                ArrayList<Item> arraylist = teachergrade.result;
                int k = arraylist.size();
                // Replace the cached grade list with the new one
                SharedPreferences sharedpreferences = teacherApi.context.getSharedPreferences("teacherSubjectPref", 0);
                // Clearing first removes stale indexed keys: a cached list of 5 followed by a new
                // list of 3 would otherwise keep entries 3 and 4. Mode 0 is MODE_PRIVATE.
                sharedpreferences.edit().clear().commit();
                SharedPreferences.Editor editor = sharedpreferences.edit();
                for (int l = 0; l < k; l++) {
                    Item item = arraylist.get(l);
                    // For example, two items give teacher_grade_id0, teacher_grade_name0,
                    // teacher_grade_id1, teacher_grade_name1 and teacher_grade_count 2; ids are
                    // stored as strings.
                    editor.putString("teacher_grade_id" + l, "" + item.id);
                    editor.putString("teacher_grade_name" + l, item.name);
                }
                editor.putInt("teacher_grade_count", k);
                editor.commit();
            }
        }
    }

    /**
     * Nothing happens on HTTP failure; the cached grade list stays as it was and the listener is
     * not told.
     */
    @Override
    public final void onFailure(int i, Header[] aheader, byte abyte0[], Throwable throwable) {
    }
}
