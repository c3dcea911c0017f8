/*
 * Click handler that returns the fragment's resultList to the caller in a new intent under the key
 * select_result, with RESULT_OK, then finishes the activity.
 */
package me.nereo.imagechoose;

import android.app.Activity;
import android.content.Intent;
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
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", activity.fragment.resultList);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
