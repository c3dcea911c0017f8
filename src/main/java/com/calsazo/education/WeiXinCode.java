package com.calsazo.education;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.calsazo.education.widget.ConfirmDialog;
import com.calsazo.education.widget.ConfirmListener;

/** The VIP service's WeChat account, shown in a dialog that can copy it. */
final class WeiXinCode {
    static final String ACCOUNT = "examplevip";

    /**
     * This is a static helper only; the private constructor prevents instances.
     */
    private WeiXinCode() {
    }

    static void alert(final Activity activity) {
        // The message carries a font tag that colours the account name.
        new ConfirmDialog(activity, 1, "关注微信服务号<font color='#0091ff'> " + ACCOUNT + "</font>", "我知道了", "复制微信号",
                new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(ACCOUNT);
                        Toast.makeText(activity, "复制微信号成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
    }
}
