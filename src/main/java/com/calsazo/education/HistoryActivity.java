/*
 * Hosts the problem-history list fragment and switches the screen between a browse state and a
 * manage state through editMode. The static instance and context fields expose the live activity
 * to other classes and are cleared in onDestroy. Resuming resets five push counters and cancels
 * their notifications. The manage button gathers the image_uuid of every row flagged is_selected =
 * 1 through the content resolver and sends them as one comma-separated string to
 * QuestionApi.deleteQuestions, with HistoryDeleteCallback receiving the result.
 */
package com.calsazo.education;

import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.api.QuestionApi;
import com.calsazo.education.data.ProblemDao;
import com.calsazo.education.model.Problem;
import com.calsazo.education.widget.MenuPopupWindow;
import com.calsazo.education.xmpp.PushService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class HistoryActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Set in onCreate and nulled in onDestroy; getInstance returns null whenever no history screen
     * is alive.
     */
    static HistoryActivity instance = null;
    /** This screen while it is alive, as the selection count reads it. */
    static Context context;

    /**
     * 0 means browsing and 1 means managing; onRightClicked branches on it and puts it back to 0
     * when leaving manage mode.
     */
    int editMode = 0;
    LinearLayout bottomLayout;
    Button manageButton;
    MenuPopupWindow problemPopup;
    AllHistoryFragment allHistoryFragment;

    /**
     * Receives taps in the popup menu that onRightClicked opens.
     */
    AdapterView.OnItemClickListener popupItemListener = new HistoryMenuItemClickListener(this);

	public static HistoryActivity getInstance() {
		return instance;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        context = this;
        setContentView(R.layout.activity_history);
        setTitleStr("拍题记录");
        allHistoryFragment = new AllHistoryFragment();

        // commitAllowingStateLoss lets the fragment swap go through even after the activity state
        // has been saved, at the risk of it not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_history, allHistoryFragment).commitAllowingStateLoss();
        HistorySelectionCallback historySelectionCallback = new HistorySelectionCallback(this);
        allHistoryFragment.setCallback(historySelectionCallback);
        bottomLayout = (LinearLayout)findViewById(R.id.bottom_layout);
        manageButton = (Button)findViewById(R.id.history_button_manage);
        manageButton.setOnClickListener(this);
        manageButton.setTextColor(getResources().getColor(R.color.light_blue));
        manageButton.setBackgroundResource(R.drawable.btn_bg_blue);
        // The title's right button is hidden when no problems are stored.
        if(ProblemDao.getCount(this) <= 0){
        	mRightBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Each of the five ids has its push counter set to 0 and its notification cancelled, so
        // opening the history clears them together.
        PushService.setPushCount(10010, 0);
        PushService.setPushCount(10020, 0);
        PushService.setPushCount(10021, 0);
        PushService.setPushCount(10022, 0);
        PushService.setPushCount(10023, 0);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE); 
        notificationManager.cancel(10010); 
        notificationManager.cancel(10020); 
        notificationManager.cancel(10021); 
        notificationManager.cancel(10022); 
        notificationManager.cancel(10023); 
    }
    
    @Override
	public int rightBtnRes() {
		return R.drawable.btn_title_edit_nor;
	}

	@Override
	public int rightBtnClickRes() {
		return R.drawable.btn_title_edit_press;
	}

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRightClicked() {
        // In browse mode a one-item menu opens anchored to the right title button; the color list
        // is passed empty.
        if (editMode == 0) {
        	ArrayList<String> menuList = new ArrayList<String>();
        	menuList.add("管理题目");
        	ArrayList<Integer> colorList = new ArrayList<Integer>();
        	problemPopup =MenuPopupWindow.show(this, popupItemListener, menuList, colorList, 2, mRightBtn, R.drawable.bg_popup_shadow, true);
        	
        } else if (editMode == 1){
            // Leaving manage mode hides the bottom bar, restores both title buttons, clears the
            // selection flags in storage and restores the manage button's normal style.
            bottomLayout.setVisibility(View.GONE);
            allHistoryFragment.setEmptyViewVisible(true);
            mLeftBtn.setVisibility(View.VISIBLE);
            mRightBtn.setVisibility(View.VISIBLE);
            mRightBtn.setBackgroundResource(R.drawable.btn_title_setting_nor);
            editMode = 0;
            ProblemDao.clearSelected(instance);
            manageButton.setTextColor(getResources().getColor(R.color.light_blue));
            manageButton.setBackgroundResource(R.drawable.btn_bg_blue);
            if(allHistoryFragment != null){
            	allHistoryFragment.setLoadingState(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The selection flags are cleared with HomeActivity's instance passed as the context.
        ProblemDao.clearSelected(HomeActivity.getInstance());
    	instance = null;
    	context = null;
    }

    /** The menu was closed. */
    void dismissPopupState() {
        problemPopup = null;
    }

	@Override
	public void onClick(View v) {
        if (manageButton == v) {
            // Uses the static instance; when it is null no query runs and no request is sent.
            Context context = instance;
            ArrayList<String> uuidToDelete = null;
            if (context != null) {
                uuidToDelete = new ArrayList<String>();
                String[] projection = {"image_uuid", "is_selected"};
                String selection = "is_selected = ?";
                String[] selectionArgs = new String[] {"1"};
                // Asks the Problem.Columns.URI provider for rows with is_selected = 1, reading
                // only their image_uuid.
                Cursor cursor = context.getContentResolver().query(Problem.Columns.URI,
                        projection, selection,
                        selectionArgs, null);
                while (cursor.moveToNext()) {
                    uuidToDelete.add(cursor.getString(cursor.getColumnIndex("image_uuid")));
                }
                cursor.close();
            }
            // An empty selection still sends a request, carrying an empty string.
            if (uuidToDelete != null) {
                QuestionApi questionApi = new QuestionApi(this);
                questionApi.setApiListener(new HistoryDeleteCallback(this));
                // List.toString gives "[a, b]"; removing the brackets and then every space turns
                // it into "a,b".
                String uuidStrings = uuidToDelete.toString();
                uuidStrings = uuidStrings.replaceAll("\\[", "").replaceAll("\\]","");
                uuidStrings = uuidStrings.replaceAll(" ", "");
                questionApi.deleteQuestions(uuidStrings);
            }

        }
	}
}
