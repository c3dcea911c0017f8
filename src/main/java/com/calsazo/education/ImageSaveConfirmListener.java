/*
 * Confirm callback of the save-image dialog opened by CircleDetailImageTouchListener. On confirm,
 * it takes the bitmap behind the activity's avatarView and passes it to saveBitmap; cancel does
 * nothing.
 */
package com.calsazo.education;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calsazo.education.widget.ConfirmListener;

final class ImageSaveConfirmListener
    implements ConfirmListener
{

    final CircleDetailImageTouchListener wrapper;

    ImageSaveConfirmListener(CircleDetailImageTouchListener circledetailimagetouchlistener)
    {
        wrapper = circledetailimagetouchlistener;
    }

    @Override
    public final void onCancel()
    {
    }

    @Override
    public final void onConfirm()
    {
        // The avatarView drawable is cast to BitmapDrawable, so it has to be one when the dialog
        // is confirmed.
        Bitmap bitmap = ((BitmapDrawable)wrapper.activity.avatarView.getDrawable()).getBitmap();
        // A drawable with no bitmap saves nothing.
        if (bitmap != null)
        {
            wrapper.activity.saveBitmap(bitmap);
        }
    }
}
