/*
 * Shows a compose screen for posting a short dynamic after an action such as following, buying or
 * adding a friend. The item_type and item_id from the Intent choose the title, button text and
 * save hint, and they are sent with the post. Tapping publish sends the type, id and trimmed text
 * through DynamicApi with this activity as listener; onSuccess shows a toast and finishes, and
 * onFailure shows the error. Closing by button or back key posts PublishDynamicDoneEvent before
 * finishing.
 */
package com.calsazo.education.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.R;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.DynamicApi;
import com.calsazo.education.event.PublishDynamicDoneEvent;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * 发布动态（共用）
 *
 */
public class PublishDynamicCommonActivity extends BaseFragmentActivity implements View.OnClickListener,
		ApiListener {

	EditText contentEdit;
	TextView wordCount;

	private Button publishBtn; // 动态按钮
	private Button closeBtn; // 退出按钮
	private TextView saveHint; // 保存参考提示

	/**
	 * Static, so each onCreate overwrites these two values for every instance of this activity.
	 */
	private static int itemType;
	private static String itemId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.publish_dynamic);

		itemId = getIntent().getStringExtra("item_id");
		// The default 1 matches none of the cases below, so the layout's own texts stay.
		itemType = getIntent().getIntExtra("item_type", 1);

		saveHint = (TextView) findViewById(R.id.dynamic_save);

		publishBtn = (Button) findViewById(R.id.publish_dynamic);
		publishBtn.setOnClickListener(this);
		closeBtn = (Button) findViewById(R.id.close_publish_submit);
		closeBtn.setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.edit_dynamic_content);
		wordCount = (TextView) findViewById(R.id.word_count_publish);

		// Only 52, 53 and 54 change the texts; 52 and 54 share the button text and differ in title
		// and save hint.
		switch (itemType) {
			case 52:
				setTitleStr("关注成功");
				publishBtn.setText("发布动态，让小伙伴们认识他");
				saveHint.setText("保存到“学习圈-我的老师”");
				break;
			case 53:
				setTitleStr("购买成功");
				publishBtn.setText("发布动态，炫耀一下你买了习题集");
				saveHint.setText("保存到“讲解宝典”");
				break;
			case 54:
				setTitleStr("加好友成功");
				publishBtn.setText("发布动态，让小伙伴们认识他");
				saveHint.setText("保存到“学习圈-好友”");
				break;
		}

		// The watcher is given this activity.
		contentEdit.addTextChangedListener(new PublishTextWatcher(this));
		// Starts the counter as "0/60" with the 0 drawn in blue.
		wordCount.setText(Html.fromHtml("<font color='#3689d5'>" + 0 + "</font>/" + 60));
	}

	@Override
	public void onClick(View v) {
		// Taps for which CommonUtils.isFastClick returns true do nothing.
		if (!CommonUtils.isFastClick()) {
			switch (v.getId()) {
				case R.id.publish_dynamic:
					DynamicApi api = new DynamicApi(this, 0);
					api.setListener(this);
					// The type is sent as a string, for example "52", and the content is trimmed
					// so leading and trailing spaces are not sent.
					api.publishTrend(itemType + "",
							itemId,
							contentEdit.getText().toString().trim());
					break;
				case R.id.close_publish_submit:
					closePage();
					break;
			}
		}
	}

	@Override
	public int leftBtnRes() {
		return 0;
	}

	@Override
	public boolean isBackBtnShow() {
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here, so it runs closePage and posts the done event instead of
		// the default back handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			closePage();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private void closePage(){
		EventBus.getDefault().post(new PublishDynamicDoneEvent());
		finish();
	}

	@Override
	public final void onSuccess(Object data) {
		UiUtils.showToast((Context)this, "发布成功");
		finish();
		// After a successful publish, only type 54 posts PublishDynamicDoneEvent; the other types
		// just finish.
		switch (itemType) {
			case 54:
				EventBus.getDefault().post(new PublishDynamicDoneEvent());
				break;
		}
	}

	@Override
	public final void onFailure(Object error) {
		// A null error shows no toast, so the screen stays open silently.
		if(error != null){
			UiUtils.showToast((Context)this, error.toString());
		}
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
