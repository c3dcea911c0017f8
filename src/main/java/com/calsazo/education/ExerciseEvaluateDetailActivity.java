/*
 * Shows a paged list of comments on one exercise, filtered by one of five tabs. The exercise id
 * and purchase flag come from the launching intent. reload runs on every resume and on each tab
 * change: it clears the list, marks the chosen tab's indicator, and requests page 1 for the
 * current tabIndex through ExerciseCommentService, with this activity as listener. onSuccess
 * either fills a new adapter or appends to the existing one and advances page. onFailure and the
 * offline checks switch the EmptyView to its MODE_SOCIAL state.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.adapter.EvaluateAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.ExerciseCommentService;
import com.calsazo.education.model.ExerciseEvaluateModel;
import com.calsazo.education.util.EmptyView;
import com.calsazo.network.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

/** 全部评论   好评     中评    差评*/
public class ExerciseEvaluateDetailActivity extends BaseFragmentActivity implements View.OnClickListener,
        ApiListener {
    PullToRefreshListView refreshList;
    EvaluateAdapter adapter = null;
    private EmptyView<PullToRefreshListView> listLoader;
    private String exercisesId;
    private boolean buyStatus;
    private RelativeLayout buyStatusLayout;

    /**
     * The extra keys must match the ones onCreate reads back. The custom transition is applied to
     * the calling activity right after it starts this one.
     */
    public static void start(Activity activity, String exercises_id, Boolean buy_status) {
        Intent intent = new Intent(activity, ExerciseEvaluateDetailActivity.class);
        intent.putExtra("exercises_id", exercises_id);
        intent.putExtra("buy_status", buy_status);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.open_trans_enter, R.anim.open_trans_exit);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_exercise_evaluate_detail);

        // Each extra is read only when present. A missing id leaves exercisesId null, and a
        // missing flag leaves buyStatus false, which hides the purchase layout below.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("exercises_id")) {
                    exercisesId = bundle.getString("exercises_id");
                }

                if (bundle.containsKey("buy_status")) {
                    buyStatus = bundle.getBoolean("buy_status");
                }
            }
        }

        refreshList = (PullToRefreshListView) findViewById(R.id.list);
        refreshList.a(new EvaluateRefreshListener(this));
        refreshList.a(Mode.BOTH);
        // The loader starts in its loading state and switches at once to MODE_SOCIAL when no
        // network is available; reload repeats the same check on every resume.
        listLoader = new EmptyView<PullToRefreshListView>(refreshList, this, EmptyView.STATE_NO_COMMENTS);
        listLoader.onResult(EmptyView.MODE_LOADING);
        if (!NetworkUtils.isNetworkConnected(this)) {
            listLoader.onResult(EmptyView.MODE_SOCIAL);
        }

        // Array positions 0 to 4 are the tab indices sent to the comment service as the filter:
        // all, good, middle, bad and own comments.
        tabViews[0] = (TextView) findViewById(R.id.all_evaluate);
        tabViews[1] = (TextView) findViewById(R.id.good_evaluate);
        tabViews[2] = (TextView) findViewById(R.id.middle_evaluate);
        tabViews[3] = (TextView) findViewById(R.id.bad_evaluate);
        tabViews[4] = (TextView) findViewById(R.id.my_evaluate);

        tabViews[0].setOnClickListener(this);
        tabViews[1].setOnClickListener(this);
        tabViews[2].setOnClickListener(this);
        tabViews[3].setOnClickListener(this);
        tabViews[4].setOnClickListener(this);

        tabIndicators[0] = findViewById(R.id.all_evaluate_indicator);
        tabIndicators[1] = findViewById(R.id.good_evaluate_indicator);
        tabIndicators[2] = findViewById(R.id.middle_evaluate_indicator);
        tabIndicators[3] = findViewById(R.id.bad_evaluate_indicator);
        tabIndicators[4] = findViewById(R.id.my_evaluate_indicator);

        buyStatusLayout = (RelativeLayout) findViewById(R.id.buy_status_layout);
        if (!buyStatus) {
            buyStatusLayout.setVisibility(View.GONE);
        }
        // Setting tabIndex here loads nothing by itself; the first request comes from reload in
        // onResume, which runs after onCreate.
        tabIndex = 0;
    }

    /**
     * These fields are declared after onCreate but are still initialized before it runs, because
     * field initializers execute during construction.
     */
    private View tabIndicators[] = new View[5];
    private View tabViews[] = new View[5];
    private int tabIndex;

    /**
     * page is the next page to request. reload resets it to 1, and it is incremented only after a
     * successful, non-empty response.
     */
    int page = 1;
    boolean loading = false;

    /** Resets paging to the first page and returns it. */
    final int resetPage() {
        page = 1;
        return 1;
    }

    /**
     * The parameter shadows the field, so the caller chooses the page. tabIndex is sent as the
     * filter, so a tab change must go through reload to restart paging.
     */
    protected final void loadPage(int page) {
        ExerciseCommentService reportsApi = new ExerciseCommentService(this);
        reportsApi.setListener(this);
        reportsApi.loadExerciseComments(exercisesId, tabIndex, page);
    }

    /**
     * Clearing the adapter before requesting page 1 keeps rows from the previous tab from staying
     * visible while the new tab loads.
     */
    private void reload() {
        if (adapter != null) {
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
        }

        listLoader.onResult(EmptyView.MODE_LOADING);
        for (int i = 0; i < 5; i++) {
            if (i == tabIndex) {
                tabIndicators[i].setVisibility(View.VISIBLE);
            } else {
                tabIndicators[i].setVisibility(View.INVISIBLE);
            }
        }

        if (!NetworkUtils.isNetworkConnected(this)) {
            listLoader.onResult(EmptyView.MODE_SOCIAL);
        } else {
            page = 1;
            loadPage(page);
        }
    }

    /**
     * Tapping the tab that is already selected does nothing; only a change of index triggers
     * reload, so repeated taps don't restart loading.
     */
    public void onClick(View v) {
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i] == v) {
                if (tabIndex != i) {
                    tabIndex = i;
                    reload();
                }
                break;
            }
        }
    }

    /**
     * Only ExerciseEvaluateModel results are handled; any other object just clears the loading
     * flag.
     */
    public final void onSuccess(Object obj) {
        loading = false;
        if (obj instanceof ExerciseEvaluateModel) {
            refreshList.n();
            ExerciseEvaluateModel response = (ExerciseEvaluateModel) obj;
            // An empty page keeps any existing rows; with none, it shows the MODE_SOCIAL_ALT
            // state. page is not advanced, so the next request asks for the same page again.
            if (response.result == null || response.result.data == null || response.result.data.size() == 0) {
                if (adapter != null && adapter.getCount() > 0) {
                    listLoader.onResult(EmptyView.MODE_LOADING);
                } else {
                    listLoader.onResult(EmptyView.MODE_SOCIAL_ALT);
                }
            } else {
                // The adapter is created on the first non-empty result and kept across tabs. Later
                // results replace the rows when page is 1 and append otherwise; for example, after
                // pages 1 and 2 of 10 rows each, page is 3 and the list holds 20 rows.
                if (adapter == null) {
                    adapter = new EvaluateAdapter(this, exercisesId);
                    adapter.setItems(response.result.data);
                    refreshList.a(adapter);
                } else {
                    if (page == 1) {
                        adapter.getItems().clear();
                    }
                    adapter.getItems().addAll(response.result.data);
                }

                adapter.notifyDataSetChanged();
                page++;
            }
        }
    }

    /**
     * Any failure, whether on the first page or a later one, shows the MODE_SOCIAL state.
     */
    public final void onFailure(Object obj) {
        loading = false;
        refreshList.n();
        listLoader.onResult(EmptyView.MODE_SOCIAL);
    }

    public int titleRes() {
        return R.string.exercise_all_evaluate;
    }

    /**
     * Reloading on each resume fetches page 1 of the current tab again, so returning from another
     * screen refreshes the list.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        reload();
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
