/*
 * Click listener that ignores which view was clicked and asks the fragment to request charge
 * categories.
 */
package com.calsazo.education.fragment;

import android.view.View;

final class XxbMemberClickListener implements View.OnClickListener {

    XxbMemberClickListener(XxbMemberFragment fragment) {
        this.fragment = fragment;
    }

    final XxbMemberFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.requestChargeCategories();
    }
}
