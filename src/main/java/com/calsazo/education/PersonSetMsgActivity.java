/*
 * Collects a nickname, area, grade and school for the signed-in user. The submit button starts
 * grey and unclickable and becomes clickable after an area or school result; SubmitButtonWatcher
 * also watches the nickname field. Area and school come from activities started for a result, and
 * onActivityResult branches on the result code they return. A chosen area is saved to the server
 * at once, while a school only triggers a fresh fetch of personal info. The grade comes from a
 * dialog whose listeners share gradeIndex and gradeName with this activity, and the finish button
 * sends only the nickname.
 */
package com.calsazo.education;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.adapter.GradeAdapter;
import com.calsazo.education.api.AccountApi;
import com.calsazo.education.model.GradeItem;
import com.calsazo.education.model.UserInfo;
import com.calsazo.education.util.CommonUtils;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonSetMsgActivity extends BaseFragmentActivity implements View.OnClickListener{
	EditText loginNameEdit;
	TextView gradeView;
	private TextView areaView, schoolView;
	private RelativeLayout areaLayout, gradeLayout, schoolLayout;
	Button submitButton;
	/**
	 * -1 means no grade has been chosen yet; on its first open the grade dialog fills it from the
	 * saved user.
	 */
	int gradeIndex = -1,schoolIndex = -1;
	String gradeName;
	GradeAdapter gradeAdapter;
	JSONObject accountJson;
	UserInfo userInfo = new UserInfo();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_personal);
		// A stored user id of zero or below is written back to the application as 0; for example,
		// -1 becomes 0.
		if(CommonUtils.getUserId((Context) this) <= 0){
			EDUApplication.getInstance().setUserId(0);
		}
		loginNameEdit = (EditText) findViewById(R.id.personal_nickName_edit);
		gradeView = (TextView) findViewById(R.id.rp_grade_tv);
		areaView = (TextView) findViewById(R.id.rp_area_tv);
		schoolView = (TextView) findViewById(R.id.rp_school_tv);
		submitButton = (Button) findViewById(R.id.personal_finish_btn);
		areaLayout = (RelativeLayout) findViewById(R.id.rl_area);
		gradeLayout = (RelativeLayout) findViewById(R.id.rl_grade);
		schoolLayout = (RelativeLayout)findViewById(R.id.rl_school);
		
		submitButton.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		gradeLayout.setOnClickListener(this);
		schoolLayout.setOnClickListener(this);
		
		loginNameEdit.addTextChangedListener(new SubmitButtonWatcher(this));
		
		submitButton.setClickable(false);
		submitButton.setBackgroundResource(R.drawable.login_bg_gray);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_area:
			System.out.println("rl_area"+userInfo.getEdu_area());
			Intent intent = new Intent(this, AreaChoiceActivity.class);
			// The area screen gets the account's "result" object as a string when accountJson is
			// set; a missing key prints the exception, and the screen still opens without the
			// extra.
			if(accountJson!=null){
				try {
					intent.putExtra("account_json",((JSONObject)accountJson.get("result")).toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			startActivityForResult(intent, 100);
			break;
		case R.id.rl_grade:
			final AlertDialog.Builder gradeAlert = new AlertDialog.Builder(this);
			View gradeChoiceLayout = getLayoutInflater().inflate(R.layout.dialog_grade_choice, null);
			gradeAlert.setView(gradeChoiceLayout);
			// show() returns the dialog so the clear and confirm listeners can dismiss it.
			final AlertDialog dialog = gradeAlert.show();
			GridView gradeGrid = (GridView) gradeChoiceLayout.findViewById(R.id.grade_grid);
			TextView gradeClearTv = (TextView) gradeChoiceLayout.findViewById(R.id.grade_clear_tv);
			TextView gradeConfirmTv = (TextView) gradeChoiceLayout.findViewById(R.id.grade_confirm_tv);
			final ArrayList<GradeItem> gradeList = CommonUtils.getGradeList((Context) PersonSetMsgActivity.this);
			gradeAdapter = new GradeAdapter(this);
			gradeAdapter.setData(gradeList);
			gradeGrid.setAdapter(gradeAdapter);
    		// On first open the saved grade name is matched against the list: a name equal to item
    		// 2's gives gradeIndex 2. With no match gradeIndex stays -1, yet gradeName still takes
    		// the saved text.
    		if(-1 == gradeIndex) {
    			UserInfo user = AppPreferences.getUser(this);
    			String grade = "";
    			if(user != null) {
    				grade = user.getEdu_grade();
    			}
    			if(!TextUtils.isEmpty(grade)) {
    				int size = gradeList.size();
    				for(int i = 0; i < size; i++) {
    					GradeItem item = gradeList.get(i);
    					if(item.name != null && item.name.equals(grade)) {
    						gradeIndex = i;
    						break;
    					}
    				}
    			} else {
    				gradeIndex = -1;
    			}
    			gradeAdapter.setSelectedPosition(gradeIndex);
    			gradeName = grade;
    		} else {
    			gradeAdapter.setSelectedPosition(gradeIndex);
    			gradeName = gradeList.get(gradeIndex).name;
    		}
    		gradeGrid.setOnItemClickListener(new GradeItemClickListener(this, gradeList));
    		gradeClearTv.setOnClickListener(new ClearGradeClickListener(this, dialog));
    		gradeConfirmTv.setOnClickListener(new GradeConfirmClickListener(this, dialog));
			break;
		case R.id.rl_school:
			
			Intent intent2 = new Intent(PersonSetMsgActivity.this,SelectSchoolActivity.class);
			startActivityForResult(intent2, 20);
			
			break;
		case R.id.personal_finish_btn:
			// Only the nickname is sent here; the area is sent separately as soon as it is chosen.
			RequestParams params = new RequestParams();
        	params.put("loginname", loginNameEdit.getText().toString());
        	AccountApi accountApi = new AccountApi(this);
        	accountApi.setListener(new SaveSettingCallback(this));
        	accountApi.updatePersonalInfo(params);
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 100 comes back from the area screen and 20 from the school screen.
		if(resultCode == 100){
			Bundle bundle;
			bundle = data.getExtras();
			if (bundle != null) {
				String edu_province = bundle.getString("edu_province");
				String province_id = bundle.getString("province_id");
				String edu_city = bundle.getString("edu_city");
				String city_id = bundle.getString("city_id");
				// Both ids arrive as strings and must be numeric, or parseInt throws.
				userInfo.setProvince_id(Integer.parseInt(province_id));
				userInfo.setCity_id(Integer.parseInt(city_id));
				userInfo.setEdu_province(edu_province);
				userInfo.setEdu_city(edu_city);
				areaView.setText(edu_province+"-"+edu_city);
				areaView.setTextColor(getResources().getColor(R.color.black));
				RequestParams params = new RequestParams();
	        	params.put("edu_province", edu_province);
	        	params.put("province_id", province_id);
	        	params.put("edu_city", edu_city);
	        	params.put("city_id", city_id);
	        	AccountApi accountApi = new AccountApi(this);
	        	accountApi.setListener(new SaveSettingStatusCallback(this));
	        	accountApi.updatePersonalInfo(params);
	        	
				submitButton.setClickable(true);
				submitButton.setBackgroundResource(R.drawable.login_bg_red);
				// Choosing a new area clears the school shown.
				schoolView.setText("");
				
			}
		} else if(resultCode == 20) {
			UserInfo user = AppPreferences.getUser(this);
			// Needs a saved user with a school set.
			schoolView.setText(user.getEdu_school().toString());
			submitButton.setClickable(true);
			submitButton.setBackgroundResource(R.drawable.login_bg_red);
			
			submitInfo();
		}
	}
	@Override
	public int titleRes() {
		return R.string.setting_title;
	}

	@Override
	public boolean isBackBtnShow() {
		return false;
	}

	@Override
	public void onLeftClicked() {

	}

	@Override
	public int leftBtnRes() {
		return 0;
	}

	@Override
	public int rightBtnRes() {
		return R.drawable.share_img;
	}

	@Override
	public int rightBtnClickRes() {
		return R.drawable.share_img_onclick;
	}

	@Override
	public void onRightClicked() {
		finish();
	}
	
	/**
	 * Only requests the saved personal info; UserInfoCallback handles the reply.
	 */
	public final void submitInfo() {
    	
    	
    	AccountApi personalApi = new AccountApi(this);
    	personalApi.setListener(new UserInfoCallback(this));
    	Boolean hasLoading = false;
    	personalApi.getPersonalInfo();
    	
    }

	@Override
	protected void onDestroy() {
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
