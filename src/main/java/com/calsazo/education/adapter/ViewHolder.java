/*
 * Caches the views of one CircleAdapter row so binding code and the row's listeners can reach them
 * without repeated lookups. The adapter fills the public fields. Listeners read from it as well:
 * PraiseTouchListener uses photoView and praiseCountText, and TagClickListener uses the tag on
 * nameText.
 */
package com.calsazo.education.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public final class ViewHolder {
    public TextView nameText,contentText,timeText,countText, replyText;
    public TextView statusText;

    public RelativeLayout imageContainer;
    public ImageView image;

    public LinearLayout replyLayout;
    public LinearLayout statusLayout;
    public LinearLayout actionLayout;
    public TextView shareText, editText, deleteText;
    public LinearLayout footerLayout;

    public ImageView praiseIcon, shareIcon, avatar, acceptIcon;
    public TextView praiseText, scoreText;
    public ArrayList<ImageView> photoViews;
    public ImageView photoView;
    public ImageView moreIcon;
    public LinearLayout extraLayout;
    public LinearLayout acceptLayout;

    public LinearLayout bottomLayout;
    public LinearLayout extraLayout2;
    public ImageView extraIcon;

    public TextView praiseCountText;
    public TextView titleText;
    public ImageView vipIcon;
    public ImageView genderIcon;
    public ImageView levelIcon;
    /**
     * frameImage and frameLayout are package-private, reachable only from code in this package.
     */
    ImageView frameImage;
    FrameLayout frameLayout;
    /**
     * The adapter this row belongs to, fixed at construction.
     */
    final CircleAdapter owner;

    public ViewHolder(CircleAdapter adapter) {
        owner = adapter;
    }
}
