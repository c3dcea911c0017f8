/*
 * Horizontal scrolling tab strip bound to a NewEducationFragment. setAdapter rebuilds the tabs
 * inside the single child layout mTabLayout and selects one, and a tap on a tab selects it by the
 * index stored in its tag. selectTab tells the fragment, restyles every tab's text color,
 * backgrounds and icon by whether it is selected, and posts a fresh mTabSelector runnable for the
 * selected view. onMeasure sets mMaxTabWidth and reselects after an exact-width change, and the
 * attach and detach callbacks re-post or remove the pending runnable. Selecting throws until
 * setAdapter has bound a fragment.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsazo.education.NewEducationFragment;

public class TabPageIndicator2 extends HorizontalScrollView {
    private static final CharSequence EMPTY_TITLE = "";
    private OnClickListener mTabClickListener;
    private d mTabLayout;
    private NewEducationFragment mFragment;
    private int mSelectedIndex;
    private int mMaxTabWidth;
    /**
     * Holds the last posted runnable, so it can be removed before a new one is posted and posted
     * again when the view is reattached.
     */
    Runnable mTabSelector;

    protected TabPageIndicator2()
    {
        super(null);
    }

    public TabPageIndicator2(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabLayout = new d(context);
        // A HorizontalScrollView holds one direct child, so every tab goes into mTabLayout.
        addView(mTabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // A tab's tag is its index (setAdapter); a tap selects that tab.
        mTabClickListener = new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                selectTab((Integer) view.getTag());
            }
        };
    }

    /**
     * Only stores the index; the tabs are restyled on the next selectTab, which comes from
     * setAdapter or from a width change in onMeasure.
     */
    public final void setCurrentItem(int item)
    {
        mSelectedIndex = item;
    }
    

    /**
     * 设置当前选中的tab为指定位置的tab
     * 
     * @param index 当前选中的tab索引
     */
    private void selectTab(final int index)
    {
        if (mFragment == null)
        {
            throw new IllegalStateException("NewEducationFragment has not been bound.");
        }
        mSelectedIndex = index;
        mFragment.selectTab(index);

        // Every child is cast to RelativeLayout and is expected to contain the text, image,
        // topLeftView and decoreView ids.
        final int tabCount = mTabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++)
        {
            final View child = mTabLayout.getChildAt(i);
            final boolean isSelected = (i == index);
            child.setSelected(isSelected);

            final RelativeLayout container = (RelativeLayout) child;
            final TextView textView = (TextView) container.findViewById(R.id.text);
            final ImageView imgView = (ImageView) container.findViewById(R.id.image);

            final View line = child.findViewById(R.id.topLeftView);
            final View decoreView = child.findViewById(R.id.decoreView);
            if (isSelected)
            {
                // Here i equals index, so this is the current child; any pending runnable is
                // removed first so that only one stays queued.
                final View indicatorView = mTabLayout.getChildAt(index);
                if (mTabSelector != null)
                {
                    removeCallbacks(mTabSelector);
                }
                mTabSelector = new j(this, indicatorView);
                post(mTabSelector);
                // 选中的tab文字颜色
                textView.setTextColor(getContext().getResources().getColor(R.color.ed_tab_tv_selected_color));
                // 选中的tab改变背景
                line.setBackgroundResource(R.drawable.wb_help_selected_bg);
                // 分割decoreView的上面的线
                decoreView.setBackgroundResource(R.drawable.ed_topleftview_top_bg);

                // The icon follows position: tab 0 gets the knowledge icons and any other tab the
                // whiteboard icons, in both states.
                if (i == 0)
                {
                    imgView.setImageResource(R.drawable.ed_icon_knowledge_bg);
                }
                else
                {
                    imgView.setImageResource(R.drawable.ed_icon_whiteboard_bg);
                }
            }
            else
            {
                // 未选中的tab文字颜色
                textView.setTextColor(getContext().getResources().getColor(R.color.ed_tab_tv_normal_color));
                // 没选选中的tab改变背景
                line.setBackgroundResource(R.drawable.wb_help_normal_bg);
                // 分割decoreView的上面的线
                decoreView.setBackgroundResource(R.drawable.ed_topleftview_bg);

                if (i == 0)
                {
                    imgView.setImageResource(R.drawable.ed_icon_konwledge2_bg);
                }
                else
                {
                    imgView.setImageResource(R.drawable.ed_icon_whiteboard2_bg);
                }
            }

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // The content fills the viewport only when the width is exact.
        final boolean lockedExpanded = widthMode == MeasureSpec.EXACTLY;
        setFillViewport(lockedExpanded);

        final int childCount = mTabLayout.getChildCount();
        // Example: an exact or at-most width of 1000 gives 400 with three or more tabs and 500
        // with two; one tab or an unspecified width gives -1.
        if (childCount > 1 && (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST))
        {
            if (childCount > 2)
            {
                mMaxTabWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
            }
            else
            {
                mMaxTabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        }
        else
        {
            mMaxTabWidth = -1;
        }

        // Widths before and after measuring are compared, so the tabs are reselected only when an
        // exact width has actually changed.
        final int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int newWidth = getMeasuredWidth();

        if (lockedExpanded && oldWidth != newWidth)
        {
            // Recenter the tab display if we're at a new (scrollable) size.
            selectTab(mSelectedIndex);
        }
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        if (mTabSelector != null)
        {
            // Re-post the selector we saved
            post(mTabSelector);
        }
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Removed on detach so it does not run while off the window; onAttachedToWindow posts it
        // again.
        if (mTabSelector != null)
        {
            removeCallbacks(mTabSelector);
        }
    }

    public final void setAdapter(NewEducationFragment adapter)
    {
        mFragment = adapter;
        mTabLayout.removeAllViews();

        // With the bound fixed at 0 the loop runs once, so exactly one tab, tagged 0, is built.
        final int iconResId = 0;
        for (int i = 0; i <= iconResId; i++)
        {
            CharSequence title = mFragment.getTitle();
            if (title == null)
            {
                title = EMPTY_TITLE;
            }

            final Context context = getContext();
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the params set below decide its size.
            final RelativeLayout tabView = (RelativeLayout) inflater.inflate(R.layout.topic_tv_item, null);

            final ImageView imgView = (ImageView) tabView.findViewById(R.id.image);
            final TextView tv = (TextView) tabView.findViewById(R.id.text);

            tabView.setTag(i);
            tabView.setFocusable(true);
            tabView.setOnClickListener(mTabClickListener);
            tv.setText(title);
            imgView.setImageResource(R.drawable.ed_icon_knowledge_bg);

            // 设置tab的宽度
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
            // Zero width with weight 1 makes the tabs share the row's width equally.
            mTabLayout.addView(tabView, params);
        }
        // Indexes above 1 fall back to 0 before the strip is restyled.
        if (mSelectedIndex > 1)
        {
            mSelectedIndex = 0;
        }
        selectTab(mSelectedIndex);

        // Requests a new measure pass, which runs onMeasure against the rebuilt tabs.
        requestLayout();
    }
}
