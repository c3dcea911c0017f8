/*
 * Collects the details for a paid evaluation or, when evaluate_type is "3", a complaint, and
 * submits them as an order that leads to the payment screen. A configuration request supplies
 * ratePerHour, and then loadVipInfo runs; its reply triggers check(). Every text watcher also
 * calls check(). check() enables the submit button only when all inputs are filled and a nonzero
 * rate is known, and it prices the order from the minutes entered. Submitting posts the form
 * through VipRequest and, on success, opens VipPayActivity with request code 2001; returning from
 * it restores the price label.
 */
package com.calsazo.education;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.c.ExamRequest;
import com.calsazo.education.c.PayCallback;
import com.calsazo.education.c.VipRequest;
import com.calsazo.education.e.SessionManager;

public class VipPayEvaluateActivity extends BaseFragmentActivity {

	private RelativeLayout noticeLayout;
	EditText nameEdit , contactEdit , subjectEdit , minutesEdit;
	TextView accountText , agreementText , tipText;
	Button submitButton;
	NumberPicker hourPicker,minutePicker;
	String evaluateType;
	String orderId;
	Context context;
	/**
	 * Toggled by taps on agreementText; it only chooses the checkbox icon and an interim button
	 * background.
	 */
	Boolean pendingFlag = false;
	/**
	 * Last price computed by check(), reused by onActivityResult to rebuild the pay label after
	 * returning from the payment page.
	 */
	float totalPrice;
	boolean paymentPending = false;

	private String   userAccount;
	/**
	 * Stays 0 until the configuration reply's consTwo arrives; check() treats 0 as not ready, so
	 * the button cannot be enabled before then.
	 */
	int ratePerHour = 0;
	String[] durationOptions = new String[]{"0","30"};
	String orderSource;

	/**
	 * 用户标题
	 */
	@Override
	public int titleRes() {
		// The intent extras are read here rather than in onCreate; evaluateType is assigned
		// nowhere else, and both onCreate and check() call equals on it, so this must have run
		// before them.
		Intent intent = this.getIntent();
		orderId = intent.getStringExtra("id");
		evaluateType = intent.getStringExtra("evaluate_type"); //下单类型
		orderSource = intent.getStringExtra("order_source");

		// Type "3" is the complaint flow and gets the complaint title; any other value gets the
		// evaluation title.
		return evaluateType.equals("3")?R.string.vip_pay_complain:R.string.vip_pay_evaluate;
	}




	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 2001 is the code submitOrder uses to open VipPayActivity; on any return, whatever the
		// result code, the label goes back to the last computed price and the tip is hidden.
		if(requestCode == 2001){
			paymentPending = false;
			submitButton.setText("确认支付"+totalPrice+"元");
			tipText.setVisibility(View.GONE);
		}

	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_vip_pay_evaluate);
		userAccount = SessionManager.getUserAccount(this);
		ExamRequest req= new ExamRequest(this);
		// The reply is handled in this callback. On errno 0 the rate is stored and the VIP info
		// request is chained, and its own reply runs check(). A reply that is not valid JSON or
		// lacks errno is only logged, leaving the rate at 0.
		req.a(new PayCallback() {
			@Override
			public void a(Object result) {
				try {
					JSONObject response = new JSONObject(result.toString());
					int errno = response.getInt("errno");
					if (errno == 0) {
						ratePerHour = response.optInt("consTwo");
						loadVipInfo();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void b(Object result) {
			}
		});
		// Sends the configuration request with the current account and the literal type "2"; its
		// reply goes to the callback registered just above.
		req.a(userAccount,"2"); //获取配置数据

		submitButton = (Button) findViewById(R.id.commit);
		noticeLayout = (RelativeLayout)findViewById(R.id.notice_layout);
		tipText = (TextView)findViewById(R.id.tip);

		if(evaluateType.equals("3")){ //投诉，不需要显示时间和价格,按钮显示确认投诉
			noticeLayout.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);
			submitButton.setText("确认投诉");
		}else{
			submitButton.setText("确认支付");
		}

		nameEdit = (EditText)findViewById(R.id.name);
		contactEdit = (EditText)findViewById(R.id.contact);
		accountText = (TextView)findViewById(R.id.phone);
		subjectEdit = (EditText)findViewById(R.id.subject);
		minutesEdit = (EditText)findViewById(R.id.minutes);
		agreementText = (TextView)findViewById(R.id.agreement);


		accountText.setText(userAccount);
		// Each watcher recomputes the button through check() on every change, and setText on these
		// fields, including the session prefills below, fires them too.
		subjectEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				check();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		nameEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				check();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		contactEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				check();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		accountText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				check();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		minutesEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				check();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});


		agreementText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				check();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		agreementText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each tap flips the agreement state. The button state is then recomputed by
				// check(), which requires complete input.
				pendingFlag = !pendingFlag;//点击,原值取反
				if (pendingFlag) {
					agreementText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ivip_check_s),
							null, null, null);

					submitButton.setBackgroundResource(R.drawable.bg_button);


				} else {
					agreementText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ivip_check_n),
							null, null, null);
					submitButton.setBackgroundResource(R.drawable.bg_button_pressed);
				}
				check();

			}
		});

		submitButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				submitOrder();
			}
		});
		// Prefills from the session; each setText fires the watchers registered above and so runs
		// check().
		if (!TextUtils.isEmpty(SessionManager.getParentPhone(context))) // 获取家长电话
		{
			contactEdit.setText(SessionManager.getParentPhone(context));
		}
		if(!TextUtils.isEmpty(SessionManager.getParentName(context))){ //获取家长姓名
			nameEdit.setText(SessionManager.getParentName(context));
		}
		// Runs after the prefills, so the button starts grey and unclickable even if check() just
		// enabled it; the next edit or the rate callback re-evaluates it.
		submitButton.setBackgroundResource(R.drawable.bg_button_pressed);
		submitButton.setClickable(false);
	}

	// 提交订单，成功后进入支付页面
	private void submitOrder(){
		// Sends name, contact, orderId, subject, the minutes text as typed, the rate as a string
		// and orderSource; the price shown on the button is not part of the request.
		VipRequest request = new VipRequest(this);
		request.a(new PayCallback() {
			@Override
			public void a(Object result) {
				try {
					JSONObject response = new JSONObject(result.toString());
					int errno = response.getInt("errno");

					if (errno == 0) {

						Intent toPayIntent = new Intent(VipPayEvaluateActivity.this, VipPayActivity.class);

						// The "var" object is forwarded as a JSON string under "vipPayData" inside
						// the "mbundle" bundle; a reply without it throws, is only logged, and no
						// page opens.
						JSONObject variable = response.getJSONObject("var");//其中含有type

						Bundle bundle = new Bundle();
						bundle.putSerializable("vipPayData",variable.toString());
						toPayIntent.putExtra("mbundle", bundle); //将vipPayData传递到下个页面
						//toPayIntent的值为原下单页面参数。1.获取id  2.获取evaluate_type
						toPayIntent.putExtra("id", orderId);
						toPayIntent.putExtra("evaluate_type", evaluateType);
						toPayIntent.putExtra("order_source", orderSource);

						// Request code 2001 ties the return from the payment page to
						// onActivityResult above.
						startActivityForResult(toPayIntent, 2001);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void b(Object result) {
			}
		});
		request.a(nameEdit.getText().toString(), contactEdit.getText().toString(), orderId,
				subjectEdit.getText().toString(), minutesEdit.getText().toString(),
				ratePerHour + "", orderSource);
	}

	/**
	 * Called only after the rate is known; the reply's content is ignored and only serves as the
	 * trigger for check().
	 */
	private void loadVipInfo(){
		VipRequest request = new VipRequest(this);
		request.a(new PayCallback() {
			@Override
			public void a(Object result) {
				check();
			}

			@Override
			public void b(Object result) {
			}
		});
		request.a();
	}

	// 输入齐全时按钮可用，并按时长和费率显示应付金额
	private void check(){
		if (nameEdit.getText().length() != 0 && contactEdit.getText().length() != 0 && ratePerHour != 0
				&& subjectEdit.getText().length() != 0 && minutesEdit.getText().toString().length() != 0) {
			submitButton.setBackgroundResource(R.drawable.bg_button);
			submitButton.setClickable(true);
			// Complaints keep their fixed label, so no price is computed for type "3".
			if (!evaluateType.equals("3")) {
				// Example: 90 minutes at a rate of 120 gives 90.0 × 120 / 60 = 180.0, shown as
				// "确认支付180.0元"; float division keeps fractions, so 45 minutes at 50 gives 37.5.
				totalPrice = (float) Integer.valueOf(minutesEdit.getText().toString()) * ratePerHour / 60.0F;
				submitButton.setText("确认支付" + totalPrice + "元");
				paymentPending = false;
			}
		} else {
			submitButton.setBackgroundResource(R.drawable.bg_button_pressed);
			submitButton.setClickable(false);
			// Incomplete input resets the label to the plain text for the type, dropping any
			// previously shown price.
			if (evaluateType.equals("3")) {
				submitButton.setText("确认投诉");
			} else {
				submitButton.setText("确认支付");
			}
		}
	}
}
