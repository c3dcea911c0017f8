/*
 * Sizes the image grid once its layout is known: as many items of the preferred width as fit, the
 * leftover width shared among them after spacing, and the folder popup set to five eighths of the
 * grid height. It then removes itself, so it runs only once.
 */
package me.nereo.imagechoose;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;
import android.view.ViewTreeObserver;

final class GridSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final MultiImageSelectorFragment fragment;

    GridSizeLayoutListener(MultiImageSelectorFragment multiImageSelectorFragment)
    {
        fragment = multiImageSelectorFragment;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final void onGlobalLayout()
    {
        int height = fragment.gridView.getHeight();
        int columnWidth = fragment.getResources().getDimensionPixelOffset(R.dimen.image_grid_item_size);
        Log.d("MultiImageSelector", "Desire Size = " + columnWidth);
        int columnCount = fragment.gridView.getWidth() / columnWidth;
        Log.d("MultiImageSelector", "Grid Size = " + fragment.gridView.getWidth());
        Log.d("MultiImageSelector", "num count = " + columnCount);
        columnWidth = fragment.getResources().getDimensionPixelOffset(R.dimen.image_grid_spacing);
        // columnWidth now holds the spacing. E.g. a 1080 px grid with 350 px items gives 3
        // columns, and with 10 px spacing each item is (1080 - 2*10) / 3 = 353 px.
        fragment.imageAdapter.setItemSize((fragment.gridView.getWidth() - (columnCount - 1) * columnWidth) / columnCount);
        if (fragment.folderPopupWindow != null)
            fragment.folderPopupWindow.setHeight(height * 5 / 8);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            fragment.gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            return;
        }
        fragment.gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
