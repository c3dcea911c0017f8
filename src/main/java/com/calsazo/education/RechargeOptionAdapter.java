package com.calsazo.education;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsazo.education.model.RechargeOptionModel;

import java.text.DecimalFormat;

/**
 * Lists the recharge options with prices converted from fen to yuan, and marks the selected row.
 */
public final class RechargeOptionAdapter extends BaseAdapter {
    final WalletPayFragment fragment;
    /**
     * -1 means no row is selected, so no check icon is shown.
     */
    public int selectedPosition = -1;

    public RechargeOptionAdapter(WalletPayFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so nothing is drawn before the options load.
        return this.fragment.rechargeOptions == null ? 0 : this.fragment.rechargeOptions.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.fragment.rechargeOptions == null ? null : this.fragment.rechargeOptions.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup paramViewGroup) {
        OptionViewHolder vh;

        if (convertView == null) {
            // Passing a null parent means the root layout parameters of the row layout are
            // ignored.
            convertView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.ui_recharge_option_layout, null);
            vh = new OptionViewHolder(this);
            vh.title = (TextView) convertView.findViewById(R.id.id_title);
            vh.container = (RelativeLayout) convertView.findViewById(R.id.id_container);
            vh.checkIcon = (ImageView) convertView.findViewById(R.id.id_icon_select);
            convertView.setTag(vh);
        } else {
            vh = (OptionViewHolder) convertView.getTag();
        }

        RechargeOptionModel item = (RechargeOptionModel) getItem(position);
        // money is read as hundredths of a yuan, which is why it is divided by 100 below.
        float amount100 = item.money;
        // With pattern "##0" there are no decimals, so 1000 fen shows as "10" and 1050 fen is
        // rounded half-even to "10".
        DecimalFormat df = new DecimalFormat("##0");
        String moneyText = df.format(amount100 / 100.0f);
        vh.title.setText(moneyText + "元");

        if (this.selectedPosition == position) {
            vh.checkIcon.setVisibility(View.VISIBLE);
        } else {
            vh.checkIcon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
