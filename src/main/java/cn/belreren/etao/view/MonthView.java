/*
 * An abstract month grid that works out where each day falls and leaves the drawing of each cell
 * to subclasses. The date state lives in three triples: current* holds the month on show and the
 * chosen day, highlight* is kept equal to it, and selected* holds today, read once. choose is the
 * only place current* and highlight* are set, and it clamps the day to the month. Swiping scrolls
 * the view itself, and onDraw paints the neighbouring months one width to each side. When a slide
 * ends, finishSlide resets the scroll and moves the month on show by pendingShift. Callers learn
 * of taps through OnDateClickListener and of month changes through OnSmoothListener.
 */
package cn.belreren.etao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import cn.belreren.etao.bean.mine.CalendarInfo;

import java.util.Calendar;
import java.util.List;

/**
 * Month calendar: a grid of 7 columns (Sunday first) and 6 rows showing one month. A horizontal
 * swipe slides to the previous or next month, a tap picks a day. Subclasses draw the cells (see
 * {@link #drawHighlight}, {@link #drawDayText}, {@link #drawMark}) and choose the colours
 * ({@link #initColorScheme}).
 * <p>
 * Months are zero-based as in {@link Calendar} (0 = January); the months of the
 * {@link CalendarInfo} marks are one-based, as the server sends them.
 */
public abstract class MonthView extends View {

    /**
     * Six rows cover every month. A 31-day month that starts in column 6 puts its last day at
     * index 36, which is row 5.
     */
    private static final int COLUMNS = 7;
    private static final int ROWS = 6;

    protected CalendarColors colorScheme;
    protected Paint paint;
    /**
     * Cell size in pixels, set in onSizeChanged. It is 0 until the view has a size, and taps are
     * ignored until then.
     */
    protected float cellWidth;
    protected float cellHeight;

    /** The month on show and the chosen day in it. */
    protected int currentYear;
    protected int currentMonth;
    protected int currentDay;
    /** Today's date; reset() comes back to it. */
    protected int selectedYear;
    protected int selectedMonth;
    protected int selectedDay;
    /** The date drawn with the highlight (the chosen day). */
    protected int highlightYear;
    protected int highlightMonth;
    protected int highlightDay;

    /** Days carrying information, shown with a mark; see getMark. */
    protected List<CalendarInfo> marks;

    private OnDateClickListener dateClickListener;
    private OnSmoothListener smoothListener;

    private final Scroller scroller;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    /** Months to move by once the running slide animation ends: -1, 0 or 1. */
    private int pendingShift;

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Today is read once, in the device's default time zone; selected* never follows the clock
        // after that.
        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH);
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
        // choose runs before initColorScheme, so the date fields are set when the hook runs. As
        // with any call from a superclass constructor, the subclass's own field initialisers have
        // not run yet.
        choose(selectedYear, selectedMonth, selectedDay);
        initColorScheme();
    }

    /**
     * Sets colorScheme; called once from the constructor.
     */
    protected abstract void initColorScheme();

    /**
     * Draws the background of the cell in column i, row j, which shows the given date.
     */
    protected abstract void drawHighlight(Canvas canvas, int i, int j, int year, int month, int day);

    /**
     * Draws the mark of the cell in column i, row j, for days that carry information.
     */
    protected abstract void drawMark(Canvas canvas, int i, int j, int year, int month, int day);

    /**
     * Draws the day number of the cell in column i, row j.
     */
    protected abstract void drawDayText(Canvas canvas, int i, int j, int year, int month, int day);

    /**
     * The text of the mark stored for the date (month zero-based), or null when there is none.
     */
    public String getMark(int year, int month, int day) {
        // Without marks, every day is unmarked.
        if (marks == null) {
            return null;
        }
        for (CalendarInfo info : marks) {
            // Linear scan in which the first matching entry wins. The month is shifted by one
            // here; for example, March is 2 in this view and 3 in CalendarInfo.
            if (info.getYear() == year && info.getMonth() == month + 1 && info.getDay() == day) {
                return info.getDes();
            }
        }
        return null;
    }

    public void setCalendarInfos(List<CalendarInfo> calendarInfos) {
        // The list is stored as given, so later changes to it show on the next redraw.
        this.marks = calendarInfos;
        invalidate();
    }

    /**
     * Shows the month of the date and chooses the day (clamped to the month's length).
     */
    public void setDate(int year, int month, int day) {
        // A slide in progress is completed first, which may fire the smooth listener, and is then
        // overridden by this date.
        stopSliding();
        choose(year, month, day);
        invalidate();
    }

    /**
     * Comes back to today's date.
     */
    public void reset() {
        stopSliding();
        // Returns to the date read when the view was created.
        choose(selectedYear, selectedMonth, selectedDay);
        invalidate();
    }

    /**
     * Redraws the calendar, e.g. after the marks changed.
     */
    public void refresh() {
        invalidate();
    }

    public void setDateClick(OnDateClickListener listener) {
        this.dateClickListener = listener;
    }

    public void setSmoothListener(OnSmoothListener listener) {
        this.smoothListener = listener;
    }

    private void choose(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() then set() leaves only the date. Calendar's default lenient mode rolls
        // out-of-range months over; for example, month 12 becomes month 0 of the next year.
        calendar.clear();
        calendar.set(year, month, 1);
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        // The day is clamped to the month's length. For example, 31 in a 30-day month becomes 30,
        // and 0 or less becomes 1.
        currentDay = Math.max(1, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        highlightYear = currentYear;
        highlightMonth = currentMonth;
        highlightDay = currentDay;
    }

    /**
     * Builds a fresh calendar at the start of the 1st of the month, with no time fields carried
     * over from now.
     */
    private static Calendar firstDayOf(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        // An exact height is taken as given.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // Square cells when the height is free.
            height = width * ROWS / COLUMNS;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Float division, so the seven cells fill the width exactly.
        cellWidth = w / (float) COLUMNS;
        cellHeight = h / (float) ROWS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The month on show is drawn at offset 0, and scrolling the view moves it.
        drawMonth(canvas, currentYear, currentMonth, 0);
        // The neighbouring months sit one width to the left and right and come into view while
        // sliding.
        if (getScrollX() != 0 || !scroller.isFinished()) {
            Calendar previous = firstDayOf(currentYear, currentMonth);
            previous.add(Calendar.MONTH, -1);
            Calendar next = firstDayOf(currentYear, currentMonth);
            next.add(Calendar.MONTH, 1);
            // The chosen day belongs to the month on show only.
            int day = currentDay;
            // While the neighbouring months are drawn, subclass code that compares against
            // currentDay sees 0, so no day there matches. finally restores the day even if drawing
            // throws.
            currentDay = 0;
            try {
                drawMonth(canvas, previous.get(Calendar.YEAR), previous.get(Calendar.MONTH), -getWidth());
                drawMonth(canvas, next.get(Calendar.YEAR), next.get(Calendar.MONTH), getWidth());
            } finally {
                currentDay = day;
            }
        }
    }

    private void drawMonth(Canvas canvas, int year, int month, int offsetX) {
        Calendar first = firstDayOf(year, month);
        // Column of the 1st, with Sunday as 0; for example, a month starting on a Wednesday gives
        // 3.
        int firstColumn = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        canvas.save();
        canvas.translate(offsetX, 0);
        for (int day = 1; day <= days; day++) {
            // For example, with firstColumn 3 the 10th has index 12, which is column 5, row 1.
            int index = firstColumn + day - 1;
            int i = index % COLUMNS;
            int j = index / COLUMNS;
            // Each cell is drawn as background, then number, then mark, so each later call draws
            // over the earlier ones.
            drawHighlight(canvas, i, j, year, month, day);
            drawDayText(canvas, i, j, year, month, day);
            drawMark(canvas, i, j, year, month, day);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch completes any running slide at once, so the gesture starts from a
                // settled month.
                stopSliding();
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                // Consuming DOWN is what makes the view receive the rest of the gesture.
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Measured from the DOWN point, not from the previous event; positive dx drags
                // toward the next month.
                float dx = downX - event.getX();
                float dy = downY - event.getY();
                // A drag starts only once horizontal travel passes the slop and outweighs vertical
                // travel. From then on, the parent may not intercept.
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    // scrollX follows the total travel. For example, a finger 200 px left of the
                    // DOWN point shows 200 px of the next month.
                    scrollTo((int) dx, 0);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    // A slide past a quarter of the width moves to the neighbouring month.
                    int scrollX = getScrollX();
                    // For example, with a width of 800, more than 200 slides on to the next month,
                    // less than -200 to the previous one, and anything between springs back.
                    if (scrollX > getWidth() / 4) {
                        slideTo(getWidth(), 1);
                    } else if (scrollX < -getWidth() / 4) {
                        slideTo(-getWidth(), -1);
                    } else {
                        slideTo(0, 0);
                    }
                } else {
                    // A gesture that never passed the slop counts as a tap.
                    onCellTapped(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A cancelled gesture always springs back to the month on show.
                slideTo(0, 0);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void slideTo(int targetX, int shift) {
        // The shift is applied only when the slide ends: by finishSlide from computeScroll, or
        // early through stopSliding.
        pendingShift = shift;
        // A fixed 300 ms animation from the current offset to the target.
        scroller.startScroll(getScrollX(), 0, targetX - getScrollX(), 0, 300);
        invalidate();
    }

    /**
     * Ends a running slide at once, moving to its month.
     */
    private void stopSliding() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // Runs even when no slide is running; with no pending shift it only resets the scroll.
        finishSlide();
    }

    private void finishSlide() {
        int shift = pendingShift;
        pendingShift = 0;
        // The offset goes back to 0 before the month changes, so the new month is drawn where it
        // already showed as the neighbour.
        scrollTo(0, 0);
        if (shift != 0) {
            Calendar target = firstDayOf(currentYear, currentMonth);
            target.add(Calendar.MONTH, shift);
            // The chosen day carries into the new month and is clamped by choose; for example, the
            // 31st becomes the 30th.
            choose(target.get(Calendar.YEAR), target.get(Calendar.MONTH), currentDay);
            invalidate();
            if (smoothListener != null) {
                // Reports the month reached; this is not called for a slide that sprang back.
                smoothListener.onSmoothScroll(currentYear, currentMonth, currentDay);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        } else if (!dragging && (pendingShift != 0 || getScrollX() != 0)) {
            finishSlide();
        }
    }

    private void onCellTapped(float x, float y) {
        if (cellWidth <= 0 || cellHeight <= 0) {
            return;
        }
        // For example, with 100 px cells a tap at (350, 120) lands in column 3, row 1.
        int column = (int) (x / cellWidth);
        int row = (int) (y / cellHeight);
        if (column < 0 || column >= COLUMNS || row < 0 || row >= ROWS) {
            return;
        }
        Calendar first = firstDayOf(currentYear, currentMonth);
        int firstColumn = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // For example, row 1, column 3 with firstColumn 3 gives day 8.
        int day = row * COLUMNS + column - firstColumn + 1;
        // Taps on the empty cells before the 1st and after the last day are ignored.
        if (day < 1 || day > first.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return;
        }
        // The tap chooses the day, which also moves the highlight to it.
        choose(currentYear, currentMonth, day);
        invalidate();
        if (dateClickListener != null) {
            // The month passed on is zero-based, and the mark text may be null.
            dateClickListener.onDateClick(currentYear, currentMonth, day, getMark(currentYear, currentMonth, day));
        }
    }

    /**
     * A tap on a day; performance is the mark of that day (see getMark), or null.
     */
    public interface OnDateClickListener {
        void onDateClick(int year, int month, int day, String performance);
    }

    /**
     * The calendar slid to another month; the date is the day chosen in it.
     */
    public interface OnSmoothListener {
        void onSmoothScroll(int year, int month, int day);
    }
}
