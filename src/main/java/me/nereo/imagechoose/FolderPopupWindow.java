package me.nereo.imagechoose;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Popup listing the picture folders; the list is its whole content.
 */
final class FolderPopupWindow extends PopupWindow
{
    private final ListView listView;

    FolderPopupWindow(Context context, int width, int height)
    {
        // The size is fixed here; the list scrolls within it.
        super(width, height);
        listView = new ListView(context);
        // Opaque white, because the popup background itself is transparent.
        listView.setBackgroundColor(0xffffffff);
        setContentView(listView);
        // Touches outside close the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        // Focusable so the back key reaches the popup rather than the screen below.
        setFocusable(true);
    }

    ListView getListView()
    {
        return listView;
    }
}
