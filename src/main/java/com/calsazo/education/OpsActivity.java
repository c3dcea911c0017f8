/*
 * Shows the operations banner list, loaded from OperMessageApi. onCreate publishes the static
 * instance, clears the stored hot-activity flag and push notifications, and hands this activity to
 * the adapter and to the click and refresh listeners. It then puts the empty-view helper into its
 * loading state and calls loadOps, whose OpsLoadCallback receives the result. The instance is null
 * before the first onCreate and after onDestroy, so callers of getInstance and the static
 * pull-ending helper must check for null.
 */
package com.calsazo.education;

import android.content.Context;
import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.api.OperMessageApi;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.model.OpsUriModel;
import com.calsazo.education.util.EmptyView;
import com.calsazo.education.xmpp.PushService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class OpsActivity extends BaseFragmentActivity {
    /**
     * Set in onCreate and cleared in onDestroy, so it holds only the most recently created
     * activity.
     */
    static OpsActivity instance = null;
    Context context;
    PullToRefreshListView listView;
    OpsBannerAdapter adapter;
    ArrayList<OpsUriModel.Banners> banners = new ArrayList<OpsUriModel.Banners>();
    static int TYPE_HOT = 1;
    static int TYPE_OTHER = 2;
    int currentType;
    EmptyView pullHelper;

    public static OpsActivity getInstance() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation);
        instance = this;
        context = this;
        setTitleStr("热门活动");
        currentType = TYPE_HOT;
        // Opening the screen counts as seeing the hot activity, so the flag is reset and pending
        // push notifications are removed.
        AppPreferences.setHasHotActivity(this, false);
        PushService.cancelNotifications();
        listView = (PullToRefreshListView) findViewById(R.id.lv_operation);
        adapter = new OpsBannerAdapter(this);
        listView.setAdapter(adapter);
        // Pulling is disabled, so loads come only from onCreate and explicit loadOps calls.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.a(new OpsBannerClickListener(this));
        listView.a(new OpsRefreshListener(this));

        pullHelper = new EmptyView(listView, this, 1);
        pullHelper.onResult(EmptyView.MODE_LOADING);

        loadOps();
    }

    /**
     * Each call builds a new api and callback, so repeated loads share no listener object.
     */
    public final void loadOps() {
        // context is assigned in onCreate before the first load.
        OperMessageApi api = new OperMessageApi(this.context);
        api.setListener(new OpsLoadCallback(this));
        api.loadOperMessages();
    }

    /** Ends the list's pull state; a load that follows shows its own result. */
    static void access$3200() {
        // Guards calls made before any onCreate or after onDestroy cleared instance.
        if (instance != null) {
            instance.listView.n();
        }
    }

    @Override
    protected void onDestroy() {
        instance = null;
        super.onDestroy();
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
