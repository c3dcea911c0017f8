/*
 * Click handler that finishes the image selector activity with result code 0 (RESULT_CANCELED) and
 * no data intent.
 */
package me.nereo.imagechoose;

import android.view.View;

final class CancelClickListener implements View.OnClickListener
{
    final MultiImageSelectorActivity activity;

    CancelClickListener(MultiImageSelectorActivity multiImageSelectorActivity)
    {
        activity = multiImageSelectorActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.setResult(0);
        activity.finish();
    }
}
