package cn.belreren.etao.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a circle outline and a wave filled to currentProgress/maxProgress. The wave is clipped to
 * a circular mask. The tickers animate it through the handler created in initBuffers.
 */
public class ProgressBall extends View {

    // properties that may not be wise to modified
    private int bitmapWidth = 200;
    /**
     * Both sizes are replaced on every draw by the smaller measured side, so the drawing stays
     * square.
     */
    private int bitmapHeight = 200;
    private int maxProgress = 100;
    /**
     * Not clamped. The fill line sits at (1 - current/max) of the height; for example, 30 of 100
     * puts it 140 px down a 200 px ball.
     */
    private int currentProgress = 0;
    // progress at which the wave starts flashing
    private final int progressLimit = 70;
    // the limit of waveOffset
    private final int waveLimit = 20;
    // the distance by which waves moves each time
    private final int waveStep = 1;

    // how many segments should the wave consist of
    private final int waveSegments = bitmapWidth / 4 + 1;
    // progress ticker, used to update progress of the progress bar
    private ProgressTicker progressTicker = new ProgressTicker();
    // wave ticker, used to update the offset of wave, basically flash the wave
    private WaveTicker waveTicker = new WaveTicker();

    // used to post the tickers at regular intervals
    private Handler handler;
    // paint used by circle background
    private Paint circlePaint;
    // paint used by wave
    private Paint wavePaint;
    // paint used by text
    private Paint textPaint;
    // bitmap holding the background circle
    private Bitmap buffer;
    // canvas that draws onto bitmap
    private Canvas bufferCanvas;
    // path graph stored by wave
    private Path wavePath;
    // whether the wave height and direction follow waveOffset instead of the progress
    private boolean waveInverted;
    // shift of wave by function quadTo()
    private int waveOffset;

    private Context context;

    public ProgressBall(Context context){
        super(context);
        this.context = context;
    }

    public ProgressBall(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
    }

    public ProgressBall(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Needs a laid-out, nonzero size, because Bitmap.createBitmap rejects a width or height of 0.
     * This runs on every draw, so the paints, handler and buffer are rebuilt each frame.
     */
    private void initBuffers(){

        if(this.getMeasuredWidth() > this.getMeasuredHeight()) {
            bitmapWidth = this.getMeasuredHeight();
        }else{
            bitmapWidth = this.getMeasuredWidth();
        }
        bitmapHeight = bitmapWidth;

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.argb(0xFF, 78, 201, 99));
        circlePaint.setStyle(Paint.Style.STROKE);

        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePaint.setColor(Color.argb(0xFF, 78, 201, 99));
        wavePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(bitmapWidth / 5);

        handler = new Handler();
        wavePath = new Path();

        buffer = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(buffer);
    }

    public int getCurrentProgress(){
        return this.currentProgress;
    }

    public int getMaxProgress(){
        return this.maxProgress;
    }

    /**
     * Order matters here. The white circle goes onto dst before the wave, because the wave paint
     * uses SRC_IN and keeps only pixels where dst is already opaque. That is what clips the wave
     * to the circle.
     */
    @Override
    protected void onDraw(Canvas canvas){
        // set up paints and buffers on every draw
        initBuffers();

        // refresh background circle just in case the
        // size of the View has changed
        bufferCanvas.drawCircle(bitmapWidth/2, bitmapHeight/2, bitmapWidth / 2, circlePaint);

        wavePath.reset();

        // create the bitmap holding the circular mask that the wave
        // is drawn onto with the SRC_IN mode
        Bitmap dst = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        // dst is a new bitmap each frame, so no earlier wave remains on it.
        Canvas dstCanvas = new Canvas(dst);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        dstCanvas.drawCircle(bitmapWidth / 2, bitmapHeight / 2, bitmapWidth / 2, paint);

        // fractionalProgress is based on the assumption that
        // progress will be in linear correlation with Y axis
        float fractionalProgress = 1 - (currentProgress/(float)maxProgress);

        // make first move to the right edge of view at the progress level
        wavePath.moveTo(bitmapWidth, fractionalProgress * bitmapHeight);
        // draw straight line to right bottom corner of the view
        wavePath.lineTo(bitmapWidth, bitmapHeight);
        // draw straight line to the left bottom corner (without lifting pen)
        wavePath.lineTo(0, bitmapHeight);
        // draw straight line to where wave should start
        wavePath.lineTo(0, fractionalProgress * bitmapHeight);

        // draw wave
        if(!waveInverted){
            // y distance between the center of wave to both peaks of the wave
            float offset = 1.0f * (1 - currentProgress/(float)progressLimit);
            // each pass of the iteration draws half of the wave
            for(int i = 0; i < waveSegments; ++i){
                // first, draw the upper half
                // each iteration draws half the length of wave, with control points on top and bottom
                wavePath.rQuadTo(1, offset, 2, 0);
                // Each pair of rQuadTo calls advances x by 4 px. waveSegments is fixed at 51 from
                // the initial 200 px width, so the wave spans 204 px whatever the measured size.
                // Peak height here is 1 - currentProgress/70: it is 1 at 0, 0 at 70, and negative
                // beyond 70.
                wavePath.rQuadTo(1, -offset, 2, 0);
            }
        } else {
            // y distance between the center of wave to both peaks of the wave
            float offset = 1.0f * (1 - waveOffset/(float)waveLimit);
            // make 2 cases here
            // start waving upward
            if(waveOffset % 2 == 0){
                // Even and odd waveOffset draw opposite phases, so each WaveTicker step flips the
                // wave. Its height 1 - waveOffset/20 shrinks toward 0 as the ticks advance.
                for(int i = 0; i < waveSegments; ++i){
                    // first, draw the upper half
                    // each iteration draws half the length of wave, with control points on top and bottom
                    wavePath.rQuadTo(1, offset, 2, 0);
                    wavePath.rQuadTo(1, -offset, 2, 0);
                }
            } else {
                for(int i = 0; i < waveSegments; ++i){
                    // first, draw the upper half
                    // each iteration draws half the length of wave, with control points on top and bottom
                    wavePath.rQuadTo(1, -offset, 2, 0);
                    wavePath.rQuadTo(1, offset, 2, 0);
                }
            }
        }
        // end of path
        wavePath.close();

        // draw the wave onto the mask
        dstCanvas.drawPath(wavePath, wavePaint);


        // draw text on dstCanvas
        String text = (int)(currentProgress/(float)maxProgress * 100) + "%";
        // measure the width of the string of percentage
        float textWidth = textPaint.measureText(text);
        // calculate a proper y so it appears to be center
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The percentage is truncated, so 2 of 3 shows 66%. The division is integer first: 200 px
        // gives 200/5*3 = 120, and then the baseline shifts by -(ascent + descent).
        float textY = (bitmapHeight / 5) * 3 - (fm.ascent + fm.descent);
        // draw text on the screen
        dstCanvas.drawText(text, bitmapWidth/2 - textWidth/2, textY - 1, textPaint);


        // The label is drawn with the plain text paint, which has no xfermode, so SRC_IN does not
        // clip it.
        float textWidth2 = textPaint.measureText("已完成");
        float textY2 = (bitmapHeight / 4) - (fm.ascent + fm.descent);
        dstCanvas.drawText("已完成", bitmapWidth/2 - textWidth2/2, textY2 + 1, textPaint);

        // draw onto the screen
        canvas.drawBitmap(buffer, 0, 0, null);
        // Drawn last, so the mask, wave and text cover the outline in buffer where they overlap.
        canvas.drawBitmap(dst, 0, 0, null);
    }

    /**
     * Raises currentProgress by 1 every 50 ms up to progressLimit (70), not up to maxProgress.
     * From 0 this takes 70 ticks, about 3.5 s. It uses handler, so it must not run before the
     * first onDraw.
     */
    class ProgressTicker implements Runnable{
        @Override
        public void run(){
            if(currentProgress < progressLimit) {
                invalidate();
                // call the same function again after 50ms
                handler.postDelayed(progressTicker, 50);
                // increment by one
                ++currentProgress;
            } else {
                // stop calling the function
                handler.removeCallbacks(progressTicker);
            }
        }
    }

    /**
     * No range check; invalidate schedules a redraw at the new level.
     */
    public void setCurrentProgress(int progress) {
        this.currentProgress = progress;
        invalidate();
    }

    public void setMaxProgress(int max){
        this.maxProgress = max;
        invalidate();
    }

    /**
     * Steps waveOffset every 100 ms up to waveLimit, which is 20 ticks or about 2 s. It then
     * resets waveOffset to 0 and stops, so the next post starts a fresh cycle. Like
     * ProgressTicker, it needs handler from the first onDraw.
     */
    class WaveTicker implements Runnable{
        @Override
        public void run(){
            if(waveOffset < waveLimit) {
                invalidate();
                // call the same function after 100ms
                ++waveOffset;
                handler.postDelayed(waveTicker, 100);
            } else {
                // stop calling the function
                handler.removeCallbacks(waveTicker);
                waveOffset = 0;
            }

        }
    }
}
