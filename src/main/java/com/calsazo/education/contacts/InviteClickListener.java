/*
 * Handles the invite button. It opens the SMS composer addressed to the contact's number with an
 * invitation text, then records the invite in the friend table so the row shows as SMS-sent. The
 * text becomes a rank boast when RankListActivity is live and its current fragment is a
 * PopularFriendFragment whose rank list contains the current user.
 */
package com.calsazo.education.contacts;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

import com.calsazo.education.PopularFriendFragment;
import com.calsazo.education.RankListActivity;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.model.Friend;
import com.calsazo.education.model.RankList;
import com.calsazo.education.model.RankListItem;

final class InviteClickListener implements View.OnClickListener
{
	final FriendListAdapter adapter;
	final String number;
	
	InviteClickListener(FriendListAdapter adapter, String number)
	{
		this.adapter = adapter;
		this.number = number;
	}
	
	@Override
	public void onClick(View v)
	{
        String message = "高智商高颜值高人气，学习宝排行榜等你霸道来参加！"
                + "点击"
                + "http://www.studyapp.example/html/download.html"
                + "，下载并使用当前手机号注册。";
        
        // getInstance may return null, in which case the default text is kept.
        RankListActivity rankListActivity = RankListActivity.getInstance();
        
        if (rankListActivity != null) {
        	Fragment fragment = rankListActivity.getCurrentFragment(true);
        	if (fragment != null && fragment instanceof PopularFriendFragment) {
                PopularFriendFragment popFriFragment = (PopularFriendFragment) fragment;
                RankList list = popFriFragment.getRankList();
                if (list != null && list.result != null) {
                	for (RankListItem item: list.result) {
                		if (item.user_id != null && item.user_id.equals(AppPreferences.getUserId(rankListActivity))) {
                            // Rank is the list index plus one, so index 2 gives 第3. If the user
                            // appears more than once, the last match wins.
                            message = "我在学习宝里排名第" + (list.result.indexOf(item) + 1)
                            		+ "！玩得好欢乐，你也一起来吧！点击"
                                    + "http://www.studyapp.example/html/download.html"
                                    + "，下载并使用当前手机号注册。";
                        }
                	}
                }
            }
        }

		Context context = adapter.context;
		Uri smsToUri = Uri.parse("smsto:" + number);
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		intent.putExtra("sms_body", message);
		// The invite is recorded right after the composer starts, without waiting for the message
		// to be sent.
		context.startActivity(intent);
		
		// 更新邀请状态
		String phoneNumber = number;
		long time = System.currentTimeMillis();
		String selection = "number = ?";
		String[] selectionArgs = new String[]{String.valueOf(phoneNumber)};
		ContentValues values = new ContentValues();
		// Sets every row with this number to invite_type 1 and stamps the current time;
		// notifyDataSetChanged then redraws the list.
		values.put("invite_type", Integer.valueOf(1));
		values.put("invite_sms_time_stamp", Long.valueOf(time));
		context.getContentResolver().update(Friend.Columns.URI, values, selection, selectionArgs);
		adapter.notifyDataSetChanged();
	}
}
