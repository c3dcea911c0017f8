package me.nereo.imagechoose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Square picture cells of the grid, each with a mark showing whether its path is in the selected
 * list.
 */
final class ImageAdapter extends BaseAdapter
{
    private final Context context;
    /**
     * The fragment's resultList itself; marks are read on every bind, so notify after it changes.
     */
    private final List<String> selected;
    private List<String> images = new ArrayList<String>();
    private int itemSize;

    ImageAdapter(Context context, List<String> selected)
    {
        this.context = context;
        this.selected = selected;
    }

    void setImages(List<String> images)
    {
        // Held by reference: a list refilled elsewhere shows after the next notify.
        this.images = images;
        notifyDataSetChanged();
    }

    /** Cell width and height in pixels, worked out once the grid knows its width. */
    void setItemSize(int size)
    {
        // Repeated calls with the same size cause no redraw.
        if (itemSize == size)
            return;
        itemSize = size;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return images.size();
    }

    @Override
    public String getItem(int position)
    {
        return images.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_image, parent, false);
        // Until the size is known (0), cells keep the layout's own params.
        if (itemSize > 0)
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
        String path = images.get(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        ImageView checkmark = (ImageView) convertView.findViewById(R.id.checkmark);
        // contains() is linear in the number of marked paths, on every bind.
        checkmark.setImageResource(selected.contains(path) ? R.drawable.icon_selected : R.drawable.icon_unselected);
        ImageLoader.getInstance().displayImage("file://" + path, image);
        return convertView;
    }
}
