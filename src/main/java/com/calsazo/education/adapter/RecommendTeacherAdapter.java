/*
 * Backs a ranked list of recommended teachers, held in a RecommendTeachers object whose result
 * list is the row data. getView binds each row from result, marks the first three positions with
 * medal icons, and wires a follow button and a row click. Follow taps flip the entry's isFollowed
 * and report back to this adapter as ApiListener. refresh asks TeacherApi for the first page but
 * reports to the hosting context instead.
 */
package com.calsazo.education.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.activity.TeacherDetailNewActivity;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.TeacherApi;
import com.calsazo.education.model.RecommendTeacherItem;
import com.calsazo.education.model.RecommendTeachers;

/**
 * 老师推荐adapter， 用于展示老师列表
 */
public final class RecommendTeacherAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, ApiListener {
    private final int viewTypeA = 0;
    private final int viewTypeB = 1;
    private final int viewTypeC = 2;
    Context context;
    private LayoutInflater inflater = null;
    /**
     * Shared with RecommendFollowClickListener, which writes isFollowed into result by position.
     * getCount and getView read result directly, so both teachers and result must be non-null.
     */
    RecommendTeachers teachers;

    // 打开老师详情页
    static void openTeacherDetail(RecommendTeacherAdapter adapter, String teacherId) {
        // The context is cast to Activity, so this needs an Activity context; the result comes
        // back to that Activity under request code 103.
        Intent intent = new Intent(adapter.context, TeacherDetailNewActivity.class);
        intent.putExtra("teacher_id", teacherId);
        ((Activity) adapter.context).startActivityForResult(intent, 103);
    }

    public RecommendTeacherAdapter(Context context, RecommendTeachers ts) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.teachers = ts;
    }

    @Override
    public final int getCount() {
        return this.teachers.result.size();
    }

    @Override
    public final Object getItem(int arg0) {
        return this.teachers.result.get(arg0);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever entries are added to or removed
        // from result.
        return (long) position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        RecommendTeacherHolder holder;
        // Standard view recycling: a fresh row is inflated and its views are cached in a
        // RecommendTeacherHolder stored as the tag. A recycled row reuses that holder, so each
        // field bound below has to be reset for every item.
        if (convertView == null) {
            holder = new RecommendTeacherHolder(this);
            convertView = this.inflater.inflate(R.layout.custom_layout_listview_recommend_teacher_item, null);
            holder.rankView = (TextView) convertView.findViewById(R.id.custom_listview_recommend_teacher_item_rank);
            holder.nickView = (TextView) convertView.findViewById(R.id.custom_listview_item_recommend_teacher_item_nickname);
            holder.subjectView = (TextView) convertView.findViewById(R.id.custom_listview_recommend_teacher_item_subject);
            holder.gradeView = (TextView) convertView.findViewById(R.id.custom_listview_recommend_teacher_item_grade);
            holder.followedNumView = (TextView) convertView.findViewById(R.id.custom_listview_recommend_teacher_item_followed_num);
            holder.rankIcon = (ImageView) convertView.findViewById(R.id.custom_listview_recommend_teacher_item_rank_icon);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.custom_listview_item_recommend_teacher_item_avatar);
            holder.orgIcon = (ImageView) convertView.findViewById(R.id.custom_listview_item_teacher_org_icon);
            holder.followButton = (Button) convertView.findViewById(R.id.custom_button_teacher_follow);
            convertView.setTag(holder);
        } else {
            holder = (RecommendTeacherHolder) convertView.getTag();
        }
        RecommendTeacherItem item = this.teachers.result.get(position);
        // The rank text shows the item's id field, not the position; concatenating with an empty
        // string turns the number into text.
        holder.rankView.setText(item.id + "");
        // Positions 0, 1 and 2 get the first, second and third medal with the common text color.
        // From position 3 on, the icon is hidden and the blue-box color is used. Each branch sets
        // both the color and the icon, so a recycled row never keeps a medal from its previous
        // item.
        if (position == 0) {
            holder.rankView.setTextColor(this.context.getResources().getColor(R.color.answer_detail_common_text_color));
            holder.rankIcon.setBackgroundResource(R.drawable.recommend_first);
            holder.rankIcon.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            holder.rankView.setTextColor(this.context.getResources().getColor(R.color.answer_detail_common_text_color));
            holder.rankIcon.setBackgroundResource(R.drawable.recommend_second);
            holder.rankIcon.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            holder.rankView.setTextColor(this.context.getResources().getColor(R.color.answer_detail_common_text_color));
            holder.rankIcon.setBackgroundResource(R.drawable.recommend_third);
            holder.rankIcon.setVisibility(View.VISIBLE);
        } else {
            holder.rankView.setTextColor(this.context.getResources().getColor(R.color.answer_detail_blue_box_text_color));
            holder.rankIcon.setVisibility(View.GONE);
        }

        // Loads the avatar asynchronously with the shared teacher avatar options and no loading
        // listener.
        ImageLoader.getInstance().displayImage(item.avatarUrl, holder.avatarView, EDUApplication.teacherAvatarOptions, null);
        if (!TextUtils.isEmpty(item.nick)) {
            holder.nickView.setText(item.nick);
        }
        holder.gradeView.setText(item.grades);
        holder.subjectView.setText(item.subjects);
        holder.followedNumView.setText(item.followedNum + "");
        holder.followButton.setVisibility(View.VISIBLE);
        // Each state sets the text, the color and the background, so flipping isFollowed and
        // calling notifyDataSetChanged redraws the button completely.
        if (item.isFollowed) {
            // 已经关注
            holder.followButton.setText("已关注");
            holder.followButton.setTextColor(this.context.getResources().getColor(R.color.followed_button_text));
            holder.followButton.setBackgroundResource(R.drawable.bg_rounded_small_white);
        } else {
            // 未关注
            holder.followButton.setText("+关注");
            holder.followButton.setTextColor(this.context.getResources().getColor(R.color.personal_money_gray));
            holder.followButton.setBackgroundResource(R.drawable.bg_rounded_no_corner_stroke_white);
        }
        // A new listener on each bind captures this item and position, so a recycled button never
        // acts for the row it showed before.
        holder.followButton.setOnClickListener(new RecommendFollowClickListener(this, item, position));

        if (item.isOrg) {
            holder.orgIcon.setVisibility(View.VISIBLE);
        } else {
            holder.orgIcon.setVisibility(View.GONE);
        }

        // Row taps go to a RecommendTeacherClickListener built with this adapter and the item.
        convertView.setOnClickListener(new RecommendTeacherClickListener(this, item));

        return convertView;
    }

    public final void clearTeachers() {
        // Empties the shared result list in place without notifying, so callers must call
        // notifyDataSetChanged themselves.
        teachers.result.clear();
    }

    /** A fresh first page of recommended teachers, for the screen that shows them. */
    public final void refresh() {
        // The listener is the context itself cast to ApiListener, not this adapter, so the hosting
        // screen must implement ApiListener and handles the reply.
        TeacherApi api = new TeacherApi(context);
        api.setListener((ApiListener) context);
        api.getRecommendTeachers(true, 1);
    }

    public final RecommendTeachers getTeachers() {
        return teachers;
    }

    /**
     * Item clicks do nothing here; row taps are handled by the per-row listeners set in getView.
     */
    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    }

    /**
     * Follow replies routed here by RecommendFollowClickListener are ignored, because the entry
     * was already marked followed before the request went out.
     */
    @Override
    public final void onSuccess(Object object) {
    }

    @Override
    public final void onFailure(Object object) {
    }
}
