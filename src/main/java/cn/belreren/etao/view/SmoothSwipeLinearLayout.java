/*
 * Resizes itself like a pull-up sheet between one third of the screen height and nine tenths of
 * it, with both limits set on first layout. Dragging changes the height through its FrameLayout
 * layout params. Releasing snaps to the maximum when the height is at least half the screen, and
 * to the minimum otherwise. A drag starts from the last child, which must be a RecyclerView. It is
 * intercepted only when that list is at its top and the layout is fully expanded or fully
 * collapsed.
 */
package cn.belreren.etao.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SmoothSwipeLinearLayout extends LinearLayout {
    /**上一次滑动事件记录*/
    private float lastTouchY = 0;
    /**本次滑动事件记录*/
    private float touchStartY = 0;
    /**控制触摸灵敏度*/
    private int scaledTouchSlop = 0;
    /**记录拦截时上次的Y坐标*/
    private float lastRawY;
    /**标记是否在拖动*/
    private boolean dragging = false;
    /**标记是否展开*/
    private boolean expandable = true;
    /**最小高度*/
    private int minHeight;
    /**屏幕高度*/
    private int screenHeight;
    /**布局参数*/
    private FrameLayout.LayoutParams layoutParams;
    private float downLocalY =0;
    private float startRawY =0;
    /**
     * Makes the starting height and the min and max limits get set on the first layout pass only.
     */
    private boolean firstLayout = true;
    private boolean expanded = true;
    /**
     * Set when the press lands above screenHeight minus the layout's measured height; while set,
     * moves above that line are ignored.
     */
    private boolean topTouch = false;

    public SmoothSwipeLinearLayout(Context context) {
        this(context, null);
    }

    public SmoothSwipeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The last child is cast, so anything other than a RecyclerView there throws.
        RecyclerView recyclerView = (RecyclerView) this.getChildAt(
                this.getChildCount()-1);
        float currentRawY = 0;
        int action = ev.getAction();
        // dis stays 0 for DOWN and UP, so only move events can cause an interception.
        float dis = 0;
        switch (action){
            case MotionEvent.ACTION_DOWN:
                lastRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                currentRawY = ev.getRawY();
                dis = currentRawY - lastRawY;
                lastRawY = currentRawY;
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        boolean result = false;

        // && binds tighter than ||, so there are two cases. The list is at its top, the finger
        // moves down, and the height equals max. Or the list is at its top, the finger moves up,
        // and the height equals min.
        if ((!recyclerView.canScrollVertically(-1)&&dis >0)&&
                getHeight() == maxHeight ||
                (!recyclerView.canScrollVertically(-1)&&dis <0 )
                &&getHeight() == minHeight) {
            result = true;
            // After interception this view's onTouchEvent gets no DOWN, so its first move measures
            // from this point.
            lastTouchY = lastRawY;
        }
        return result;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The parent must give FrameLayout.LayoutParams, or this cast throws.
        layoutParams = (FrameLayout.LayoutParams)
                this.getLayoutParams();
        if (firstLayout){
            // Example: a 2000 px screen gives a starting and maximum height of 1800 and a minimum
            // of 666.
            layoutParams.height = screenHeight - screenHeight/10;
            this.setLayoutParams(layoutParams);
            minHeight = screenHeight / 3;
            maxHeight = screenHeight - screenHeight/10;
            firstLayout = false;
        }
    }
    /**
     * Stays 0 until the first onLayout sets it.
     */
    private int maxHeight = 0;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getRawY();
                downLocalY = ev.getY();
                startRawY = ev.getRawY();
                if (ev.getRawY() < (float) (screenHeight-this.getMeasuredHeight())){
                    topTouch = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = ev.getRawY();
                // Positive when the finger moves down, which shrinks the height below.
                float dis = currentY - lastTouchY;
                lastTouchY = currentY;
                //原理很简单，在move事件中，根据事件的变化，不断地用setLayoutParams()刷新ui。
                if ( (ev.getRawY() < (float) (screenHeight-this.getMeasuredHeight()))&&topTouch){
                    break;
            }
                // expandable is true after snapping to the minimum, so a downward drag at or below
                // the minimum is ignored.
                if (expandable && dis > 0 &&
                        this.getMeasuredHeight() <= minHeight) {
                    break;
                }
                // After snapping to the maximum, an upward drag at or above the maximum is
                // ignored.
                if (!expandable && dis < 0 &&
                        this.getMeasuredHeight() >= maxHeight) {
                    break;
                }
                // Example: a height of 1800 with the finger 50 px lower becomes 1750, always
                // clamped between minHeight and maxHeight.
                layoutParams.height = (int) Math.max(minHeight,
                        Math.min(maxHeight, this.getMeasuredHeight() - dis));
                this.setLayoutParams(layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                // Example: on a 2000 px screen, heights of 1000 or more snap to maxHeight and
                // smaller ones snap to minHeight.
                if (this.getMeasuredHeight() >= screenHeight / 2) {
                    layoutParams.height = maxHeight;
                    this.setLayoutParams(layoutParams);
                    expandable = false;
                } else {
                    layoutParams.height = minHeight;
                    this.setLayoutParams(layoutParams);
                    expandable = true;
                }
                topTouch =false;
                break;
        }
        // Every event is consumed, so touches here never reach views behind this layout.
        return true;
    }


}
