/*
 * Shows a bitmap with a movable, resizable crop box over it, darkens everything outside the box,
 * and gives the cropped pixels to cropListener each time a finger lifts. setImage stores the
 * bitmap and flags a relayout. onMeasure sizes the view from that bitmap. onDraw calls layoutCrop,
 * which computes imageRect, viewRect and the first cropRect on the first pass and afterwards pulls
 * cropRect back into the view. onTouchEvent hit-tests the finger against the overlay's bounds
 * through getHandleAt, then moves or resizes the shared cropRect. On ACTION_UP, getCropImage cuts
 * cropRect out of a snapshot of the view.
 */
package cn.belreren.etao.view.design;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.belreren.etao.utils.AppUtils;

public class CropImageView extends AppCompatImageView {

    /**
     * The image as drawn; layoutCrop gives it viewRect as bounds, so it fills the whole view, not
     * the fitted imageRect.
     */
    protected Drawable drawable;
    protected CropOverlayDrawable overlay;
    protected Context context;
    public OnCropListener cropListener;
    /**
     * Read only by onMeasure, to size the view.
     */
    private Bitmap sourceBitmap;//original bitmap
    /**
     * Width and height passed to setImage; they set only the proportions of the first crop box.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Area floor in square pixels; a corner drag is dropped when the box it would give is not
     * larger than this.
     */
    private double minCropArea;//crop area minimum
    /**
     * Last finger position; each move takes its delta from here and then overwrites it, so deltas
     * are step by step.
     */
    private float touchX = 0;
    private float touchY = 0;

    //cropping status
    private final int stateOne = 1;
    private final int stateTwo = 2;
    private final int stateMulti = 3;

    /**
     * 1 while one finger is down; rises to 2, then 3, while more than one finger is down.
     */
    private int touchState = 1;

    //Crop box each side corresponding to different handle
    private final int handleTopLeft = 1;
    private final int handleTopRight = 2;
    private final int handleBottomLeft = 3;
    private final int handleBottomRight = 4;
    private final int handleMove = 5;
    private final int handleOutside = 6;
    private final int handleIdle = 7;
    /**
     * Chosen at ACTION_DOWN by getHandleAt and kept for the whole gesture; ACTION_MOVE switches on
     * it.
     */
    public int handle = 7;


    protected float aspectRatio = 0;

    /**
     * Image fitted and centred in the view; only its width is used later, as the numerator of the
     * output scale.
     */
    protected Rect imageRect = new Rect();
    protected Rect viewRect = new Rect();
    /**
     * View-pixel crop box, changed by touch and clamped both in layoutCrop and in getCropImage.
     */
    protected Rect cropRect = new Rect();

    /**
     * True until the first layoutCrop pass after setImage; while true, the next draw rebuilds
     * every box from scratch.
     */
    protected boolean needsLayout = true;


    public CropImageView(Context context) {
        super(context);
        init(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CropImageView(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @SuppressLint("NewApi")
    private void init(Context context) {
        this.context = context;
        // Square of AppUtils.dp2px(context,70), so it can be compared directly against width times
        // height of the box.
        minCropArea = AppUtils.dp2px(context,70) * AppUtils.dp2px(context,70);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The overlay's bounds stay empty until layoutCrop runs, so before the first draw every
        // touch hit-tests as outside.
        overlay = new CropOverlayDrawable(context);
    }

    private boolean insideCrop = true;

    /**
     * Tests against the overlay bounds, which are cropRect grown by half a handle on each side, so
     * each corner zone is a handle-sized square centred on a crop corner. Corners are checked
     * before the body, so they win where they overlap it. Example: a 100 px handle and cropRect
     * (100,100,400,400) give bounds (50,50,450,450). A touch at (120,80) is top-left, (300,300) is
     * move, and (20,20) is outside. Ranges include the left and top edges and exclude the right
     * and bottom.
     */
    public int getHandleAt(int x, int y){
        Rect rect = overlay.getBounds();
        int handleWidth = overlay.getHandleWidth();
        int handleHeight = overlay.getHandleHeight();

        if(rect.left <= x && x < rect.left + handleWidth && rect.top <= y && y < rect.top + handleHeight){
            return handleTopLeft;
        }
        if(rect.right - handleWidth <= x && x < rect.right && rect.top <= y && y < rect.top + handleHeight){
            return handleTopRight;
        }
        if(rect.left <= x && x < rect.left + handleWidth && rect.bottom - handleHeight <= y && y < rect.bottom){
            return handleBottomLeft;
        }
        if(rect.right - handleWidth <= x && x < rect.right && rect.bottom - handleHeight <= y && y < rect.bottom){
            return handleBottomRight;
        }

        if(rect.contains(x, y)) {
            return handleMove;
        }
        return handleOutside;
    }

    // lays out the image and keeps the crop box inside the view
    protected void layoutCrop() {
        if (needsLayout) {
            // First pass only; an image with zero intrinsic height never reaches here, because
            // onDraw returns first.
            aspectRatio = (float) drawable.getIntrinsicWidth()
                    / (float) drawable.getIntrinsicHeight();
            float density = context.getResources().getDisplayMetrics().density;
            // Scales the intrinsic width by screen density, rounding. If the scaled height is
            // taller than the view, it shrinks the width by the same factor so the height fits.
            int viewWidth = (int) (drawable.getIntrinsicWidth() * density + 0.5f);
            if (drawable.getIntrinsicHeight() * density + 0.5f > getHeight() ) {
                viewWidth = (int) ((drawable.getIntrinsicWidth() * density + 0.5f)
                        * (getHeight() / (drawable.getIntrinsicHeight() * density + 0.5f)));
            }

            // Fits the image to the view width, then derives the height from the aspect ratio and
            // centres the result.
            int width = Math.min(getWidth(), viewWidth);
            int height = (int) (width / aspectRatio);

            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;

            imageRect.set(left, top, width + left, height + top);

            Rect rect = new Rect();
            rect.set(0,0,getWidth(),getHeight());
            viewRect.set(rect);

            // Starts at the size given to setImage, fits it to the width and then to the height,
            // keeping the ratio. Example: 1080x1920 in a 720x1000 view gives 720x1280, then
            // 562x1000 with integer division, and left=(720-562)/2=79.
            int cropWidth = imageWidth;
            int cropHeight = imageHeight;

            if(cropWidth > getWidth()){
                cropWidth = getWidth();
                cropHeight = cropWidth * this.imageHeight / this.imageWidth;
            }

            if(cropHeight > getHeight()){
                cropHeight = getHeight();
                cropWidth = cropHeight * this.imageWidth / this.imageHeight;
            }

            int rectLeft = (getWidth() - cropWidth) / 2;
            int rectTop = (getHeight() - cropHeight) / 2;

            // Centred horizontally but pinned to the top of the view.
            cropRect.set(rectLeft,0,rectLeft + cropWidth,0 + cropHeight);
            needsLayout = false;
        }else {
           // Later passes: the latest touch point is tested against the overlay as last placed.
           // When that point is in the move zone, the box is slid back inside the view with its
           // size kept.
           if(getHandleAt((int)touchX,(int)touchY) == handleMove){
               if(cropRect.left < 0){
                   cropRect.right = cropRect.width();
                   cropRect.left = 0;
               }
               if(cropRect.top < 0){
                   cropRect.bottom = cropRect.height();
                   cropRect.top = 0;
               }

               if(cropRect.right > getWidth()){
                   cropRect.left = getWidth() - cropRect.width();
                   cropRect.right = getWidth();
               }

               if(cropRect.bottom > getHeight()){
                   cropRect.top = getHeight()  - cropRect.height();
                   cropRect.bottom = getHeight();
               }
           }else {
               // When resizing, an edge that crossed the view border is pulled back to it, so the
               // box shrinks instead of sliding.
               if(cropRect.left < 0){
                   cropRect.left = 0;
               }
               if(cropRect.top < 0){
                   cropRect.top = 0;
               }

               if(cropRect.right > getWidth()){
                   cropRect.right = getWidth();
                   cropRect.left = getWidth() - cropRect.width();
               }

               if(cropRect.bottom > getHeight()){
                   cropRect.bottom = getHeight();
                   cropRect.top = getHeight() - cropRect.height();
               }
           }
            cropRect.set(cropRect.left,cropRect.top, cropRect.right, cropRect.bottom);
        }

        // Runs on every pass, so the overlay always follows the current cropRect.
        drawable.setBounds(viewRect);
        overlay.setBounds(cropRect);
    }

    //setImage
    public void setImage(Bitmap imageBitmap, int width, int height){
        this.sourceBitmap = imageBitmap;
        // BitmapDrawable's intrinsic size, used by onDraw and layoutCrop, comes from this bitmap.
        drawable = new BitmapDrawable(imageBitmap);
        this.imageWidth = width;
        this.imageHeight = height;
        // Makes the next draw recompute all three boxes for the new image.
        needsLayout = true;
        // onMeasure sizes the view from the bitmap, so a view already laid out measures again.
        requestLayout();
        invalidate();
    }

    //onCropListener
    public interface OnCropListener {
        void onCropped(Bitmap bitmap);
    }

    //get bitmap
    public Bitmap getCropImage(){
        // Redraws the drawable into a view-sized RGB_565 bitmap, so pixels come from the image as
        // stretched on screen, not from sourceBitmap.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);

        Matrix matrix = new Matrix();

        // Output scale is the fitted image width over the view width. Example: 540/720 = 0.75, so
        // a 300x400 crop comes out 225x300.
        float scale = (float)imageRect.width() / (float)viewRect.width();
        matrix.postScale(scale,scale);


        // These clamps write into cropRect itself, so the box on screen moves too.
        if(cropRect.left < 0){
            cropRect.left = 0;
        }

        if(cropRect.top < 0){
            cropRect.top = 0;
        }


        //setting bitmap size

        int fromX,fromY,withInt,heightInt;

        // A box that runs past the right or bottom edge is widened to the full bitmap width or
        // height on that axis, starting at 0.
        if(cropRect.left + cropRect.width() > bitmap.getWidth() && cropRect.top + cropRect.height() >  bitmap.getHeight()){
            fromX = 0;
            withInt = bitmap.getWidth();
            fromY = 0;
            heightInt = bitmap.getHeight();
        }else if(cropRect.left + cropRect.width() > bitmap.getWidth()){
            fromX = 0;
            withInt = bitmap.getWidth();
            fromY = cropRect.top;
            heightInt = cropRect.height();
        }else if(cropRect.top + cropRect.height() > bitmap.getHeight()){
            fromX = cropRect.left;
            withInt =  cropRect.width();
            fromY = 0;
            heightInt = bitmap.getHeight();
        }else if(cropRect.left < 0){
            fromX = 0;
            withInt =  cropRect.width();
            fromY =  cropRect.top;
            heightInt = bitmap.getHeight();
        }else if(cropRect.width() < 0){
            fromX =  cropRect.left;
            withInt = 0;
            fromY = cropRect.top;
            heightInt = bitmap.getHeight();
        }else {
            // Usual case: the box lies inside the snapshot. Only in this branch is the snapshot
            // recycled after cutting.
            fromX = cropRect.left;
            withInt = cropRect.width();
            fromY = cropRect.top;
            heightInt = cropRect.height();

            Bitmap result = Bitmap.createBitmap(bitmap, fromX,fromY,withInt,heightInt,matrix,true);

            //recycle
            bitmap.recycle();
            return result;
        }


        return Bitmap.createBitmap(bitmap, fromX,fromY,withInt,heightInt,matrix,true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setImage has been called.
        if(drawable == null){
            Log.e("CropImageView","mDrawable is null");
            return;
        }else {
            Log.e("CropImageView", "123");
        }

        // Also protects the aspect ratio division in layoutCrop from a zero height.
        if(drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0){
            return;
        }

        //layout
        layoutCrop();
        // layoutCrop runs on every frame, so each invalidate from a drag also clamps the box.
        canvas.save();
        Log.e("CropImageView ", "onDraw width:" + drawable.getIntrinsicWidth() + "--height:" + drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        canvas.restore();

        // darken everything outside the crop box
        canvas.save();
        canvas.clipRect(cropRect, Region.Op.DIFFERENCE);
        // Semi-transparent black laid over the clipped region outside the box.
        canvas.drawColor(Color.parseColor("#a0000000"));
        canvas.restore();

        //draw on to canvas
        overlay.draw(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured height comes from the bitmap, and the measured width is always
        // AppUtils.getScreenWidth. A wide bitmap wider than the spec is scaled to the spec width:
        // 2000x1000 in 1080 gives height 1000*1080/2000 = 540. A tall bitmap keeps the spec
        // height. Otherwise the bitmap's own height is used; with no bitmap, the spec height is
        // used.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (sourceBitmap != null) {
            if (sourceBitmap.getHeight() > sizeHeight
                    && sourceBitmap.getHeight() > sourceBitmap.getWidth()) {
                sizeWidth = sourceBitmap.getWidth() * sizeHeight / sourceBitmap.getHeight();
            } else if (sourceBitmap.getWidth() > sizeWidth
                    && sourceBitmap.getWidth() > sourceBitmap.getHeight()) {
                sizeHeight = sourceBitmap.getHeight() * sizeWidth / sourceBitmap.getWidth();
            } else {
                sizeHeight = sourceBitmap.getHeight();
                sizeWidth = sourceBitmap.getWidth();
            }
        }
        Log.e("CropImageView","onMeasure:Width" + AppUtils.getScreenWidth(context) +  "--Height:" + sizeHeight);
        setMeasuredDimension(AppUtils.getScreenWidth(context),sizeHeight);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Counts how long several fingers have been down: the first multi-touch event gives 2,
        // later ones give 3.
        if(event.getPointerCount() > 1){
            touchState = touchState == stateOne ? stateTwo : stateTwo == touchState ? stateMulti : touchState;
        }else {
            // When going back to one finger, the remaining finger becomes the reference, so the
            // next move has no jump in its delta.
            if(touchState == stateTwo || touchState == stateMulti){
                touchX = event.getX();
                touchY = event.getY();
            }
            touchState = stateOne;
        }

        switch (event.getAction()){

            // Picks the handle once; later moves in this gesture keep using it even if the finger
            // leaves that zone.
            case MotionEvent.ACTION_DOWN : {
                touchX = event.getX();
                touchY = event.getY();
                handle = getHandleAt((int)touchX, (int)touchY);
                break;
            }

            case MotionEvent.ACTION_MOVE : {

                // Moves are ignored while more than one finger is down.
                if(touchState == stateMulti){
                    return true;
                }

                if(touchState != stateOne){
                    return true;
                }

                // Deltas are cut to whole pixels, while touchX keeps the exact position. A drag of
                // under 1 px per event, such as 0.6 each time, therefore never moves the box.
                int deltaX = (int)(event.getX() - touchX);
                int deltaY = (int)(event.getY() - touchY);

                touchX = event.getX();
                touchY = event.getY();

                if(deltaX == 0 && deltaY == 0)
                    return true;

                switch (handle){
                    case handleTopLeft: {
                        // The area is computed with the proposed edges, and the whole step is
                        // dropped if it would not exceed minCropArea. Example: dragging top-left
                        // of (0,0,200,200) by (+80,+80) would give 120x120 = 14400.
                        if(Math.abs(cropRect.left + deltaX - cropRect.right) * Math.abs(cropRect.top + deltaY - cropRect.bottom) > minCropArea) {
                            cropRect.set(cropRect.left + deltaX,cropRect.top + deltaY, cropRect.right, cropRect.bottom);
                        }
                        break;
                    }
                    case handleTopRight: {
                        if(Math.abs(cropRect.left - (cropRect.right + deltaX)) * Math.abs(cropRect.top + deltaY - cropRect.bottom) > minCropArea) {
                            cropRect.set(cropRect.left,cropRect.top + deltaY, cropRect.right + deltaX, cropRect.bottom);
                        }
                        break;
                    }
                    case handleBottomLeft: {
                        if(Math.abs(cropRect.left + deltaX - cropRect.right) * Math.abs(cropRect.top  - (cropRect.bottom + deltaY)) > minCropArea) {
                            cropRect.set(cropRect.left + deltaX,cropRect.top, cropRect.right, cropRect.bottom + deltaY);
                        }
                        break;
                    }
                    case handleBottomRight: {
                        if (Math.abs(cropRect.left - (cropRect.right + deltaX)) * Math.abs(cropRect.top - (cropRect.bottom + deltaY)) > minCropArea) {
                            cropRect.set(cropRect.left,cropRect.top, cropRect.right + deltaX, cropRect.bottom + deltaY);
                        }
                        break;
                    }
                    case handleMove: {
                        // Uses cropRect itself, not the overlay bounds, so a drag that starts in
                        // the half-handle band just outside the box does not move it.
                        insideCrop = cropRect.contains((int)event.getX(), (int)event.getY());
                        if(insideCrop)
                            cropRect.offset(deltaX,deltaY);
                        break;
                    }

                }//end switch

                // A corner dragged past its opposite edge swaps the coordinates, so left stays at
                // most right and top at most bottom.
                cropRect.sort();

                // The redraw calls layoutCrop, which pulls the box back inside the view.
                invalidate();

                Log.e("CropImageView", "Touch");
                break;
            }

            case MotionEvent.ACTION_UP : {

                // A new crop is produced and delivered on every finger lift, once there is an
                // image to crop.
                if (drawable != null) {
                    // cropListener must be assigned before the user first lifts a finger over a
                    // set image.
                    cropListener.onCropped(getCropImage());
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP : {

                // getAction is not masked here, so this matches only when the pointer at index 0
                // lifts. After that, moves find no handle until the next ACTION_DOWN.
                handle = handleIdle;
                break;

            }

        }// end switch
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }


    //defined overlay
    public class CropOverlayDrawable extends Drawable{

        private Context context;
        /**
         * Handle side length in dp; getHandleWidth and getHandleHeight convert it to pixels, so
         * the hit zones are square.
         */
        private int handleSize = 50;
        private Paint borderPaint;
        private Paint cornerPaint;

        public CropOverlayDrawable(Context context){
            // The final setColor replaces the ARGB set earlier; cornerPaint's 13 px stroke draws
            // the thick corner marks.
            borderPaint = new Paint();
            borderPaint.setARGB(200,50,50,50);
            borderPaint.setStrokeWidth(1);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(Color.WHITE);


            cornerPaint = new Paint();
            cornerPaint.setARGB(200,50,50,50);
            cornerPaint.setStrokeWidth(13);
            cornerPaint.setStyle(Paint.Style.STROKE);
            cornerPaint.setAntiAlias(true);
            cornerPaint.setColor(Color.WHITE);

            this.context = context;



        }

        public int getHandleWidth(){
            return dpToPx(context, handleSize);
        }


        /**
         * Rounds to the nearest pixel. Example: 50 dp at density 2.75 is 137.5 + 0.5, cut to 138.
         */
        public int dpToPx(Context ctx, float dip) {

            return (int) ( dip * ctx.getResources().getDisplayMetrics().density + 0.5f);
        }
        public int getHandleHeight(){
            return dpToPx(context, handleSize);
        }

        @SuppressLint("DrawAllocation")
        @Override
        public void draw(Canvas canvas) {

            // Bounds are cropRect grown by half a handle, so insetting by that half again puts the
            // drawing back on the crop edges.
            int left = getBounds().left;
            int top = getBounds().top;
            int right = getBounds().right;
            int bottom = getBounds().bottom;

            // The white frame lies exactly on cropRect, because the same integer half-handle is
            // added in setBounds and taken away here.
            canvas.drawRect(new Rect(left + (dpToPx(context,handleSize) / 2),top + (dpToPx(context,handleSize) / 2),right - (dpToPx(context,handleSize) / 2),bottom - (dpToPx(context,handleSize) / 2)),borderPaint);

            //left top
            canvas.drawLine(left + (dpToPx(context,handleSize)/2) - 4, top + (dpToPx(context,handleSize)/2), left + dpToPx(context,handleSize) - 8, top + (dpToPx(context,handleSize)/2),cornerPaint);
            // Each corner mark is an L: a horizontal arm running inward to the handle's far half,
            // and a vertical arm 50 raw pixels long, not scaled by density.
            canvas.drawLine(left + (dpToPx(context,handleSize)/2), top + (dpToPx(context,handleSize)/2), left + (dpToPx(context,handleSize)/2), top + (dpToPx(context,handleSize)/2) + 50,cornerPaint);

            //right top
            canvas.drawLine(right - dpToPx(context,handleSize) + 8, top + (dpToPx(context,handleSize)/2), right - (dpToPx(context,handleSize)/2), top + (dpToPx(context,handleSize)/2),cornerPaint);
            canvas.drawLine(right - (dpToPx(context,handleSize)/2), top + (dpToPx(context,handleSize)/2) - 4, right - (dpToPx(context,handleSize)/2),top + (dpToPx(context,handleSize)/2) + 50,cornerPaint);

            //bottom left
            canvas.drawLine(left + (dpToPx(context,handleSize)/2) - 4, bottom - (dpToPx(context,handleSize)/2), left + dpToPx(context,handleSize) - 8, bottom - (dpToPx(context,handleSize)/2),cornerPaint);
            canvas.drawLine(left + (dpToPx(context,handleSize)/2), bottom - (dpToPx(context,handleSize)/2), left + (dpToPx(context,handleSize)/2), bottom - (dpToPx(context,handleSize)/2) - 50,cornerPaint);

            //bottom right
            canvas.drawLine(right - dpToPx(context,handleSize) + 8, bottom - (dpToPx(context,handleSize)/2), right - (dpToPx(context,handleSize)/2), bottom - (dpToPx(context,handleSize)/2),cornerPaint);
            canvas.drawLine(right - (dpToPx(context,handleSize)/2), bottom - (dpToPx(context,handleSize)/2) - 50, right - (dpToPx(context,handleSize)/2),bottom - (dpToPx(context,handleSize)/2) + 4,cornerPaint);

        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter cf) {

        }

        @Override
        public int getOpacity() {
            // 0 is PixelFormat.UNKNOWN.
            return 0;
        }

        @Override
        public void setBounds(Rect rect)
        {
            // Only this Rect overload grows the bounds by half a handle per side; setting bounds
            // with four ints would not. getHandleAt and draw both rely on this growth.
            super.setBounds(new Rect(rect.left - (dpToPx(context,handleSize)/2),rect.top - (dpToPx(context,handleSize)/2),rect.right + (dpToPx(context,handleSize)/2),rect.bottom + (dpToPx(context,handleSize)/2)));
        }

    }

}
