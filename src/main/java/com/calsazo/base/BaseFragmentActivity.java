/*
 * Base activity for screens with a custom action bar and swipe-to-close. onCreate makes the window
 * transparent, attaches a SwipeBackLayout and builds the action bar from overridable hook methods
 * such as layout, icons, title, texts and click handlers. It then registers with ActivityStack,
 * which also subscribes it to AppObservable, and registers a connectivity receiver; onDestroy
 * undoes these steps and cancels this activity's HTTP requests. Network reports arriving through
 * observeNetWork raise a system notification, throttled by timestamps shared in EDUApplication.
 * getResources pins the configuration to defaults unless a subclass opts out.
 */
package com.calsazo.base;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.HomeActivity;
import com.calsazo.education.R;
import com.calsazo.education.event.WeakMessageHandler;
import com.calsazo.education.network.NetworkObserver;
import com.calsazo.education.receiver.NetWorkReceiver;
import com.calsazo.education.util.Logger;
import com.calsazo.education.widget.SwipeBackLayout;
import com.calsazo.network.HttpUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.jivesoftware.smack.util.StringUtils;

public class BaseFragmentActivity extends SherlockFragmentActivity implements NetworkObserver, Observer {
    /**
     * Simple name of the runtime subclass, so log lines identify the concrete screen.
     */
    public final String TAG = this.getClass().getSimpleName();
    private NotificationCompat.Builder mBuilder;
    private Notification notification = null;
    private boolean isAdded = false;
    public NotificationManager mNM;
    /**
     * onDestroy clears every pending message on this handler, including the delayed one queued
     * after a network notification.
     */
    public WeakMessageHandler mHandler = new WeakMessageHandler(this);

    /**
     * 左键
     */
    public ImageView mLeftBtn;
    /**
     * 右键
     */
    public ImageButton mRightBtn;
    /**
     * 右内部键
     */
    public ImageButton mRightInnerBtn;
    /**
     * 标题TextView
     */
    public TextView mTitleTv;
    /**
     * 右 TextView
     */
    public TextView rightTv;
    public TextView rightTvNew;
    private ObservableChangedListener mOnObservableChangedListener;
    protected NetWorkReceiver mNetWorkReceiver;

    /**
     * activity中的自定义view,
     * 作为actionbar的customView显示
     */
    public View mCustomView;
    /**
     * Exists only from onCreate onward; setSwipeBackEnable dereferences it, so it must not be
     * called earlier.
     */
    public SwipeBackLayout swipeBackLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logInfo("onCreate Activity", this.getClass().getSimpleName());
        // 窗口背景设为透明
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 如果需要侧滑关闭Activity，Decor区域的背景不能为null
        getWindow().getDecorView().setBackgroundDrawable(null);
        // Inflated without a parent and attached to this activity; setSwipeBackEnable toggles it
        // later.
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.sherlock_sliding_layout, null);
        swipeBackLayout.attachToActivity(this);
        // When this hook returns false, initActionBar never runs and mTitleTv and the button
        // fields stay null, so setTitleStr does nothing.
        if (showActionBarLayout()) {
            initActionBar();
        }
        //保存需要关闭的页面
        ActivityStack.getInstance().addActivity(this);
        //注册手机网络状态广播,以便做网络变化处理
        registerReceiver();

    }

    /**
     * The receiver is given this activity as its NetworkObserver and is kept in mNetWorkReceiver,
     * so onDestroy can unregister exactly this instance.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetWorkReceiver = new NetWorkReceiver();
        mNetWorkReceiver.setObserver(this);
        this.registerReceiver(mNetWorkReceiver, filter);
    }

    /**
     * Call only after onCreate has created swipeBackLayout.
     */
    public void setSwipeBackEnable(boolean swipeBackEnable) {
        swipeBackLayout.setSwipeEnabled(swipeBackEnable);
    }

    /**
     * The null check covers screens whose showActionBarLayout returns false, where the title view
     * is never looked up.
     */
    public void setTitleStr(String title) {
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
    }

    /**
     * Inflates getLayout(), looks up six views by id and wires them from the hook methods. The
     * layout must contain all these ids, because most of them are used without a null check.
     */
    private void initActionBar() {
        mCustomView = getLayoutInflater().inflate(getLayout(), null);

        mLeftBtn = ((ImageView) mCustomView.findViewById(R.id.id_img_actionbar_action));
        mRightBtn = ((ImageButton) mCustomView.findViewById(R.id.id_img_actionbar_info));
        mRightInnerBtn = ((ImageButton) mCustomView.findViewById(R.id.id_img_actionbar_training));
        mTitleTv = ((TextView) mCustomView.findViewById(R.id.id_tv_actionbar_title));
        rightTv = ((TextView) mCustomView.findViewById(R.id.id_tv_actionbar_revise));
        rightTvNew = ((TextView) mCustomView.findViewById(R.id.id_tv_actionbar_right));

        // A shown back button gets its icon as the image source; otherwise leftBtnRes() is set as
        // the background instead.
        if (isBackBtnShow()) {
            mLeftBtn.setImageResource(R.drawable.selector_btn_back);/*后退按钮*/
        } else {
            mLeftBtn.setBackgroundResource(leftBtnRes());
        }
        // With the default rightInnerBtnRes of 0, setBackgroundResource clears the background, and
        // the background later decides whether a click listener is attached.
        mRightInnerBtn.setBackgroundResource(rightInnerBtnRes());
        // A pressed/focused image is used only when both resources are set. States are matched top
        // to bottom and the first fit wins: unpressed and unfocused shows rightBtnRes whether
        // selected or not, while focused or pressed shows rightBtnClickRes. Example: a pressed,
        // unselected, unfocused button fails the first five entries and matches the last one, so
        // it shows the click image.
        if (rightBtnRes() != 0 && rightBtnClickRes() != 0) {
            StateListDrawable stateListDrawable = new StateListDrawable();

            stateListDrawable.addState(
                    new int[]{
                            -android.R.attr.state_focused,
                            -android.R.attr.state_selected,
                            -android.R.attr.state_pressed
                    }, this.getResources().getDrawable(rightBtnRes()));
            stateListDrawable.addState(
                    new int[]{
                            -android.R.attr.state_focused,
                            android.R.attr.state_selected,
                            -android.R.attr.state_pressed
                    }, this.getResources().getDrawable(rightBtnRes()));
            stateListDrawable.addState(
                    new int[]{
                            android.R.attr.state_focused,
                            -android.R.attr.state_selected,
                            -android.R.attr.state_pressed
                    }, this.getResources().getDrawable(rightBtnClickRes()));
            stateListDrawable.addState(
                    new int[]{
                            android.R.attr.state_focused,
                            android.R.attr.state_selected,
                            -android.R.attr.state_pressed
                    }, this.getResources().getDrawable(rightBtnClickRes()));
            stateListDrawable.addState(
                    new int[]{
                            android.R.attr.state_selected,
                            android.R.attr.state_pressed
                    }, this.getResources().getDrawable(rightBtnClickRes()));
            stateListDrawable.addState(
                    new int[]{
                            android.R.attr.state_pressed
                    }, this.getResources().getDrawable(rightBtnClickRes()));

            mRightBtn.setBackgroundDrawable(stateListDrawable);
        } else {
            // A plain icon is used when no click image is given; with rightBtnRes 0 the background
            // is cleared.
            mRightBtn.setBackgroundResource(rightBtnRes());
        }
        titleClickable();
        mTitleTv.setText(title());
        rightTv.setText(rightTextView());

        mLeftBtn.setOnClickListener(new LeftClickListener(this));
        // A button gets a listener only when it has a background, so with the defaults (both
        // resources 0) neither right button reacts to clicks.
        if (mRightInnerBtn.getBackground() != null) {
            mRightInnerBtn.setOnClickListener(new RightInnerClickListener(this));
        }
        if (mRightBtn.getBackground() != null) {
            mRightBtn.setOnClickListener(new RightClickListener(this));
        }
        if (rightTv != null) {
            // A style of 0 keeps whatever text appearance the layout gave the view.
            if (getTextViewStyle() != 0) {
                rightTv.setTextAppearance(this, getTextViewStyle());
            }
            rightTv.setOnClickListener(new RightTextClickListener(this));
        }

        // Replaces the default action bar content with mCustomView and turns off the up arrow,
        // leaving back navigation to mLeftBtn.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(mCustomView);
        }

        // Subclasses receive the inflated view after the standard views are wired, so they can
        // change the text, listeners or visibility set above.
        initCustom(mCustomView);

        if (showActionBarLayout()) {
            mCustomView.setVisibility(View.VISIBLE);
        } else {
            mCustomView.setVisibility(View.GONE);
        }
    }


    /**
     * Resolves rightTextViewRes(); an id of 0 means no text and yields an empty string without a
     * resource lookup.
     */
    public String rightTextView() {
        int str_id = rightTextViewRes();
        String rightTextStr = "";
        if (str_id != 0) {
            rightTextStr = getString(str_id);
        }
        return rightTextStr;
    }

    public int getTextViewStyle() {
        return 0;
    }

    public boolean isBackBtnShow() {
        return true;
    }

    public int rightTextViewRes() {
        return 0;
    }

    public void rightTextViewClick() {
    }

    /**
     * Same rule as rightTextView: a titleRes of 0 gives an empty title.
     */
    public String title() {
        int title_id = titleRes();
        return title_id == 0 ? "" : getString(title_id);
    }

    public boolean titleClickable() {
        return false;
    }

    public void openTitleDown() {
    }

    public int titleRes() {
        return 0;
    }

    /**
     * Layout for the custom action bar; an override must still provide every id that initActionBar
     * looks up.
     */
    public int getLayout() {
        return R.layout.actionbar_home_daze;
    }

    public void initCustom(View customView) {
    }

    public boolean showActionBarLayout() {
        return true;
    }

    public int leftBtnRes() {
        return R.drawable.selector_btn_back;
    }

    public int rightBtnRes() {
        return 0;
    }

    public int rightInnerBtnRes() {
        return 0;
    }

    public int rightBtnClickRes() {
        return 0;
    }

    /**
     * The default left-button action closes the screen; subclasses override this to intercept
     * back.
     */
    public void onLeftClicked() {
        finish();
    }

    public void onRightClicked() {
    }

    public void onRightInnerClicked() {
    }


    /**
     * Teardown mirrors onCreate. Pending HTTP requests for this context are cancelled,
     * removeCallbacksAndMessages(null) drops every queued message and runnable on mHandler, and
     * the activity leaves ActivityStack and AppObservable.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.logInfo("onDestroy Activity", this.getClass().getSimpleName());
        HttpUtil.cancelRequests(this);
        mHandler.removeCallbacksAndMessages(null);
        ActivityStack.getInstance().removeActivity(this);

        // Nulling the field after unregistering keeps a second pass from calling
        // unregisterReceiver again, which throws for a receiver that is no longer registered.
        if (mNetWorkReceiver != null) {
            unRegisterReceiver();
            mNetWorkReceiver = null;
        }
    }

    private void unRegisterReceiver() {
        this.unregisterReceiver(mNetWorkReceiver);
    }

    @Override
    public void update(Observable observable, Object data) {

    }

    public void setOnObservableChangedListener(ObservableChangedListener onObservableChangedListener) {
        this.mOnObservableChangedListener = onObservableChangedListener;
    }

    /**
     * Cleared in onStop once the app has left the foreground, and set again in onResume.
     */
    private boolean isActive = true;


    /**
     * 显示网络错误通知（距上次通知超过10秒才显示）
     */
    private void showNetWorkErrorNotification(String obj, int errorcode) {
        // Times are whole seconds (milliseconds / 1000) and 600 / 60 evaluates to 10. Example: if
        // the last notification was at 1000 and now is 1008, the duration is 8 and nothing
        // happens; at 1011 it is 11 and the notification is posted. Both times live in
        // EDUApplication, so the limit spans all activities.
        try {
            EDUApplication.netErrorCheckTime = System.currentTimeMillis() / 1000;
            long duration = EDUApplication.netErrorCheckTime - EDUApplication.lastNetErrorNotifyTime;
            Logger.logError(TAG, "duration is " + duration);
            if (duration > 600 / 60) {
                mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // An empty message returns after the check time was updated but before
                // lastNetErrorNotifyTime, so the throttle window is not restarted.
                if (TextUtils.isEmpty(obj)) {
                    return;
                }
                // The same id serves as the PendingIntent request code and the notify id, so each
                // new error notification replaces the previous one instead of stacking.
                int notification_id = 10080;
                Intent notificationIntent = new Intent(getApplicationContext(), HomeActivity.class);
                // SINGLE_TOP with CLEAR_TOP reuses a running HomeActivity and finishes the
                // activities above it; the bundle carries type=net_error to it.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putString("type", "net_error");
                notificationIntent.putExtras(bundle);
                // FLAG_ONE_SHOT lets this pending intent fire only once.
                PendingIntent contentIntent = PendingIntent.getActivity(this, notification_id, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
                String notification_top = this.getString(R.string.net_error);
                String notification_title = this.getString(R.string.net_error);
                String notification_body;
                // The generic string is used only for empty text; observeNetWork passes a fixed
                // non-empty string, so that string becomes the body.
                if (StringUtils.isNullOrEmpty(obj))
                    notification_body = this.getString(R.string.net_error);
                else
                    notification_body = obj;
                RemoteViews remoteView = new RemoteViews(this.getPackageName(), R.layout.notification_view);
                remoteView.setImageViewResource(R.id.imageview_top, R.drawable.ic_notification_top);
                remoteView.setImageViewResource(R.id.imageview_icon, R.drawable.ic_launcher);
                remoteView.setTextViewText(R.id.textview_topic, notification_top);
                remoteView.setTextViewText(R.id.textview_title, notification_title);
                remoteView.setTextViewText(R.id.textview_body, notification_body);

                // The custom RemoteViews supplies the visible layout. Auto-cancel removes the
                // notification once it is tapped, and setOngoing(false) lets the user swipe it
                // away.
                mBuilder =
                        new NotificationCompat.Builder(this)
                                .setContentText(notification_top)
                                .setContentTitle(notification_top)
                                .setContent(remoteView)
                                .setContentIntent(contentIntent)
                                .setTicker(notification_top)
                                .setSmallIcon(R.drawable.notify_small_icon)
                                .setWhen(System.currentTimeMillis())
                                .setAutoCancel(true)
                                .setOngoing(false);

                notification = mBuilder.build();

                mNM.notify(notification_id, notification);
                // Queues a message with what 5 on mHandler, delivered after 1000 ms; onDestroy
                // drops it if the activity is destroyed first.
                Message msg = Message.obtain();
                msg.what = 5;
                mHandler.sendMessageDelayed(msg, 1000);
                // Recorded only after a successful post, so an exception earlier in the try block
                // leaves the throttle open for the next call.
                EDUApplication.lastNetErrorNotifyTime = EDUApplication.netErrorCheckTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 通知网络错误
     */
    @Override
    public void observeNetWork(String texturl, int errorcode, boolean isWifi) {
        // Every network report, whatever its arguments, goes through the same throttled path with
        // a fixed message and error code 0.
        this.showNetWorkErrorNotification("net_error", 0);
    }

    /**
     * 获得属于桌面的应用的应用包名称
     *
     * @return 返回包含所有包名的字符串列表
     */
    private List<String> getHomes() {
        // Collects the package of each activity that answers ACTION_MAIN with CATEGORY_HOME, that
        // is, the installed launchers; a package with several such activities appears more than
        // once.
        List<String> names = new ArrayList<String>();
        PackageManager packageManager = this.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfo) {
            names.add(ri.activityInfo.packageName);
        }
        return names;
    }

    /**
     * Static, so FloatViewTouchListener reads and moves the same window and parameters; each
     * createFloatView call overwrites them for all instances.
     */
    static WindowManager wm = null;
    static WindowManager.LayoutParams params = null;
    Button btn_floatView = null;

    /**
     * Adds a 100 x 100 button as a system-alert window drawn over other apps. FLAG_NOT_FOCUSABLE
     * keeps key input with whatever is underneath, and FLAG_NOT_TOUCH_MODAL lets touches outside
     * the button pass through. TYPE_SYSTEM_ALERT requires the SYSTEM_ALERT_WINDOW permission.
     */
    private void createFloatView() {
        btn_floatView = new Button(getApplicationContext());
        //设置Button的外观
        btn_floatView.setBackgroundResource(R.drawable.notify_small_icon);
        //获得WindowManager
        wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        //设置LayoutParams(全局变量）相关参数
        params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT; //系统提示类型
        params.format = 1;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;   //不能抢占聚焦点

        params.width = 100;
        params.height = 100;

        btn_floatView.setOnTouchListener(new FloatViewTouchListener(this));
        wm.addView(btn_floatView, params);
        // Set only after addView returns, so the flag reflects a window that was actually added.
        isAdded = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the resume to TCAgent, paired with the pause report in onPause.
        TCAgent.onResume(this);
        if (!isActive) {
            isActive = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }

    /**
     * By default every call overwrites the resources' configuration with setToDefaults values,
     * among them a font scale of 1.0, so system font-size settings do not change this screen.
     * Subclasses return true from isNeedSystemResConfig to keep the system configuration.
     */
    @Override
    public Resources getResources() {
        Resources resources = null;
        // 需要系统资源配置时直接返回，否则重置为默认配置
        if (this.isNeedSystemResConfig()) {
            resources = super.getResources();
        } else {
            resources = super.getResources();
            Configuration config = new Configuration();
            config.setToDefaults();
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * 是否 需要 系统 资源配置
     */
    protected boolean isNeedSystemResConfig() {
        return false;
    }

    /**
     * 程序不在前台时标记为不活跃
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Stopping one screen may just mean another screen of the app came up, so the flag drops
        // only when the app's process is no longer in the foreground.
        if (!isAppOnForeground()) {
            isActive = false;
        }
    }

    /**
     * Scans running processes for one named exactly like the package with foreground importance. A
     * null list, or the app running under a different process name, gives false.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
