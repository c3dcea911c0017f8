/*
 * Runs on the UI thread after a Weibo reply. It posts EventBus events based on the owning
 * ShareManager's settings, then shows a success toast on the static activity.
 */
package com.calsazo.education.util;

import com.calsazo.education.event.Margins;
import com.calsazo.education.event.ReservedTypeAd;
import com.calsazo.util.UiUtils;

final class WeiboShareCompleteTask implements Runnable {
    final WeiboShareCallback listener;

    WeiboShareCompleteTask(WeiboShareCallback weiboapicallback) {
        super();
        listener = weiboapicallback;
    }

    @Override
    public void run() {
        // postEventOnShare adds a ReservedTypeAd before the eventMode switch. With it true and
        // eventMode 2, two ReservedTypeAd events are posted; with eventMode 1, a Margins of -1, 1,
        // -1, 0 follows.
        if (listener.owner.postEventOnShare) {
            de.greenrobot.event.EventBus.getDefault().post(new ReservedTypeAd());
        }
        switch (listener.owner.eventMode) {
            default:
                break;
            case 1:
            {
                Margins margins = new Margins();
                margins.left = -1;
                margins.top = 1;
                margins.right = -1;
                margins.bottom = 0;
                de.greenrobot.event.EventBus.getDefault().post(margins);
                break;
            }
            case 2:
                de.greenrobot.event.EventBus.getDefault().post(new ReservedTypeAd());
                break;
        }
        UiUtils.showToast(ShareManager.activity, "已成功分享到新浪微博");
    }
}
