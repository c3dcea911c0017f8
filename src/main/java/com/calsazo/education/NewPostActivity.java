/*
 * A screen for writing a new post with text and optional images. onCreate takes the images from
 * "imgpath" when "has_pic" is set (true by default), puts the "tag_id" extra into the Post, and
 * wires the text watcher and the image grid. The grid opens a preview (request 222) or the camera
 * (request 2). onActivityResult folds the camera, crop (6709), preview-delete and picker (1000)
 * results back into imagePaths and the state of the submit button. Submit posts a ListPayload on
 * the default EventBus and closes the screen.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.adapter.ImageGridAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.TopicApi;
import com.calsazo.education.event.ListPayload;
import com.calsazo.education.model.CreatePostModel;
import com.calsazo.education.model.Post;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.widget.ConfirmDialog;
import com.calsazo.education.widget.NoScrollGirdView;
import com.calsazo.util.UiUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import song.image.crop.CropImageActivity;

public class NewPostActivity extends BaseFragmentActivity implements View.OnClickListener, ApiListener {
	Button 				submitButton;
	EditText			contentEdit;
	TextView 			hintText;
	private NoScrollGirdView 		imageGrid;
	private ImageGridAdapter 				imageAdapter;
	private String 					resultPath;
	private Post post = new Post();
	
	/**
	 * The file the camera writes to. takePhoto sets it, as does the "filepath" extra, and a
	 * cancelled capture clears it.
	 */
	String photoPath = null;
	// 是否选择了图片
	private boolean hasPic, edited = false;
	/**
	 * Most results replace this whole list instead of editing it; a preview delete is the
	 * exception. The list is null if has_pic is true but the intent has no "imgpath" extra, which
	 * is why the null checks exist.
	 */
	ArrayList<String> imagePaths = new ArrayList<String>();
	private String tagId;
	int selectedIndex = 0;

	// Starts the camera, writing the photo to photoPath
	void takePhoto() {
		Date date = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		Intent intent = new Intent();
		intent.setAction("android.media.action.IMAGE_CAPTURE");
		intent.addCategory("android.intent.category.DEFAULT");
		if ("mounted".equals(Environment.getExternalStorageState())) {
			photoPath = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera"
					+ File.separator + "xuexibao" + format.format(date).toString() + ".jpg";
		} else {
			photoPath = getFilesDir() + "/realimg.jpg";
		}
		intent.putExtra("output", Uri.fromFile(new File(photoPath)));
		startActivityForResult(intent, 2);
	}

	@Override
	public int titleRes() {
		return R.string.new_post;
	}
	@Override
	public String rightTextView() {
		return "取消";
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_post_activty);
		hasPic = getIntent().getBooleanExtra("has_pic", true);
        // Images come from the intent only when has_pic is set. Otherwise the list stays empty and
        // the grid is hidden further down.
        if (hasPic) {
        	
        	imagePaths = getIntent().getStringArrayListExtra("imgpath");
        
        }
		submitButton = (Button) findViewById(R.id.btn_submit);
		imageGrid = (NoScrollGirdView) findViewById(R.id.imageGrid);
		
		submitButton.setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.et_content);
		hintText = (TextView) findViewById(R.id.tv_word_counts);
		// Across this class, the _12 background with the "selected" text color marks submit as
		// disabled, and the _16 background with the "normal" color marks it as enabled.
		submitButton.setClickable(false);
		submitButton.setTextColor(getResources().getColorStateList(R.color.btn_textcolor_selected));
		submitButton.setBackgroundResource(R.drawable.shape_btn_orange_12);
		
		contentEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				edited = true;
				// Submit is enabled when the trimmed text is non-empty or at least one image
				// exists, since && binds before ||. For example, spaces alone with no image keep
				// it disabled, while spaces with one image enable it. Clearing all text disables
				// it even when images remain, and hides the word-count hint.
				if (s.length() > 0) {
					if (contentEdit.getText() != null && contentEdit.getText().toString().trim().length() > 0 || (imagePaths != null && imagePaths.size() > 0)) {
						submitButton.setClickable(true);
						submitButton.setTextColor(getResources().getColorStateList(R.color.btn_textcolor_normal));
						submitButton.setBackgroundResource(R.drawable.shape_btn_orange_16);
					} else {
						submitButton.setClickable(false);
						submitButton.setTextColor(getResources().getColorStateList(R.color.btn_textcolor_selected));
						submitButton.setBackgroundResource(R.drawable.shape_btn_orange_12);
					}
				} else {
					submitButton.setClickable(false);
					submitButton.setTextColor(getResources().getColorStateList(R.color.btn_textcolor_selected));
					submitButton.setBackgroundResource(R.drawable.shape_btn_orange_12);
					hintText.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		refreshImageGrid();
		imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A position within the list whose adapter item is non-empty opens a deletable
				// preview and records that index. Any position at or beyond the list size starts
				// the camera.
				if (imagePaths != null) {
					if (position < imagePaths.size() && !TextUtils.isEmpty((String) imageAdapter.getItem(position))) {
						Intent intent = new Intent(NewPostActivity.this, PreviewPictureActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("imgpath", imagePaths.get(position));
						bundle.putString("needDelete", "1");
						intent.putExtras(bundle);
						selectedIndex = position;
						startActivityForResult(intent, 222);
					}
					if (position >= imagePaths.size()) {
						takePhoto();
					}
				}
			}
		});
		if (imagePaths != null && imagePaths.size() > 0) {
			submitButton.setClickable(true);
			submitButton.setTextColor(getResources().getColorStateList(R.color.btn_textcolor_normal));
			submitButton.setBackgroundResource(R.drawable.shape_btn_orange_16);
		}
		tagId = getIntent().getStringExtra("tag_id");
		// tag_id must be a decimal integer string. A missing or non-numeric extra makes parseInt
		// throw, and onCreate fails.
		post.tag_id  = Integer.parseInt(tagId);
		
		if (getIntent().getStringExtra("filepath") != null) {
			photoPath = getIntent().getStringExtra("filepath");
		}
		if (!hasPic) {
			imageGrid.setVisibility(View.GONE);
		}
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	private void refreshImageGrid() {
		// A new adapter is built over the current list because imagePaths is often replaced by a
		// different list object.
		imageAdapter = new ImageGridAdapter(this, imagePaths);
		imageGrid.setAdapter(imageAdapter);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When the camera returns OK, the photo is prepared and its path is kept in resultPath for
		// the crop step. When it is cancelled, both paths are cleared.
		if (requestCode == 2) {
			if (resultCode == Activity.RESULT_OK) {
				resultPath = CommonUtils.prepareImage(this, photoPath.toString());
			} else if (resultCode == Activity.RESULT_CANCELED) {
				resultPath = null;
				photoPath = null;
			}
		}
		// CropImageActivity.isCropped is a static flag. When it is set, the list becomes
		// resultPath alone, if that is non-null, and the flag is reset so that a later result is
		// not taken as a crop. Either way, earlier images are dropped.
		if (requestCode == 6709) {
			if (CropImageActivity.isCropped) {
				imagePaths = new ArrayList<String>();
				if (null != resultPath) {
					imagePaths.add(resultPath);
					submitButton.setClickable(true);
					submitButton.setTextColor(getResources().getColorStateList(R.color.btn_textcolor_normal));
					submitButton.setBackgroundResource(R.drawable.shape_btn_orange_16);
					
				}
				refreshImageGrid();
				CropImageActivity.isCropped = false;
			} else {
				imagePaths = new ArrayList<String>();
				refreshImageGrid();
			}
		}
		// Only an OK result whose "result" extra is "delete" removes the image at selectedIndex.
		// After that, submit stays enabled unless both the list and the untrimmed text are empty.
		if (222 == requestCode && Activity.RESULT_OK == resultCode && "delete".equals(data.getExtras().getString("result"))) {
			imagePaths.remove(selectedIndex);
			refreshImageGrid();
			if (imagePaths.size() == 0 && contentEdit.getText().length() > 0) {
				submitButton.setClickable(true);
				submitButton.setTextColor(getResources().getColorStateList(R.color.btn_textcolor_normal));
				submitButton.setBackgroundResource(R.drawable.shape_btn_orange_16);
			} else if (imagePaths.size() == 0 && contentEdit.getText().length() <= 0) {
				submitButton.setClickable(false);
				submitButton.setTextColor(getResources().getColorStateList(R.color.btn_textcolor_selected));
				submitButton.setBackgroundResource(R.drawable.shape_btn_orange_12);
			} else {
				submitButton.setClickable(true);
				submitButton.setTextColor(getResources().getColorStateList(R.color.btn_textcolor_normal));
				submitButton.setBackgroundResource(R.drawable.shape_btn_orange_16);
			}
		}
		
		// When the picker returns OK, its "select_result" list replaces imagePaths and the first
		// entry is prepared into resultPath, without refreshing the grid. Otherwise the crop path
		// saved in AppPreferences is used. After a crop it becomes the only image. Without a crop
		// it is used only when TopicApi.isGifUrl accepts it, and the stored path is then reset.
		if (requestCode == 1000) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					imagePaths = data.getStringArrayListExtra("select_result");
					if (imagePaths.size() > 0) {
						resultPath = CommonUtils.prepareImage(this, imagePaths.get(0));
					}
				}
			} else {
				if (CropImageActivity.isCropped) {
					String reslutPath = AppPreferences.getCropImagePath(this);
					imagePaths = new ArrayList<String>();
					if (null != reslutPath) {
						imagePaths.add(reslutPath);
						submitButton.setClickable(true);
						submitButton.setTextColor(getResources().getColorStateList(R.color.btn_textcolor_normal));
						submitButton.setBackgroundResource(R.drawable.shape_btn_orange_16);
					}
					refreshImageGrid();
					CropImageActivity.isCropped = false;
				} else {
					String reslutPath = AppPreferences.getCropImagePath(this);
					if( TopicApi.isGifUrl(reslutPath)) {
						imagePaths = new ArrayList<String>();
						imagePaths.add(reslutPath);
						refreshImageGrid();
						imageAdapter.notifyDataSetChanged();
						//重置下状态
						AppPreferences.setCropImagePath(NewPostActivity.this.getApplicationContext(), "");
						submitButton.setClickable(true);
						submitButton.setTextColor(getResources().getColorStateList(R.color.btn_textcolor_normal));
						submitButton.setBackgroundResource(R.drawable.shape_btn_orange_16);
					}

				}
			}
		}
	}
	@Override
	public final void onSuccess(Object object) {
		setResult(Activity.RESULT_OK);
		UiUtils.showToast(this, "发帖成功");
		finish();
	}
	
	/**
	 * Only CreatePostModel failures are shown. Status 1 gets a fixed message saying an image is
	 * required, and any other status shows the model's msg.
	 */
	@Override
	public final void onFailure(Object object) {
		if( object instanceof CreatePostModel) {
			CreatePostModel model =  (CreatePostModel) object;
			if( model.status == 1) {
				UiUtils.showToast(this, "萌图秀发帖必须有图片哦~");
			}else {
				UiUtils.showToast(this, model.msg);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			
			post.content = contentEdit.getText().toString().trim();
			MobclickAgent.onEvent(this, "Cir_Topic_New");
			TCAgent.onEvent(this, "Cir_Topic_New");
			ListPayload payload = new ListPayload();
			payload.items = imagePaths;
			payload.loaded = false;
			payload.title = contentEdit.getText().toString();
			EventBus.getDefault().post(payload);
			finish();
			
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here. With no text and no images the screen closes at once.
		// Otherwise a ConfirmDialog asks first, and even spaces count as text. Other keys go to
		// the base class.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				if (contentEdit.getText().toString().isEmpty() && imagePaths.size() <= 0) {
					finish();
				} else {
					new ConfirmDialog(this, 1, "退出新建帖子？", "取消", "退出", new ExitDialogListener(this)).show();
				}
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		
		return true;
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
