/*
 * Runs DemoCameraFragment's delayed UI steps by message code: animating and hiding the tip image,
 * removing the focus indicator, a centred focus, taking a picture, and a centred shutter-origin
 * indicator.
 */
package com.evmera.education;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.camera.resources.AnimRes;
import com.evmera.education.camera.DebugLog;

final class FocusHandler extends Handler {

    FocusHandler(DemoCameraFragment demoCameraFragment) {
        fragment= demoCameraFragment;
    }

    public final void handleMessage(Message msg) {

        // Messages that arrive after the activity is gone or finishing are dropped, because every
        // case uses the fragment's views or activity.
        if(fragment.getActivity()==null||fragment.getActivity().isFinishing()){
            return;
        }
        switch (msg.what) {

            case 1:// 显示提示图片动画
                Animation animation = AnimationUtils.loadAnimation(
                        fragment.getActivity(), AnimRes.loading_camera);
                // fillAfter holds the tip at the animation's final state until message 2 clears
                // it.
                animation.setFillAfter(true);
                fragment.tipView.startAnimation(animation);
                animation.setAnimationListener(new TipAnimationListener(this));
                break;
            case 2:// 隐藏提示图片
                fragment.tipView.clearAnimation();
                fragment.tipView.setVisibility(View.INVISIBLE);
                break;
            case 3:// 结束对焦动画
                fragment.autoFocusLayout.removeAllViews();
                fragment.focusIndicator.setVisibility(View.GONE);
                DebugLog.info("动画完成", "动画完成");
                break;
            case 5:// 对焦
                // Coordinates (0, 0) make showFocusAnimation centre the indicator.
                fragment.focusAt(0, 0, DemoCameraFragment.FOCUS_FROM_TOUCH);
                break;
            case 6:// 拍照
                fragment.takeSimplePicture();
                break;
            case 7:// 对焦
                fragment.showFocusAnimation(0, 0, DemoCameraFragment.FOCUS_FROM_SHUTTER);
                break;
        }
    }
    final DemoCameraFragment fragment;
}
