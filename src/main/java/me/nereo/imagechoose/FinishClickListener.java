package me.nereo.imagechoose;

import android.view.View;

final class FinishClickListener implements View.OnClickListener
{
    final MultiImageSelectorActivity activity;

    FinishClickListener(MultiImageSelectorActivity multiImageSelectorActivity)
    {
        activity = multiImageSelectorActivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Result code 0 is Activity.RESULT_CANCELED.
        activity.setResult(0);
        activity.finish();
    }
}
