package me.nereo.imagechoose;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calsazo.education.widget.ConfirmDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the device's JPEG and PNG pictures, newest first, read from MediaStore. A tap marks or
 * unmarks a picture, up to the "max_select_count" argument; "default_list" paths start marked.
 * The footer button opens a popup that narrows the grid to one folder.
 */
public class MultiImageSelectorFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>
{
    /**
     * Only the file path column, read as column 0 below.
     */
    private static final String[] PROJECTION = { MediaStore.Images.Media.DATA };

    /**
     * Package-private so the static popup builder and the listener classes can reach these.
     */
    GridView gridView;
    ImageAdapter imageAdapter;
    FolderAdapter folderAdapter;
    FolderPopupWindow folderPopupWindow;
    View popupAnchorView;
    View overlayView;
    int popupWidth;
    int popupHeight;
    /** Marked paths in the order they were marked; the activity returns this list. */
    final ArrayList<String> resultList = new ArrayList<String>();
    private final ArrayList<String> allImages = new ArrayList<String>();
    private final ArrayList<Folder> folders = new ArrayList<Folder>();
    private Button categoryButton;
    private int maxCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_multi_image, container, false);
        Bundle args = getArguments();
        // The arguments are the activity's extras; a missing count means 9, as in the activity.
        maxCount = args.getInt("max_select_count", 9);
        ArrayList<String> defaults = args.getStringArrayList("default_list");
        if (defaults != null)
            resultList.addAll(defaults);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        popupWidth = metrics.widthPixels;
        // Multiply before dividing, since 5 / 8 alone is 0 in int math; a 1920 px screen gives
        // 1200.
        popupHeight = metrics.heightPixels * 5 / 8;

        gridView = (GridView) view.findViewById(R.id.grid);
        // The adapter reads resultList directly, so marks follow toggle() without copying.
        imageAdapter = new ImageAdapter(getActivity(), resultList);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {
                toggle(imageAdapter.getItem(position));
            }
        });
        // The cell size needs the grid's measured width, known only after layout.
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new GridSizeLayoutListener(this));

        popupAnchorView = view.findViewById(R.id.footer);
        overlayView = view.findViewById(R.id.overlay);
        categoryButton = (Button) view.findViewById(R.id.category_btn);
        categoryButton.setOnClickListener(new FolderPopupClickListener(this));
        // Shares allImages and folders with the load, which refills both in place.
        folderAdapter = new FolderAdapter(getActivity(), folders, allImages);

        // Results arrive in onLoadFinished.
        getLoaderManager().initLoader(0, null, this);
        return view;
    }

    /**
     * Builds the folder popup; picking a row shows that folder and closes the popup, and closing
     * hides the dim overlay.
     */
    static void createFolderPopup(final MultiImageSelectorFragment fragment, int width, int height)
    {
        // Replaces any earlier popup held by the fragment.
        fragment.folderPopupWindow = new FolderPopupWindow(fragment.getActivity(), width, height);
        ListView list = fragment.folderPopupWindow.getListView();
        list.setAdapter(fragment.folderAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {
                fragment.showFolder(position);
                fragment.folderPopupWindow.dismiss();
            }
        });
        fragment.folderPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                fragment.overlayView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * index is an adapter row: 0 for all pictures, i + 1 for folders.get(i).
     */
    private void showFolder(int index)
    {
        folderAdapter.setSelectedIndex(index);
        Folder folder = folderAdapter.getItem(index);
        if (folder == null)
        {
            // The grid holds the live list, which onLoadFinished refills in place.
            imageAdapter.setImages(allImages);
            categoryButton.setText(R.string.folder_all);
        }
        else
        {
            imageAdapter.setImages(folder.images);
            categoryButton.setText(folder.name);
        }
        // Back to the first cell, as the old scroll position means nothing in the new list.
        gridView.setSelection(0);
    }

    /**
     * Unmarks a marked path; otherwise marks it unless maxCount is reached. With 9 marked and
     * maxCount 9, a tenth tap only shows the dialog and changes nothing.
     */
    private void toggle(String path)
    {
        if (resultList.contains(path))
        {
            // A String argument calls remove(Object), dropping the first equal path.
            resultList.remove(path);
        }
        else if (resultList.size() >= maxCount)
        {
            new ConfirmDialog(getActivity(), 0, getString(R.string.msg_amount_limit, maxCount),
                    getString(R.string.msg_known), new NoOpDialogListener(this)).show();
            return;
        }
        else
        {
            resultList.add(path);
        }
        // Redraws the marks, then the commit count. The host must be a MultiImageSelectorActivity,
        // or the cast throws.
        imageAdapter.notifyDataSetChanged();
        ((MultiImageSelectorActivity) getActivity()).updateCommit(resultList.size());
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        // JPEG or PNG only, newest added first; the folder covers rely on this order.
        return new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[] { "image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
    {
        // Cleared in place, not replaced, because both adapters hold these same lists.
        allImages.clear();
        folders.clear();
        // A null or empty cursor leaves both lists empty.
        if (cursor != null && cursor.moveToFirst())
        {
            do
            {
                String path = cursor.getString(0);
                File file = new File(path);
                // MediaStore can still list pictures that were deleted.
                if (!file.exists())
                    continue;
                allImages.add(path);
                File dir = file.getParentFile();
                Folder folder = null;
                // Linear search per picture, so the cost grows with pictures times folders.
                for (Folder f : folders)
                {
                    if (f.path.equals(dir.getAbsolutePath()))
                    {
                        folder = f;
                        break;
                    }
                }
                if (folder == null)
                {
                    folder = new Folder();
                    folder.name = dir.getName();
                    folder.path = dir.getAbsolutePath();
                    // Rows come newest first, so the first picture met is the cover.
                    folder.cover = path;
                    folders.add(folder);
                }
                folder.images.add(path);
            }
            while (cursor.moveToNext());
        }
        // Keeps the chosen row across reloads unless it no longer exists: row 3 with two folders
        // (3 rows) falls back to 0.
        int index = folderAdapter.getSelectedIndex();
        showFolder(index < folderAdapter.getCount() ? index : 0);
    }

    /**
     * Nothing to release: the lists hold path strings, not the cursor.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {
    }
}
