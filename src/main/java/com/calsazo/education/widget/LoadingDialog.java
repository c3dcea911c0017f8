/*
 * Builds, but does not show, a loading dialog suited to the platform version. createLoading
 * returns null unless the context is an Activity that is not finishing, so callers must check the
 * result before showing it.
 */
package com.calsazo.education.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.calsazo.education.R;

public final class LoadingDialog extends ProgressDialog{

    public static AlertDialog createLoading(Context context, CharSequence message)
    {
        AlertDialog dialog;
        if ((context instanceof Activity))
        {
            Activity activity = (Activity)context;
            if ((activity != null) && (!activity.isFinishing()))
            {
                // Above API level 8, an indeterminate ProgressDialog with the app's spinner
                // drawable is used. From level 14 it is this subclass, so the themed constructor
                // applies.
                if (Build.VERSION.SDK_INT > 8)
                {
                    ProgressDialog progressDialog;
                    if (Build.VERSION.SDK_INT >= 14) {
                        progressDialog = new LoadingDialog(context);
                        dialog = progressDialog;
                    }
                    else
                    {
                        progressDialog = new ProgressDialog(context);
                        dialog = progressDialog;
                    }
                    progressDialog.setMessage(message);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setProgressStyle(0);
                    progressDialog.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.loading_spinner));
                }
                else
                {
                    // At API level 8 and below, a plain alert dialog hosts the progress_dialog
                    // layout instead.
                    dialog = CompatAlertDialog.create(context);
                    View view = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);
                    ((TextView)view.findViewById(R.id.tv_loading)).setText("Hello world");
                    dialog.setView(view);
                }
            }
            else
            {
                dialog = null;
            }
        }
        else
        {
            dialog = null;
        }
        return dialog;
    }

    /**
     * Private, so instances come only from createLoading.
     */
    private LoadingDialog (Context context) {
        super(context, 3);
    }
}
