/*
 * Lets the user enter a recharge amount, pick one of three tabs and a payment channel, and starts
 * the recharge through RechargePresenter. updateRechargeButton works out the button's label and
 * clickability from the amount and channel after every relevant change. When a payment screen
 * returns, onActivityResult maps its result code to a verification request in submitOrder. On a
 * nonzero errno that request retries through retryVerify; on success it saves the contact fields
 * and leaves the screen. The static instance points at the current activity, so session writes and
 * finishing from callbacks go through it.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.c.PayCallback;
import com.calsazo.education.c.PaymentManager;
import com.calsazo.education.e.SessionManager;
import com.loopj.android.http.RequestParams;

public class VipRechargeActivity extends BaseFragmentActivity implements PayCallback {

	private final String tag = VipRechargeActivity.class.getName();
	/**
	 * Receives the selected tab index and the three field texts when the recharge button is
	 * pressed.
	 */
	RechargePresenter presenter = new RechargePresenter(this,this);

	EditText nameEdit,phoneEdit,emailEdit;
	TextView tabText1,tabText2,tabText3,tabText4,tabText5,tabText6,balanceText;
	/**
	 * Copy of nameEdit's text, refreshed on every change; this is the amount checked and shown by
	 * updateRechargeButton.
	 */
	String amount;
	/**
	 * The "type" extra; "1" makes a successful recharge return RESULT_OK to the caller instead of
	 * opening the log screen.
	 */
	String rechargeType;
	/**
	 * Index 0 to 2 of the last tapped tab; typing an amount clears the tab highlight but keeps
	 * this value.
	 */
	public int selectedTab = 0;


	/**
	 * Tab texts come in pairs: the selected pair uses activeColor, and in each unselected pair the
	 * first text uses inactiveColor and the second hintColor.
	 */
	int activeColor = Color.parseColor("#0091ff");
	int inactiveColor = Color.parseColor("#777777");
	int hintColor = Color.parseColor("#aeaeae");
	Button rechargeButton;
	/**
	 * 0 until a channel is tapped, then 1 or 3, the same codes submitOrder takes as state.
	 */
	int payType;
	private RelativeLayout aliLayout,wechatLayout;
	ImageView aliIcon,wechatIcon;
	RelativeLayout tabLayout1,tabLayout2,tabLayout3;
	/**
	 * Set in onCreate to the current activity; used by onRechargeSuccess and by the failure report
	 * in onActivityResult.
	 */
	static Activity instance;

	/**
	 * 用户标题
	 */
	@Override
	public int titleRes() {
		return R.string.vip_recharge;
	}

	/**
	 * Replies to the PaymentManager request started at the end of onCreate arrive here and are
	 * ignored.
	 */
	@Override
	public final void a(Object result) {
	}

	@Override
	public final void b(Object result) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

			//接收微信,支付宝 返回的数据
			VipRechargeActivity   that = this;
			// 1002 verifies as state 1 and 1003 as state 3; 1004 passes this test but matches
			// neither inner branch, so it sends no request. A null intent or empty order number
			// also ends handling here.
			if (resultCode == 1004 || resultCode == 1003 ||resultCode == 1002) {
				if (intent != null) {
					String orderNo = intent.getStringExtra("order");
					if (!TextUtils.isEmpty(orderNo)) {
						if (resultCode == 1002) {
							submitOrder(that, orderNo, 1);//submitOrder(Context c,String orderno, int state) state =1时为支付宝
						} else if (resultCode == 1003) {
							submitOrder(that, orderNo, 3);
						}
					}
				}
			} else if (resultCode == 1005) {
				//失败
				if (intent != null) {
					// On 1005 the failure is reported with the error text in both message
					// positions; nothing is reported without an order number.
					String   orderNo =   intent.getStringExtra("order");
					String failReason  =     intent.getStringExtra("err");
					//上报错误
					if(! TextUtils.isEmpty(orderNo)){
						PaymentManager orderManager = new PaymentManager(instance);
						orderManager.a(orderNo,failReason,failReason,3,true);
					}
				}
			}

	}

	static int pendingState = 0;
	/**
	 * Counts verification retries for the current order; reset to 0 on success and when retries
	 * run out.
	 */
	int retryCount = 0;
	/**
	 * 支付验证
	 * @param state 1 支付宝 3 微信
	 */
	final void submitOrder(final Context c,final String orderno, final int state) {
		// Each call builds a new PaymentManager. optInt reads a missing errno as 0, which counts
		// as verified; any other value goes to retryVerify, and a reply that is not JSON is only
		// logged, ending the attempt.
		PaymentManager orderManager = new PaymentManager(c);
		orderManager.a(new PayCallback() {
			@Override
			public void a(Object result) {

				try {

					JSONObject jsonObject = new JSONObject(result.toString());
					int errno = jsonObject.optInt("errno");
					if (errno == 0) {
						onRechargeSuccess();
					} else {
						retryVerify(c, orderno, state);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void b(Object result) {
			}
		});
		// State 1 sends the order number with "1"; state 3 sends orderno and vip=1 as request
		// params; any other state sends nothing, so the callback never runs.
		if (state == 1) { // 1为支付宝支付方式
			orderManager.a(orderno, "1");
		} else if (state == 3) { // 3为微信支付方式
			RequestParams params = new RequestParams();
			params.put("orderno", orderno);
			params.put("vip", "1");
			orderManager.b(params);
		}
	}

	// 最多重试3次，每次间隔3秒
	private void retryVerify(Context c, String orderno, int state) {
		// The post-increment compares the old value: counts 0, 1 and 2 each wait 3 s and resubmit,
		// and the fourth failure sees 3, resets the counter and stops, so at most four
		// verification requests go out per order.
		if (retryCount++ >= 3) {
			retryCount = 0;
		} else {
			try {
				Thread.sleep(3000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			submitOrder(c, orderno, state);
		}
	}

	private void updateRechargeButton() {
		// Needs a chosen channel and a non-empty amount; edits to phone and email only trigger
		// this recompute.
		if (payType != 0 && amount != null && !amount.equals("")) {
			if (payType == 1) {
				rechargeButton.setText("支付宝充值" + amount + "元");
			} else if (payType == 3) {
				rechargeButton.setText("微信充值" + amount + "元");
			}
			rechargeButton.setClickable(true);
			rechargeButton.setBackgroundResource(R.drawable.bg_button);
			// 充值金额不足100元时不可提交
			if (Integer.parseInt(amount) < 100) {
				rechargeButton.setClickable(false);
				rechargeButton.setText("确认充值");
				rechargeButton.setBackgroundResource(R.drawable.bg_button_pressed);
			}
		} else {
			rechargeButton.setText("确认充值");
			rechargeButton.setClickable(false);
			rechargeButton.setBackgroundResource(R.drawable.bg_button_pressed);
		}
	}

	/**
	 * Each select method highlights one tab layout and its text pair and dims the other two;
	 * clearTabs dims all three.
	 */
	private void selectTab1() {
		tabLayout1.setBackgroundResource(R.drawable.loading2);
		tabLayout2.setBackgroundResource(R.drawable.loading1);
		tabLayout3.setBackgroundResource(R.drawable.loading1);
		tabText1.setTextColor(activeColor);
		tabText2.setTextColor(activeColor);
		tabText3.setTextColor(inactiveColor);
		tabText4.setTextColor(hintColor);
		tabText5.setTextColor(inactiveColor);
		tabText6.setTextColor(hintColor);
	}

	private void selectTab2() {
		tabLayout2.setBackgroundResource(R.drawable.loading2);
		tabLayout1.setBackgroundResource(R.drawable.loading1);
		tabLayout3.setBackgroundResource(R.drawable.loading1);
		tabText3.setTextColor(activeColor);
		tabText4.setTextColor(activeColor);
		tabText1.setTextColor(inactiveColor);
		tabText2.setTextColor(hintColor);
		tabText5.setTextColor(inactiveColor);
		tabText6.setTextColor(hintColor);
	}

	private void selectTab3() {
		tabLayout3.setBackgroundResource(R.drawable.loading2);
		tabLayout2.setBackgroundResource(R.drawable.loading1);
		tabLayout1.setBackgroundResource(R.drawable.loading1);
		tabText5.setTextColor(activeColor);
		tabText6.setTextColor(activeColor);
		tabText1.setTextColor(inactiveColor);
		tabText2.setTextColor(hintColor);
		tabText3.setTextColor(inactiveColor);
		tabText4.setTextColor(hintColor);
	}

	private void clearTabs() {
		tabLayout1.setBackgroundResource(R.drawable.loading1);
		tabLayout2.setBackgroundResource(R.drawable.loading1);
		tabLayout3.setBackgroundResource(R.drawable.loading1);
		tabText1.setTextColor(inactiveColor);
		tabText2.setTextColor(hintColor);
		tabText3.setTextColor(inactiveColor);
		tabText4.setTextColor(hintColor);
		tabText5.setTextColor(inactiveColor);
		tabText6.setTextColor(hintColor);
	}

	private void onRechargeSuccess() {
		// Stores the email and phone so onCreate can prefill them on the next visit.
		SessionManager.saveParentEmail(instance, emailEdit.getText().toString());
		SessionManager.saveParentPhone(instance, phoneEdit.getText().toString());
		retryCount = 0;
		// Type "1" returns RESULT_OK (-1) to the caller; any other type, including none, opens
		// VipLogActivity with a custom transition before finishing.
		if (!TextUtils.isEmpty(rechargeType) && rechargeType.equals("1")) {
			setResult(-1);
			instance.finish();
		} else {
			startActivity(new Intent(this, VipLogActivity.class));
			overridePendingTransition(R.anim.animation_after_take_pic, R.anim.animation_loading_down_res);
			instance.finish();
		}
	}





	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_vip_recharge);

		rechargeType = getIntent().getStringExtra("type");
		balanceText = (TextView)findViewById(R.id.balance);

		// nameEdit is the amount field: its watcher below copies the text into amount.
		nameEdit = (EditText)findViewById(R.dimen.vip_recharge_amount_input);
		phoneEdit = (EditText)findViewById(R.dimen.vip_recharge_phone_input);
		emailEdit = (EditText)findViewById(R.id.phone2);
		aliLayout = (RelativeLayout)findViewById(R.id.price_vip_ali);
		wechatLayout = (RelativeLayout)findViewById(R.id.price_vip_wechat);
		aliIcon = (ImageView)findViewById(R.id.ali_icon);
		wechatIcon = (ImageView)findViewById(R.id.wechat_icon);
		rechargeButton = (Button)findViewById(R.id.recharge_now);

		tabLayout1 = (RelativeLayout)findViewById(R.id.tab_layout1);
		tabLayout2 = (RelativeLayout)findViewById(R.id.tab_layout2);
		tabLayout3 = (RelativeLayout)findViewById(R.id.tab_layout3);
		tabText1 = (TextView)findViewById(R.id.text1);
		tabText2 = (TextView)findViewById(R.id.text2);
		tabText3 = (TextView)findViewById(R.id.text3);
		tabText4 = (TextView)findViewById(R.id.text4);
		tabText5 = (TextView)findViewById(R.id.text5);
		tabText6 = (TextView)findViewById(R.id.text6);

		// The prefills run before the watchers are attached, so they do not recompute the button.
		if (!TextUtils.isEmpty(SessionManager.getParentEmail(instance))) // 获取家长邮箱
		{
			emailEdit.setText(SessionManager.getParentEmail(instance));
		}
		if (!TextUtils.isEmpty(SessionManager.getParentPhone(instance))) //电话号码
		{
			phoneEdit.setText(SessionManager.getParentPhone(instance));
		}
		tabLayout1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				selectedTab = 0;
				selectTab1();
				updateRechargeButton();
			}
		});

		tabLayout2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				selectedTab = 1;
				selectTab2();
				updateRechargeButton();
			}
		});

		tabLayout3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				selectedTab = 2;
				selectTab3();
				updateRechargeButton();
			}
		});

		nameEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
				// Every change recopies the whole text, so clearing the field empties amount and
				// the button returns to disabled.
				amount = charSequence.toString();
				clearTabs();
				updateRechargeButton();
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		phoneEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
				updateRechargeButton();
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		emailEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
				updateRechargeButton();
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});


		// Each channel tap sets payType, swaps the selected and unselected visuals of both
		// channels, then recomputes the button.
		aliLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				payType = 1;
				aliLayout.setBackgroundResource(R.drawable.bg_button_no_grey_s);
				wechatLayout.setBackgroundResource(R.drawable.bg_button_no_grey_n);
				aliIcon.setBackgroundResource(R.drawable.select);
				wechatIcon.setBackgroundResource(R.drawable.no_select);
				aliIcon.setImageResource(R.drawable.ivip_check_s);
				wechatIcon.setImageResource(R.drawable.ivip_check_n);
				updateRechargeButton();
			}
		});

		wechatLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				payType = 3;
				aliLayout.setBackgroundResource(R.drawable.bg_button_no_grey_n);
				wechatLayout.setBackgroundResource(R.drawable.bg_button_no_grey_s);
				aliIcon.setBackgroundResource(R.drawable.no_select);
				wechatIcon.setBackgroundResource(R.drawable.select);
				aliIcon.setImageResource(R.drawable.ivip_check_n);
				wechatIcon.setImageResource(R.drawable.ivip_check_s);
				updateRechargeButton();
			}
		});

		rechargeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Passes the selected tab index and the raw field texts; amount and payType are
				// not passed in this call.
				presenter.a(selectedTab,nameEdit.getText().toString(),phoneEdit.getText().toString(),emailEdit.getText().toString());
			}
		});

		// Registers this activity as the callback, whose a and b are empty, so this request's
		// reply is discarded.
		orderManager = new PaymentManager(this);
		orderManager.a(this);
		orderManager.a();
	}

	PaymentManager orderManager;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Every destruction sets RESULT_OK as the result for the caller.
		setResult(-1);
	}
}
