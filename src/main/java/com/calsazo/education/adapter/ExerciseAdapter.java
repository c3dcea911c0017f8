/*
 * Feeds a ListView with two fixed header rows followed by one row per exercise item, all built
 * from one inflated layout whose sections are shown or hidden per position. Position 0 shows the
 * followed-teacher count from friendDetail, position 1 the bought count given at construction, and
 * each later position maps to exerciseList at position minus 2. Unbought rows get a
 * BuyClickListener2 that reads this adapter's context and isVip. After a purchase, its callback
 * marks the item bought and calls notifyDataSetChanged. The list setters don't notify, so callers
 * must call notifyDataSetChanged after changing data.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.model.ExerciseItem;
import com.calsazo.education.model.FriendDetailModel;
import com.calsazo.education.util.CharSequenceUtils;
import com.calsazo.education.util.CommonUtils;

import java.util.ArrayList;

public final class ExerciseAdapter extends BaseAdapter {

    /**
     * Created once in the constructor from the given context and reused for every row inflation.
     */
    private LayoutInflater inflater = null;
    /**
     * Backing list for rows from position 2 on; while null, only the two header rows appear. The
     * caller's list is held by reference, so addExerciseList appends into that same list.
     */
    private ArrayList<ExerciseItem> exerciseList;
    private FriendDetailModel friendDetail;
    /**
     * Shown as given in the second header row with a suffix; only the exact string "0" hides that
     * header's icon.
     */
    private String buyCount;
    /**
     * Read once in the constructor and again by BuyClickListener2 at tap time; when true, rows
     * show a member label and taps skip the purchase.
     */
    boolean isVip = false;

    /**
     * Package-visible so click listeners can start screens from it; BuyClickListener2 casts it to
     * Activity, so buy taps need an Activity context.
     */
    Context context;

    /**
     * Private and set only to false in the constructor, so the headers always take their
     * else-branch labels.
     */
    private boolean isSelf;

    public ExerciseAdapter(Context context, String buyCount) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.isSelf = false;
        isVip = CommonUtils.isMember(this.context);
        this.buyCount = buyCount;
    }

    public void setFriendDetail(FriendDetailModel friendDetail) {
        this.friendDetail = friendDetail;
    }

    public void setExerciseList(ArrayList<ExerciseItem> list) {
        this.exerciseList = list;
    }

    /**
     * When no list is held yet, the given list itself is adopted; otherwise its items are appended
     * to the held list.
     */
    public void addExerciseList(ArrayList<ExerciseItem> list) {
        if (this.exerciseList == null) {
            this.exerciseList = list;
        } else {
            this.exerciseList.addAll(list);
        }
    }

    public ArrayList<ExerciseItem> getExerciseList() {
        return this.exerciseList;
    }

    @Override
    public int getCount() {
        int size = 0;
        if (this.exerciseList != null) {
            size = exerciseList.size();
        }
        // The two extra rows are the headers, so a null or empty list gives 2 and a list of 5
        // items gives 7.
        return size + 2;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not an item; row data is at getExerciseList() index
        // position minus 2.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExerciseViewHolder holder;
        // New views have every sub-view looked up once and cached in an ExerciseViewHolder set as
        // the tag, so recycled views skip the findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_exsercise_list_item, null);
            holder = new ExerciseViewHolder(this);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl_exercise_item);
            holder.goodCountText = (TextView) convertView.findViewById(R.id.iv_my_course_item_book_judge_good);
            holder.midCountText = (TextView) convertView.findViewById(R.id.iv_my_course_item_book_judge_middle);
            holder.badCountText = (TextView) convertView.findViewById(R.id.iv_my_course_item_book_judge_bad);
            holder.goodLayout = (LinearLayout) convertView.findViewById(R.id.ll_exercise_item_top);
            holder.midLayout = (LinearLayout) convertView.findViewById(R.id.ll_exercise_item_middle);
            holder.badLayout = (LinearLayout) convertView.findViewById(R.id.ll_exercise_item_bottom);
            holder.bottomHintText = (TextView) convertView.findViewById(R.id.tv_bottom_hint);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_exercise_item_type);
            holder.titleText = (TextView) convertView.findViewById(R.id.iv_my_course_item_book_judge_good_number);
            holder.buyButton = (TextView) convertView.findViewById(R.id.tv_my_course_item_name);
            holder.problemNumberText = (TextView) convertView.findViewById(R.id.tv_my_course_item_book_problem_number);
            holder.dividerView = convertView.findViewById(R.id.view_list_item_divider);
            holder.followLayout = (RelativeLayout) convertView.findViewById(R.id.rl_follow_top);
            holder.followIndicatorText = (TextView) convertView.findViewById(R.id.tv_follow_indicator);
            holder.teacherChiefText = (TextView) convertView.findViewById(R.id.teacher_chief);
            holder.teacherLogoImage = (ImageView) convertView.findViewById(R.id.teacher_logo);
            holder.mastersIcon = (ImageView) convertView.findViewById(R.id.iv_freind_masters_icon);
            holder.masterBookNameText = (TextView) convertView.findViewById(R.id.tv_friend_master_bookname);
            holder.masterLayout = (RelativeLayout) convertView.findViewById(R.id.rl_book_top);
            holder.masterCountText = (TextView) convertView.findViewById(R.id.tv_book_number);
            holder.masterIcon = (ImageView) convertView.findViewById(R.id.iv_book_icon);
            holder.masterTitleText = (TextView) convertView.findViewById(R.id.tv_book_indicator);
            holder.bookLayout = (RelativeLayout) convertView.findViewById(R.id.rl_friend_detail_header);
            holder.bookCountText = (TextView) convertView.findViewById(R.id.tv_header_title);
            holder.countText = (TextView) convertView.findViewById(R.id.iv_my_course_item_book_judge_zero);
            holder.bookIcon = (ImageView) convertView.findViewById(R.id.iv_book_icon2);
            holder.emptyText = (TextView) convertView.findViewById(R.id.tv_bottom_divider);
            holder.bookTitleText = (TextView) convertView.findViewById(R.id.tv_friend_top_indicator);
            convertView.setTag(holder);
        } else {
            holder = (ExerciseViewHolder) convertView.getTag();
        }
        // Each branch sets the visibility of all four sections itself, because a recycled view may
        // arrive with another position's sections showing.
        switch (position) {
            case 0:
                if (isSelf) {
                    holder.masterTitleText.setText("我关注的名师");
                } else {
                    holder.masterTitleText.setText("关注的名师");
                }
                holder.followLayout.setVisibility(View.GONE);
                holder.masterLayout.setVisibility(View.VISIBLE);
                holder.bookLayout.setVisibility(View.GONE);
                holder.rootLayout.setVisibility(View.GONE);
                // Without friend detail data the count text is not touched, so a recycled view
                // keeps the text it showed before.
                if (this.friendDetail == null || friendDetail.result == null) {
                    break;
                }
                String temp = friendDetail.result.followCount;
                holder.masterCountText.setText(temp + "位");
                // Only the exact string "0" hides the icon; null or any other text keeps it
                // visible.
                if ("0".equals(temp)) {
                    holder.masterIcon.setVisibility(View.GONE);
                } else {
                    holder.masterIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (isSelf) {
                    holder.bookTitleText.setText("我购买的习题集");
                } else {
                    holder.bookTitleText.setText("购买的习题集");
                }
                holder.followLayout.setVisibility(View.GONE);
                holder.masterLayout.setVisibility(View.GONE);
                holder.bookLayout.setVisibility(View.VISIBLE);
                holder.rootLayout.setVisibility(View.GONE);
                holder.bookCountText.setText(buyCount + "个");
                if ("0".equals(buyCount)) {
                    holder.bookIcon.setVisibility(View.GONE);
                } else {
                    holder.bookIcon.setVisibility(View.VISIBLE);
                }
                break;
            default:
                // Item rows start at position 2, so position 2 reads list index 0.
                int index = position - 2;
                holder.followLayout.setVisibility(View.GONE);
                holder.masterLayout.setVisibility(View.GONE);
                holder.bookLayout.setVisibility(View.GONE);
                holder.rootLayout.setVisibility(View.VISIBLE);
                ExerciseItem item = null;
                if (exerciseList != null) {
                    item = exerciseList.get(index);
                }
                String title = "";
                int isFreeFlag = 0;
                String id = "";
                String isBuy = "";
                if (item != null) {
                    title = item.name;
                    String price = item.price;
                    // isFreeFlag holds the parsed price string, and an empty price leaves it at 0;
                    // a non-numeric price makes parseInt throw NumberFormatException.
                    if (!CharSequenceUtils.isEmpty(price)) {
                        isFreeFlag = Integer.parseInt(price);
                    }
                    id = item.id;
                    isBuy = item.isBuy;
                }
                if (item.type == 2) {
                    holder.iconView.setBackgroundResource(R.drawable.ic_favoriate_shalong);
                } else {
                    holder.iconView.setBackgroundResource(R.drawable.ic_favoriate_book);
                }
                // Boolean.valueOf is true only for "true", ignoring case, so null or any other
                // text counts as not bought.
                boolean isMyBook = Boolean.valueOf(isBuy);
                if (item != null) {
                    holder.dividerView.setVisibility(View.VISIBLE);
                }
                holder.titleText.setText(title);
                int countNotes = 0;
                if (item != null) {
                    // Integer.valueOf throws NumberFormatException when countAudio is null or not
                    // a number.
                    countNotes = Integer.valueOf(item.countAudio);
                }
                holder.countText.setText(countNotes + "道题");
                holder.midLayout.setVisibility(View.GONE);
                holder.badLayout.setVisibility(View.GONE);
                holder.goodLayout.setVisibility(View.VISIBLE);
                // 无评论
                if ((item.goodCounts + item.badCounts + item.midCounts) == 0) {
                    holder.emptyText.setVisibility(View.VISIBLE);
                    holder.emptyText.setText(R.string.default_book_judge);
                    holder.goodLayout.setVisibility(View.GONE);
                } else {
                    holder.goodLayout.setVisibility(View.VISIBLE);
                    holder.goodCountText.setText(item.goodCounts + "");
                    holder.emptyText.setVisibility(View.GONE);
                }
                // Bought rows get the grey style and are made non-clickable; a listener left on a
                // recycled view is not removed.
                if (isMyBook) {
                    holder.buyButton.setText("已购买");
                    holder.buyButton.setTextColor(context.getResources().getColor(
                            R.color.light_gray_emphasize));
                    holder.buyButton.setBackgroundResource(R.drawable.btn_bought_selector);
                    holder.buyButton.setClickable(false);
                } else {
                    holder.buyButton.setClickable(true);
                    // isFree goes to the listener as its free flag, while the label choice below
                    // reads item.isFree directly.
                    int isFree = item != null ? item.isFree : 0;
                    if (isVip) {
                        holder.buyButton.setText("会员免费");
                    } else if (item.isFree == 1) {
                        holder.buyButton.setText(R.string.buy_free);
                    } else {
                        // The label uses integer division, so a parsed price of 1250 shows as 12
                        // after the currency sign, matching the amount BuyClickListener2 computes.
                        holder.buyButton.setText("\u00A5" + isFreeFlag / 100 + " 购买");
                    }
                    ColorStateList st = context.getResources().getColorStateList(R.color.orange);
                    holder.buyButton.setTextColor(st);
                    holder.buyButton.setBackgroundResource(R.drawable.btn_orange_selector);
                    String bookId = item.id;
                    int bookType = item.type;
                    // The price and free flag are passed so the listener can compute the same
                    // amount the label shows; bookId and id both come from item.id.
                    holder.buyButton.setOnClickListener(new BuyClickListener2(this, bookType,
                            bookId, isFree, isFreeFlag, item, holder, id));
                }
                break;
        }
        return convertView;
    }

}
