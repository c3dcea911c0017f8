/*
 * Handler that reloads the fragment's user info when it receives a message whose what is 100; any
 * other code is ignored. Built without a Looper argument, it handles messages on the looper of the
 * thread that created it.
 */
package com.calsazo.education.fragment;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
    final PersonalSettingFragment fragment;

    MessageHandler(PersonalSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        switch(message.what) {
            case 100:
                this.fragment.reloadUserInfo();
                break;
            default:
                break;
        }
    }
}
