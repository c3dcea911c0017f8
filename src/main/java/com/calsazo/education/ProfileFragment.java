package com.calsazo.education;

import android.view.View;

import com.calsazo.base.MyBaseFragment;
import com.calsazo.education.api.ApiListener;

/**
 * Placeholder fragment: every callback does nothing, and the layout id is 0.
 */
public class ProfileFragment extends MyBaseFragment implements View.OnClickListener, ApiListener {

	@Override
	public final void onSuccess(Object result) {
	}

	@Override
	public final void onFailure(Object result) {
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	protected final int getLayoutId() {
		return 0;
	}

	@Override
	protected final boolean hasTopBar() {
		return false;
	}

	@Override
	protected final void initTopBar() {
	}

	@Override
	protected final void initView(View contentView) {
	}
}
