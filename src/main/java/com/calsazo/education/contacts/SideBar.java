/*
 * Draws a vertical strip of 27 index letters (# then A to Z) and reports which one the finger is
 * over. While touched, it highlights the letter under the finger, shows it in an optional overlay
 * TextView and calls the letter listener whenever the letter changes. Lifting the finger clears
 * the highlight, background and overlay.
 */
package com.calsazo.education.contacts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.calsazo.education.R;

/**
 * 竖直字母索引条
 */
public class SideBar extends View {
	
    /**
     * 外边的字母表
     */
    public static String[] letters = 
    		{"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private Paint paint;
    /**
     * Index into letters of the highlighted entry, or -1 when nothing is touched.
     */
    private int selectedIndex = -1;
    private OnLetterSelectedListener changeListener;
    private TextView overlayText;
    private Context context;
    
    public SideBar(Context context) {
        super(context);
        paint = new Paint();
        this.context = context;
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        this.context = context;
    }
    
    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        this.context = context;
    }
    
    public final void setOverlayText(TextView tv) {
        overlayText = tv;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        float rowHeightExactly = height * 1.0f; // 转化为高精度
        // Each row gets the height minus half a row's share, divided by 27. For example, a height
        // of 540 gives (540 - 10) / 27 ≈ 19.6 px, and letter i has its baseline at (i + 1) times
        // that.
        float rowHeight = (rowHeightExactly - rowHeightExactly / letters.length / 2) / letters.length; //计算行高        
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(this.context.getResources().getColor(R.color.sidebar_letter_text));
            paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体格式
            paint.setAntiAlias(true); // 设置抗锯齿
            paint.setTextSize(30); // 设置字体大小
            if (i == selectedIndex) { // 点击或滑动到的字母
                paint.setColor(Color.parseColor("#c60000"));
                paint.setFakeBoldText(true);
            }
            // Centres each letter horizontally by subtracting half its measured width.
            float posX = width / 2 - paint.measureText(letters[i]) / 2;
            float posY = i * rowHeight + rowHeight;
            canvas.drawText(letters[i], posX, posY, paint);
            // Resetting clears the highlight colour and fake bold, which is why colour, typeface,
            // anti-aliasing and size are set again every iteration.
            paint.reset();// 重置画笔
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelected = selectedIndex;
        final OnLetterSelectedListener listener = changeListener;
        // Maps y to a letter by plain proportion. For example, y 100 on a 540 px bar gives 100 /
        // 540 × 27 = 5, the letter E; touches past the bottom give 27 or more.
        final int index = (int) (y / getHeight() * letters.length); // 当前字母索引
        
        switch (action) {
            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                selectedIndex = -1;
                invalidate();
                if (overlayText != null) {
                    overlayText.setVisibility(View.INVISIBLE);
                }
                break;
            // Down, move and any other non-up action show the pressed background. The listener
            // fires only when the index changes and is within range.
            default:
                setBackgroundResource(R.drawable.sidebar_bg);
                
                if (oldSelected != index) {
                    if (index >= 0 && index < letters.length) {
                        if (listener != null) {
                            listener.onLetterSelected(letters[index]);
                        }
                        
                        if (overlayText != null) {
                            overlayText.setText(letters[index]);
                            overlayText.setVisibility(View.VISIBLE);
                        }
                        
                        selectedIndex = index;
                        invalidate();
                    }
                }
                break;
        }
        // Returns true so the bar keeps receiving every event of the gesture.
        return true;
    }

    /**
     * 向外公开的方法
     */
    public final void setOnLetterChangedListener(
            OnLetterSelectedListener listener) {
        changeListener = listener;
    }
}
