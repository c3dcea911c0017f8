/*
 * Shows an image-selection error toast and finishes the activity. PrepareImageTask posts it to the
 * UI thread when copying the image fails.
 */
package com.evmera.education;

import android.widget.Toast;

final class ImageErrorRunnable implements Runnable {

    ImageErrorRunnable(PrepareImageTask prepareImageTask) {
        task = prepareImageTask;
    }

    public final void run() {
        if (task.fragment.getActivity() != null) {
            Toast.makeText(task.fragment.getActivity(), "选择图片出错！", Toast.LENGTH_SHORT)
                    .show();
            if (!task.fragment.getActivity().isFinishing())
                task.fragment.getActivity().finish();
        }
    }

    final PrepareImageTask task;

}
