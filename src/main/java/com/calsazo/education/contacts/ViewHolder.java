/*
 * Holds the child views of one contact row so FriendListAdapter.getView can update them without
 * searching the layout again. newView fills every field and stores the holder as the row view's
 * tag.
 */
package com.calsazo.education.contacts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ViewHolder {
	public TextView letterText; // 索引列: 首字符
    public TextView nameText; // 联系人姓名
	public TextView numberText; // 联系人电话号码
    public RelativeLayout itemLayout; // 除侧边索引列的下方整个整体
    public RelativeLayout letterHeader; // 索引: 根据首字符动态显示与隐藏
    public ImageView avatarImage; // 联系人头像
    public Button inviteButton; // 邀请按钮
    public TextView statusText; // 状态文字
    public ImageView genderImage; // 联系人性别图标
    public ImageView friendBadge; // 联系人是否为学习宝好友图标
    public View divider; // 分隔线
    public View sectionDivider; // 分组分隔线
    /**
     * Set from the constructor and never reassigned.
     */
    final FriendListAdapter adapter;
    
    public ViewHolder(FriendListAdapter adapter) {
    	this.adapter = adapter;
    }
}
