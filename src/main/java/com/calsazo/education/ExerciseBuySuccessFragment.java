package com.calsazo.education;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.DynamicApi;
import com.calsazo.education.widget.FrameFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Purchase screen: the buy button sends a request through DynamicApi, and the wait button is
 * registered but not handled in onClick.
 */
public class ExerciseBuySuccessFragment extends FrameFragment implements
		View.OnClickListener, ApiListener {

	private DynamicApi payHelper;
	private TextView buyButton;
	private TextView cancelButton;
	private EditText amountInput;

	private String productId;
	private String productName;

	private int amount;

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		View rootView = inflater.inflate(R.layout.fragment_buy_exercise, null);
		amountInput = (EditText) rootView.findViewById(R.id.buy_exercise_count);
		buyButton = (TextView) rootView.findViewById(R.id.btn_buy);
		cancelButton = (TextView) rootView.findViewById(R.id.btn_wait);

		buyButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		return rootView;
	}

	@Override
	protected final void initViews() {

	}

	@Override
	public final void loadData() {

	}

	@Override
	public final void onSuccess(Object object) {

	}

	@Override
	public final void onFailure(Object object) {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_buy:

			// The API object is created once and reused on later clicks.
			if (payHelper == null) {
				payHelper = new DynamicApi(getActivity(), 0);
			}

			// The amount, product id and name are fixed here and do not come from amountInput.
			amount = 51;
			productId = "545219e108ca70f437ab694c";
			productName = "test";

			payHelper.publishTrend(amount + "", productId, productName);

			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(ExerciseBuySuccessFragment.class.getName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(ExerciseBuySuccessFragment.class.getName());
	}
}
