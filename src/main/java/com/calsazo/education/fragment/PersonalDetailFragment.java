/*
 * Shows and edits the signed-in user's profile on the personal page: avatar, login name, mobile,
 * gender, grade, city and school. loadData reads the cached UserInfo from AppPreferences and fills
 * the labels. onClick opens a dialog or another activity for each row, and onActivityResult
 * applies what comes back. Changes go to the server through AccountApi, mostly via
 * updateProfileField, which builds RequestParams from a field code and registers InitDataCallback.
 * The static helpers take the fragment as an argument and work directly on its fields;
 * savePersonalInfo expects the fragment's gender field to be set before it is called.
 */
package com.calsazo.education.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsazo.education.AreaChoiceActivity;
import com.calsazo.education.ChangePwdActivity;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.SelectSchoolActivity;
import com.calsazo.education.UpdateNameAndSchoolActivity;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.AccountApi;
import com.calsazo.education.model.GradeItem;
import com.calsazo.education.model.UserInfo;
import com.calsazo.education.util.AppConstants;
import com.calsazo.education.util.BitmapUtil2;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.Logger;
import com.calsazo.education.widget.ChoiceDialog;
import com.calsazo.education.widget.ConfirmDialog;
import com.calsazo.education.widget.FrameFragment;
import com.calsazo.education.widget.GradePickerDialog;
import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "个人"  页中 "个人资料" 的内容
 */
public class PersonalDetailFragment extends FrameFragment implements View.OnClickListener{

	/**
	 * Log tag for JSON and bitmap errors in this fragment.
	 */
	static String TAG = PersonalDetailFragment.class.getName();
	/**
	 * Read only by the city row: when non-null, its "result" object is passed to
	 * AreaChoiceActivity as the "account_json" extra.
	 */
	JSONObject accountJson;
	ImageView avatarImage;
	UserInfo  userInfo = null;
	TextView genderText;
	TextView loginNameText;
	private TextView mobileText;
	private TextView schoolText;
	TextView gradeText;
	private TextView cityText;
	/**
	 * Copied from UserInfo.isIs_info_complete at the end of loadData.
	 */
	Boolean infoComplete = false;
	private View rootView;  // 缓存Fragment view
	/**
	 * Set by takePhoto before the camera starts and read when the camera result arrives, so it
	 * must hold its value between those two calls.
	 */
	String photoPath="";
	/**
	 * Set from the "str" extra of the name result; updateProfileField(LOGIN_NAME) sends it only
	 * when it is non-empty and differs from the current login name.
	 */
	String newLoginName=null;
	/**
	 * -1 means no grade position is known yet; the first grade click looks it up by name and keeps
	 * a found index for later clicks.
	 */
	int gradeIndex = -1;
	int lastIndex = -1;
	ImageView genderIcon;
	String gender;
	String tempText="";
	/**
	 * Cleared when the content view is created; onResume reloads the labels only when this is true
	 * and the user is logged in.
	 */
	boolean needsRefresh = false;

	// 提交头像地址
	static void updateProfileImage(PersonalDetailFragment fragment, String imageUrl) {
		// AccountApi needs the activity as its context, so nothing is sent once the fragment is
		// detached and getActivity returns null.
		if (fragment.getActivity() != null) {
			AccountApi accountApi = new AccountApi(fragment.getActivity());
			accountApi.setListener(new ProfileImageCallback(fragment));
			accountApi.updateProfileImage(imageUrl);
		}
	}

	// 按选择的性别刷新显示并提交
	static void savePersonalInfo(PersonalDetailFragment fragment) {
		AppConstants.isSyncing = true;
		String gender = fragment.gender;
		// The label is filled even though it is then hidden, because
		// updateProfileField(USER_GENDER) reads the gender from this label's text.
		fragment.genderText.setText(gender);
		fragment.genderText.setVisibility(View.GONE);
		// "男" selects the boy icon, "女" the girl icon, and any other value hides the icon.
		if (gender.equals("男")) {
			fragment.genderIcon.setBackgroundResource(R.drawable.icon_gender_boy);
		} else if (gender.equals("女")) {
			fragment.genderIcon.setBackgroundResource(R.drawable.icon_gender_girl);
		} else {
			fragment.genderIcon.setVisibility(View.GONE);
		}
		// Without an uploaded avatar URL, the placeholder avatar follows the new gender; with a
		// URL, the loaded photo stays as it is.
		if (TextUtils.isEmpty(fragment.userInfo.getProfile_image_url())) {
			if (gender.equals("男")) {
				fragment.genderIcon.setBackgroundResource(R.drawable.icon_gender_boy);
				fragment.avatarImage.setImageResource(R.drawable.avatar_boy);
			} else if (gender.equals("女")) {
				fragment.genderIcon.setBackgroundResource(R.drawable.icon_gender_girl);
				fragment.avatarImage.setImageResource(R.drawable.avatar_girl);
			} else {
				fragment.genderIcon.setVisibility(View.GONE);
				fragment.avatarImage.setImageResource(R.drawable.avatar_default);
			}
		}
		fragment.updateProfileField(fragment.USER_GENDER);
	}

	// 退出当前账号: LogoutResponseCallback clears the session and closes the host with result 102.
	static void logout(PersonalDetailFragment fragment, String token) {
		AccountApi accountApi = new AccountApi(fragment.getActivity());
		accountApi.setListener(new LogoutResponseCallback(fragment));
		accountApi.logout(token);
	}

	// 登录已失效: the session is gone on the server, so the user is sent to log in again.
	static void handleUnauthorized(PersonalDetailFragment fragment) {
		UiUtils.gotoLogin(fragment.getActivity());
	}

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		// Inflated without a parent and cached in rootView so initViews can look up the child
		// views.
		rootView = inflater.inflate(R.layout.personal_detail_layout, null);
		needsRefresh = false;
		int unreadMsgCount = CommonUtils.getUnreadMsgCount(getActivity());
		// A count of zero or less resets the application-wide unread counter to 0; a positive
		// count leaves it unchanged.
		if (unreadMsgCount <= 0) {
			EDUApplication.getInstance().setUnreadMsgCount(0);
		}
		return rootView;
	}
	
	@Override
	protected final void initViews() {

		
		// Needs a non-null arguments bundle. The "userInfo" argument only works as a flag: the
		// user itself is read from AppPreferences, not from the argument.
		if (getArguments().getSerializable("userInfo")!=null) {
			userInfo = AppPreferences.getUser(getActivity());
		}

		// The clickable row containers get the listener; the value views inside them are looked up
		// below.
		rootView.findViewById(R.id.avatar).setOnClickListener(this);
		rootView.findViewById(R.id.name).setOnClickListener(this);
		rootView.findViewById(R.id.mobile).setOnClickListener(this);
		rootView.findViewById(R.id.grade).setOnClickListener(this);
		rootView.findViewById(R.id.city).setOnClickListener(this);
		rootView.findViewById(R.id.sex).setOnClickListener(this);
		rootView.findViewById(R.id.school).setOnClickListener(this);
		rootView.findViewById(R.id.password).setOnClickListener(this);
		rootView.findViewById(R.id.school).setOnClickListener(this);
		
		avatarImage = (ImageView) rootView.findViewById(R.id.avatar_photo);
		loginNameText = (TextView) rootView.findViewById(R.id.namevalue);
		mobileText =(TextView)rootView.findViewById(R.id.mobilename);
		gradeText = (TextView) rootView.findViewById(R.id.gradevalue);
		cityText = (TextView) rootView.findViewById(R.id.cityname);
		genderText = (TextView) rootView.findViewById(R.id.sexvalue);
		genderIcon = (ImageView) rootView.findViewById(R.id.sexicon);
		schoolText = (TextView) rootView.findViewById(R.id.schoolname);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public final void loadData() {
		
		// Re-read on every call so that changes saved by other activities show up; with no stored
		// user the method returns and leaves the labels as they were.
		userInfo = AppPreferences.getUser(getActivity());
		
		if (userInfo == null) {
			return;
		}

		// With no avatar URL, a drawable is chosen by gender code (-1 default, 1 boy, 2 girl); any
		// other code leaves the image unchanged. With a URL, ImageLoader loads it using the
		// application's display options.
		if (TextUtils.isEmpty(userInfo.getProfile_image_url())) {
			if ( userInfo.getGender()==-1 ) {
				avatarImage.setImageResource(R.drawable.avatar_default);
			} 
			else if( userInfo.getGender()==1 )
			{
				avatarImage.setImageResource(R.drawable.avatar_boy);
			}
			else if( userInfo.getGender()==2 )
			{
				avatarImage.setImageResource(R.drawable.avatar_girl);
			}
		} else {
			ImageLoader.getInstance().displayImage(userInfo.getProfile_image_url(), avatarImage, EDUApplication.displayOptions, null);
		}
		
		//学校
		if (userInfo.getEdu_school()!=null && userInfo.getEdu_school().toString().length()>1) {
			schoolText.setText(userInfo.getEdu_school().toString());
			schoolText.setTextColor(Color.rgb(51, 51, 51));
		}
		else {
			//请先设置年级和地区
			if (userInfo.getEdu_province().length() < 2) {
				schoolText.setText("请先设置年级和地区");
				schoolText.setTextColor(Color.rgb(174, 174, 174));
			}
			else {
				schoolText.setText("请设置学校");
				schoolText.setTextColor(Color.rgb(174, 174, 174));
			}
		}
		
		//用户名
		if (userInfo.getLoginname() != null) {
			loginNameText.setText(userInfo.getLoginname()+"");
			loginNameText.setTextColor(getResources().getColor(R.color.common_green_bg));
			
		}
		else {//没有用户名时展示手机号
			// Masks the middle digits by keeping characters 0–2, inserting "****", then continuing
			// from index 7; for example "13812345678" becomes "138****5678". The mobile must have
			// at least 7 characters.
			String userNumber = userInfo.getMobile() ;
			/** 展示手机号过滤4位数字 */
			String phoneNumber = userNumber.substring(0, 3) + "****" + userNumber.substring(3+4);
			loginNameText.setText(phoneNumber);
		}
		
		//手机号
		if (userInfo.getMobile().length() > 1) {
			mobileText.setText(userInfo.getMobile() + "");
		}
		else {
			mobileText.setText("用户手机号");
		}
		
		//性别
		if (userInfo.getGender() == -1) {
			genderIcon.setBackgroundResource(R.drawable.icon_gender_no);
		}
		else if(userInfo.getGender()==1)
		{
			genderText.setText("男");
			genderIcon.setBackgroundResource(R.drawable.icon_gender_boy);
		}
		else if( userInfo.getGender()==2 )
		{
			genderText.setText("女");
			genderIcon.setBackgroundResource(R.drawable.icon_gender_girl);
		}
		else {
			genderText.setVisibility(View.GONE);
			genderIcon.setVisibility(View.GONE);
		}
		
		//年级
		if(userInfo.getEdu_grade().length() <= 0){
			gradeText.setText("请设置年级");
		}
		else {
			gradeText.setText(userInfo.getEdu_grade());
			gradeText.setTextColor(getResources().getColor(R.color.common_green_bg));
		}
		
		//城市
		if(userInfo.getEdu_city().length() <= 0){
			cityText.setText("请设置地区");
		}
		else {
			cityText.setText(userInfo.getEdu_province()+"-"+userInfo.getEdu_city());
			cityText.setTextColor(getResources().getColor(R.color.common_green_bg));
		}
		
		infoComplete = userInfo.isIs_info_complete();
	}
	/**
	 * Asks the camera to write the full-size photo to photoPath via EXTRA_OUTPUT. It uses the
	 * external storage root when it is mounted and the app's files directory otherwise. The file
	 * name is fixed, so each shot overwrites the last one; the result comes back with
	 * RESULT_REQUEST_TAKEPHOTO.
	 */
	final void takePhoto()//拍照
	{
		Intent intent2 = new Intent(); 
		intent2.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		intent2.addCategory(Intent.CATEGORY_DEFAULT);
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
		{
			photoPath = Environment.getExternalStorageDirectory()+"/realimg.jpg";
		}
		else
		{
			photoPath = getActivity().getFilesDir()+"/realimg.jpg";
		}
		File imgFile = new File(photoPath);
		Uri imgUri = Uri.fromFile(imgFile);
		intent2.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
		startActivityForResult(intent2,RESULT_REQUEST_TAKEPHOTO);// 采用ForResult打开
	}

	final void pickFromAlbum(){
		Intent intent;
		String model;
		if (Build.VERSION.SDK_INT >= 19) {
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			// 判断一下是不是获得了正确的intent触发相应应用
			if(!CommonUtils.isIntentAvailable(getActivity(), intent.getAction())) {
				UiUtils.showToast(getActivity(), "很抱歉，当前您的手机不支持相册选择功能，请安装相册软件");
				model = Build.MODEL;
				MobclickAgent.reportError(EDUApplication.getInstance(), "openSystemAlbum fail mobile model is " + model);
				return;
			}
		} else {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");

			PackageManager packageManager = getActivity().getPackageManager();
			if(intent.resolveActivity(packageManager) == null) {
				UiUtils.showToast(getActivity(), "很抱歉，当前您的手机不支持相册选择功能，请安装相册软件");
				model = Build.MODEL;
				MobclickAgent.reportError(EDUApplication.getInstance(), "openSystemAlbum fail mobile model is " + model);
				return;
			}
		}

		// A failure while launching the picker is handled the same way as a missing handler, with
		// its own analytics message.
		try{
	        startActivityForResult(intent, RESULT_REQUEST_ALBUM);
		}catch(Throwable throwable){
			UiUtils.showToast(getActivity(), "很抱歉，当前您的手机不支持相册选择功能，请安装相册软件");
			model = Build.MODEL;
			MobclickAgent.reportError(EDUApplication.getInstance(), "openSystemAlbum throw exception and mobile model is " + model);
			return;
		}
	}

	@Override
	public void onClick(View v) {
		// Each row first checks network connectivity and shows a toast when offline; every handled
		// case returns right after its work.
		switch (v.getId()) {
			case R.id.avatar:
			if (NetworkUtils.isNetworkConnected(getActivity())) {
				// 弹出对话框让用户选择“拍照”或者从相册选择
				String[] items = {"拍照" , "从相册选择"};
				// The chosen item goes to AvatarPickListener with this fragment.
				ChoiceDialog mChoiceDialog = new ChoiceDialog(getActivity(), "选择图片", items, new AvatarPickListener(this));
				//点击外部可以取消
				mChoiceDialog.setCanceledOnTouchOutside(true);
				mChoiceDialog.show();
			} else {
				UiUtils.showToast(getActivity(), "没有网络了，检查一下吧！");
			}
			return;
			case R.id.name:
			if (NetworkUtils.isNetworkConnected(getActivity())) {
				Intent intent = new Intent(getActivity(), UpdateNameAndSchoolActivity.class);
				intent.putExtra("type", "name");
				// The current phone and login name go to the editor; the result is handled in the
				// tail of onActivityResult under resultCode 0.
				intent.putExtra("phone", userInfo.getMobile());
				intent.putExtra("login_name", userInfo.getLoginname());
				startActivityForResult(intent, 0);
			} else {
				UiUtils.showToast(getActivity(), "没有网络了，检查一下吧！");
			}
			return;
			case R.id.school: 
				if (NetworkUtils.isNetworkConnected(getActivity())) {
					Intent intent = new Intent(getActivity(), SelectSchoolActivity.class);
					startActivityForResult(intent, SELECT_SCHOOL_CODE);
				} else {
					UiUtils.showToast(getActivity(), "没有网络了，检查一下吧！");
				}
			return;
			case R.id.city: // 进入城市选择
			if (NetworkUtils.isNetworkConnected(getActivity())) {
				Intent intent = new Intent(getActivity(), AreaChoiceActivity.class);
				// If the stored JSON has no usable "result", the error is logged and the area
				// screen still opens without the extra.
				if ( accountJson!=null ) {
					JSONObject result = null;
					try {
						result = (JSONObject) accountJson.get("result");
						intent.putExtra("account_json",
								result.toString());
					} catch (JSONException e) {
						Logger.logError(TAG, String.valueOf(e));
					}
				}

				startActivityForResult(intent, RESULT_REQUEST_CITY);
			} else {
				UiUtils.showToast(getActivity(), "没有网络了，检查下吧！");
			}
			return;
			case R.id.logoutButton:  // 退出当前账号
				if (NetworkUtils.isNetworkConnected(getActivity())) {
					// Logging out needs confirmation; CacheClearConfirm gets the dialog's answer
					// with this fragment.
					ConfirmDialog cleanCache = new ConfirmDialog(getActivity(), 1, "确定要退出当前账号？", "取消", "退出", new CacheClearConfirm(this));
					cleanCache.show();
				} else {
					UiUtils.showToast(getActivity(), "没有网络了，检查下吧！");
				}
			return;

		case R.id.grade: // 进入年级选择
			// Rapid repeat taps are ignored, so only one grade picker opens.
			if (!CommonUtils.isFastClick() ) {
			if (NetworkUtils.isNetworkConnected(getActivity())) {
				// 解析年级的数据源并返回
				ArrayList<GradeItem> gradeItems = CommonUtils.getGradeItems(getActivity());
				// Finds the position of the saved grade by exact name match, for example a saved
				// grade equal to item 2's name gives gradeIndex 2, which is passed to the picker.
				// With no match it stays -1 and the search runs again on the next click.
				if ( -1 == gradeIndex ) 
				{
					// A local variable that shadows the field, read fresh from preferences for
					// this comparison only.
					UserInfo userInfo = AppPreferences.getUser(getActivity());
					String compareGrade = "";
					if(userInfo != null)
					{
						compareGrade = userInfo.getEdu_grade();
					}
					
					if( TextUtils.isEmpty(compareGrade) ) {
						gradeIndex = -1;

					}
					else {
						int size = gradeItems.size();
						for (int i = 0; i < size; ++i) {
							GradeItem gradeItem = gradeItems.get(i);
							if (gradeItem.name != null && gradeItem.name.equals(compareGrade)) {
								gradeIndex = i;
								break;
							}
						}
					}
				}
				
				// 弹出年级选择对话框
				GradePickerDialog gradePickerDialog = new GradePickerDialog(getActivity(), "选择年级", gradeIndex, "取消", "确定", gradeItems, new GradeSelectedListener(this));	
				// 显示
				gradePickerDialog.show();
			} else {
				UiUtils.showToast(getActivity(), "没有网络了，检查下吧！");
			}
			}
		return;
			case R.id.password:
			if (NetworkUtils.isNetworkConnected(getActivity())) {
				Intent intent = new Intent();
	            intent.setClass(getActivity(), ChangePwdActivity.class);
	            startActivity(intent);
			} else {
				UiUtils.showToast(getActivity(), "没有网络了，检查下吧！");
			}
			return;
			case R.id.sex:
			if (NetworkUtils.isNetworkConnected(getActivity())) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
				// The avatar_hand and avatar_food images act as the male and female buttons; each
				// listener receives the shown AlertDialog along with this fragment.
				View view = getLayoutInflater(getArguments()).inflate(R.layout.layout_gender_dialog, null);
				dialog.setView(view);
				// 显示AlertDialog
				AlertDialog alertDialog = dialog.show();
				ImageView maleButton = (ImageView)view.findViewById(R.id.avatar_hand);
				ImageView femaleButton = (ImageView)view.findViewById(R.id.avatar_food);
				
				maleButton.setOnClickListener(new MaleClickListener(this, alertDialog));
				femaleButton.setOnClickListener(new FemaleClickListener(this, alertDialog));

			} else {
				UiUtils.showToast(getActivity(), "没有网络了，检查下吧！");
			}
		return;
			default:
			break;
		}

	}

	/**
	 * Field codes: 1 avatar URL, 2 login name, 3 gender, 4 city, 5 grade. An unknown code, or a
	 * login name that is unchanged, still sends a request with empty params. The response goes to
	 * InitDataCallback.
	 */
	public final void updateProfileField(int SETTING_ITEM){
		RequestParams params = new RequestParams();
		// Only PROFILE_IMAGE_URL sets isSyncing here. The gender path sets it in savePersonalInfo
		// before calling this method.
		if (SETTING_ITEM==PROFILE_IMAGE_URL){
			AppConstants.isSyncing = true;
			params.put("profile_image_url", userInfo.getProfile_image_url());
		} else if(SETTING_ITEM==LOGIN_NAME){
			// Needs the current login name to be non-null, since equals is called on it.
			if ( !TextUtils.isEmpty(newLoginName) && !userInfo.getLoginname().equals(newLoginName)) {
				params.put("loginname", newLoginName);
			}	
		} else if (SETTING_ITEM==USER_GENDER) {
			// The gender comes from the label text rather than the gender field; any text other
			// than "男" is sent as "2".
			if ( genderText.getText().equals("男") ) {
				params.put("gender","1");
			} else {
				params.put("gender","2");
			}
		}
		//城市选择
		else if (SETTING_ITEM == city) {
			params.put("edu_province", userInfo.getEdu_province());
			params.put("province_id", userInfo.getProvince_id()+"");
			params.put("edu_city", userInfo.getEdu_city());
			params.put("city_id", userInfo.getCity_id()+"");
			
			params.put("area_id", userInfo.getArea_id()+"");
			params.put("edu_area", userInfo.getEdu_area()+"");
			
			// The school fields are sent empty together with the new region, which clears the
			// stored school on the server.
			params.put("edu_school", "");
			params.put("edu_school_id", "");
			schoolText.setText("请设置学校");
			schoolText.setTextColor(Color.rgb(174, 174, 174));
		}
		else if (SETTING_ITEM == GRADE_ID) {
			params.put("edu_grade", userInfo.getEdu_grade());
			params.put("edu_grade_id", userInfo.getEdu_grade_id());
		}
		AccountApi accountApi = new AccountApi(getActivity());
		accountApi.setListener(new InitDataCallback(this));
		accountApi.updatePersonalInfo(params);
	}
	
	/**
	 * Fetches the personal info again; the response is handled by UserInfoCallback with this
	 * fragment.
	 */
	public final void reloadUserInfo(){
		AccountApi accountApi = new AccountApi(getActivity());
		accountApi.setListener(new UserInfoCallback(this));
		Boolean withSubjectInfo = false;
		accountApi.getPersonalInfo();
	}


	/**
	 * Request codes for startActivityForResult (2, 3, 4, 5, 100, 20) and field codes for
	 * updateProfileField (1–5) share values but are passed to different methods.
	 * RESULT_REQUEST_CITY is also compared against the resultCode in onActivityResult.
	 */
	private final int RESULT_REQUEST_TAKEPHOTO = 2;
	private final int RESULT_REQUEST_CHOOSEAVATOR = 3;
	private final int RESULT_REQUEST_AVATAR = 4;
	private final int RESULT_REQUEST_CITY = 100;
	private final int RESULT_REQUEST_ALBUM = 5;
	private final int PROFILE_IMAGE_URL = 1;
	private final int LOGIN_NAME = 2;
	private final int USER_GENDER = 3;
	private final int city = 4;
	final int GRADE_ID = 5;
	private final int SELECT_SCHOOL_CODE = 20;

	/**
	 * Returns null on any failure, after logging the message and the source URI; callers receive
	 * that null.
	 */
	private Bitmap loadBitmap(Uri srcUri){

		Bitmap bm = null;
		try {
			bm = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), srcUri);

		} catch (Exception e) {
			Logger.logError("[Android]", e.getMessage());
			Logger.logError("[Android]", "目录为：" + srcUri);
			Logger.logError(TAG, String.valueOf(e));
		}
		return bm;
	}

	/**
	 * Requests a 1:1 crop scaled to 100×100, with the bitmap returned inline ("return-data") under
	 * RESULT_REQUEST_AVATAR. If no cropper is installed, it shows a toast and reports the model to
	 * analytics.
	 */
	private void cropImage(Uri srcUri){
		try {
	        Intent intent = new Intent("com.android.camera.action.CROP");
	        intent.setDataAndType(srcUri, "image/*");
	        intent.putExtra("crop", "true");
	        intent.putExtra("aspectX", 1); // 裁剪框比例
	        intent.putExtra("aspectY", 1);
	        intent.putExtra("outputX", 100); // 输出图片大小
	        intent.putExtra("outputY", 100);
			intent.putExtra("scale", true);
	        intent.putExtra("return-data", true);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection", true); // no face detection
			intent.putExtra("scaleUpIfNeeded", true); // if image too small, scale up

	        intent.setData(srcUri);
	        startActivityForResult(intent, RESULT_REQUEST_AVATAR);
	    } catch (ActivityNotFoundException anfe) {
			UiUtils.showToast(getActivity(), "您的手机不支持图片裁剪功能，请安装图片裁剪软件。");
			String model = Build.MODEL;
			MobclickAgent.reportError(EDUApplication.getInstance(), "cropImage ActivityNotFound model " + model);
	    }
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start here pairs with the page end in onPause for analytics.
		MobclickAgent.onPageStart(PersonalDetailFragment.class.getName());
		if (AppPreferences.isLoggedIn(getActivity()) && needsRefresh) {
			needsRefresh = false;
			loadData();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(PersonalDetailFragment.class.getName());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){

		// Cases that return finish here. SELECT_SCHOOL_CODE and unknown request codes fall through
		// to the tail below, which acts on the resultCode whenever data is non-null.
		switch (requestCode) {
		
		case RESULT_REQUEST_TAKEPHOTO:  // 拍照
			if(resultCode == Activity.RESULT_OK)
			{
				try {
					// Copies the photo at photoPath into MediaStore and crops the returned content
					// URI; a null URI string skips cropping, and a missing file shows a toast.
					String strUri = MediaStore.Images.Media.insertImage( getActivity().getContentResolver(), photoPath, "temp","");
					if( null != strUri ){
						Uri srcUri=Uri.parse(strUri);
						cropImage(srcUri);
					}
					
				} catch (FileNotFoundException e) {
					UiUtils.showToast(getActivity(), "保存图片出现问题");
				}
			}
			return;
			
		// A resultCode of 1001 opens the camera and 0 opens the album. RESULT_OK with a "url"
		// extra stores and submits that URL, and a data URI is shown locally as a round bitmap.
		case RESULT_REQUEST_CHOOSEAVATOR:
			String imageStr = null;
			if ( resultCode==1001 ) {
				takePhoto();
			}
			else if( resultCode==0 ){
				pickFromAlbum();
			}
			else if (resultCode == Activity.RESULT_OK){
				if (data != null && data.getStringExtra("url") != null) {
					imageStr = data.getStringExtra("url");
					userInfo.setProfile_image_url(imageStr);
					updateProfileField(PROFILE_IMAGE_URL);
				}
				if (data != null && data.getData() != null) {
					Bitmap tempBitmap = loadBitmap(data.getData());
					Bitmap tempBitmap2 = BitmapUtil2.toRoundBitmap(tempBitmap);
					avatarImage.setImageBitmap(tempBitmap2);
				}
			}
			return;
			
		case RESULT_REQUEST_ALBUM:
			// An empty album result is passed to the superclass unchanged.
			if( data==null || data.getData()==null ){
				super.onActivityResult(requestCode, resultCode, data);
				return;
			}
			Uri selectedImage = data.getData();
			cropImage(selectedImage);
			return;
		case RESULT_REQUEST_AVATAR: {
			// The cropped bitmap comes in the "data" extra; a round copy is shown at once while
			// the original is uploaded, with BindResultCallback receiving the response.
			if (data == null || data.getExtras() == null) {
				return;
			}
			Bitmap tempBitmap = data.getParcelableExtra("data");
			if (tempBitmap != null) {
				Bitmap tempBitmap2 = BitmapUtil2.toRoundBitmap(tempBitmap);
				avatarImage.setImageBitmap(tempBitmap2);
				AccountApi accountApi = new AccountApi(getActivity());
				accountApi.setListener(new BindResultCallback(this));
				accountApi.uploadAvatar(tempBitmap);
			}

		}
		return;
		case SELECT_SCHOOL_CODE:
			// The school is re-read from preferences after the selector closes; its value must be
			// non-null here.
			if (AppPreferences.isLoggedIn(getActivity())) {
				userInfo = AppPreferences.getUser(getActivity());
				if (userInfo.getEdu_school().toString().length()>0) {
					schoolText.setText(userInfo.getEdu_school().toString());
					schoolText.setTextColor(Color.rgb(51, 51, 51));
				}
				else {
					schoolText.setText("请设置学校");
					schoolText.setTextColor(Color.rgb(174, 174, 174));
				}
			}
			break;
		default:
			break;
		}

		if (data !=null) {
			// For example, edu_grade "初一" with grade_id "7" updates the label and userInfo, and
			// the id is parsed only when non-empty. No request is sent on this path.
			if (resultCode == 10001) {  // 年级
				String eduGrade = data.getStringExtra("edu_grade");
				String eduGradeId = data.getStringExtra("grade_id");
				gradeText.setText(eduGrade);
				gradeText.setTextColor(getResources().getColor(R.color.common_green_bg));
				userInfo.setEdu_grade(eduGrade);
				if (!TextUtils.isEmpty(eduGradeId)) {
					userInfo.setEdu_grade_id(Integer.parseInt(eduGradeId));
				}
			} else if (resultCode == 0) {  // 用户名
				// The label refresh is posted to the UI thread through CountTextUpdater, then the
				// profile is fetched again from the server.
				newLoginName = data.getStringExtra("str");
				getActivity().runOnUiThread(new CountTextUpdater(this));
				userInfo.setLoginname(newLoginName);
				reloadUserInfo();
			} else if (resultCode != 111 && resultCode == RESULT_REQUEST_CITY) {  // 城市
				// Province and city ids arrive as strings and are parsed to ints, for example "11"
				// becomes 11, before the new region is submitted with updateProfileField(city).
				Bundle dataBundle = data.getExtras();
				if (dataBundle != null) {
					String editProvinceStr = dataBundle.getString("edu_province");
					String provinceIdStr = dataBundle.getString("province_id");
					String editCityStr = dataBundle.getString("edu_city");
					String cityIdStr = dataBundle.getString("city_id");

					userInfo.setProvince_id(Integer.parseInt(provinceIdStr));
					userInfo.setCity_id(Integer.parseInt(cityIdStr));
					userInfo.setEdu_province(editProvinceStr);
					userInfo.setEdu_city(editCityStr);
					cityText.setText(editProvinceStr + "-" + editCityStr);
					cityText.setTextColor(getResources().getColor(R.color.common_green_bg));
					updateProfileField(city);

					// Changing the city resets the school label, and updateProfileField(city)
					// sends the school fields empty, so the school is unset after a city
					// change.
					schoolText.setText("请设置学校");
					schoolText.setTextColor(Color.rgb(174, 174, 174));
				}
			}
		}
		
	}
}
