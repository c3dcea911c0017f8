/*
 * Runnable posted to the UI thread by EmptyView.onResult that applies one state to the EmptyView's
 * cached widgets. Each run first resets parts that only some screens use: the recommend layout,
 * any view animation and the action button. It then switches on state and sets the icon, text and
 * visibility for that screen. Empty-data screens split into a content path and a social-callout
 * path, chosen by emptyType.
 */
package com.calsazo.education.util;

import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.view.View;
import com.calsazo.education.R;

final class EmptyViewUpdater implements Runnable {
    /**
     * The owning EmptyView, whose widgets and text fields are read here; the click listeners also
     * reach its context through this field.
     */
    final EmptyView outer;
    final int state;

    EmptyViewUpdater(EmptyView emptyView, int i1) {
        outer = emptyView;
        state = i1;
    }

    @Override
    public final void run() {
        // Hidden at the start of every run so that a loading or error screen does not keep it; the
        // no-data case shows it again for these two types.
        if(outer.emptyType == EmptyView.STATE_FRIEND_LIST_WITH_RECOMMEND || outer.emptyType == EmptyView.STATE_FRIEND_LIST_WITH_RECOMMEND_ALT)
            outer.recommendLayout.setVisibility(View.GONE);
        if(outer.emptyIcon.getAnimation() != null)
            outer.emptyIcon.clearAnimation();
        // Hidden each time; only the STATE_NO_FOLLOWED_TEACHER branch below makes it visible
        // again.
        if(outer.actionButton != null)
            outer.actionButton.setVisibility(View.GONE);
        // Any state other than 0, 1, 2 or 4 (3, for example) only applies the resets above.
        switch(state) {
            default:
                return;
                
            case 1: // '\001'
                outer.emptyIcon.setImageResource(R.drawable.empty_net_error);
                outer.emptyTitleView.setText("\u7F51\u7EDC\u4E0D\u7ED9\u529B\uFF0C\u8BF7\u7A0D\u5019\u91CD\u8BD5");
                // The message is hidden here; the no-data case sets it visible again.
                outer.emptyMessageView.setVisibility(View.GONE);
                Logger.logDebug("emptyUtil", "net error");
                return;
                
            case 2: // '\002'
                Logger.logDebug("emptyUtil", "no record");
                // Types 26, 27 and 28 skip this block and fall through to the social callout
                // below; every other type uses the icon-and-text content.
                if(EmptyView.STATE_NO_FRIEND_REQUEST != outer.emptyType && EmptyView.STATE_NO_LIKES != outer.emptyType && EmptyView.STATE_NO_NEARBY_FRIENDS != outer.emptyType) {
                    outer.emptyMessageView.setVisibility(View.VISIBLE);
                    // Default icon; types not matched by the chain below keep it.
                    outer.emptyIcon.setImageResource(R.drawable.empty_no_data);
                    if(outer.emptyType == EmptyView.STATE_NO_FILTER_MATCH)
                        outer.emptyIcon.setImageResource(R.drawable.empty_no_data);
                    else
                    if(outer.emptyType == EmptyView.STATE_NO_COMMENTS)
                        outer.emptyIcon.setImageResource(R.drawable.empty_no_comment);
                    else
                    if(outer.emptyType == EmptyView.STATE_NO_MATCHING_TEACHER_FILTER)
                        outer.emptyIcon.setImageResource(R.drawable.empty_no_data);
                    else
                    if(outer.emptyType == EmptyView.STATE_NO_MATCHING_TEACHER || outer.emptyType == EmptyView.STATE_NO_COURSE_PROBLEM_SET || outer.emptyType == EmptyView.STATE_NO_FAVORITES)
                        outer.emptyIcon.setImageResource(R.drawable.empty_no_teacher);
                    else
                    if(EmptyView.STATE_UNFOLLOWED_USER == outer.emptyType)
                        outer.emptyIcon.setImageResource(R.drawable.empty_no_comment);
                    else
                    if(outer.emptyType == EmptyView.STATE_NO_INTERACTION_ALT || outer.emptyType == EmptyView.STATE_NO_QUESTIONS_TO_TEACHER)
                        outer.emptyIcon.setImageResource(R.drawable.empty_no_interaction);
                    else
                    if(outer.emptyType == EmptyView.STATE_NO_FOLLOWED_TEACHER) {
                        // The icon is set visible only in this branch, which also shows the action
                        // button leading to teacher recommendations.
                        outer.emptyIcon.setVisibility(View.VISIBLE);
                        outer.emptyIcon.setImageResource(R.drawable.empty_no_teacher);
                        outer.actionButton.setVisibility(View.VISIBLE);
                        outer.actionButton.setText("\u627E\u5176\u4ED6\u540D\u5E08");
                        // The listener receives this updater so that it can reach outer.context
                        // when clicked.
                        outer.actionButton.setOnClickListener(new OnRecommendTeacherClickListener(this));
                    }
                    // INVISIBLE rather than GONE, so the message still takes up layout space.
                    if(outer.emptyType == EmptyView.STATE_NO_PLAYED_PROBLEM_SET)
                        outer.emptyMessageView.setVisibility(View.INVISIBLE);
                    // Only type 25 stores HTML in its title, so only that type is parsed.
                    if(EmptyView.STATE_NO_COURSE_PROBLEM_SET == outer.emptyType)
                        outer.emptyTitleView.setText(Html.fromHtml(outer.emptyTitleText));
                    else
                        outer.emptyTitleView.setText(outer.emptyTitleText);
                    outer.emptyMessageView.setText(outer.emptyMessageText);
                    // For both types the end state is the same: no-reply text shown, no-message
                    // text hidden. Type 15 returns early and type 16 sets the two children in the
                    // other order.
                    if(outer.emptyType == EmptyView.STATE_FRIEND_LIST_WITH_RECOMMEND || outer.emptyType == EmptyView.STATE_FRIEND_LIST_WITH_RECOMMEND_ALT) {
                        outer.recommendLayout.setVisibility(View.VISIBLE);
                        if(outer.emptyType == EmptyView.STATE_FRIEND_LIST_WITH_RECOMMEND) {
                            outer.recommendLayout.findViewById(R.id.tv_empty_no_message).setVisibility(View.GONE);
                            outer.recommendLayout.findViewById(R.id.tv_empty_no_reply).setVisibility(View.VISIBLE);
                            return;
                        }
                        outer.recommendLayout.findViewById(R.id.tv_empty_no_reply).setVisibility(View.VISIBLE);
                        outer.recommendLayout.findViewById(R.id.tv_empty_no_message).setVisibility(View.GONE);
                    }
                    // Leaves the switch; nothing follows it, so this ends the run just as return
                    // does.
                    break;
                }
                // Reached only for types 26 to 28; the callout replaces both the content and the
                // recommend layout.
                outer.contentLayout.setVisibility(View.GONE);
                outer.recommendLayout.setVisibility(View.GONE);
                outer.socialLayout.setVisibility(View.VISIBLE);
                outer.socialTitleView.setText(outer.socialTitleText);
                outer.socialAction.setText(outer.socialSubtitleText);
                // Only for 26 and 27 does the subtitle get a background, white text and a click
                // that opens the circle screen; for 28 it stays plain text.
                if(EmptyView.STATE_NO_FRIEND_REQUEST == outer.emptyType || EmptyView.STATE_NO_LIKES == outer.emptyType) {
                    outer.socialAction.setBackgroundResource(R.color.social_action_bg);
                    outer.socialAction.setTextColor(outer.context.getResources().getColor(R.color.plain_white));
                    outer.socialAction.setOnClickListener(new OnEnterCircleClickListener(this));
                }
                return;

            case 4: // '\004'
                // The loading resource is set as the icon image and is cast to AnimationDrawable
                // so that its frames can be started.
                outer.emptyIcon.setImageResource(R.anim.loading_anim);
                Logger.logDebug("emptyUtil", "loading");
                ((AnimationDrawable)outer.emptyIcon.getDrawable()).start();
                outer.emptyTitleView.setText("\u6B63\u5728\u52A0\u8F7D...");
                outer.emptyMessageView.setVisibility(View.GONE);
                return;
                
            case 0: // '\0'
                // Resource 0 clears the image; the message visibility is left as it was.
                outer.emptyIcon.setImageResource(0);
                outer.emptyTitleView.setText("");
                outer.emptyMessageView.setText("");
                return;

        }
    }
}
