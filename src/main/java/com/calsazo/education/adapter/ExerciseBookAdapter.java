/*
 * Lists exercise books in one of two row layouts. When listType is 2 and the cached membership is
 * true, each row is compact, with the question count and the user's own evaluation status.
 * Otherwise each row is full, with good, middle and bad evaluation counts and a buy button. The
 * rows live in a list the caller sets or appends to, and updateStudentComment updates it in place
 * and redraws. Row taps go to ItemDetailClickListener in the compact layout and to
 * ItemClickListener in the full one; buy taps go to BuyClickListener.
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
import com.calsazo.education.model.BdExerciseBookItem;
import com.calsazo.education.util.CommonUtils;

import java.util.ArrayList;

/**
 * 我的练习List Adapter.
 */
public final class ExerciseBookAdapter extends BaseAdapter {
    /**
     * Holds the caller's list itself. appendItems adds into it, so the list the caller passed to
     * setItems grows as well.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private ArrayList<BdExerciseBookItem> items;
    private LayoutInflater inflater = null;
    Context context;
    /**
     * Membership as read from CommonUtils in the constructor and in getItems. getView uses this
     * cached value and does not ask again.
     */
    boolean isMember = false;
    /**
     * Chooses the layout and texts. Types 0 and 1 read buyStatus, type 1 also sets the no_cover
     * view and icons, and type 2 shows prices and, for members, the compact layout.
     */
    int listType = 0;

    public ExerciseBookAdapter(Context context, int listType) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.isMember = CommonUtils.isMember(this.context);
        this.listType = listType;
    }

    /**
     * 设置列表中的元素项.
     *
     * @param items 元素集合
     */
    public void setItems(ArrayList<BdExerciseBookItem> items) {
        this.items = items;
    }

    /**
     * 添加元素
     *
     * @param items 元素集合
     */
    public void appendItems(ArrayList<BdExerciseBookItem> items) {
        // If a list is already held, the new items are added to it; otherwise the given list
        // itself becomes the rows. Neither path calls notifyDataSetChanged.
        if (this.items != null) {
            this.items.addAll(items);
        } else {
            this.items = items;
        }
    }

    /**
     * 得到元素列表.
     *
     * @return 元素列表
     */
    public ArrayList<BdExerciseBookItem> getItems() {
        // Reading the rows also refreshes the cached membership, so a caller that calls getItems
        // before a redraw picks up a membership change.
        this.isMember = CommonUtils.isMember(this.context);
        return items;
    }

    @Override
    public int getCount() {
        // With no rows set yet, the list is empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Throws if items is null or the position is out of range.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 会员且列表类型为 2 时使用精简的条目布局
        if (listType == 2 && this.isMember) {
            ExerciseBookViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.my_subject_book_item, null);
                holder = new ExerciseBookViewHolder(this);
                holder.bookNameText = (TextView) convertView.findViewById(R.id.name);
                holder.iconImage = (ImageView) convertView.findViewById(R.id.subject);
                holder.questionCountText = (TextView) convertView.findViewById(R.id.subscription_count);
                holder.evaluateStatusText = (TextView) convertView.findViewById(R.id.evaluate_status);
                holder.itemContainer = (RelativeLayout) convertView.findViewById(R.id.item_container);
                convertView.setTag(holder);
            } else {
                holder = (ExerciseBookViewHolder) convertView.getTag();
            }

            BdExerciseBookItem item = items.get(position);

            // Type 2 gets the other icon, and types 1 and 0 share the audio icon. Any other type
            // keeps whatever background the recycled view already had.
            if (item.type == 2) {
                holder.iconImage.setBackgroundResource(R.drawable.exercise_book_other_icon);
            } else {
                if (item.type == 1) {
                    holder.iconImage.setBackgroundResource(R.drawable.exercise_book_audio_icon);
                } else if (item.type == 0) {
                    holder.iconImage.setBackgroundResource(R.drawable.exercise_book_audio_icon);
                }
            }
            holder.bookNameText.setText(item.name);
            // For example, a countAudio of 12 shows 12道题.
            holder.questionCountText.setText(item.countAudio + "道题");

            holder.evaluateStatusText.setText("");
            String evaluateStatus = "";
            // A missing student comment or type 0 shows 未评价. Types 1, 2 and 3 pass the comment
            // text with the good, middle or bad label to formatEvaluateStatus. Any other type
            // leaves the status empty.
            if (item.studentComment != null) {
                String content = item.studentComment.comment;
                switch (item.studentComment.type) {
                    case 0:
                        evaluateStatus = "未评价";
                        break;
                    case 3:
                        evaluateStatus = CommonUtils.formatEvaluateStatus(content, "已差评");
                        break;
                    case 2:
                        evaluateStatus = CommonUtils.formatEvaluateStatus(content, "已中评");
                        break;
                    case 1:
                        evaluateStatus = CommonUtils.formatEvaluateStatus(content, "已好评");
                        break;
                }
            } else {
                evaluateStatus = "未评价";
            }
            holder.evaluateStatusText.setText(evaluateStatus);

            // The compact row has no buy button, and tapping it opens the item's detail.
            holder.itemContainer.setOnClickListener(new ItemDetailClickListener(this, item));
        } else {
            ExerciseBookViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.subject_book_item, null);
                holder = new ExerciseBookViewHolder(this);
                holder.titleText = (TextView) convertView.findViewById(R.id.evaluate_status);
                holder.nameText = (TextView) convertView.findViewById(R.id.content);
                holder.buyButton = (TextView) convertView.findViewById(R.id.subscribe);
                holder.iconImage = (ImageView) convertView.findViewById(R.id.image);
                holder.itemContainer = (RelativeLayout) convertView.findViewById(R.id.item_container);
                holder.countText = (TextView) convertView.findViewById(R.id.problems_count);
                holder.goodCountText = (TextView) convertView.findViewById(R.id.good);
                holder.midCountText = (TextView) convertView.findViewById(R.id.mid);
                holder.badCountText = (TextView) convertView.findViewById(R.id.bad);
                holder.goodLayout = (LinearLayout) convertView.findViewById(R.id.layout_6);
                holder.midLayout = (LinearLayout) convertView.findViewById(R.id.layout_7);
                holder.badLayout = (LinearLayout) convertView.findViewById(R.id.layout_8);
                holder.separatorHorizontal = convertView.findViewById(R.id.separator_h);
                holder.separator = convertView.findViewById(R.id.separator);
                holder.noCover = convertView.findViewById(R.id.no_cover);
                holder.noCommentText = (TextView) convertView.findViewById(R.id.un_evaluate);
                convertView.setTag(holder);
            } else {
                holder = (ExerciseBookViewHolder) convertView.getTag();
            }

            BdExerciseBookItem item = items.get(position);
            holder.nameText.setText(item.name);
            // For list type 1, the last row hides the no_cover view and the other rows show it;
            // the separator is hidden in both cases.
            if (listType == 1) {
                if (position == (getCount() - 1)) {
                    holder.noCover.setVisibility(View.GONE);
                    holder.separator.setVisibility(View.GONE);
                } else {
                    holder.noCover.setVisibility(View.VISIBLE);
                    holder.separator.setVisibility(View.GONE);
                }

                if (item.type == 2) {
                    holder.iconImage.setBackgroundResource(R.drawable.exercise_book_other_icon);
                } else {
                    if (item.type == 1) {
                        holder.iconImage.setBackgroundResource(R.drawable.exercise_book_audio_icon);
                    } else if (item.type == 0) {
                        holder.iconImage.setBackgroundResource(R.drawable.exercise_book_audio_icon);
                    }
                }
            } else {
                // Other list types hide no_cover and show the separator, and they leave the icon
                // as the recycled row had it.
                holder.noCover.setVisibility(View.GONE);
                holder.separator.setVisibility(View.VISIBLE);
            }

            if (listType == 2) {
                // The price is divided by 100 for display, so 2500 shows ¥ 25. Other list types
                // show the question count instead.
                holder.countText.setText("¥ " + (item.price / 100));
            } else {
                holder.countText.setText(item.countAudio + "道题");
            }


            int good = item.goodCounts;
            int mid = item.midCounts;
            int bad = item.badCounts;

            // With no evaluations at all, the three count layouts hide and the no-comment text
            // shows. Otherwise the three counts are written, for example 3, 0 and 1.
            if (good + mid + bad == 0) {
                holder.goodLayout.setVisibility(View.GONE);
                holder.midLayout.setVisibility(View.GONE);
                holder.badLayout.setVisibility(View.GONE);
                holder.noCommentText.setVisibility(View.VISIBLE);
                holder.noCommentText.setText(R.string.exercise_no_comment);
            } else {
                holder.noCommentText.setVisibility(View.GONE);
                holder.goodLayout.setVisibility(View.VISIBLE);
                holder.goodCountText.setText("" + good);
                holder.midLayout.setVisibility(View.VISIBLE);
                holder.midCountText.setText("" + mid);
                holder.badLayout.setVisibility(View.VISIBLE);
                holder.badCountText.setText("" + bad);
            }

            // These lines run after the branch above, so every row ends with the middle and bad
            // layouts hidden and at most the good count visible.
            holder.midLayout.setVisibility(View.GONE);
            holder.badLayout.setVisibility(View.GONE);
            holder.separatorHorizontal.setVisibility(View.VISIBLE);
            // && binds tighter than ||. List types 0 and 1 treat buyStatus as bought, and every
            // other type treats isBuy as bought.
            if ((listType == 1 || listType == 0) && item.buyStatus || (listType != 1 && listType != 0 && item.isBuy)) {

                // A bought book gets the disabled look, the 已购买 text and a button that cannot be
                // clicked.
                ColorStateList textColors = context.getResources().getColorStateList(R.color.button_disabled_text_selector);
                holder.buyButton.setBackgroundResource(R.drawable.button_disabled_bg);
                holder.buyButton.setTextColor(textColors);
                holder.buyButton.setText("已购买");
                holder.buyButton.setClickable(false);
            } else {

                ColorStateList textColors = context.getResources().getColorStateList(R.color.button_enabled_text_selector);
                holder.buyButton.setBackgroundResource(R.drawable.button_enabled_bg);
                holder.buyButton.setTextColor(textColors);
                holder.buyButton.setClickable(true);
                // Membership is checked before isFree, so members always see 会员免费. Non-members see
                // the free text when isFree is 1, and otherwise the price with 购买, for example
                // 2500 gives ¥25 购买.
                if (this.isMember) {
                    holder.buyButton.setText("会员免费");
                } else {
                    if (item.isFree == 1) {
                        holder.buyButton.setText(R.string.exercise_free_get);
                    } else {
                        holder.buyButton.setText(new StringBuilder().append("¥").append(item.price / 100).append(" 购买").toString());
                    }

                }
                // Rebuilt on each bind so the listener holds this row's item and holder.
                holder.buyButton.setOnClickListener(new BuyClickListener(this, item, holder));
            }

            holder.itemContainer.setOnClickListener(new ItemClickListener(this, item));
        }

        return convertView;
    }

    /**
     * Finds every row whose id equals answerSheetId, stores the new comment and type on it, adds
     * one to the matching count and redraws. Type 1 counts as good, type 2 as middle, and any
     * other value, 0 included, as bad. Both items and answerSheetId must be non-null, since both
     * are dereferenced.
     */
    public void updateStudentComment(String answerSheetId, int type, String content) {
        for (int i = 0; i < this.items.size(); i++) {
            BdExerciseBookItem item = this.items.get(i);
            if (answerSheetId.equals(item.id)) {

                if (item.studentComment == null) {
                    // StudentComment is an inner class of the item, so it is created through the
                    // item instance.
                    item.studentComment = item.new StudentComment();
                }
                item.studentComment.comment = content;
                item.studentComment.type = type;

                if (type == 1) {
                    item.goodCounts++;
                } else if (type == 2) {
                    item.midCounts++;
                } else {
                    item.badCounts++;
                }
                // The redraw runs once per matching row, and each duplicate id is counted again.
                this.notifyDataSetChanged();
            }
        }
    }
}
