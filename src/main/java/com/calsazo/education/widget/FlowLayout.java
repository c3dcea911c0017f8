/*
 * Places children one after another along a main axis and starts a new line when the next child
 * would pass the available length or asks for a break. The axis is horizontal when orientation
 * equals LinearLayout.HORIZONTAL, vertical otherwise. onMeasure does the work: it measures each
 * child, computes its position and stores it in the child's FlowLayout$LayoutParams, then sizes
 * itself from the longest line and the stacked line thicknesses. onLayout only copies those stored
 * positions, so it depends on the preceding measure pass. With debugDraw set, drawChild overlays
 * spacing arrows and line-break marks.
 */
package com.calsazo.education.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 流式布局，子View沿主轴依次排列，放不下时换行
 */
public class FlowLayout extends ViewGroup {
    /**
     * Default gaps for children whose params leave the matching spacing unset.
     */
    private int horizontalSpacing;

    private int verticalSpacing;

    private int orientation;

    /**
     * When true, drawChild adds spacing and line-break markers over each child.
     */
    private boolean debugDraw;

    protected FlowLayout() {
        super(null);
    }

    /**
     * 生成默认的布局参数
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new FlowLayout$LayoutParams();
    }

    /**
     * 按照自定义属性标签生成布局参数
     *
     * @param attrs 自定义属性标签
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FlowLayout$LayoutParams(getContext(), attrs);
    }

    /**
     * 根据已有的布局参数生成布局参数
     *
     * @param lp 布局文件中标签属性描述
     */
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new FlowLayout$LayoutParams(lp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Size of ViewGroup
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        // Both sizes exclude padding, because child positions add the padding separately.
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        // Mode of ViewGroup
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // 最大主轴长度
        int mainSize = 0;
        // 最大交叉轴长度
        int crossSize = 0;
        // 窗口大小记录线
        int sizeLine;
        // 窗口主轴模式
        int modeLine;
        // 主轴方向：0为水平，1为垂直
        int wayBefore;

        // 确定窗口主轴
        if(orientation == LinearLayout.HORIZONTAL) {
            sizeLine = sizeWidth;
            modeLine = modeWidth;
            wayBefore = 0;
        } else {
            sizeLine = sizeHeight;
            modeLine = modeHeight;
            wayBefore = 1;
        }

        // 此主轴长度和
        int line = 0;
        // 此行最大交叉轴长度
        int lineHighest = 0;
        // 此行交叉轴长度（含间距）
        int lastSize = 0;
        // 此行在交叉轴上的偏移
        int lineOffset = 0;

        int spacingX;
        int spacingY;

        int count = getChildCount();
        for (int i = 0; i < count; i ++) {
            View child = getChildAt(i);
            // Gone children take no space and get no new position.
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            // Each child is measured against the whole parent spec minus padding, not against the
            // space left on its line.
            FlowLayout$LayoutParams lp = (FlowLayout$LayoutParams) child.getLayoutParams();

            // 根据父窗口资源计算自窗口尺寸
            child.measure(ViewGroup.getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                          ViewGroup.getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));

            // 窗口间距
            if (lp.hasHorizontalSpacing()) {
                spacingX = lp.horizontalSpacing;
            } else {
                spacingX = horizontalSpacing;
            }
            if (lp.hasVerticalSpacing()) {
                spacingY = lp.verticalSpacing;
            } else {
                spacingY = verticalSpacing;
            }

            int widthViewSpaced = child.getMeasuredWidth();
            int heightViewSpaced = child.getMeasuredHeight();

            int x;
            int y;
            int sizeBefore;
            int sizeAfter;

            // 确定主轴与交叉轴
            if (wayBefore == 0) {
                // x is the child's length along the main axis and y its thickness across it.
                // sizeBefore is the gap after it along the line, and sizeAfter is the gap after
                // its whole line.
                x = widthViewSpaced;
                y = heightViewSpaced;
                sizeBefore = spacingX;
                sizeAfter = spacingY;
            } else {
                x = heightViewSpaced;
                y = widthViewSpaced;
                sizeBefore = spacingY;
                sizeAfter = spacingX;
            }

            // 转向下一Child，lineEnd为此Child在主轴上的结束位置
            int lineEnd = line + x;
            // line now points past this child and its gap, where the next child would start;
            // lineEnd stays at this child's end.
            line = lineEnd + sizeBefore;
            boolean lineBreak = false;
            if (lp.newLine) {
                lineBreak = true;
            } else if ((modeLine != MeasureSpec.UNSPECIFIED) && (lineEnd > sizeLine)) {
                lineBreak = true;
            }

            // On a break, the child moves to the start of a new line, shifted by the previous
            // line's thickness plus gap. Example: available width 100, spacing 10 across and 5
            // down, three 40x20 children. The first two end at 40 and 90; the third would end at
            // 140, so it moves to left 0, top 25.
            if (lineBreak) {
                lineHighest = y;
                line = sizeBefore + x;
                lineOffset += lastSize;
                lineEnd = x;
                lastSize = y + sizeAfter;
            }
            // lastSize is the thickest child on the line plus the cross gap, and it becomes the
            // next line's offset; lineHighest keeps the thickness without the gap for the final
            // size.
            lastSize = Math.max(lastSize, y + sizeAfter);
            lineHighest = Math.max(lineHighest, y);  // 最大View交叉轴长度

            // 各个View位置
            int childLeft;
            int childTop;
            if (wayBefore == 0) {
                // lineEnd - x is where the child starts on its line.
                childLeft = getPaddingLeft() + lineEnd - x;
                childTop = getPaddingTop() + lineOffset;
            } else {
                childLeft = getPaddingLeft() + lineOffset;
                childTop = getPaddingTop() + lineEnd - x;
            }
            lp.setPosition(childLeft, childTop);

            // FlowLayout的尺寸
            mainSize = Math.max(mainSize, lineEnd);  // 最大窗口主轴长度
            // Uses the current line's thickness without a trailing gap; in the example above this
            // ends as 25 + 20 = 45.
            crossSize = lineOffset + lineHighest;  // 最大窗口交叉轴长度
        }

        // 计算出自身尺寸
        int width;
        int height;

        if (orientation == LinearLayout.HORIZONTAL) {
            // Adds padding back; resolveSize then caps the result at an AT_MOST limit or replaces
            // it with an EXACTLY size.
            width = getPaddingLeft() + getPaddingRight() + mainSize;
            height = getPaddingTop() + getPaddingBottom() + crossSize;
        } else {
            width = getPaddingLeft() + getPaddingRight() + crossSize;
            height = getPaddingTop() + getPaddingBottom() + mainSize;
        }

        // Report our final dimensions
        if (orientation == LinearLayout.HORIZONTAL) {
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        } else {
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        }
    }

    /**
     * Ignores the given bounds and puts each child at the padding-relative position stored by the
     * last onMeasure.
     */
    @Override
    protected void onLayout(boolean oldChangedOnlySizeChanged, int leftPosition, int topPosition, int sizeRightNew, int actVerticalPosition) {
        int count = getChildCount();
        for (int i = 0; i < count; i ++) {
            View child = getChildAt(i);
            FlowLayout$LayoutParams lp = (FlowLayout$LayoutParams) child.getLayoutParams();
            child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean drawChild(Canvas childCanvas, View childView, long drawingTime) {
        // Markers are drawn after the child, so they appear on top of it.
        boolean childReturnValue = super.drawChild(childCanvas, childView, drawingTime);
        if (debugDraw) {
            Paint darkYellow = createPaint(0xFFFFFF00);
            Paint darkGreen = createPaint(0xFF00FF00);
            Paint darkRed = createPaint(0xFFFF0000);

            FlowLayout$LayoutParams lp = (FlowLayout$LayoutParams) childView.getLayoutParams();

            // Per-child spacing draws in yellow and the layout default in green; an unset or zero
            // per-child value falls back to the default. The horizontal arrow always leaves the
            // right edge and the vertical one the bottom edge, whatever the orientation.
            if (lp.horizontalSpacing > 0) {
                float x = childView.getRight();
                float y = childView.getTop() + childView.getHeight() / 2.0f;
                childCanvas.drawLine(x, y, x + lp.horizontalSpacing, y, darkYellow);
                childCanvas.drawLine(x + lp.horizontalSpacing - 4.0f, y - 4.0f, x + lp.horizontalSpacing, y, darkYellow);
                childCanvas.drawLine(x + lp.horizontalSpacing - 4.0f, y + 4.0f, x + lp.horizontalSpacing, y, darkYellow);
            } else if (horizontalSpacing > 0) {
                float x = childView.getRight();
                float y = childView.getTop() + childView.getHeight() / 2.0f;
                childCanvas.drawLine(x, y, x + horizontalSpacing, y, darkGreen);
                childCanvas.drawLine(x + horizontalSpacing - 4.0f, y - 4.0f, x + horizontalSpacing, y, darkGreen);
                childCanvas.drawLine(x + horizontalSpacing - 4.0f, y + 4.0f, x + horizontalSpacing, y, darkGreen);
            }

            if (lp.verticalSpacing > 0) {
                float x = childView.getLeft() + childView.getWidth() / 2.0f;
                float y = childView.getBottom();
                childCanvas.drawLine(x, y, x, y + lp.verticalSpacing, darkYellow);
                childCanvas.drawLine(x - 4.0f, y + lp.verticalSpacing - 4.0f, x, y + lp.verticalSpacing, darkYellow);
                childCanvas.drawLine(x + 4.0f, y + lp.verticalSpacing - 4.0f, x, y + lp.verticalSpacing, darkYellow);
            } else if (verticalSpacing > 0) {
                float x = childView.getLeft() + childView.getWidth() / 2.0f;
                float y = childView.getBottom();
                childCanvas.drawLine(x, y, x, y + verticalSpacing, darkGreen);
                childCanvas.drawLine(x - 4.0f, y + verticalSpacing - 4.0f, x, y + verticalSpacing, darkGreen);
                childCanvas.drawLine(x + 4.0f, y + verticalSpacing - 4.0f, x, y + verticalSpacing, darkGreen);
            }

            // A short red tick marks the leading edge of a child that forces a new line.
            if (lp.newLine) {
                if (orientation == LinearLayout.HORIZONTAL) {
                    float x = childView.getLeft();
                    float y = childView.getTop() + childView.getHeight() / 2.0f;
                    childCanvas.drawLine(x, y - 6.0f, x, y + 6.0f, darkRed);
                } else {
                    float x = childView.getLeft() + childView.getWidth() / 2.0f;
                    float y = childView.getTop();
                    childCanvas.drawLine(x - 6.0f, y, x + 6.0f, y, darkRed);
                }
            }
        }
        return childReturnValue;
    }

    /**
     * 校验View的属性值是否合法
     *
     * @param p 布局文件中标签属性描述
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // A false result makes ViewGroup convert the params through generateLayoutParams(lp) when
        // a child is added, so the casts in onMeasure, onLayout and drawChild hold.
        return (p instanceof FlowLayout$LayoutParams);
    }

    /**
     * Anti-aliased paint with a 2 px stroke for the debug lines.
     */
    private static Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(2.0f);
        return paint;
    }
}
