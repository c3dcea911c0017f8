/*
 * Backs a list of recharge options taken from one of two owners: a WalletPayFragment's own list,
 * or the static list on RechargePayActivity. Each constructor sets one owner and leaves the other
 * null, and options() picks the source on every call, so the rows follow the list's current
 * contents. Rows are inflated once and reused through OptionViewHolder; the chosen row is marked
 * by selectedPosition, which click handlers set before calling notifyDataSetChanged. The static
 * startPay builds an order request without any adapter instance.
 */
package com.calsazo.education;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsazo.education.api.RechargeApi;
import com.calsazo.education.model.RechargeOptionModel;
import com.calsazo.education.wxapi.PayHandler;
import com.calsazo.education.wxapi.RechargePayActivity;
import com.loopj.android.http.RequestParams;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Lists the recharge options with prices converted from fen to yuan, and marks the selected row;
 * the options are those of the wallet pay screen, or those RechargePayActivity loaded.
 */
public final class RechargeOptionAdapter extends BaseAdapter {
    final WalletPayFragment fragment;
    final RechargePayActivity payActivity;
    /**
     * -1 means no row is selected; no position matches it, so every check icon starts hidden.
     */
    public int selectedPosition = -1;

    public RechargeOptionAdapter(WalletPayFragment fragment) {
        super();
        this.fragment = fragment;
        this.payActivity = null;
    }

    public RechargeOptionAdapter(RechargePayActivity activity) {
        super();
        this.fragment = null;
        this.payActivity = activity;
    }

    private ArrayList<RechargeOptionModel> options() {
        // A null fragment means the RechargePayActivity constructor was used, so the static list
        // is read.
        return this.fragment != null ? this.fragment.rechargeOptions : RechargePayActivity.rechargeOptions;
    }

    /**
     * Orders the recharge option chargeCateId on the platform (1 Alipay, 3 WeChat Pay) for the
     * screen of the handler, which then gets the pay SDK's answer; vipType and the contact fields
     * (name, mobile, email) go with the order when given.
     */
    public static void startPay(String chargeCateId, int platform, PayHandler handler, int vipType, String name,
            String mobile, String email) {
        RequestParams params = new RequestParams();
        params.put("chargeCateId", chargeCateId);
        params.put("platform", platform);
        params.put("vipType", vipType);
        // Optional fields that are null are left out of the request, not sent empty.
        if (name != null) {
            params.put("name", name);
        }
        if (mobile != null) {
            params.put("mobile", mobile);
        }
        if (email != null) {
            params.put("email", email);
        }
        // RechargeApi is built on handler.activity and is given the handler itself along with the
        // platform.
        new RechargeApi(handler.activity).postPayRequest(params, platform, handler);
    }

    @Override
    public final int getCount() {
        // A list not loaded yet (null) shows as zero rows.
        return options() == null ? 0 : options().size();
    }

    @Override
    public final Object getItem(int position) {
        return options() == null ? null : options().get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup paramViewGroup) {
        OptionViewHolder vh;

        if (convertView == null) {
            // Inflated without a parent, so the root layout params of the row layout are not
            // applied.
            convertView = LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.ui_recharge_option_layout, null);
            vh = new OptionViewHolder(this);
            vh.title = (TextView) convertView.findViewById(R.id.id_title);
            vh.container = (RelativeLayout) convertView.findViewById(R.id.id_container);
            vh.checkIcon = (ImageView) convertView.findViewById(R.id.id_icon_select);
            convertView.setTag(vh);
        } else {
            vh = (OptionViewHolder) convertView.getTag();
        }

        RechargeOptionModel item = (RechargeOptionModel) getItem(position);
        float amount100 = item.money;
        DecimalFormat df = new DecimalFormat("##0");
        // Money is in fen: 1250 becomes 12.5 and is shown as "12", since DecimalFormat rounds
        // half-even; 1000 shows as "10".
        String moneyText = df.format(amount100 / 100.0f);
        vh.title.setText(moneyText + "元");

        // Set both ways because a recycled row keeps the icon visibility of the row it last
        // showed.
        if (this.selectedPosition == position) {
            vh.checkIcon.setVisibility(View.VISIBLE);
        } else {
            vh.checkIcon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
