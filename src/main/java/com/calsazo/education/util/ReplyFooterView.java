/*
 * Inflates a reply-list footer, attaches it to a pull-to-refresh list and switches among loading,
 * prompt and empty containers by integer state. The constructor caches the subviews that setState
 * later toggles. The empty container serves several states, and messageText is set for some of
 * them.
 */
package com.calsazo.education.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.calsazo.education.R;

public final class ReplyFooterView<T extends PullToRefreshAdapterViewBase<? extends ListView>>
{
    private RelativeLayout loadingContainer;
    private RelativeLayout contentContainer;
    private RelativeLayout emptyContainer;
    private TextView messageText;
    private ImageView loadingImage;
    private TextView loadingText;
    /**
     * STATE_EMPTY, STATE_PROMPT and STATE_LOADING are 1, 2 and 4, matching setState's cases; 5 and
     * 6 have no named constant.
     */
    public static int STATE_EMPTY = 1;
    public static int STATE_PROMPT = 1 << 1;
    public static int STATE_LOADING = 1 << 2;
    int mode;
    View rootView;
    T listView;
    Context context;

    public ReplyFooterView(T listView, Context context)
    {
        this.listView = listView;
        this.context = context;
        this.mode = 0;
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rootView = inflater.inflate(R.layout.reply_activity_footer_view, null);

        this.loadingContainer = ((RelativeLayout)this.rootView.findViewById(R.id.loading_container));
        this.contentContainer = ((RelativeLayout)this.rootView.findViewById(R.id.prompt_container));
        this.emptyContainer = ((RelativeLayout)this.rootView.findViewById(R.id.empty_container));
        this.messageText = ((TextView)this.rootView.findViewById(R.id.empty_text));
        this.loadingImage = ((ImageView)this.rootView.findViewById(R.id.loading_image));
        this.loadingText = ((TextView)this.rootView.findViewById(R.id.loading_text));

        // A null list leaves the footer built but not attached.
        if (null != this.listView)
            this.listView.a(this.rootView);
    }

    /**
     * Every case except 0 sets all three containers' visibility; 0 only resets the loading image
     * and text. Unknown states fall to default and change nothing.
     */
    public final void setState(int stateType)
    {
        switch (stateType)
        {
            default:
                break;

            case 0:
            {
                loadingImage.setImageResource(0);
                loadingText.setText("");
                break;

            }

            // Shows the empty container without setting messageText, so it keeps the layout's text
            // or whatever case 5 or 6 set earlier.
            case 1:
            {
                contentContainer.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.GONE);
                emptyContainer.setVisibility(View.VISIBLE);
                break;
            }

            case 2:
            {
                contentContainer.setVisibility(View.VISIBLE);
                loadingContainer.setVisibility(View.GONE);
                emptyContainer.setVisibility(View.GONE);
                break;
            }

            // Unlike the other footers, this case sets no image, so loadingImage must already hold
            // an AnimationDrawable. After case 0 has set resource 0, there is no drawable left to
            // start.
            case 4:
            {
                contentContainer.setVisibility(View.GONE);
                emptyContainer.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.VISIBLE);
                AnimationDrawable animationDrawable = (AnimationDrawable)this.loadingImage.getDrawable();
                animationDrawable.start();
                this.loadingText.setText("正在加载...");
                break;
            }

            // Cases 5 and 6 reuse the empty container and differ only in their message: no
            // replies, versus the teacher having no exercise sets yet.
            case 5:
            {
                contentContainer.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.GONE);
                emptyContainer.setVisibility(View.VISIBLE);
                this.messageText.setText("没有任何回复");
                break;
            }
            case 6:
            {
                contentContainer.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.GONE);
                emptyContainer.setVisibility(View.VISIBLE);
                this.messageText.setText("这个老师很懒，还没有创建习题集");
                break;
            }
        }

    }
}
