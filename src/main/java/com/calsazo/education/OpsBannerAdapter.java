/*
 * List adapter that renders OpsActivity's banners list as one row per entry, each with a title and
 * a picture loaded through the shared ImageLoader. It reads banners from the activity on every
 * call, so callers change that list and then call notifyDataSetChanged.
 */
package com.calsazo.education;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

final class OpsBannerAdapter extends BaseAdapter {
    final OpsActivity activity;

    OpsBannerAdapter(OpsActivity sourceActivity) {
        this.activity = sourceActivity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the one-argument form.
     */
    OpsBannerAdapter(OpsActivity sourceActivity, byte marker) {
        this(sourceActivity);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of throwing.
        return this.activity.banners != null ? this.activity.banners.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Always null, so callers read banners directly, as OpsBannerClickListener does.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BannerViewHolder holder;
        // A recycled row reuses its tagged BannerViewHolder and skips inflation and view lookups.
        if (convertView == null) {
            holder = new BannerViewHolder(this.activity);
            convertView = this.activity.getLayoutInflater().inflate(R.layout.view_daily_ops_list_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.pictureView = (ImageView) convertView.findViewById(R.id.activity_image);
            convertView.setTag(holder);
        } else {
            holder = (BannerViewHolder) convertView.getTag();
        }
        String url = this.activity.banners.get(position).picture_url;
        // Each bind starts a request with EDUApplication.imageOptions; the attached listener
        // ignores every event.
        ImageLoader.getInstance().displayImage(url, holder.pictureView, EDUApplication.imageOptions, new BannerImageLoadingListener(this));
        holder.titleView.setText(this.activity.banners.get(position).name);
        return convertView;
    }
}
