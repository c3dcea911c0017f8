/*
 * Runs the service screen. Three buttons open a call screen, a service-account prompt and the
 * feedback page, and a hint is shown or hidden according to a server flag fetched on every resume.
 * The right title-bar button opens a dialog whose confirm action copies the service account name
 * to the clipboard.
 */
package com.calsazo.education;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.c.PayCallback;
import com.calsazo.education.c.VipRequest;
import com.calsazo.education.util.Logger;
import com.calsazo.education.widget.ConfirmListener;
import com.calsazo.education.widget.ConfirmDialog;

public class VipServiceActivity extends BaseFragmentActivity implements PayCallback {

	private Button phoneButton;
	private Button wechatButton;
	private Button feedbackButton;
	TextView hintText;
	/**
	 * PayCallback is implemented but both methods are empty; the onResume request uses its own
	 * anonymous callback instead.
	 */
	@Override
	public final void a(Object result) {
	}

	@Override
	public final void b(Object result) {
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_service);



		phoneButton = (Button)findViewById(R.id.btn_call_service);
		wechatButton = (Button)findViewById(R.id.btn_vip_wechat);
		feedbackButton = (Button)findViewById(R.id.btn_vip_feedback);
		hintText = (TextView)findViewById(R.id.btn_kindness_hint);

		phoneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent answerCall = new Intent(VipServiceActivity.this, AnswerCallActivity.class);
				startActivity(answerCall);
			}
		});

		wechatButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					WeiXinCode.alert(VipServiceActivity.this);
			}
		});

		feedbackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					startActivity(new Intent(VipServiceActivity.this, SuggestionActivity.class));
			}
		});



	}

	@Override
	public void onResume() {
		// Logs the resume time before the request is sent.
		Logger.logError("开始时间",""+System.currentTimeMillis());
		VipRequest request = new VipRequest(this);
		request.a(new PayCallback() {
			@Override
			public void a(Object result) {
				try {
					JSONObject var = new JSONObject(result.toString());
					int errno = var.getInt("errno");
					// Comparing the string form is the same as testing errno == 0.
					if ("0".equals(errno+"")) {
						// Reads send → "1" → show_status: 1 hides the hint and any other value
						// shows it; a missing key throws, is only logged, and leaves the hint as
						// it was.
						JSONObject array = var.getJSONObject("send").getJSONObject("1");
						int normal = array.getInt("show_status");
						if (normal == 1 ) {
							hintText.setVisibility(View.GONE);
						} else {
							hintText.setVisibility(View.VISIBLE);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void b(Object result) {
			}
		});
		// Sent on every resume, so the hint is refreshed whenever the user comes back to this
		// screen.
		request.a();

		super.onResume();
	}

	@Override
	public int titleRes() {
		return R.string.vip_service;
	}


	/**
	 * 显示右侧按钮
	 */
	@Override
	public int rightBtnRes() {
		return R.drawable.right_btn_selector_copy;
	}


	/**
	 * 显示右侧按钮
	 */
	@Override
	public int rightBtnClickRes() {
		return R.drawable.warn_small;
	}

	@Override
	public void onRightClicked() {
		// The first button only dismisses. The second button, "复制微信号", copies the service
		// account name.
		new ConfirmDialog(this, 1, "如果出现问题,请联系各区域学管员<br/>示例App客服电话<font color='#0091ff'> 400-000-0000</font><br/>或关注微信服务号<font color='#0091ff'> examplevip</font>",
				"我知道了","复制微信号", new ConfirmListener() {
			@Override
			public void onCancel() {

			}

			@Override
			public void onConfirm() {
				// Uses the android.text ClipboardManager, whose setText replaces the clipboard
				// with plain text, then confirms with a short toast.
				ClipboardManager copy = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
				copy.setText("examplevip");
				Toast.makeText(VipServiceActivity.this,"复制微信号成功",Toast.LENGTH_SHORT).show();
			}
		}).show();
	}
}
