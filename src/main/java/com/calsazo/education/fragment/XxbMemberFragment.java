/*
 * Runs the membership screen: it shows the stored membership status, lists charge history page by
 * page, and takes a purchase from category choice to payment result. createContentView reads the
 * status from preferences, sets up the list and registers for MemberRefreshEvent. initViews,
 * refresh and that event each ask for history page 1 together with the user's VIP info. The
 * purchase helpers build a category popup and a confirm dialog, each given listener objects that
 * receive this fragment, and then either post a pay order or open the recharge-card screen.
 * Payment callbacks pass fixed result codes to onActivityResult, where a PaymentManager handles
 * them, and failures are reported through the shared VipApi.
 */
package com.calsazo.education.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.BasePayFragment;
import com.calsazo.education.PaymentManager;
import com.calsazo.education.R;
import com.calsazo.education.RechargeCardPayActivity;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.adapter.CategoryAdapter;
import com.calsazo.education.adapter.ChargeHistoryAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.VipApi;
import com.calsazo.education.event.MemberRefreshEvent;
import com.calsazo.education.model.ChargeCategoriesListModel;
import com.calsazo.education.model.ChargeCategoryDetailResult;
import com.calsazo.education.model.PayModel;
import com.calsazo.education.model.XxbMemberHistoryModel;
import com.calsazo.education.pay.PayLauncher;
import com.calsazo.education.pay.PayType;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.EmptyView;
import com.calsazo.education.util.TimeFormatUtils;
import com.calsazo.education.widget.DurationPickerPopup;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.calsazo.education.widget.SelectionDialog;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;

import de.greenrobot.event.EventBus;

public class XxbMemberFragment extends BasePayFragment implements ApiListener {
	private View rootView;
	TextView actionButton;

	PullToRefreshListView listView = null;
	ChargeHistoryAdapter adapter;

	DurationPickerPopup popupWindow = null;
	
	private TextView statusText;
	private LinearLayout vipLayout;
	private View buyLayout;
    EmptyView<PullToRefreshListView> refreshHelper;
	/**
	 * Status string read from preferences; refreshStatusView maps "0", "2", "3" and "4" to text
	 * and layouts.
	 */
	String memberStatus = "0";
	/**
	 * Long-lived VipApi with this fragment as listener, used by requestPayOrder and to report
	 * payment failures; loadPage and loadCategories build their own instances.
	 */
	VipApi payPresenter;
	/**
	 * Next history page; initViews and refresh set it to 1, and onSuccess moves it on only after a
	 * non-empty page.
	 */
	int page = 1;
	long expireTime = 0;
	String[] payOptions = new String[]{"支付宝支付", "微信支付", "会员卡支付"};
	/**
	 * Stops refresh from sending a second page-1 history request while one is still open;
	 * onFailure and a history response in onSuccess both clear it.
	 */
	boolean loadingMore = false;
	PaymentManager payHelper = null;

	/**
	 * Fills temp from options by channel type. 0 or 1 adds only the third option. 2 inserts all of
	 * them with add(i, ...), which needs temp to hold at least i items, so an empty list and the
	 * three payOptions give all three in the same order. Any other value adds nothing.
	 */
	final static void fillPayOptions(String[] options, ArrayList<String> temp, int single) {
		switch (single) {
		case 0:
		case 1:
			temp.add(options[2]);
			break;
		case 2:
			for (int i=0; i<options.length; i++) {
				temp.add(i, options[i]);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Shows a loading dialog and hands it, with this fragment, to XxbChargeCallback, so that
	 * callback handles the category list instead of onSuccess here.
	 */
	void requestChargeCategories() {
		VipApi api = new VipApi(getActivity());
		AnimatedLoadingDialog dialog = new AnimatedLoadingDialog(getActivity());
		dialog.show();
		api.setListener(new XxbChargeCallback(this, dialog));
		api.getChargeCategoryList();
	}

	/**
	 * Channel 0 maps to platform 1 and every other channel to platform 3; the same platform value
	 * goes into the params and is also passed as the second argument, with vipType fixed at 2.
	 */
	void requestPayOrder(int channel, ChargeCategoriesListModel.ChargeCategoryItem item) {
		RequestParams params = new RequestParams();
		params.put("chargeCateId", item.id);
		int platform;
		if (channel == 0) {
			platform = 1;
		} else {
			platform = 3;
		}
		params.put("platform", platform);
		params.put("vipType", 2);
		payPresenter.postPayRequest(params, platform, payActivity.handler);
	}

	void startRechargeCardPay(ChargeCategoriesListModel.ChargeCategoryItem item) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), RechargeCardPayActivity.class);
		intent.putExtra("chargeCateId", item.id);
		startActivity(intent);
	}

	void showPayConfirmDialog(ChargeCategoriesListModel.ChargeCategoryItem item,
			ChargeCategoryDetailResult.ChargeCategoryDetailModel detail, int channelType) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(detail.startTime);
		String startDate = CommonUtils.formatDate(calendar);
		calendar.setTimeInMillis(detail.endTime);
		String endDate = CommonUtils.formatDate(calendar);
		StringBuilder builder = new StringBuilder();
		builder.append("起始日期：" + startDate);
		builder.append("<br>");
		builder.append("结束日期：" + endDate);
		if (2 == channelType) {
			builder.append("<br>");
			// Only channel type 2 shows a price: the stored price is divided by 100 and rounded
			// half-up to two places. For example, 1990 gives 19.9f, which BigDecimal rounds to
			// 19.90 and doubleValue prints as 19.9.
			float price = detail.price / 100.0F;
			builder.append("支付费用：" + new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "元");
		}
		String shortName = "";
		if (!TextUtils.isEmpty(item.name)) {
			// cut the name at the first full-width left parenthesis
			int indexOf = item.name.indexOf(65288);
			if (indexOf > 0) {
				shortName = item.name.substring(0, indexOf);
			}
		}
		// The name is cut only when the parenthesis comes after index 0; otherwise the full name
		// is the title.
		String title = TextUtils.isEmpty(shortName) ? item.name : shortName;
		String content = builder.toString();
		ArrayList<String> options = new ArrayList<String>();
		fillPayOptions(payOptions, options, channelType);
		SelectionDialog dialog = new SelectionDialog(getActivity(), title, content, options,
				new ChargePayOptionListener(this, channelType, item));
		// The dialog is always built but shown only while the activity exists and is not
		// finishing.
		if (getActivity() != null && !getActivity().isFinishing()) {
			dialog.show();
		}
	}

	void showChargeCategoryPopup(ChargeCategoriesListModel model) {
		// The popup is built once and reused; each call gives it a new CategoryAdapter and a new
		// item listener for the new model.
		if (popupWindow == null && getActivity() != null) {
			View view = getActivity().getLayoutInflater().inflate(R.layout.listview_charge_categories, null);
			popupWindow = new DurationPickerPopup(view, getActivity());
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setAnimationStyle(R.style.popup_fade_animation);
			popupWindow.setOnDismissListener(new XxbDismissListener(this));
		}
		if (getActivity() != null && !getActivity().isFinishing()) {
			CategoryAdapter categoryAdapter = new CategoryAdapter(getActivity());
			categoryAdapter.setItems(model.result);
			popupWindow.setAdapter(categoryAdapter);
			popupWindow.getListView().setOnItemClickListener(new ChargeCategoryClickListener(this, model));
			int offset = UiUtils.getNavigationBarHeight(getActivity(), false);
			popupWindow.showAtLocation(actionButton, Gravity.BOTTOM, 0, -offset);
		}
	}

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.user_xbb_member_info_fragment, null);
        // Registered here and unregistered in onDestroy, so MemberRefreshEvent posts reach
        // onEventMainThread while the fragment lives.
        EventBus.getDefault().register(XxbMemberFragment.this);

        statusText = (TextView) rootView.findViewById(R.id.tv_user_member_fragment_status);
        vipLayout = (LinearLayout) rootView.findViewById(R.id.ll_user_member_fragment_vip);
        buyLayout = rootView.findViewById(R.id.ll_user_member_fragment_buy);
        actionButton = (TextView) rootView.findViewById(R.id.tv_user_member_fragment_action);
        actionButton.setOnClickListener(new XxbMemberClickListener(this));

        memberStatus = AppPreferences.getVipType(this.getActivity());
        expireTime = AppPreferences.getVipExpireTime(this.getActivity());
        refreshStatusView();
        String buy = getResources().getString(R.string.button_pay_xxb_buy);
        String renew = getResources().getString(R.string.button_pay_xxb_renew);
        String action = actionButton.getText().toString();
        if (buy.equals(action)) {
        } else if (renew.equals(action)) {
        }

        listView = (PullToRefreshListView) rootView.findViewById(R.id.fragment_xbb_member_funtion_listview);
        refreshHelper = new EmptyView<PullToRefreshListView>(listView, getActivity(), EmptyView.STATE_NO_PURCHASED_PROBLEM_SET);
        refreshHelper.onResult(EmptyView.MODE_LOADING);
        listView.a(new XxbMemberRefreshListener(this));
        listView.a(new XxbMemberRefreshListenerTwo(this));
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        adapter = new ChargeHistoryAdapter(getActivity());
        listView.setAdapter(adapter);

        payPresenter = new VipApi(getActivity());
        payPresenter.setListener(XxbMemberFragment.this);

        return rootView;
    }

    @Override
    protected final void initViews() {
        page = 1;
        // The first history page and the user's VIP info are requested together; their responses
        // arrive separately, at onSuccess and at XxbMemberInfoCallback.
        loadPage(page);
        loadCategories();
	}

	final void refreshStatusView() {
		String expireDate = TimeFormatUtils.formatDate(expireTime);
		// Status values other than "0", "2", "3" and "4" leave the views as they were.
		if (memberStatus.equals("0")) {
			statusText.setText(R.string.txt_user_xxb_status_nonmember);
			actionButton.setText(R.string.button_pay_xxb_buy);
			vipLayout.setVisibility(View.GONE);
			buyLayout.setVisibility(View.VISIBLE);
		} else if (memberStatus.equals("2")) {
			statusText.setText("会员身份 " + expireDate + "到期");
			actionButton.setText(R.string.button_pay_xxb_renew);
			vipLayout.setVisibility(View.VISIBLE);
			buyLayout.setVisibility(View.GONE);
		} else if (memberStatus.equals("3")) {
			statusText.setText("会员身份 " + expireDate + "被终止");
			actionButton.setText(R.string.button_pay_xxb_renew);
			vipLayout.setVisibility(View.VISIBLE);
			buyLayout.setVisibility(View.GONE);
		} else if (memberStatus.equals("4")) {
			statusText.setText("会员身份 " + expireDate + "已过期");
			actionButton.setText(R.string.button_pay_xxb_renew);
			vipLayout.setVisibility(View.VISIBLE);
			buyLayout.setVisibility(View.GONE);
		}
	}

    @Override
    public final void loadData() {
    }

    public static void startMemberActivity(Activity activity) {
        // isFastClick drops repeated taps; the bundle hides the left button and sets the right
        // button's normal and pressed drawables.
        if (!CommonUtils.isFastClick()) {
            Bundle bundles = new Bundle();
            bundles.putBoolean("leftBtnShow", false);
            bundles.putInt("rightBtnNormalResId", R.drawable.nav_button_center_normal);
            bundles.putInt("rightBtnPressedResId", R.drawable.nav_button_center_pressed);
            PayLauncher.startPayActivity(activity, bundles, R.string.xxb_member, PayType.XXB_MEMBER);
        }
    }

	void loadPage(int page) {
		// Uses a new VipApi for each page; this local name hides the payPresenter field, which
		// stays unchanged.
		VipApi payPresenter = new VipApi(XxbMemberFragment.this.getActivity());
		payPresenter.setListener(XxbMemberFragment.this);
		payPresenter.getChargeOrderDetailList(page);
	}

	@Override
	public final void onSuccess(Object data) {
		listView.n();
		if (data instanceof XxbMemberHistoryModel) {
			loadingMore = false;
			XxbMemberHistoryModel memberHistory = (XxbMemberHistoryModel) data;
			if (memberHistory != null && memberHistory.result != null) {
				if (memberHistory.result.data != null && memberHistory.result.data.size() != 0) {
					// The server's pageno, not the local page field, decides between replacing and
					// appending. Page 1 clears the items and sets the new ones; later pages are
					// appended, or set if the adapter has no list yet. page then goes up by one. A
					// missing or empty result shows the no-result mode and leaves page unchanged.
					if (1 == memberHistory.result.pageno) {
						if (adapter.getItems() != null) {
							adapter.getItems().clear();
						}
						adapter.setItems(memberHistory.result.data);
					} else {
						if (adapter.getItems() != null) {
							adapter.getItems().addAll(memberHistory.result.data);
						} else {
							adapter.setItems(memberHistory.result.data);
						}
					}
					adapter.notifyDataSetChanged();
					page++;
				} else {
					refreshHelper.onResult(EmptyView.MODE_SOCIAL_ALT);
				}
			} else {
                refreshHelper.onResult(EmptyView.MODE_SOCIAL_ALT);
			}
		}
	}

    @Override
    public final void onFailure(Object data) {
        loadingMore = false;
        listView.n();
        refreshHelper.onResult(EmptyView.MODE_SOCIAL);
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	final void refresh() {
		// The history reload is skipped while a load is still open, but the VIP info request and
		// making the list visible happen on every call.
		if (!loadingMore) {
			loadingMore = true;
			page = 1;
			loadPage(page);
		}
		loadCategories();
		listView.setVisibility(View.VISIBLE);
	}

	/**
	 * Called when the category popup closes: the window goes back to full opacity.
	 */
	final void restoreAlpha() {
		WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
		params.alpha = 1.0F;
		getActivity().getWindow().setAttributes(params);
	}

	/**
	 * Asks for the user's VIP info, with XxbMemberInfoCallback as listener instead of this
	 * fragment.
	 */
	private void loadCategories() {
		VipApi payPresenter = new VipApi(XxbMemberFragment.this.getActivity());
		payPresenter.setListener(new XxbMemberInfoCallback(this));
		payPresenter.getUserVipInfo();
	}

	@Override
	public final void onStateChanged(Object object) {
		// A PayModel becomes an intent carrying its order number under order, which is sent
		// through onActivityResult with code 20000.
		if (object instanceof PayModel) {
			PayModel model = (PayModel)object;
			Intent intent = new Intent();
			intent.putExtra("order", model.result.orderNo);
			onActivityResult(0, 20000, intent);
		}
	}

	@Override
	public final void onProgress(Object object) {
		// Expects an array with the PayModel first and the payment result second. The result's a
		// and c fields go to onPayFailed, or "-2" with a fixed message when the result is null,
		// and both calls pass 1 as the last argument.
		if (object instanceof Object[]) {
			Object[] objects = (Object[])object;
			if (objects != null) {
				PayModel model = (PayModel)objects[0];
				com.alipay.android.app.a.b payResult = (com.alipay.android.app.a.b)objects[1];
				if (payResult != null) {
					payPresenter.onPayFailed(model.result.orderNo, payResult.a, payResult.c, 1); // 支付宝接入的支付失败
				} else {
					payPresenter.onPayFailed(model.result.orderNo, "-2", "未知异常", 1);
				}
			}
		}
	}

	@Override
	public final void onCancelled(Object object) {
		// The intent is passed on unchanged through onActivityResult with code 20001.
		if (object instanceof Intent) {
			Intent intent = (Intent)object;
			onActivityResult(0, 20001, intent);
		}
	}

	@Override
	public final void onComplete(Object object) {
		if (object instanceof Intent) {
			Intent intent = (Intent)object;
			if (intent != null) {
				String orderNo = intent.getStringExtra("order");
				String message = intent.getStringExtra("err");
				// Reports through onPayFailed, with the err extra as both message arguments and 3
				// as the last argument, only when an order number is present.
				if (!TextUtils.isEmpty(orderNo)) {
					payPresenter.onPayFailed(orderNo, message, message, 3);
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only codes 20000 and 20001, the ones onStateChanged and onCancelled pass, are handled.
		// The PaymentManager is created once and reused, but it gets a new PayResultCallback each
		// time.
		if (resultCode == 20000 || resultCode == 20001) {
			if (payHelper == null) {
				payHelper = new PaymentManager(getActivity(), PayType.XXB_MEMBER);
			}
			payHelper.setListener(new PayResultCallback(this));
			payHelper.onActivityResult(getActivity(), resultCode , data);
		}
	}

    public void onEventMainThread(MemberRefreshEvent event) {
        refresh();
    }

}
