/*
 * Hosts a VipFragment in the fragment_layout container and sets the base activity's title and
 * right-hand button. Tapping that button opens a ConfirmDialog with HTML-formatted help text and a
 * button wired to CopyVipCodeListener. onResume and onPause report the session to Umeng analytics.
 */
package com.calsazo.education;

import android.os.Bundle;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.fragment.VipFragment;
import com.calsazo.education.widget.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

public class VipLogActivity extends BaseFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_log);
        VipFragment vipFragment = new VipFragment();
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved, at the cost that it may not be restored with that state.
        getSupportFragmentManager()
                .beginTransaction().replace(R.id.fragment_layout, vipFragment)
                .commitAllowingStateLoss();

    }

    @Override
    public int titleRes() {
        return R.string.vip_title;
    }

    @Override
    public int rightBtnRes() {
        return R.drawable.vip_jiahao;
    }

    @Override
    public int rightBtnClickRes() {
        return R.drawable.vip_pay_help;
    }

    @Override
    public void onRightClicked() {
        new ConfirmDialog(VipLogActivity.this,
                1,
                "如果出现问题,请联系各区域学管员<br/>示例客服电话<font color='#0091ff'>400-000-0000</font><br/>或关注微信服务号<font color='#0091ff'>demoservice</font>",
                "我知道了",
                "复制微信号",
                new CopyVipCodeListener(VipLogActivity.this))
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
