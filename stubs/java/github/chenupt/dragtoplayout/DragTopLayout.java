// Stand-in for the drag-top layout library (a header panel above a content view): lays its first child
// (the panel) on top and its second child (the content) below it; a(boolean) opens the panel or
// collapses it so the content covers it, and the panel listeners are told.
package github.chenupt.dragtoplayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DragTopLayout extends FrameLayout {

    public static interface PanelListener {
        void onSliding(float ratio);

        void onOpened();

        void onClosed();

        void onTap();

        void onPinned(int dependView, int scrollView);
    }

    private boolean opened = true;
    private PanelListener panelListener;
    private c stateListener;

    public DragTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void a(PanelListener listener) {
        panelListener = listener;
    }

    public final void a(c listener) {
        stateListener = listener;
    }

    /**
     * This layout handles no touch, so the panel moves only through a(boolean), and onSliding,
     * onTap and onPinned are never called, unlike the library, where the panel is dragged.
     */
    public final void a(boolean open) {
        if (opened == open) {
            return;
        }
        opened = open;
        requestLayout();
        if (panelListener != null) {
            if (open) {
                panelListener.onOpened();
            } else {
                panelListener.onClosed();
            }
        }
        if (stateListener != null) {
            stateListener.a(open ? d.EXPANDED : d.COLLAPSED);
        }
    }

    private int panelOffset() {
        return opened && getChildCount() > 1 ? getChildAt(0).getMeasuredHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 1) {
            View content = getChildAt(1);
            content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - panelOffset()), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View content = getChildAt(1);
            int offset = panelOffset();
            content.layout(0, offset, content.getMeasuredWidth(), offset + content.getMeasuredHeight());
        }
    }
}
