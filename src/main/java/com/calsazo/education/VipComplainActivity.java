/*
 * Shows the layout_vip_complain layout with no behaviour beyond the base activity.
 */
package com.calsazo.education;

import android.os.Bundle;

import com.calsazo.base.BaseFragmentActivity;

/**
 * VIP 客诉Activity
 */

public class VipComplainActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_vip_complain);
    }

}
