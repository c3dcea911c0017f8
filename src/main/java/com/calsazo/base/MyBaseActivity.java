/*
 * Hosts one content fragment. onCreate removes the title bar, sets the content_frame layout, swaps
 * in the fragment from createContentFragment() and joins ActivityStack, which subscribes the
 * activity to AppObservable; onDestroy removes it again. Fragments register themselves through
 * setCallback.
 */
package com.calsazo.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;

import com.calsazo.education.R;
import com.calsazo.education.widget.OnViewActionListener;
import com.calsazo.education.widget.TopBar;

import java.util.Observable;
import java.util.Observer;

/**
 * 如果你的程序界面由一个Activity与多个Fragment组成,
 * 那么该Activity应该继承此类
 *
 */
public abstract class MyBaseActivity extends FragmentActivity implements OnViewActionListener, Observer {

    private TopBar topBar = null;

    private FragmentCallback callback;

    protected abstract Fragment createContentFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because requesting a window feature afterwards throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_frame);

        // 创建内容Fragment
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        Fragment fragment = createContentFragment();
        // replace removes any fragment already in content_frame before adding the new one.
        ft.replace(R.id.content_frame, fragment);
        // commitAllowingStateLoss does not throw if state was already saved, at the cost of the
        // transaction being missing from that saved state.
        ft.commitAllowingStateLoss();
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    public void update(Observable observable, Object data) {

    }

    /**
     * 由Fragment设置回调
     *
     * @param callback
     */
    public final void setCallback(FragmentCallback callback) {
        // Holds the last fragment that called it; MyBaseFragment and MyBaseListFragment call it
        // from onCreateView.
        this.callback = callback;
    }

    /**
     * 点击标题栏的左右邻接按钮
     */
    @Override
    public final void onViewAction(View view) {
    }

    /**
     * 点击标题栏的左右邻接按钮
     */
    @Override
    public final void onViewSecondaryAction(View view) {
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
