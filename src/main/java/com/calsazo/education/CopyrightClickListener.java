package com.calsazo.education;

import android.content.Intent;
import android.view.View;

final class CopyrightClickListener implements View.OnClickListener {
    final CopyrightActivity activity;

    CopyrightClickListener(CopyrightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, UserClaimActivity.class);
        activity.startActivity(intent);
    }
}
