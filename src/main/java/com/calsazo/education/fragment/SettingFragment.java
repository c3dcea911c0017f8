package com.calsazo.education.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.calsazo.education.CopyrightActivity;
import com.calsazo.education.FeedbackActivity;
import com.calsazo.education.InviteInputActivity;
import com.calsazo.education.MessageNotifyActivity;
import com.calsazo.education.R;
import com.calsazo.education.activity.FAQActivity;
import com.calsazo.education.api.AccountApi;
import com.calsazo.education.widget.ConfirmDialog;
import com.calsazo.education.widget.FrameFragment;
import com.calsazo.education.util.UpdateUtils;
import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * "设置" page: message settings, feedback, FAQ, invite code, update check, about, and logout.
 */
public class SettingFragment extends FrameFragment implements View.OnClickListener {

	static String TAG = SettingFragment.class.getName();
	private View rootView;

	// 退出登录: SettingLogoutCallback clears the session and closes the host with result 102.
	static void logout(SettingFragment fragment, String token) {
		// AccountApi is built on the host activity, so logout needs the fragment to still be
		// attached.
		AccountApi accountApi = new AccountApi(fragment.getActivity());
		accountApi.setListener(new SettingLogoutCallback(fragment));
		accountApi.logout(token);
	}

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		// The null parent leaves sizing to FrameFragment. Without a parent, the root's layout_
		// attributes are not applied.
		rootView = inflater.inflate(R.layout.setting, null);
		return rootView;
	}

	@Override
	protected final void initViews() {
		// This reads rootView, so initViews has to run after createContentView.
		rootView.findViewById(R.id.setting_notify).setOnClickListener(this);
		rootView.findViewById(R.id.setting_feedback).setOnClickListener(this);
		rootView.findViewById(R.id.setting_faq).setOnClickListener(this);
		rootView.findViewById(R.id.setting_invite).setOnClickListener(this);
		rootView.findViewById(R.id.setting_update).setOnClickListener(this);
		rootView.findViewById(R.id.setting_about).setOnClickListener(this);
		rootView.findViewById(R.id.setting_logout).setOnClickListener(this);
	}

	@Override
	public final void loadData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.setting_notify:
				startActivity(new Intent(getActivity(), MessageNotifyActivity.class));
				break;
			case R.id.setting_feedback:
				startActivity(new Intent(getActivity(), FeedbackActivity.class));
				break;
			case R.id.setting_faq:
				FAQActivity.start(getActivity());
				break;
			case R.id.setting_invite:
				startActivity(new Intent(getActivity(), InviteInputActivity.class));
				break;
			case R.id.setting_update:
				UpdateUtils.applyUpdatePolicy(getActivity(), "update_must");
				break;
			case R.id.setting_about:
				startActivity(new Intent(getActivity(), CopyrightActivity.class));
				break;
			case R.id.setting_logout:
				// Logout is a server call, and the session is cleared only in its callback.
				// Offline, only a toast shows and the account stays signed in.
				if (NetworkUtils.isNetworkConnected(getActivity())) {
					// Nothing is sent here; the request waits for the user's choice in the dialog.
					ConfirmDialog dialog = new ConfirmDialog(getActivity(), 1, "确定要退出当前账号？", "取消", "退出", new SettingConfirmListener(this));
					dialog.show();
				} else {
					UiUtils.showToast(getActivity(), "没有网络了，检查下吧！");
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// onPageStart and onPageEnd take the same name, so each visit to this page is counted as
		// one span.
		MobclickAgent.onPageStart(SettingFragment.class.getName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(SettingFragment.class.getName());
	}
}
