/*
 * Row holder for the distance layout, created when the model type is 5. It first runs
 * TeacherFollowHolder's initViews and bindItem. It then adds a distance label and a summary block
 * of unread messages, audio sets and good-evaluation rate. initViews must run before bindItem,
 * because bindItem writes to the views that initViews looks up.
 */
package com.calsazo.education.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.model.TeacherItem;

public final  class DistanceViewHolder extends TeacherFollowHolder {
    public TextView distanceView;
    
	public DistanceViewHolder(TeacherListAdapter adapter){
		super(adapter);
	}
    
    @Override
    public final void initViews(View view) {
        // Parent setup runs first. The remaining fields are shared TeacherViewHolder slots filled
        // from this layout.
        super.initViews(view);
        distanceView = (TextView) view.findViewById(R.id.teacher_distance);
        messageCountView = (TextView) view.findViewById(R.id.teacher_message_count);
        audioInfoView = (TextView) view.findViewById(R.id.teacher_audio_info);
        messageLayout = (RelativeLayout) view.findViewById(R.id.teacher_message_layout);
        bottomDivider = view.findViewById(R.id.teacher_bottom_divider);
        evalLayout = view.findViewById(R.id.teacher_eval_layout);
    }
    
    @Override
    public final void bindItem(TeacherItem item) {
        super.bindItem(item);
        distanceView.setVisibility(View.VISIBLE);
        // The double distance is cast to int, which truncates toward zero, so 12.9 shows as "12m".
        distanceView.setText((int) item.distance + "m");
        // The block collapses only when messageNum plus audioSetNum is 0 and the rate text is
        // empty. For example, 0 messages, 0 sets and an empty rate hide it, while a single message
        // keeps it shown.
        if (0 == (item.messageNum + item.audioSetNum) && TextUtils.isEmpty(item.goodEvalRate)) {
            messageLayout.setVisibility(View.GONE);
            evalLayout.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.VISIBLE);
        } else {
            messageLayout.setVisibility(View.VISIBLE);
            evalLayout.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
            // Stays empty for zero messages, so a recycled row does not keep an earlier teacher's
            // count.
            String countMsg = "";
            if (0 != item.messageNum) {
                countMsg = adapter.context.getString(R.string.unread_message, item.messageNum);
            }
            messageCountView.setText(countMsg);
            StringBuilder audioInfoMsg = new StringBuilder();
            if (0 != item.audioSetNum) {
                String audioSetMsg = adapter.context.getString(R.string.has_audio_sets, item.audioSetNum);
                audioInfoMsg.append(audioSetMsg);
            }
            if (!TextUtils.isEmpty(item.goodEvalRate)) {
                // The full-width comma is appended even when no audio-set text comes before it.
                // With zero sets and a rate present, the text therefore starts with the comma.
                audioInfoMsg.append('，');
                String evalMsg = adapter.context.getString(R.string.has_good_eval);
                audioInfoMsg.append(evalMsg);
                audioInfoMsg.append(item.goodEvalRate);
            }
            audioInfoView.setText(audioInfoMsg.toString());
        }
    }
}
