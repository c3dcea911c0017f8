/*
 * Opens a friend's detail screen: the static start method packs a friend id and tab type into an
 * Intent, and onCreate reads them back into public fields, inflates the layout and defers the rest
 * of setup to a FriendDetailInitRunnable posted on the decor view. Analytics sessions are opened
 * and closed in step with onResume and onPause.
 */
package com.calsazo.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.R;
import com.calsazo.education.fragment.FriendDetailNewFragment;
import com.calsazo.education.model.FriendDetailModel;
import com.calsazo.education.model.RankListItem;
import com.umeng.analytics.MobclickAgent;

public class FriendDetailNewActivity extends BaseFragmentActivity {
    public FriendDetailModel friendDetail;
    public String friendId;
	public RelativeLayout rootLayout;
	@Override
	public boolean showActionBarLayout() {
		return false;
	}
	FriendDetailNewFragment detailFragment;
	public RankListItem rankItem;
	public int tabType;

    public static void start(Activity activity, String friendId, int tabType) {
        Intent intent = new Intent(activity, FriendDetailNewActivity.class);
        Bundle bundle = new Bundle();
		bundle.putString("friend_id", friendId);
		bundle.putInt("tab_type", tabType);
        // The detail entry is always stored as null here, so rankItem read in onCreate is null
        // whenever the screen is opened through start.
        bundle.putSerializable("frienddetail", null);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate and setContentView, because Android rejects window
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
		// A missing tab_type falls back to 0.
		tabType = getIntent().getIntExtra("tab_type", 0);
        friendId = getIntent().getStringExtra("friend_id");
        rankItem = (RankListItem) getIntent().getSerializableExtra("frienddetail");
		setContentView(R.layout.activity_friend_detail_new);
        rootLayout = (RelativeLayout) findViewById(R.id.activity_main);
        // Posting to the decor view queues the runnable on the main thread to run after onCreate
        // returns, so the content view set above already exists when it runs.
        getWindow().getDecorView().post(new FriendDetailInitRunnable(this));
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
