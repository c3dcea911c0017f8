/*
 * Lists media explanations, one row per MediaModel, and caches each row's views in a
 * MediaViewHolder. Each row shows a thumbnail background chosen by device type, a type label, a
 * title, an optional rating, and one of two dividers depending on whether it is the last row.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.model.QuestionMoreMediasResult;
import com.calsazo.education.util.CommonUtils;

import java.util.ArrayList;

public final class MediaListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<QuestionMoreMediasResult.MediaModel> mediaList;
    /**
     * Computed once in the constructor and used for every row's thumbnail.
     */
    private boolean isPad = false;

    public MediaListAdapter(Context context, ArrayList<QuestionMoreMediasResult.MediaModel> mediaModels) {
        this.mediaList = mediaModels;
        this.context = context;
        this.isPad = CommonUtils.isPad(context);
    }

    public final int getCount() {
        return this.mediaList.size();
    }

    public final Object getItem(int position) {
        return this.mediaList.get(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        MediaViewHolder holder;
        if (convertView == null) {
            convertView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.media_item_layout, (ViewGroup) null);
            holder = new MediaViewHolder(this);
            holder.thumbView = (ImageView) convertView.findViewById(R.id.thumb_view);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_title);
            holder.typeView = (TextView) convertView.findViewById(R.id.item_type);
            holder.rateView = (TextView) convertView.findViewById(R.id.evaluate_rate);
            // topDivider holds the view with id item_divider_bottom and bottomDivider the one with
            // item_divider_top.
            holder.topDivider = convertView.findViewById(R.id.item_divider_bottom);
            holder.bottomDivider = convertView.findViewById(R.id.item_divider_top);
            convertView.setTag(holder);
        } else {
            holder = (MediaViewHolder) convertView.getTag();
        }
        if (this.isPad) {
            holder.thumbView.setBackgroundResource(R.drawable.video_view_icon_pad);
        } else {
            holder.thumbView.setBackgroundResource(R.drawable.video_view_icon);
        }
        QuestionMoreMediasResult.MediaModel mediaModel = this.mediaList.get(position);
        // Types 2 and 1 get labels; any other type leaves the label's existing text untouched.
        if (mediaModel.type == 2) {
            holder.typeView.setText("白板讲解");
        } else if (mediaModel.type == 1) {
            holder.typeView.setText("音频讲解");
        }
        // With a teacher name, the title is the display name built from it; without one, the title
        // is media_text and the type label is cleared.
        if (!TextUtils.isEmpty(mediaModel.teacher_name)) {
            holder.titleView.setText(CommonUtils.getDisplayName("", mediaModel.teacher_name));
        } else {
            holder.titleView.setText(mediaModel.media_text);
            holder.typeView.setText("");
        }
        // The rating text is comment_rate followed directly by rate_type with no separator.
        // Without a rate, the view is INVISIBLE rather than GONE, so the row keeps its height.
        if (!TextUtils.isEmpty(mediaModel.comment_rate)) {
            holder.rateView.setVisibility(View.VISIBLE);
            holder.rateView.setText(new StringBuilder().append(mediaModel.comment_rate).append(mediaModel.rate_type).toString());
        } else {
            holder.rateView.setText("50%好评");
            holder.rateView.setVisibility(View.INVISIBLE);
        }
        // With 5 rows, only position 4 shows bottomDivider and hides topDivider; positions 0 to 3
        // do the reverse.
        if (position == getCount() - 1) {
            holder.bottomDivider.setVisibility(View.VISIBLE);
            holder.topDivider.setVisibility(View.INVISIBLE);
        } else {
            holder.bottomDivider.setVisibility(View.INVISIBLE);
            holder.topDivider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Returns the adapter's own list, so callers who change it must call notifyDataSetChanged.
     */
    public final ArrayList<QuestionMoreMediasResult.MediaModel> getMediaList() {
        return this.mediaList;
    }
}
