package com.calsazo.education.data;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.calsazo.education.model.AudioBuy;

/**
 * Whether a user has bought an explanation: the audiobuy rows AudioBuyData keeps (token = user id).
 */
public final class PurchaseDao {

    public static boolean isPurchased(Context context, String userId, String audioId) {
        // A null or empty audio id counts as not bought, without a query.
        if (TextUtils.isEmpty(audioId)) {
            return false;
        }
        Cursor cursor = context.getContentResolver().query(AudioBuy.Columns.URI, null, "audio_id = ? and token = ?",
                new String[] { audioId, String.valueOf(userId) }, null);
        // Any number of matching rows counts as bought; no cursor counts as not bought.
        boolean bought = cursor != null && cursor.getCount() > 0;
        if (cursor != null) {
            cursor.close();
        }
        return bought;
    }
}
