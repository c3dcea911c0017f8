/*
 * Draws two doors that slide in from the left and right edges, filling the gap between them with a
 * second paint, and animates them by scheduling its own redraws. Each onDraw moves slideOffset by
 * 200 px: toward closing when photoTaken is true, toward opening otherwise. The loop continues
 * only while the offset stays between 0 and half the width.
 */
package com.calsazo.education.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.calsazo.education.util.Logger;

/**
 * 拍照时左右两扇门开合的动画界面
 */
public class CloseDoorView extends View {

    private int slideOffset;
    private Paint doorPaint;
    private Paint seamPaint;
    private int viewWidth;
    private int viewHeight;
    private boolean photoTaken;
    private Paint textPaint;
    private float textSpacing;

    public CloseDoorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        doorPaint = new Paint();
        seamPaint = new Paint();
        textPaint = new Paint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getMeasuredWidth and getMeasuredHeight return the size just set by this measure pass.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Logger.logError("Door", "left:" + slideOffset);
        // 左门
        canvas.drawRect(0, 0, slideOffset, viewHeight, doorPaint);
        // 右门
        canvas.drawRect(viewWidth - slideOffset, 0, viewWidth, viewHeight, doorPaint);
        // 两门之间的区域
        canvas.drawRect(slideOffset, 0, viewWidth - slideOffset, viewHeight, seamPaint);

        // Queues the next frame 2 ms later only while the doors are in range. For example, at
        // width 1080 the offsets 0, 200 and 400 keep the loop going, while 600 ends it.
        if (slideOffset >= 0 && slideOffset <= viewWidth / 2) {
            postInvalidateDelayed(2);
        } else if (viewWidth != 0 && viewHeight != 0 && slideOffset < 0) {
            if (!photoTaken) {
                setVisibility(GONE);
            }
        }

        if (slideOffset > viewWidth / 2 && photoTaken) {
            // Takes one x,y pair per character, so the five characters need five points, centred
            // on the view and textSpacing apart.
            canvas.drawPosText("图片已拍摄", new float[] { viewWidth / 2.0f - textSpacing * 2, viewHeight / 2.0f, viewWidth / 2.0f - textSpacing, viewHeight / 2.0f, viewWidth / 2.0f, viewHeight / 2.0f, viewWidth / 2.0f + textSpacing, viewHeight / 2.0f,
                    viewWidth / 2.0f + textSpacing * 2, viewHeight / 2.0f }, textPaint);
        }

        if (photoTaken) {
            slideOffset += 200;
        } else {
            slideOffset -= 200;
        }
    }
}
