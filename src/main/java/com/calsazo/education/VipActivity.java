/*
 * Hosts VipFragment in sub_list_fragment_container, committed while allowing state loss, under the
 * activity_title_vip title.
 */
package com.calsazo.education;

import android.os.Bundle;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.fragment.VipFragment;

/**
 * VIP 界面
 *
 */
public class VipActivity extends BaseFragmentActivity{

    private VipFragment vipFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_vip);
        // This second call replaces the first layout, so the container must exist in
        // activity_helpmoresubject.
        setContentView(R.layout.activity_helpmoresubject);

        vipFragment = new VipFragment();

        this.getSupportFragmentManager().beginTransaction()
                .replace(R.id.sub_list_fragment_container, vipFragment)
                .commitAllowingStateLoss();

    }

    /**
     * 设置界面标题
     *
     * @return 设置界面标题
     */
    @Override
    public int titleRes() {
        return R.string.activity_title_vip;
    }

}
