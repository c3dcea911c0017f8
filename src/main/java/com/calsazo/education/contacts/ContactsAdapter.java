/*
 * Binds a cursor of contact rows to list items that show a name, a number, a photo, an invite
 * button and a section letter header. A list holding each row's "sort_letters" value is rebuilt
 * when swapCursor receives a non-empty cursor. The SectionIndexer methods read that list, so a
 * header letter shows only on the first row of its section. getView moves the shared cursor to the
 * position, reuses or inflates a view whose ContactViewHolder tag newView created, then fills it
 * from the cursor's columns. Each photo is read from the system contacts provider by contact_id.
 */
package com.calsazo.education.contacts;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.calsazo.education.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ContactsAdapter extends SimpleCursorAdapter implements
        SectionIndexer {
    /**
     * First-letter key of each cursor row in cursor order, so index i describes cursor position i;
     * the section methods read only this list.
     */
    private List<String> sortLetters;
    private int layoutRes;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Starts with no cursor and the item_contact layout, so rows appear only once swapCursor
     * supplies data; the flag asks the superclass to observe content changes on that cursor.
     */
    public ContactsAdapter(Context context, String[] from, int[] to) {
        super(context, R.layout.item_contact, null, from, to,
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

        this.context = context;
        this.layoutRes = R.layout.item_contact;
        sortLetters = new ArrayList<>();
        // With a null cursor this call leaves the new list empty.
        loadSortLetters(null);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Copies every row's sort_letters value into sortLetters in cursor order; a null or empty
     * cursor leaves the existing list as it was.
     */
    private void loadSortLetters(Cursor cursor) {
        if (null != cursor && cursor.moveToFirst()) {
            if (null != sortLetters) {
                sortLetters.clear();
            } else {
                sortLetters = new ArrayList<>();
            }

            do {
                int index = cursor
                        .getColumnIndex("sort_letters");
                String sortLetter = cursor.getString(index);
                sortLetters.add(sortLetter);
            } while (cursor.moveToNext());

            // Leaves the cursor on its first row after the scan instead of past the last one.
            cursor.moveToFirst();
        }

    }

    /**
     * Binds each row directly instead of going through bindView: it positions the shared cursor,
     * reuses or inflates the view, then fills every child from the current row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // mDataValid stays false until a non-null cursor has been swapped in, so a call before
        // that fails at once.
        if (!mDataValid) {
            throw new IllegalStateException(
                    "this should only be called when the cursor is valid");
        }
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position "
                    + position);
        }

        View view;
        // A null convertView means no row can be recycled, so newView builds one together with its
        // holder tag.
        if (convertView == null) {
            view = newView(context, mCursor, parent);
        } else {
            view = convertView;
        }

        ContactViewHolder holder = (ContactViewHolder) view.getTag();
        Cursor cursor = mCursor;
        Context context = this.context;

        cursor.getInt(cursor.getColumnIndex("status"));

        String sortLetter = cursor.getString(cursor
                .getColumnIndex("sort_letters"));
        String displayName = cursor.getString(cursor
                .getColumnIndex("display_name"));
        long contactId = cursor.getLong(cursor
                .getColumnIndex("contact_id"));
        int inviteType = cursor.getInt(cursor
                .getColumnIndex("invite_type"));
        String phoneNumber = cursor.getString(cursor
                .getColumnIndex("number"));
        cursor.getString(cursor.getColumnIndex("photo_thumbnail_uri"));
        cursor.getLong(cursor.getColumnIndex("invite_sms_time_stamp"));

        // Example: with letters A, A, B, the section for position 1 is 65, and its first position
        // is 0, so row 1 hides its header while rows 0 and 2 show A and B.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.letterView.setVisibility(View.VISIBLE);
            holder.letterView.setText(sortLetter);
        } else {
            // Hiding is needed because a recycled view may still show the header of the row it
            // held before.
            holder.letterView.setVisibility(View.GONE);
        }
        holder.nameView.setText(displayName);
        holder.numberView.setText(phoneNumber);

        // 联系人邀请状态处理
        if (inviteType == 0) {
            holder.inviteButton.setText("邀请");
            holder.inviteButton
                    .setBackgroundResource(R.drawable.button_enabled_bg);
            holder.inviteButton.setTextColor(context.getResources().getColor(
                    R.color.plain_white));
            holder.inviteButton.setEnabled(true);
            // A new listener holding this adapter is attached each time an invitable row is bound.
            holder.inviteButton.setOnClickListener(new InviteButtonClickListener(this));
        } else if (inviteType == 1) {
            holder.inviteButton.setText("已安装");
            holder.inviteButton
                    .setBackgroundResource(R.drawable.invite_installed_bg);
            // A disabled button delivers no clicks, so a listener left from an earlier binding of
            // this view does not fire.
            holder.inviteButton.setEnabled(false);
            holder.inviteButton.setTextColor(context.getResources().getColor(
                    R.color.invite_installed_text));
        }

        // 加载缩略图
        Uri contactUri = ContentUris.withAppendedId(
                ContactsContract.Contacts.CONTENT_URI, contactId);
        Bitmap contactPhoto = null;
        // The photo is opened and decoded on the calling thread for every bound row, and the
        // stream is closed once decoded.
        InputStream input = ContactsContract.Contacts
                .openContactPhotoInputStream(context.getContentResolver(),
                        contactUri);
        // openContactPhotoInputStream returns null for a contact without a photo, and decoding a
        // null stream yields null, which selects the default avatar below.
        contactPhoto = BitmapFactory.decodeStream(input);
        if (input != null) {
            try {
                input.close();
            } catch (IOException ignored) {
            }
        }
        // Both branches set an image, so a recycled view never keeps the previous contact's photo.
        if (contactPhoto != null) {
            BitmapDrawable drawable = new BitmapDrawable(contactPhoto);
            holder.photoView.setImageDrawable(drawable);
        } else {
            holder.photoView.setImageResource(R.drawable.avatar_default_local);
        }

        return view;
    }

    /**
     * Called from getView only when no view can be recycled; getView casts back the holder stored
     * here as the tag.
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        ContactViewHolder holder = new ContactViewHolder();
        View view = inflater.inflate(layoutRes, null);

        // Cache the XML lookups for performance boost!
        holder.nameView = (TextView) view
                .findViewById(R.id.contact_item_tv_name);
        holder.numberView = (TextView) view
                .findViewById(R.id.contact_item_tv_phone_number);
        holder.letterView = (TextView) view
                .findViewById(R.id.contact_item_tv_letter);
        holder.photoView = (ImageView) view
                .findViewById(R.id.contact_item_iv_avatar);
        holder.inviteButton = (Button) view
                .findViewById(R.id.contact_invite_btn);

        view.setTag(holder);

        return view;
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        // Letters are loaded before the superclass swaps the cursor and notifies observers, so
        // getView already sees the new list; a null cursor keeps the old letters while the count
        // drops to zero.
        loadSortLetters(cursor);
        return super.swapCursor(cursor);
    }

    /**
     * Returns the UTF-16 code of the row's first letter, for example 66 for "B"; a position beyond
     * the list gives 0.
     */
    @Override
    public int getSectionForPosition(int position) {
        if (sortLetters.size() > position) {
            return sortLetters.get(position).charAt(0);
        }

        return 0;
    }

    /**
     * Scans rows in order, uppercasing each letter with the Chinese locale, and returns the first
     * index whose first character equals section, or -1 when none does; the loop stops at the
     * smaller of getCount and the list size.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount() && sortLetters.size() > i; i++) {
            char firstChar = sortLetters.get(i).toUpperCase(
                    Locale.CHINESE).charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
