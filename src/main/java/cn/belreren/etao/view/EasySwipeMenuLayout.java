/*
 * A swipe-to-reveal row that moves its content by scrolling itself. The children stay where
 * onLayout put them, and scrollX shifts them: positive to bring in the right menu, negative for
 * the left. dispatchTouchEvent sees every event first and drives the drag directly with scrollBy,
 * clamped to the menu extents. onInterceptTouchEvent takes the gesture away from the children once
 * it becomes a horizontal drag, and takes the UP that ends a swipe. On release, stateOnRelease
 * picks the resting state and handleState animates there with the Scroller, which computeScroll
 * advances frame by frame. The static openLayout and openState are shared by every instance in the
 * process and name the single open row.
 */
package cn.belreren.etao.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Row layout with menus hidden beside its content: swiping the row left reveals the right menu,
 * swiping right reveals the left menu.
 * <p>
 * Children by position: child 0 is the content (it fills the row), child 1 the right menu (laid
 * out just past the right edge of the content), and an optional child 2 the left menu (laid out
 * just before the left edge). Only one row in the process is open at a time: touching another row
 * closes the open one.
 */
public class EasySwipeMenuLayout extends ViewGroup {

    /**
     * A swipe farther than this share of the menu width opens it on release; a shorter one springs
     * back.
     */
    private static final float OPEN_FRACTION = 0.3f;

    /** The row whose menu is open (or opening), and in which state; null when all are closed. */
    private static EasySwipeMenuLayout openLayout;
    private static State openState;

    /**
     * This is the system touch slop in pixels. Travel at or under it counts as a tap, not a swipe.
     */
    private final int touchSlop;
    /**
     * Animates scrollX for opening and closing; computeScroll applies its positions.
     */
    private final Scroller scroller;

    /**
     * These are found by child position in findMenuViews. A menu is null when the row has too few
     * children.
     */
    private View contentView;
    private View rightMenuView;
    private View leftMenuView;

    /**
     * Raw screen position of the previous MOVE; each MOVE scrolls by the distance from it.
     */
    private final PointF lastPoint = new PointF();
    /**
     * Raw position of the DOWN event; the gesture's total travel is measured from here.
     */
    private final PointF firstPoint = new PointF();
    /** Horizontal distance of the last gesture, from its down to its up event (positive = left). */
    private float gestureDistanceX;
    /**
     * Set on the release of a gesture longer than the slop. onInterceptTouchEvent then takes that
     * UP away from the children and clears the flag.
     */
    private boolean swiping;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The slop comes from the context's ViewConfiguration, so it follows the screen density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation; onMeasure looks them up again for rows whose
        // children change later.
        findMenuViews();
    }

    private void findMenuViews() {
        contentView = getChildCount() > 0 ? getChildAt(0) : null;
        rightMenuView = getChildCount() > 1 ? getChildAt(1) : null;
        leftMenuView = getChildCount() > 2 ? getChildAt(2) : null;
        // Each found child is made clickable, so it consumes its own taps.
        if (contentView != null) contentView.setClickable(true);
        if (rightMenuView != null) rightMenuView.setClickable(true);
        if (leftMenuView != null) leftMenuView.setClickable(true);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Every child gets MarginLayoutParams, because onMeasure and onLayout cast to that type
        // without checking.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A clickable row consumes DOWN even over areas where no child takes it, so it keeps
        // receiving the rest of the gesture.
        setClickable(true);
        // Picks up children that were added or replaced after inflation, before they are measured.
        if (contentView == null || contentView.getParent() != this) {
            findMenuViews();
        }
        int maxWidth = 0;
        int maxHeight = 0;
        int childState = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // First pass: each visible child is measured against the row's own specs, margins
            // included, to find the largest.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            childState = combineMeasuredStates(childState, child.getMeasuredState());
        }
        // Padding is added once on top of the largest child, and the suggested minimum size is
        // kept as a floor.
        maxWidth = Math.max(maxWidth + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        maxHeight = Math.max(maxHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
                resolveSizeAndState(maxHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));

        // Children that match the parent take the row's final size, so the menus are as tall as
        // the content.
        int innerHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int innerWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Only children with a MATCH_PARENT side are measured again; the others keep their
            // first-pass size.
            if (lp.width != LayoutParams.MATCH_PARENT && lp.height != LayoutParams.MATCH_PARENT) continue;
            // A MATCH_PARENT side becomes an exact size. For example, an inner height of 120 px
            // with top and bottom margins of 10 px gives a 100 px menu height. The other side is
            // measured as in the first pass.
            int widthSpec = lp.width == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, innerWidth - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int heightSpec = lp.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);
            child.measure(widthSpec, heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // Without a content child nothing is laid out, because both menus are placed relative to
        // the content.
        if (contentView == null) return;
        MarginLayoutParams contentLp = (MarginLayoutParams) contentView.getLayoutParams();
        // The content starts at the left padding plus its margin and keeps its measured size.
        int contentLeft = left + contentLp.leftMargin;
        int contentTop = top + contentLp.topMargin;
        contentView.layout(contentLeft, contentTop,
                contentLeft + contentView.getMeasuredWidth(), contentTop + contentView.getMeasuredHeight());

        if (rightMenuView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) rightMenuView.getLayoutParams();
            // The right menu starts just past the content's right margin, outside the row's
            // bounds, so it only comes into view when scrollX is positive.
            int menuLeft = contentView.getRight() + contentLp.rightMargin + lp.leftMargin;
            int menuTop = top + lp.topMargin;
            rightMenuView.layout(menuLeft, menuTop,
                    menuLeft + rightMenuView.getMeasuredWidth(), menuTop + rightMenuView.getMeasuredHeight());
        }
        if (leftMenuView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) leftMenuView.getLayoutParams();
            // The left menu ends at the left padding minus its own right margin. It therefore lies
            // at negative x and only comes into view when scrollX is negative.
            int menuRight = left - lp.rightMargin;
            int menuTop = top + lp.topMargin;
            leftMenuView.layout(menuRight - leftMenuView.getMeasuredWidth(), menuTop,
                    menuRight, menuTop + leftMenuView.getMeasuredHeight());
        }
    }

    /** Scroll offset at which the right menu is fully shown. */
    private int rightOpenScrollX() {
        // The result is the right menu's width plus its left margin; for example, a 200 px menu
        // with no margin gives 200. Both views must be present and laid out.
        MarginLayoutParams contentLp = (MarginLayoutParams) contentView.getLayoutParams();
        return rightMenuView.getRight() - contentView.getRight() - contentLp.rightMargin;
    }

    /** Scroll offset (negative) at which the left menu is fully shown. */
    private int leftOpenScrollX() {
        // The result is minus the left menu's width plus its right margin; for example, a 150 px
        // menu with no margin gives -150. It needs a laid-out left menu.
        return leftMenuView.getLeft() - getPaddingLeft();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs before any child sees the event, so the row tracks every gesture even when a
        // child consumes it. super is still called at the end, so the children get every event
        // too.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each DOWN starts a fresh gesture and clears what the last one left behind.
                swiping = false;
                gestureDistanceX = 0;
                lastPoint.set(ev.getRawX(), ev.getRawY());
                firstPoint.set(ev.getRawX(), ev.getRawY());
                // Touching another row closes the one that is open.
                if (openLayout != null && openLayout != this) {
                    openLayout.handleState(State.CLOSE);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                // Without content there is nothing to slide.
                if (contentView == null) break;
                // Positive dx is a move to the left, toward the right menu. For example, a finger
                // moving from raw x 500 to 480 gives dx 20, and scrollX grows by 20.
                float dx = lastPoint.x - ev.getRawX();
                float dy = lastPoint.y - ev.getRawY();
                // A mainly vertical move is left to the scrolling parent.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // A mainly vertical move is skipped without updating lastPoint, so the next
                    // horizontal step is measured from the last position the row used.
                    break;
                }
                // The offset follows the finger directly, truncated to whole pixels on each step,
                // and the clamp below brings it back within range.
                scrollBy((int) dx, 0);
                // Keeps the offset between the fully open left and right menus.
                if (getScrollX() < 0) {
                    if (leftMenuView == null) {
                        // Without a left menu, the row cannot be dragged to the right of closed.
                        scrollTo(0, 0);
                    } else if (getScrollX() < leftOpenScrollX()) {
                        scrollTo(leftOpenScrollX(), 0);
                    }
                } else if (getScrollX() > 0) {
                    if (rightMenuView == null) {
                        // Without a right menu, the row cannot be dragged to the left of closed.
                        scrollTo(0, 0);
                    } else if (getScrollX() > rightOpenScrollX()) {
                        scrollTo(rightOpenScrollX(), 0);
                    }
                }
                if (Math.abs(dx) > touchSlop) {
                    // Once the move is clearly horizontal, the parent, such as a scrolling list,
                    // may no longer intercept the rest of the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastPoint.set(ev.getRawX(), ev.getRawY());
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (contentView == null) break;
                // Total horizontal travel, positive to the left. For example, DOWN at 500 and UP
                // at 350 give 150.
                gestureDistanceX = firstPoint.x - ev.getRawX();
                if (Math.abs(gestureDistanceX) > touchSlop) {
                    swiping = true;
                }
                // Every release, whether a tap or a swipe, and every CANCEL settle the row in a
                // resting state.
                handleState(stateOnRelease());
                break;
            default:
                break;
        }
        // The children still get every event, including the moves that drag the row.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A horizontal drag belongs to the row, not to the buttons inside it.
                if (Math.abs(firstPoint.x - ev.getRawX()) > touchSlop) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The end of a swipe is not a click on the content.
                if (swiping) {
                    // The flag is cleared here so it only affects the UP that ends this swipe.
                    swiping = false;
                    gestureDistanceX = 0;
                    return true;
                }
                break;
            default:
                break;
        }
        // In every other case the children keep the event.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The state a released gesture settles in: a menu opens when it has been dragged out farther
     * than OPEN_FRACTION of its width; a tap keeps the current state.
     */
    private State stateOnRelease() {
        // A tap keeps the recorded open state if this row is the open one, and closes the row
        // otherwise.
        if (Math.abs(gestureDistanceX) <= touchSlop) {
            return openLayout == this && openState != null ? openState : State.CLOSE;
        }
        int scrollX = getScrollX();
        if (gestureDistanceX > 0) {
            // Swiped to the left.
            if (scrollX > 0 && rightMenuView != null
                    && Math.abs(rightMenuView.getWidth() * OPEN_FRACTION) < Math.abs(scrollX)) {
                return State.RIGHTOPEN;
            }
        } else {
            // Swiped to the right.
            if (scrollX < 0 && leftMenuView != null
                    && Math.abs(leftMenuView.getWidth() * OPEN_FRACTION) < Math.abs(scrollX)) {
                return State.LEFTOPEN;
            }
        }
        // A swipe that is too short, or that goes away from the revealed menu, closes the row.
        return State.CLOSE;
    }

    private void handleState(State state) {
        // Each branch animates from the current offset to its target. The open branches also
        // record this row as the process-wide open one, replacing any earlier record.
        if (state == State.LEFTOPEN && leftMenuView != null) {
            scroller.startScroll(getScrollX(), 0, leftOpenScrollX() - getScrollX(), 0);
            openLayout = this;
            openState = state;
        } else if (state == State.RIGHTOPEN && rightMenuView != null) {
            scroller.startScroll(getScrollX(), 0, rightOpenScrollX() - getScrollX(), 0);
            openLayout = this;
            openState = state;
        } else {
            // An open state for a menu that does not exist also ends up here and closes the row.
            scroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
            // The shared record is cleared only when it names this row, so closing some other row
            // leaves it alone.
            if (openLayout == this) {
                openLayout = null;
                openState = null;
            }
        }
        // invalidate starts redrawing, and each redraw calls computeScroll, which drives the
        // animation.
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Applies the Scroller's next position and asks for another frame until the animation
        // finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row must not come back open, and the static reference must not outlive it.
        if (openLayout == this) {
            // Aborting keeps a running animation from scrolling the detached row again.
            scroller.abortAnimation();
            scrollTo(0, 0);
            openLayout = null;
            openState = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Closes the menu of this row with the spring-back animation.
     */
    public void close() {
        // Closes this row even when it is not the recorded open one.
        handleState(State.CLOSE);
    }
}
