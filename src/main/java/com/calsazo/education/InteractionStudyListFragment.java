/*
 * Shows a paged pull-to-refresh list of study dialogs loaded through TeacherCourseService, with
 * this fragment as the service's listener for page loads and reply updates. currentPage holds the
 * page to ask for next: page 1 replaces the adapter, later pages are appended, and each non-empty
 * page moves the counter on. A reply update result reloads from page 1. Tapping a row copies that
 * item's teacher fields into public fields and opens the detail screen for a result with request
 * code 99.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.activity.InteractionStudyDetailActivity;
import com.calsazo.education.activity.InteractionStudyListActivity;
import com.calsazo.education.adapter.InteractionStudyListAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.TeacherCourseService;
import com.calsazo.education.model.InteractionStudyListItem;
import com.calsazo.education.model.InteractionStudyListWhole;
import com.calsazo.education.model.InteractionStudyMessageUpdate;
import com.calsazo.education.util.CharSequenceUtils;
import com.calsazo.education.util.ReplyFooterView;
import com.calsazo.education.widget.FrameFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class InteractionStudyListFragment extends FrameFragment implements ApiListener,AdapterView.OnItemClickListener{

	/**
	 * Page to request next; refreshFirstPage sets it to 1 and each non-empty page raises it by
	 * one.
	 */
	int currentPage;
    private PullToRefreshListView listView;
    private ReplyFooterView<PullToRefreshListView> loadStateHelper;
    private InteractionStudyListAdapter listAdapter;
    
    /**
     * These teacher fields hold the values of the row tapped last in onItemClick.
     */
    public String teacherId = null;
    public String teacherOfferType = null;
    public String teacherOfferId = null;
    public int teacherIdentify = 0;
    public int teacherStar = 0;
    private InteractionStudyListWhole listData = null;
	private TeacherCourseService requestHelper;
	private InteractionStudyListActivity interactionStudyListActivity;




    @Override
    protected final View createContentView(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_interaction_study_list, null);
        
        // The host must be InteractionStudyListActivity or this cast fails; the fragment registers
        // itself there so the activity can reach it.
        interactionStudyListActivity = (InteractionStudyListActivity) getActivity();
        interactionStudyListActivity.listFragment = this;
        
        listView = (PullToRefreshListView) root.findViewById(R.id.fragment_list_listview_interaction_study_list);
        // Mode.BOTH allows pulling from either end; it is switched off when the first page comes
        // back empty.
        listView.setMode(Mode.BOTH);
        loadStateHelper = new ReplyFooterView<PullToRefreshListView>(listView, getActivity());
        // The footer is put in state 4 here, 2 when page 1 is empty and 1 when a request fails.
        loadStateHelper.setState(4);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(new InteractionStudyRefreshListener(this));

        return root;
    }
    
	public final void refreshFirstPage() {
		currentPage = 1;
		// The page goes out as a string, so 1 becomes "1".
		requestPage(currentPage + "");
    }
	
	public final void requestPage(String page) {
		// A new service is made for every page request; sendReply uses the one from the latest
		// request, so a page must have been requested first.
		requestHelper = new TeacherCourseService(getActivity());
		requestHelper.setListener(this);
    	requestHelper.loadLearnTalkList(page);
	}
	
	@Override
	protected final void initViews() {
		refreshFirstPage();
	}

	@Override
	public final void loadData() {
	}
	
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

	@Override
	public final void onSuccess(Object obj) {
		// The refresh indicator is stopped for every result, whatever its type.
		listView.onRefreshComplete();
		if(obj instanceof InteractionStudyListWhole){
			listData = (InteractionStudyListWhole)obj;
		 	// For example, page 1 with 10 results replaces the adapter and sets currentPage to 2,
		 	// while page 2 with no results changes nothing and currentPage stays 2.
		 	if(listData != null && listData.result != null){
       		 if(listData.result.size() != 0){
        		 if(1 == currentPage){
        			 listAdapter = new InteractionStudyListAdapter(getActivity(), listData.result);
        			 listView.setAdapter(listAdapter);
        		 }else{
        			 listAdapter.addItems(listData.result);
        			 listAdapter.notifyDataSetChanged();
        		 }
        		 currentPage++;
        	}else if(1 == currentPage){
        		listView.setMode(Mode.DISABLED);
        		loadStateHelper.setState(2);
        	}
       	 }
		 
		} else if (obj instanceof InteractionStudyMessageUpdate) {
			// A reply that went through reloads the list from the first page.
			refreshFirstPage();
		}
	}

	@Override
	public final void onFailure(Object obj) {
		listView.onRefreshComplete();
		loadStateHelper.setState(1);
	}

	public final void sendReply(String replyContent, String type, String id){
		// The reply is sent through the service from the latest page request, and its result comes
		// back to onSuccess or onFailure here.
		requestHelper.updateLearnTalk(replyContent, type, id);
	}

     
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
		Activity activity = getActivity();
	 	Intent intent = new Intent(activity, InteractionStudyDetailActivity.class);
	 	 if(listAdapter != null){
	    		ArrayList<InteractionStudyListItem> items = listAdapter.getItems();
	    		if(items != null && items.size() != 0){
	    			// Positions from the pull-to-refresh list count its header row, so the data
	    			// index is position - 1.
	    			InteractionStudyListItem item = items.get(position - 1);
	    			String teacherDesc = item.teacherOfferDesc;
					String typeValue = item.dialogType;
					teacherId = item.teacherId;
					teacherOfferType = item.teacherOfferType;
					teacherOfferId = item.teacherOfferId;
					teacherIdentify = item.teacherIdentify;
					teacherStar = item.teacherStar;

					int type = 0;
					// An empty dialogType gives type 0; otherwise it is parsed as an int, and a
					// non-numeric value throws NumberFormatException.
					if (!CharSequenceUtils.isEmpty(typeValue)) {
						type = Integer.parseInt(typeValue);
					}
	    			
			 	intent.putExtra("teacherId", teacherId);
			 	intent.putExtra("teacherOfferType", teacherOfferType);
			 	intent.putExtra("teacherOfferId", teacherOfferId);
			 	intent.putExtra("teacherOfferDesc", teacherDesc);
			 	intent.putExtra("type",type);
			 	intent.putExtra("teacherIdentify", teacherIdentify);
			 	intent.putExtra("teacherStar", teacherStar);
			 	// Started from the activity, so the result with code 99 comes back to the
			 	// activity's onActivityResult.
			 	activity.startActivityForResult(intent, 99);
				activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	    		}
	    	}
	}
	
	  @Override
	  public void onResume() {
	  	super.onResume();
			// Page timing is reported under this class's name from onResume to onPause.
			MobclickAgent.onPageStart(InteractionStudyListFragment.class.getName());
	  }
	  
	  @Override
	  public void onPause() {
	  	super.onPause();
			MobclickAgent.onPageEnd(InteractionStudyListFragment.class.getName());
	  }
	    
}
