/*
 * Routes payment results, posted as messages, to the activity's content fragment by message kind.
 * Kind 1 carries a PayModel whose result string is checked. Kinds 2 and 4 carry text that is shown
 * as a toast. Kind 3 carries an Intent whose err extra picks the callback, and other kinds are
 * dropped. Toasts use the static BasePayActivity.instance, while fragment callbacks go to the
 * activity given at construction.
 */
package com.calsazo.education;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.android.app.a.b;
import com.alipay.android.app.a.c;
import com.calsazo.education.model.PayModel;
import com.calsazo.util.UiUtils;

import java.lang.ref.WeakReference;

public final class PayResultHandler extends Handler {
    final BasePayActivity activity;
    private WeakReference<BasePayActivity> activityRef;

    PayResultHandler(BasePayActivity activity, BasePayActivity basePayActivity) {
        this.activity = activity;
        activityRef = new WeakReference<>(basePayActivity);
    }

    @Override
    public final void handleMessage(Message msg) {
        if(activityRef == null) {
            return;
        } else {
            switch (msg.what) {
                default:
                    return;

                case 1:
                    PayModel paymodel = (PayModel) msg.obj;
                    // An empty result counts as a failed call and increments pendingCount. The
                    // first three in a row show one toast text and the fourth onward another; the
                    // fragment gets onProgress with a null second element.
                    if (TextUtils.isEmpty(paymodel.payResult)) {
                        BasePayActivity.pendingCount++;
                        if (BasePayActivity.pendingCount > 3)
                            UiUtils.showToast((Context) BasePayActivity.instance, "\u8c03\u7528\u652f\u4ed8\u5b9d\u5931\u8d25\uff0c\u8bf7\u91cd\u88c5\u652f\u4ed8\u5b9d\u540e\u91cd\u8bd5\u3002");
                        else
                            UiUtils.showToast((Context) BasePayActivity.instance, "\u8c03\u7528\u652f\u4ed8\u5b9d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u3002");
                        activity.contentFragment.onProgress(new Object[]{
                                paymodel, null
                        });
                    } else {
                        // Any non-empty result resets the counter here, so only consecutive empty
                        // results add up.
                        BasePayActivity.pendingCount = 0;
                        b result = (new c(paymodel.payResult)).a();
                        // status codes 9000 and 8000 are not treated as errors
                        if (!"9000".equals(result.a) && !"8000".equals(result.a)) {
                            // Any other code goes to onProgress together with the result object,
                            // so the fragment can inspect it.
                            activity.contentFragment.onProgress(new Object[]{
                                    paymodel, result
                            });
                        } else {
                            // Either accepted code goes to onStateChanged with only the model.
                            activity.contentFragment.onStateChanged(paymodel);
                        }
                    }
                    break;

                case 2:
                    UiUtils.showToast((Context) BasePayActivity.instance, msg.obj.toString());
                    activity.contentFragment.onProgress(msg.obj);
                    break;

                case 3:
                    Intent intent = (Intent) msg.obj;
                    // An Intent with an empty or missing err extra goes to onCancelled; one with
                    // err text goes to onComplete.
                    if (TextUtils.isEmpty(intent.getStringExtra("err")))
                        activity.contentFragment.onCancelled(intent);
                    else
                        activity.contentFragment.onComplete(intent);
                    break;

                case 4:
                    UiUtils.showToast((Context) BasePayActivity.instance, msg.obj.toString());
                    activity.contentFragment.onComplete(msg.obj);
                    break;
            }
            return;
        }
    }
}
