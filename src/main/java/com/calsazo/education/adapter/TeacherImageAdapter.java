/*
 * Feeds a list of teacher image URLs to an AdapterView, with each row a single ImageView loaded
 * through the shared image loader. setImages swaps in a new list and refreshes the view; until it
 * is called the adapter reports no rows.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.model.TeacherImagesModel;
import com.calsazo.education.viewholder.IconHolder;

import java.util.ArrayList;

public final class TeacherImageAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<TeacherImagesModel.TeacherImage> images;

    public TeacherImageAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final void setImages(ArrayList<TeacherImagesModel.TeacherImage> images) {
        // The list itself is stored, not copied, so later changes the caller makes to it are seen
        // by this adapter.
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the view can be attached before any images arrive.
        return images != null ? images.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return images != null ? images.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        IconHolder holder = null;
        // A new row gets its IconHolder as the tag; the tag is then read back for both new and
        // recycled rows.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.custom_layout_listview_image_item, null);
            holder = new IconHolder();
            holder.iconImage = (ImageView) convertView.findViewById(R.id.custom_listview_image_item_image);
            convertView.setTag(holder);
        }
        holder = (IconHolder) convertView.getTag();
        // images is used without a null check here. This is reached only for positions below
        // getCount, which is 0 while images is null.
        ImageLoader.getInstance().displayImage(this.images.get(position).imgUrl, holder.iconImage, EDUApplication.imageOptions, null);
        return convertView;
    }
}
