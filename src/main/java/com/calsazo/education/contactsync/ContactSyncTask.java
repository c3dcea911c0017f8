package com.calsazo.education.contactsync;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.AddressRequest;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.data.FriendDao;
import com.calsazo.education.model.Friend;
import com.calsazo.education.model.FriendContactsModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 同步通讯录: merges the phone numbers of the address book into the friend table (rows of contacts
 * that are gone are deleted, invite states of the others are kept), then sends the numbers to the
 * server (address/mobileUser, a sync request on this thread). Numbers that belong to registered
 * users get that user's data and invite type TYPE_INSTALLED. The time of the sync is stored (and cleared
 * when the server cannot be asked). Needs
 * READ_CONTACTS.
 */
public final class ContactSyncTask extends AsyncTask<Context, Void, Void> implements ApiListener {

    private static final String[] COLUMNS = {
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
            ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY };

    private Context context;

    @Override
    protected Void doInBackground(Context... params) {
        context = params[0].getApplicationContext();
        // Without the runtime grant the address book cannot be read, and the table stays as it is.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        // Every row is marked for deletion; the contacts still on the phone unmark theirs below.
        ContentValues mark = new ContentValues();
        mark.put(Friend.Columns.MERGE_TYPE, Friend.MERGE_TYPE_DELETE);
        context.getContentResolver().update(Friend.Columns.URI, mark, null, null);

        ArrayList<String> numbers = new ArrayList<String>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, COLUMNS, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    Friend friend = new Friend();
                    friend.contactId = cursor.getLong(0);
                    friend.displayName = cursor.getString(1);
                    friend.number = toMobile(cursor.getString(2));
                    friend.photoUri = cursor.getString(3);
                    friend.sortKey = TextUtils.isEmpty(cursor.getString(4)) ? friend.displayName : cursor.getString(4);
                    friend.sortLetters = sortLetter(friend.sortKey);
                    friend.status = Friend.STATE_INIT;
                    friend.mergeType = Friend.MERGE_TYPE_NOT_NEED_DELETED;
                    if (friend.number == null || friend.displayName == null) {
                        continue;
                    }
                    ArrayList<Friend> saved = FriendDao.queryFriends(context, "number = ? and display_name = ?",
                            new String[] { friend.number, friend.displayName });
                    if (!saved.isEmpty()) {
                        friend.inviteType = saved.get(0).inviteType;
                        friend.inviteSendSmsTimeStamp = saved.get(0).inviteSendSmsTimeStamp;
                    }
                    FriendDao.saveFriend(context, friend);
                    if (!numbers.contains(friend.number)) {
                        numbers.add(friend.number);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        context.getContentResolver().delete(Friend.Columns.URI, Friend.Columns.MERGE_TYPE + " = ?",
                new String[] { String.valueOf(Friend.MERGE_TYPE_DELETE) });

        AppPreferences.setContactsLastUpdateTime(context, System.currentTimeMillis());
        if (!numbers.isEmpty()) {
            AddressRequest request = new AddressRequest(context);
            request.setListener(this);
            request.queryMobileUser(true, TextUtils.join(",", numbers));
        }
        return null;
    }

    /** The server's registered users among the numbers: their rows get the user's data. */
    @Override
    public void onSuccess(Object model) {
        FriendContactsModel users = (FriendContactsModel) model;
        if (users.result == null) {
            return;
        }
        for (FriendContactsModel.FriendContactItem item : users.result.values()) {
            ContentValues values = new ContentValues();
            values.put(Friend.Columns.USER_ID, item.user_id);
            values.put(Friend.Columns.IMAGE_URL, item.profile_image_url);
            values.put(Friend.Columns.LOGIN_NAME, item.loginname);
            values.put(Friend.Columns.GENDER, item.gender);
            values.put(Friend.Columns.EDU_SCHOOL, item.edu_school);
            values.put(Friend.Columns.EDU_GRADE, item.edu_grade);
            values.put(Friend.Columns.IS_FRIEND, item.is_friend ? 1 : 0);
            values.put(Friend.Columns.IS_QUESTED, item.is_quested ? 1 : 0);
            values.put(Friend.Columns.INVITE_TYPE, Friend.TYPE_INSTALLED);
            values.put(Friend.Columns.STATUS, Friend.STATE_SYCHRONIZED);
            context.getContentResolver().update(Friend.Columns.URI, values, Friend.Columns.NUMBER + " = ?",
                    new String[] { toMobile(item.mobile) });
        }
    }

    /**
     * The rows stay as read from the address book, and the time of the sync is cleared, so the next
     * login (which syncs when the last sync is a day old) asks again.
     */
    @Override
    public void onFailure(Object reason) {
        AppPreferences.setContactsLastUpdateTime(context, 0L);
    }

    /** The digits of a number, without the country code 86 of a mobile number. */
    private static String toMobile(String number) {
        if (number == null) {
            return null;
        }
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits;
    }

    /** The section letter of a sort key: its first letter in upper case, or "#". */
    private static String sortLetter(String sortKey) {
        String first = TextUtils.isEmpty(sortKey) ? "#" : sortKey.substring(0, 1).toUpperCase(Locale.US);
        return first.matches("[A-Z]") ? first : "#";
    }
}
