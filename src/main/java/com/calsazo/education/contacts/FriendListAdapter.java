/*
 * Binds rows from a contacts cursor to list items. Each item shows an alphabetical section header,
 * name, number, gender, avatar, and an invite or friend-status control chosen by the row's
 * invite_type. Section lookup runs on a list of sort letters that loadSortLetters copies from the
 * cursor; it must run for each new cursor before rows are drawn. getView fetches each row through
 * getCursor(), builds views via newView and its ViewHolder tag, and attaches InviteClickListener
 * or FriendClickListener. FriendClickListener reports a sent friend request back through onResult,
 * which writes is_quested_new to the friend table.
 */
package com.calsazo.education.contacts;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.model.Friend;
import com.calsazo.education.model.FriendContactsModel;
import com.calsazo.education.util.Logger;
import com.calsazo.education.util.StringResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 联系人的ListView的加载adapter
 */
public final class FriendListAdapter extends SimpleCursorAdapter implements SectionIndexer, StringResultCallback {

	private int itemLayoutRes;
	/**
	 * Holds the sort letter string of each cursor row, in cursor order, so its indexes match list
	 * positions.
	 */
	private List<String> sortLetters;
	private LayoutInflater inflater;
    private int count = 0;
    /**
     * Last cursor seen by getView or getCount; it is refreshed from getCursor() on every call.
     */
    private Cursor cursor;
    /**
     * Package-visible so the click listeners can start activities and reach the content resolver.
     */
    Context context;
	
	public FriendListAdapter(Context context, String[] sFrom, int[] sTo) {
		// Starts with no cursor, so getCount returns 0 until one is supplied.
		super(context, R.layout.item_contact, null, sFrom, sTo, FLAG_REGISTER_CONTENT_OBSERVER);
        this.context = context;
		itemLayoutRes = R.layout.item_contact;
        inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}
    
    /**
     * Copies the sort_letters column of every row into sortLetters, reusing the list if it exists,
     * then rewinds the cursor to its first row. A null or empty cursor leaves the previous list
     * untouched.
     */
    public void loadSortLetters(Cursor cursor) {
        if (cursor != null && cursor.moveToFirst()) {
            String sortLetter;
            if (sortLetters != null) {
                sortLetters.clear();
            } else {
                sortLetters = new ArrayList<String>();
            }
            do {
                sortLetter = cursor.getString(cursor.getColumnIndex("sort_letters"));
                sortLetters.add(sortLetter);
            } while (cursor.moveToNext());
            cursor.moveToFirst();
        }
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        cursor = getCursor();
        Logger.logWarning("FriendListApdater", "position : " + position + " cursor " + (cursor == null ? "null" : "count : " + cursor.getCount()));
        // Positions the shared cursor on the requested row; every column read below depends on
        // this.
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        
        // 缓存
        View view;
        ViewHolder holder;
        if (convertView == null) {
            view = newView(context, cursor, parent);
        } else {
            view = convertView;
        }
        
        // Relies on the ViewHolder tag that newView sets on each view it inflates.
        holder = (ViewHolder) view.getTag();
        
        // 获取显示数据
        final int status = cursor.getInt(cursor.getColumnIndex("status"));
        final String sortLetters = cursor.getString(cursor.getColumnIndex("sort_letters"));
        final String contactName = cursor.getString(cursor.getColumnIndex("display_name"));
        final long contactId = cursor.getLong(cursor.getColumnIndex("contact_id"));
        final int inviteState = cursor.getInt(cursor.getColumnIndex("invite_type"));
        final String contactNumber =  cursor.getString(cursor.getColumnIndex("number"));
        final String thumbImager =  cursor.getString(cursor.getColumnIndex("photo_thumbnail_uri"));
        final long smsTimeStamp = cursor.getLong(cursor.getColumnIndex("invite_sms_time_stamp"));
        
        final String userId = cursor.getString(cursor.getColumnIndex("user_id_new"));
        final String loginName = cursor.getString(cursor.getColumnIndex("login_name_new"));
        final String profileImageUrl = cursor.getString(cursor.getColumnIndex("profile_image_url_new"));
        final int gender = cursor.getInt(cursor.getColumnIndex("gender_new"));
        final String grade = cursor.getString(cursor.getColumnIndex("edu_grade_new"));
        final String school = cursor.getString(cursor.getColumnIndex("edu_school_new"));
        final int isFriend = cursor.getInt(cursor.getColumnIndex("is_friend_new"));
        final int isQuested = cursor.getInt(cursor.getColumnIndex("is_quested_new"));
        
        
        // 用于判断好友中是否包括自己
        String currentUserId = AppPreferences.getUserId(context);
        // True when this row is the signed-in user, which hides the status text below.
        boolean includeMe = currentUserId != null && currentUserId.equals(userId);
        
        /* 3、显示数据 */
        // 3.1、显示联系人姓名首字符
        int section = getSectionForPosition(position);
        // A row opens its section when it is the first position whose letter matches. For example,
        // with letters A, A, B, position 2 maps to section 66 and getPositionForSection(66) is 2,
        // so the header shows. Only position 0 also gets the section divider.
        if(position == getPositionForSection(section)) {
            holder.letterHeader.setVisibility(View.VISIBLE);
            holder.letterText.setText(sortLetters);
            if (position == 0) {
                holder.sectionDivider.setVisibility(View.VISIBLE);
            } else {
                holder.sectionDivider.setVisibility(View.GONE);
            }
        } else {
            holder.letterHeader.setVisibility(View.GONE);
            holder.sectionDivider.setVisibility(View.GONE);
        }
        // ContactsListDivider control
        if (position == getLastPositionForSection(section)) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        
        // 3.2、显示数据
        holder.itemLayout.setVisibility(View.VISIBLE);
        holder.nameText.setText(contactName);
        holder.numberText.setText(contactNumber);

        // 3.3 显示邀请/状态按钮
        if (inviteState == 0) { // 未邀请
            // 显示
            holder.inviteButton.setText("邀请");
            // Not invited yet: the button is re-enabled and gets a listener bound to this row's
            // number, since a recycled view may carry another row's state.
            holder.inviteButton.setVisibility(View.VISIBLE);
            // 颜色 - 正常
            ColorStateList csl = context.getResources().getColorStateList(R.color.invite_button_text_selector);
            holder.inviteButton.setTextColor(csl);
            holder.inviteButton.setBackgroundResource(R.drawable.invite_button_bg);
            holder.inviteButton.setEnabled(true);
            holder.inviteButton.setOnClickListener(new InviteClickListener(this, contactNumber));
            holder.statusText.setVisibility(View.GONE);
            holder.inviteButton.setClickable(true);
            holder.avatarImage.setClickable(false);
        } else if (inviteState == 2) {
            // 隐藏
            holder.inviteButton.setVisibility(View.GONE);
            // 显示
            if (isFriend != 0) {
                // Friend status takes priority over a pending request.
                holder.statusText.setText("已加好友");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.friend_status_done_text));
            } else if (isQuested != 0) { // 已请求加好友
                holder.statusText.setText("已请求加好友\n等待对方接受");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.friend_status_pending_text));
            } else {
                holder.statusText.setText("已安装学习宝\n点击头像加好友");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.friend_status_pending_text));
            }

            // 本人不显示状态字段
            if (includeMe) {
                holder.statusText.setVisibility(View.GONE);
            } else {
                holder.statusText.setVisibility(View.VISIBLE);
            }

            // Only this branch makes the avatar tappable; FriendClickListener decides between the
            // detail screen and a friend request.
            holder.avatarImage.setClickable(true);
            // 点击头像加好友
            holder.avatarImage.setOnClickListener(new FriendClickListener(this, isFriend, userId));
        } else if (inviteState == 1) { // 已短信邀请
            holder.avatarImage.setClickable(false);
            // 隐藏
            holder.inviteButton.setVisibility(View.GONE);
            // 显示
            holder.statusText.setVisibility(View.VISIBLE);
            // invite_type 1 is the state InviteClickListener writes after opening the SMS
            // composer.
            holder.statusText.setText("已发短信\n告知好友去查收");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.friend_status_done_text));
        }

        // 头像右下角好友标识
        if (isFriend != 0) {
            holder.friendBadge.setVisibility(View.VISIBLE);
        } else {
            holder.friendBadge.setVisibility(View.GONE);
        }

        // gender_new 2 selects the female icon and 1 the male icon; any other value hides the
        // icon.
        if (gender == 2) {
            holder.genderImage.setVisibility(View.VISIBLE);
            holder.genderImage.setImageResource(R.drawable.gender_female_icon);
        } else if (gender == 1) {
            holder.genderImage.setVisibility(View.VISIBLE);
            holder.genderImage.setImageResource(R.drawable.gender_male_icon);
        } else {
            holder.genderImage.setVisibility(View.GONE);
        }

        // 头像：没有网络头像时使用手机联系人的图片
        if (TextUtils.isEmpty(profileImageUrl)) {
            // Without an online photo, the phone contact's URI built from contact_id is passed to
            // the image loader, with female placeholder options when gender is 2.
            Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
            if (uri != null && !TextUtils.isEmpty(uri.toString())) {
                if (gender == 2) {
                    ImageLoader.getInstance().displayImage(uri.toString(), holder.avatarImage, EDUApplication.femaleAvatarOptions, null);
                } else {
                    ImageLoader.getInstance().displayImage(uri.toString(), holder.avatarImage, EDUApplication.avatarOptions, null);
                }
            } else {
                if (gender == 2) {
                    holder.avatarImage.setImageResource(R.drawable.avatar_female_local);
                } else {
                    holder.avatarImage.setImageResource(R.drawable.avatar_male_local);
                }
            }
        } else {
            // An online photo uses the default avatar options, whatever the gender.
            ImageLoader.getInstance().displayImage(profileImageUrl, holder.avatarImage, EDUApplication.avatarOptions, null);
        }
        
        return view;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        ViewHolder holder = new ViewHolder(this);
        // Inflated without a parent; each child view is then looked up once and cached in the
        // holder stored as the tag.
        View view = inflater.inflate(itemLayoutRes, null);
        
        // 获取xml中的各个组件
        holder.itemLayout = (RelativeLayout) view.findViewById(R.id.contact_item_layout);
        
        holder.nameText = (TextView)view.findViewById(R.id.contact_item_name);
        holder.numberText = (TextView)view.findViewById(R.id.contact_item_number);
        holder.letterText = (TextView)view.findViewById(R.id.catalog_text);
        holder.letterHeader = (RelativeLayout) view.findViewById(R.id.contact_item_catalog);
        holder.avatarImage = (ImageView)view.findViewById(R.id.contact_portrait_iv);
        holder.inviteButton = (Button)view.findViewById(R.id.contact_item_invite_button);
        holder.statusText = (TextView)view.findViewById(R.id.contact_item_invite_status_text);
        holder.genderImage = (ImageView)view.findViewById(R.id.contact_gender);
        holder.friendBadge = (ImageView)view.findViewById(R.id.contact_isfriend);
        holder.divider = view.findViewById(R.id.contact_item_divider);
        holder.sectionDivider = view.findViewById(R.id.contact_section_divider);
        view.setTag(holder);
        return view;
    }

    @Override
    public final void onResult(String userId) {
        FriendContactsModel.FriendContactItem item = new FriendContactsModel.FriendContactItem();
        item.user_id = userId;
        item.is_quested = true;
        
        String[] selectionArgs = new String[]{String.valueOf(item.user_id)};
        ContentValues values = new ContentValues();
        // getView reads this column back with getInt and treats any nonzero value as requested.
        values.put("is_quested_new", Boolean.valueOf(item.is_quested));
        context.getContentResolver().update(Friend.Columns.URI, values, "user_id_new = ?", selectionArgs);
    }
	
    /** 
     * 根据ListView的当前位置获取分类的首字母的Char ,传入的是当前项的ID position 
     */  
    @Override
    public final int getSectionForPosition(int position) {
        // Returns the first character of the row's sort letter as its code, so 'B' gives 66;
        // out-of-range positions give 0. Expects loadSortLetters to have filled the list.
        if (position >= 0 && position < sortLetters.size()) {
            return sortLetters.get(position).charAt(0);
        }
        return 0;
    }
    
    /** 
     * 根据分类的首字母的Char ascii值)获取其第一次出现该首字母的位置 
     */  
    @Override
    public final int getPositionForSection(int section) {
        if (sortLetters != null) {
            // Linear scan bounded by both the cursor count and the letter list, returning the
            // first match or -1.
            for (int i = 0; i < getCount(); i++) {
                if (i >= sortLetters.size()) {
                    break;
                }
                String sortStr = sortLetters.get(i);
                // Letters are uppercased before comparing, so lowercase sort letters still match
                // an uppercase section code.
                char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }
    
        return -1;
    }
    
    /** 
     * 根据分类的首字母的Char ascii值)获取其最后一次出现该首字母的位置 
     */  
    private int getLastPositionForSection(int section) {
        if (sortLetters != null) {
            // Marks that the run of matching letters has begun; the first non-matching row after
            // it ends the run and returns its index minus one. For example, A, A, B with section
            // 65 returns 1. A run that reaches the end returns -1, just as a letter that never
            // appears does.
            boolean hasOccur = false;
            for (int i = 0; i < getCount(); i++) {
                if (i >= sortLetters.size()) {
                    break;
                }
                String sortStr = sortLetters.get(i);
                char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
                if (firstChar == section) {
                    hasOccur = true;
                }
                
                if (hasOccur && firstChar != section) {
                    return i - 1;
                }
            }
        }
        
        return -1;
    }
    
    //==============================================================================================
    //                                        重写一些方法
    //==============================================================================================
    
    @Override
    public final int getCount() {
        // Recomputed from the current cursor on each call, and 0 when there is none; this also
        // refreshes the cached cursor field.
        count = 0;
        if (getCursor() != null) {
            cursor = getCursor();
            count = cursor.getCount();
        }
        return count;
    }
    
    @Override
    public final Object getItem(int position) {
        // Always null; getView reads row data straight from the cursor.
        return null;
    }
    
    @Override
    public final Object[] getSections() {
        // No section array is supplied; sections are character codes computed per row.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // Ids are list positions, not database ids.
        return position;
    }
}
