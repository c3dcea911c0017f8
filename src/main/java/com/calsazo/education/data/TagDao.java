/*
 * Bulk-inserts TagModel objects into the tag table through the ContentResolver, building one
 * ContentValues per model and copying its fields into the matching columns.
 */
package com.calsazo.education.data;

import android.content.ContentValues;
import android.content.Context;

import com.calsazo.education.model.TagModel;

import java.util.ArrayList;

public final class TagDao {
    /**
     * 批量插入所有TAG
     */
    public static int insertTags(Context context, ArrayList<TagModel> tages) {
        // Stays -1 for a null or empty list, and then the resolver is never called; otherwise it
        // holds the bulkInsert row count.
        int result = -1;

        if (tages != null) {
            int listSize = tages.size();
            if (listSize > 0) {
                ContentValues[] values = new ContentValues[listSize];
                for (int index = 0; index < listSize; index++) {
                    values[index] = new ContentValues();
                    values[index].put("_id", tages.get(index)._id);
                    // The model's order field is stored under the tag_order column.
                    values[index].put("tag_order", tages.get(index).order);
                    values[index].put("name", tages.get(index).name);
                    values[index].put("type", tages.get(index).type);
                    values[index].put("url", tages.get(index).url);
                    values[index].put("parent_id", tages.get(index).parent_id);
                    values[index].put("label", tages.get(index).label);
                }
                result = context.getContentResolver().bulkInsert(TagModel.Columns.URI, values);
            }
        }
        return result;
    }
}
