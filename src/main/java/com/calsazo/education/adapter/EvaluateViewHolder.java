/*
 * Holds the views of one evaluation row, together with the adapter that created it.
 */
package com.calsazo.education.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class EvaluateViewHolder {
    ImageView avatarImage;/*头像*/
    ImageView genderImage;/*性别*/
    TextView nameText;/*名字*/
    TextView commentText;/*评价内容*/
    TextView timeText;/*发表时间*/
    TextView editButton;/*修改按钮*/
    final EvaluateAdapter adapter;

    EvaluateViewHolder(EvaluateAdapter adap) {
        adapter = adap;
    }
}
