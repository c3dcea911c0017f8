package me.nereo.imagechoose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Folder rows of the popup. Row 0 is "all pictures"; row i + 1 is folders.get(i).
 */
final class FolderAdapter extends BaseAdapter
{
    private final Context context;
    private final ArrayList<Folder> folders;
    private final ArrayList<String> allImages;
    /**
     * An adapter row, not a folder index: 0 means all pictures, and it starts there.
     */
    private int selectedIndex;

    FolderAdapter(Context context, ArrayList<Folder> folders, ArrayList<String> allImages)
    {
        this.context = context;
        // The fragment's own lists, refilled in place on each load; callers must notify after a
        // change.
        this.folders = folders;
        this.allImages = allImages;
    }

    int getSelectedIndex()
    {
        return selectedIndex;
    }

    void setSelectedIndex(int index)
    {
        selectedIndex = index;
        // Redraws so the indicator moves to the new row.
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // One extra row for "all pictures" ahead of the folders, so the count is never 0, even
        // with no folders.
        return folders.size() + 1;
    }

    /** Null for row 0, the folder otherwise. */
    @Override
    public Folder getItem(int position)
    {
        return position == 0 ? null : folders.get(position - 1);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_folder, parent, false);
        ImageView cover = (ImageView) convertView.findViewById(R.id.cover);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView size = (TextView) convertView.findViewById(R.id.size);
        Folder folder = getItem(position);
        String coverPath;
        if (folder == null)
        {
            name.setText(R.string.folder_all);
            size.setText(context.getString(R.string.photo_unit, allImages.size()));
            // With no pictures there is no cover.
            coverPath = allImages.isEmpty() ? null : allImages.get(0);
        }
        else
        {
            name.setText(folder.name);
            size.setText(context.getString(R.string.photo_unit, folder.images.size()));
            coverPath = folder.cover;
        }
        // A recycled row would otherwise keep the previous row's cover.
        if (coverPath != null)
            ImageLoader.getInstance().displayImage("file://" + coverPath, cover);
        else
            cover.setImageDrawable(null);
        convertView.findViewById(R.id.indicator).setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
