/*
 * Calendar month view that installs a CalendarColors scheme and paints each day cell. It draws a
 * filled circle behind the highlighted date, a small tick bitmap near the top-right of days with a
 * mark, and the day number centred in the cell. The draw hooks receive the cell's column i and row
 * j and share the base class's paint, so each sets its own colour and style before drawing.
 */
package cn.belreren.etao.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.belreren.etao.R;

/**
 * 圆形日历
 */

public class CircleMonthView extends MonthView {

    public CircleMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scales each axis independently, so aspect ratio is not kept: a 60x40 bitmap sent to 20x20
     * uses factors 0.33 and 0.5.
     */
    public Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }
    @Override
    protected void initColorScheme() {
        colorScheme = new CalendarColors();
    }

    @Override
    protected void drawHighlight(Canvas canvas, int i, int j, int year, int month, int day) {
        if (day != highlightDay || year != highlightYear || month != highlightMonth) {
            return;
        }

        // Insets the cell by 1px on each side; with cellWidth 100 and i = 2, left is 201 and right
        // is 299.
        final float left = i * cellWidth + 1;
        final float top = j * cellHeight + 1;
        final float right = left + cellWidth - 2;
        final float bottom = top + cellHeight - 2;
        float cx = (left + right) / 2;
        final float cy = (top + bottom) / 2;
        // Radius is two fifths of the shorter cell side: a 100x80 cell gives 32.
        float r = (cellWidth < cellHeight ? cellWidth : cellHeight) / 5f * 2f;
        paint.setColor(colorScheme.getCircleColor());
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, r, paint);
    }


    @Override
    protected void drawMark(Canvas canvas, int i, int j, int year, int month, int day) {
        if (marks == null || marks.size() <= 0) {
            return;
        }
        if (TextUtils.isEmpty(getMark(year, month, day))) {
            return;
        }
        paint.setColor(this.colorScheme.getMarkColor());
        paint.setStyle(Paint.Style.FILL);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tick);
        // Places the tick 65% across and 10% down the cell, e.g. x = 265 for i = 2 and cellWidth
        // 100.
        float x = (float) ((i * cellWidth + cellWidth * 0.65));
        float y=  (float) ((j * cellHeight + cellHeight * 0.1));

        bitmap = scaleBitmap(bitmap, 20, 20);

        canvas.drawBitmap(bitmap,x, y, paint);
    }

    @Override
    protected void drawDayText(Canvas canvas, int i, int j, int year, int month, int day) {

        // Text size is a third of the cell height; subtracting half of ascent plus descent, whose
        // sum is negative, moves the baseline down so the glyphs sit centred vertically.
        final float ph = cellHeight / 3.0f;
        paint.setTextSize(ph);
        final float px = i * cellWidth + (cellWidth - paint.measureText("" + day)) / 2;
        final float py = j * cellHeight + cellHeight / 2f - (paint.ascent() + paint.descent()) / 2;
        paint.setStyle(Paint.Style.STROKE);
        String ret = getMark(year, month, day);
        // Colour priority: today first, then the selected day only when it differs from today and
        // selectedMonth equals currentMonth, otherwise the plain day colour.
        if (day == currentDay) {//当天
            if (!TextUtils.isEmpty(ret)) {
                paint.setColor(colorScheme.getCurrentDayTextColor());
            } else {
                paint.setColor(colorScheme.getCurrentDayTextColor());
            }
        } else if (day == selectedDay && selectedDay != currentDay && selectedMonth == currentMonth) {
            paint.setColor(colorScheme.getSelectedDayTextColor());
        } else if (!TextUtils.isEmpty(ret)) {
            paint.setColor(colorScheme.getDayTextColor());
        } else {
            paint.setColor(colorScheme.getDayTextColor());
        }

        canvas.drawText(day + "", px, py, paint);
    }
}
