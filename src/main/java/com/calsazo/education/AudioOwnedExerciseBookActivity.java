/*
 * Shows one question's audio exercises, which arrive as an EventBus event. onCreate registers the
 * activity, shows a loading state (or the offline state when there is no network), then posts a
 * TitleHolder carrying the intent's "questionId" extra. onEventMainThread takes an
 * ExerciseListHolder on the main thread. It either fills the adapter and attaches it to the list,
 * or toasts and closes the activity when no list is present. onDestroy undoes the bus
 * registration.
 */
package com.calsazo.education;

import android.content.Context;
import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.adapter.AudioExerciseAdapter;
import com.calsazo.education.event.ExerciseListHolder;
import com.calsazo.education.event.TitleHolder;
import com.calsazo.education.model.AudioExerciseModel;
import com.calsazo.education.util.EmptyView;
import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 语音练习本
 */
public class AudioOwnedExerciseBookActivity extends BaseFragmentActivity {

    private PullToRefreshListView listView;
    private AudioExerciseAdapter adapter = null;

    private EmptyView<PullToRefreshListView> pageLoadHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the post below, so an ExerciseListHolder posted in reply can be
        // delivered to this activity.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_top_navi_list);
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        // The list never refreshes by pulling; its contents come only from the event.
        listView.setMode(Mode.DISABLED);

        pageLoadHelper = new EmptyView<>(listView, this, EmptyView.STATE_NO_COURSE_PROBLEM_SET);
        pageLoadHelper.onResult(EmptyView.MODE_LOADING);

        // Without network, the offline state replaces the loading state that was just shown.
        if (!NetworkUtils.isNetworkConnected(this)) {
            pageLoadHelper.onResult(EmptyView.MODE_SOCIAL);
        }

        adapter = new AudioExerciseAdapter(this);
        TitleHolder holder = new TitleHolder();
        // TitleHolder's title field carries the question id, not a display title.
        holder.title = getIntent().getStringExtra("questionId");
        EventBus.getDefault().post(holder);

    }

    public void onEventMainThread(ExerciseListHolder holder) {
        ArrayList<AudioExerciseModel.AudioExercise> exercises = holder.exercises;
        // The adapter is attached only once data exists. A holder with null exercises, or one that
        // arrives before the adapter is created, ends the activity.
        if (exercises != null && adapter != null) {
            adapter.setExercises(exercises);
            listView.setAdapter(adapter);
        } else {
            UiUtils.showToast((Context) this, "数据获取失败");
            finish();
        }
    }

    @Override
    public int titleRes() {
        return R.string.title_for_exercises;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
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
