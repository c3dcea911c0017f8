/*
 * Row holder for the message layout, created when the model type is 2. It looks up its own views,
 * makes the top area open the teacher's dynamic list, and fills a summary block with the unread
 * message count, audio set count and good-evaluation rate. The block is hidden when all three are
 * absent.
 */
package com.calsazo.education.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.model.TeacherItem;

public final class MessageViewHolder extends TeacherViewHolder {
	 public TextView messageView;
     public RelativeLayout teacherLayout;
	
	public MessageViewHolder(TeacherListAdapter adapter){
		super(adapter);
	}

    @Override
    public final void initViews(View view) {
    	  // Nothing is delegated to a parent here, so every view that bindItem touches must be
    	  // found in this method before binding.
    	  messageView = (TextView) view.findViewById(R.id.teacher_message);
          teacherLayout = (RelativeLayout) view.findViewById(R.id.teacher_top_layout);
          messageCountView = (TextView) view.findViewById(R.id.teacher_message_count);
          audioInfoView = (TextView) view.findViewById(R.id.teacher_audio_info);
          messageLayout = (RelativeLayout) view.findViewById(R.id.teacher_message_layout);
          bottomDivider = view.findViewById(R.id.teacher_bottom_divider);
          evalLayout = view.findViewById(R.id.teacher_eval_layout);
    }
    
    @Override
    public final void bindItem(TeacherItem teacher) {
        messageView.setVisibility(View.VISIBLE);
        teacherLayout.setOnClickListener(new DynamicTeacherClickListener(this,teacher));
        // The block collapses when messageNum plus audioSetNum is 0 and the rate is empty. A
        // single unread message alone keeps it visible.
        if (0 == teacher.messageNum + teacher.audioSetNum && TextUtils.isEmpty(teacher.goodEvalRate)) {
            messageLayout.setVisibility(View.GONE);
            evalLayout.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.VISIBLE);
        } else {
            messageLayout.setVisibility(View.VISIBLE);
            evalLayout.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
            // Reset to empty for zero messages, so a recycled row does not show a stale count.
            String countMsg = "";
            if (0 != teacher.messageNum) {
                countMsg = adapter.context.getString(R.string.unread_message, teacher.messageNum);
            }
            messageCountView.setText(countMsg);
            StringBuilder audioInfoMsg = new StringBuilder();
            if (0 != teacher.audioSetNum) {
                String audioSetMsg = adapter.context.getString(R.string.has_audio_sets, teacher.audioSetNum);
                audioInfoMsg.append(audioSetMsg);
            }
            if (!TextUtils.isEmpty(teacher.goodEvalRate)) {
                // The comma is added even without audio-set text, so a teacher with a rate but
                // zero sets gets text that starts with it.
                audioInfoMsg.append('，');
                String evalMsg = adapter.context.getString(R.string.has_good_eval);
                audioInfoMsg.append(evalMsg);
                audioInfoMsg.append(teacher.goodEvalRate);
            }
            audioInfoView.setText(audioInfoMsg.toString());
        }
    }
    
}
