/*
 * Shows a ranking list of friends and acts on it. createContentView builds the list in its loading
 * state and initViews requests the ranking. Replies to rankRequest arrive in onSuccess, which
 * dispatches on the result type: a RankList fills or refreshes the list, a SupportDetailV2 opens
 * the support dialog, a SupportAction marks the dialog and raises one support count, and a
 * SendAddFriendModel marks the request as sent. The dialog calls back through
 * SupportActionListener to send support or to accept or send friend requests, all through the one
 * lazily created rankRequest.
 */
package com.calsazo.education;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.activity.FriendDetailNewActivity;
import com.calsazo.education.adapter.RankListAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.FriendApiClient;
import com.calsazo.education.model.RankList;
import com.calsazo.education.model.RankListItem;
import com.calsazo.education.model.SendAddFriendModel;
import com.calsazo.education.model.SupportAction;
import com.calsazo.education.model.SupportDetailV2;
import com.calsazo.education.util.CharSequenceUtils;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.EmptyView;
import com.calsazo.education.util.FriendSupportPresenter;
import com.calsazo.education.util.Logger;
import com.calsazo.education.util.TimeFormatter;
import com.calsazo.education.widget.FrameFragment;
import com.calsazo.education.widget.SupportActionListener;
import com.calsazo.education.widget.SupportDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PopularFriendFragment extends FrameFragment implements 
	AdapterView.OnItemClickListener, ApiListener, SupportActionListener {
	private Activity activity;
	private RankList rankList = null;
	private PullToRefreshListView listView;
	private RankListAdapter rankAdapter;
	private EmptyView<PullToRefreshListView> listHelper;
	private FriendApiClient rankRequest;
	private int supportPosition;
	private SupportDialog supportDialog;
	private SupportDetailV2 supportDetail;
	private FriendSupportPresenter addFriendHelper;
	private String selectedUserId;
	private TextView updateTimeView;
	

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		View rootView = inflater.inflate(R.layout.frag_popular_friend, null);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.popular_friend_lv);
		updateTimeView = (TextView) rootView.findViewById(R.id.popular_list_updated_time);
		listHelper = new EmptyView<PullToRefreshListView>(listView, getActivity(), EmptyView.STATE_NO_INTERACTION_ALT);
		listHelper.onResult(EmptyView.MODE_LOADING);
		
		listView.setOnItemClickListener(this);
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		
		activity = this.getActivity();
		return rootView;
	}
	@Override
	protected final void initViews() {
		if(null == rankRequest) {
			// Whichever path runs first creates the shared client, so its constructor argument
			// depends on call order: 2 here, 0 in the dialog callbacks.
			rankRequest = new FriendApiClient(getActivity(), 2);
    		rankRequest.setListener(this);
		}
    	rankRequest.loadRankList("");
	}

	@Override
	public final void loadData() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public final void onSuccess(Object result) {
    	if(result instanceof RankList){
    		rankList = (RankList) result;
    		
    		// Before any row is clicked, selectedUserId is empty and the adapter and update time
    		// are built fresh; after a click, a new ranking only replaces the adapter's items.
    		if(CharSequenceUtils.isEmpty(selectedUserId)){
    			rankAdapter = new RankListAdapter(activity, rankList.result);
        		listView.setAdapter(rankAdapter);
        		// An empty updateTime falls back to 0 before formatting; a non-numeric value makes
        		// parseLong throw.
        		long updateTime = !CharSequenceUtils.isEmpty(rankList.updateTime) ?
        				Long.parseLong(rankList.updateTime) : 0;
        		updateTimeView.setVisibility(View.VISIBLE);
        		String time = "榜单更新于" + TimeFormatter.formatMonthDayHour(updateTime) + "点";
        		updateTimeView.setText(time);
    		}else {
    			if(rankAdapter != null){
    				rankAdapter.setRankItems(rankList.result);
    				rankAdapter.notifyDataSetChanged();
    			}
    		}
    	} else if(result instanceof SupportDetailV2) {
    		supportDetail = (SupportDetailV2) result;
    		supportDialog = new SupportDialog(this.getActivity(), supportDetail);
    		supportDialog.setCanceledOnTouchOutside(true);
    		supportDialog.setListener(this);
    		supportDialog.show();
    	} else if(result instanceof SupportAction) {
    		// Relies on the supportDialog created by an earlier SupportDetailV2 result.
    		supportDialog.onSupported();
    		if(null != rankAdapter) {
    			ArrayList<RankListItem> dataList = rankAdapter.getRankItems();
    			if(dataList == null || dataList.size() == 0)
    				return;
    			// supportPosition 1 and 2 both map to item 0, and any n above 2 maps to item n-2;
    			// for example, 3 raises item 1 from "4" to "5". Zero or a negative value changes
    			// nothing.
    			if(1 == supportPosition) {
    				String count = dataList.get(supportPosition - 1).supports_count;
    				dataList.get(supportPosition - 1).supports_count = "" + (Integer.parseInt(count) + 1);
    			} else if(supportPosition >= 2) {
    				String count = dataList.get(supportPosition - 2).supports_count;
    				dataList.get(supportPosition - 2).supports_count = "" + (Integer.parseInt(count) + 1);
    			}
	    		rankAdapter.notifyDataSetChanged();
    		}
    	} else if(result instanceof SendAddFriendModel) {
    		Logger.logError("", "");
    		
    		supportDialog.onRequestSent();
    	}
	}
	public final RankList getRankList() {
		return rankList;
	}
	@Override
	public final void onFailure(Object result) {
		// Only the empty-view helper is updated; the list keeps what it had.
		listHelper.onResult(1);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (rankList != null && rankList.result != null && rankList.result.size() != 0 && position > 0) {
			// Rapid repeat taps are dropped before any state changes.
			if (CommonUtils.isFastClick()) return;
			String isFriend = "";
			// One header row: list position i maps to rank item i-1.
			selectedUserId = rankList.result.get(position - 1).user_id;
			isFriend = rankList.result.get(position - 1).is_friend;
			// Existing friends open their detail page; anyone else goes to
			// FriendSupportPresenter.askQuestion with the clicked user id.
			if("true".equals(isFriend)) {
				FriendDetailNewActivity.start(getActivity(), selectedUserId, 0);
			} else {
				addFriendHelper = new FriendSupportPresenter(getActivity(), 0);
				addFriendHelper.askQuestion(selectedUserId);
				
			}
			
		}
	}
	
	@Override
	public final void onSupportClick(String userId) {
		if(null == rankRequest) {
			rankRequest = new FriendApiClient(getActivity(), 0);
    		rankRequest.setListener(this);
		}
    	rankRequest.supportFriend(userId);
	}
	@Override
	public final void onClose() {
		// Dismisses only once a SupportDetailV2 result has set supportDetail, which also means
		// supportDialog exists.
		if(null != supportDetail) {
			supportDialog.dismiss();
		}
		
	}
	@Override
	public final void onFriendClick(String userId) {
		// Needs supportDetail from an earlier result. A pending request from the user is accepted,
		// and with none pending in either direction a new request is sent; any other combination
		// does nothing.
		String fromRequest = supportDetail.result.from_request.has_quest;
		String toRequest = supportDetail.result.to_request.has_quest;
		if("true".equals(fromRequest)) {
			if(null == rankRequest) {
    			rankRequest = new FriendApiClient(getActivity(), 0);
        		rankRequest.setListener(this);
    		}
    		rankRequest.acceptFriendRequest(userId);
		} else if("false".equals(fromRequest) && !("true".equals(toRequest))) {
			if(null == rankRequest) {
    			rankRequest = new FriendApiClient(getActivity(), 0);
        		rankRequest.setListener(this);
    		}
    		rankRequest.sendFriendRequest(userId);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(PopularFriendFragment.class.getName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(PopularFriendFragment.class.getName());
	}
}
