/*
 * Shows VIP order history rows from a cursor in a list. getView replaces the usual cursor binding.
 * It takes a recycled row or inflates a new one through newView, moves the cursor to the position,
 * reads the order columns, and fills the ViewHolder kept in the view's tag. The goldType column
 * chooses how a row looks. Type 0 shows the fee and duration block, a minus-signed amount and the
 * teacher contact. Type 1 hides that block and shows the sales contact and a green plus-signed
 * amount.
 */
package com.calsazo.education.data;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsazo.education.R;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * VIP订单历史记录的适配器
 */
public final class VipOrderAdapter extends SimpleCursorAdapter {

    /**
     * Created once in the constructor and used by newView to inflate each row.
     */
    private LayoutInflater inflater;
    private Context context;

    public VipOrderAdapter(Context context, Cursor c, String[] from, int[] to) {
        super(context, R.layout.layout_history_list_item, c, from, to);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Object getItem(int position) {
        // Every position returns null here, so row data has to be read from the cursor rather than
        // through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View contentView = view;
        // mCursor is the adapter's current cursor inherited from the cursor adapter, that is, the
        // one passed in or swapped in later.
        Cursor cursor = mCursor;
        if (contentView == null) {
            // A recycled view already carries its ViewHolder tag from an earlier newView call, so
            // only a missing view is inflated.
            contentView = newView(context, mCursor, parent);
        }

        ViewHolder holder = (ViewHolder) contentView.getTag();
        // The cursor must be at this position before the column reads below, or they would return
        // another row's values.
        cursor.moveToPosition(position);

        String desc = cursor.getString(cursor.getColumnIndex("description"));
        String timeStamp = cursor.getString(cursor.getColumnIndex("time"));
        String pay = cursor.getString(cursor.getColumnIndex("pay"));
        String payType = cursor.getString(cursor.getColumnIndex("payType"));
        String teacherName = cursor.getString(cursor.getColumnIndex("teacherName"));
        String teacherMobile = cursor.getString(cursor.getColumnIndex("teacherMobile"));
        String salesName = cursor.getString(cursor.getColumnIndex("salesName"));
        String salesMobile = cursor.getString(cursor.getColumnIndex("salesMobile"));
        String feePerHour = cursor.getString(cursor.getColumnIndex("feePerHourDesc"));
        String duration = cursor.getString(cursor.getColumnIndex("durationDesc"));
        String goldType = cursor.getString(cursor.getColumnIndex("goldType"));

        holder.descriptionView.setText(desc);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // The time column holds epoch milliseconds as text and is parsed with Long.valueOf, so
        // text that is not a number throws NumberFormatException. A value of 0 formats as
        // 1970-01-01 00:00 when the default time zone is UTC.
        Timestamp reqTime = new Timestamp(Long.valueOf(timeStamp));
        String strReqTime = formatter.format(reqTime);
        holder.timeView.setText(strReqTime);

        // parseInt throws for a null or non-numeric goldType. Any other number reaches the default
        // branch and leaves the name, pay and detail views holding whatever a recycled row showed
        // before.
        switch (Integer.parseInt(goldType)) {
            // gold type 0: deduction, shows the teacher details
            case 0:
                holder.detailLayout.setVisibility(View.VISIBLE);
                holder.feeView.setText(feePerHour);

                holder.durationView.setText(duration);

                // A pay of "0" is shown without a sign to avoid "-0", while "30" is shown as
                // "-30".
                if (pay.equals("0")) {
                    holder.payView.setText(pay);
                } else {
                    holder.payView.setText("-" + pay);
                }
                holder.payView.setTextColor(mContext.getResources().getColor(R.color.secondary_text_color));

                // An empty teacher name or mobile leaves the view's earlier text in place rather
                // than clearing it.
                if (!TextUtils.isEmpty(teacherName)) {
                    holder.nameView.setText(teacherName);
                }
                if (!TextUtils.isEmpty(teacherMobile)) {
                    holder.mobileView.setText(teacherMobile);
                }
                break;
            // gold type 1: credit, shows the sales contact
            case 1:
                // Hiding the teacher detail layout also hides the fee and duration views that type
                // 0 fills.
                holder.detailLayout.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(salesName)) {
                    holder.nameView.setText(salesName);
                }
                if (!TextUtils.isEmpty(salesMobile)) {
                    holder.mobileView.setText(salesMobile);
                }
                // The plus sign is added unconditionally, so a pay of "50" becomes "+50" and "0"
                // becomes "+0".
                holder.payView.setText("+" + pay);
                holder.payView.setTextColor(mContext.getResources().getColor(R.color.green));
                break;
            default:
                break;
        }
        return contentView;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflating with a null parent gives the row no layout parameters from the list.
        View view = inflater.inflate(R.layout.layout_history_list_item, null);
        ViewHolder holder = new ViewHolder(this);
        // getView reads this tag, so every view it binds must have come from this method.
        view.setTag(holder);

        holder.descriptionView = (TextView) view.findViewById(R.id.vip_order_desc_tv);
        holder.nameView = (TextView) view.findViewById(R.id.vip_order_name_tv);
        holder.mobileView = (TextView) view.findViewById(R.id.vip_order_mobile_tv);
        holder.feeView = (TextView) view.findViewById(R.id.vip_order_fee_per_hour_tv);
        holder.durationView = (TextView) view.findViewById(R.id.vip_order_duration_tv);
        holder.timeView = (TextView) view.findViewById(R.id.vip_order_time_tv);
        holder.payView = (TextView) view.findViewById(R.id.vip_order_pay_tv);
        holder.detailLayout = (LinearLayout) view.findViewById(R.id.teacher_detail_layout);

        return view;
    }
}
