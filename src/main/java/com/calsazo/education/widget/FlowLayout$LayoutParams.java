/*
 * Per-child data for FlowLayout: optional spacing overrides, a forced line break, and the position
 * that FlowLayout's measure pass stores for its layout pass.
 */
package com.calsazo.education.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.calsazo.education.R;

/**
 * FlowLayout LayoutParams
 */
public class FlowLayout$LayoutParams extends ViewGroup.LayoutParams {
    /**
     * -1 marks a spacing as not set, so the layout-wide value applies. An attribute that resolves
     * to -1 px is treated the same way.
     */
    private static int UNSET_VALUE = -1;

    int x, y;

    int horizontalSpacing = UNSET_VALUE;

    int verticalSpacing = UNSET_VALUE;

    boolean newLine = false;

    public FlowLayout$LayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
    }

    /**
     * 对自定义属性的标签进行解析
     */
    public FlowLayout$LayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
        TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);
        try {
            // Styleable indices are 0 for the line-break flag, 1 for horizontal and 2 for vertical
            // spacing. recycle runs in finally even if reading throws.
            horizontalSpacing = a.getDimensionPixelSize(1, UNSET_VALUE);
            verticalSpacing = a.getDimensionPixelSize(2, UNSET_VALUE);
            newLine = a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }

    /**
     * Keeps only width and height, so both spacings stay unset and newLine stays false.
     */
    public FlowLayout$LayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    /**
     * 判断X轴跳转间距是否存在
     */
    public final boolean hasHorizontalSpacing() {
        return (this.horizontalSpacing != UNSET_VALUE);
    }

    /**
     * 判断Y轴跳转间距是否存在
     */
    public final boolean hasVerticalSpacing() {
        return (this.verticalSpacing != UNSET_VALUE);
    }

    /**
     * 记录子View的布局位置
     */
    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
