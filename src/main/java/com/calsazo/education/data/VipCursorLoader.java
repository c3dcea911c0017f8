/*
 * Loads every VIP order row from VipTable.Columns.VIPURL on a background thread. The query uses
 * the COLUMNS projection with no selection and no sort order.
 */
package com.calsazo.education.data;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import com.calsazo.education.model.VipTable;

public final class VipCursorLoader extends CursorLoader {
    private Context context;

    public VipCursorLoader(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * This projection covers every column that VipOrderAdapter.getView reads by name, so removing
     * one would make that lookup fail.
     */
    public static String[] COLUMNS = { "_id", "description",
            "durationDesc", "feePerHourDesc",
            "goldType", "salesMobile",
            "salesName", "pay",
            "payType", "teacherMobile",
            "teacherName", "time" } ;

    @Override
    protected Cursor onLoadInBackground() {

        return context.getContentResolver().query(VipTable.Columns.VIPURL, COLUMNS,
                null, null, null);
    }


}
