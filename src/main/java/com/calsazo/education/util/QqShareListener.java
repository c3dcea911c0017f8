/*
 * Callback given to both QQ share calls in ShareManager. Only its Object overload does any work:
 * it posts an EventBus event chosen by the owner's eventMode. The other two overloads ignore their
 * call.
 */
package com.calsazo.education.util;

import com.calsazo.education.event.Margins;
import com.calsazo.education.event.ReservedTypeAd;

final class QqShareListener implements com.tencent.tauth.b {
    final ShareManager owner;

    QqShareListener(ShareManager sharemanager) {
        super();
        owner = sharemanager;
    }

    @Override
    public void a(com.tencent.tauth.d uierror) {
    }

    @Override
    public void a(Object obj) {
        (new StringBuilder()).append("success : ").append(obj.toString()).toString();
        // eventMode 1 posts Margins with left -1, top 1, right -1 and bottom 0. Mode 2 posts a
        // ReservedTypeAd, and any other value posts nothing.
        switch (owner.eventMode) {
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
    }

    @Override
    public void a() {
    }
}
