/*
 * Toggles the fragment's folder popup. It is created on the first click with the fragment's stored
 * width and height. A click while it shows dismisses it; otherwise it opens above the anchor view
 * with the overlay made visible.
 */
package me.nereo.imagechoose;

import android.view.Gravity;
import android.view.View;

final class FolderPopupClickListener implements View.OnClickListener
{
    final MultiImageSelectorFragment fragment;

    FolderPopupClickListener(MultiImageSelectorFragment multiImageSelectorFragment)
    {
        fragment = multiImageSelectorFragment;
    }

    @Override
    public final void onClick(View view)
    {
        if (fragment.folderPopupWindow == null)
            MultiImageSelectorFragment.createFolderPopup(fragment, fragment.popupWidth, fragment.popupHeight);

        if (fragment.folderPopupWindow.isShowing())
        {
            fragment.folderPopupWindow.dismiss();
            return;
        }
        int[] arrayOfInt = new int[2];
        fragment.popupAnchorView.getLocationOnScreen(arrayOfInt);
        // Show the popup just above the anchor view
        fragment.folderPopupWindow.showAtLocation(fragment.popupAnchorView, Gravity.TOP, 0, arrayOfInt[1] - fragment.folderPopupWindow.getHeight());
        fragment.overlayView.setVisibility(View.VISIBLE);
        // Scrolls the list to one row before the selected folder; index 0 stays 0 so the position
        // never becomes -1.
        int i = fragment.folderAdapter.getSelectedIndex();
        if (i != 0)
            i--;
        fragment.folderPopupWindow.getListView().setSelection(i);
    }
}
