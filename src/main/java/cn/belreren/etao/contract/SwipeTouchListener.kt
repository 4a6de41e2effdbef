/*
 * Turns touch events on a View into swipe and long-press callbacks that subclasses override.
 * onTouch forwards every event to a GestureDetector built in init around the inner
 * GestureListener. On a fling, that listener decides whether the gesture counts as a swipe in one
 * of four directions and calls the matching open method. Long presses reach onLongPress2.
 */
package cn.belreren.etao.contract

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

open class SwipeTouchListener(ctx:Context):View.OnTouchListener{

    private val gestureDetector:GestureDetector
    companion object {
        /**
         * Both thresholds must be strictly exceeded. Distance is measured in the event's pixel
         * coordinates, and velocity is in pixels per second as GestureDetector reports it.
         */
        val minDistance: Int = 100
        val minVelocity: Int = 100
    }

    init {
        gestureDetector= GestureDetector(ctx,GestureListener())
    }



    open fun onSwipeLeft() {

    }

    open fun onSwipeRight() {

    }

    open fun onSwipeUp() {

    }

    open fun onSwipeDown() {
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    open fun onLongPress2(){

    }

   private inner class GestureListener:GestureDetector.SimpleOnGestureListener(){
        override fun onLongPress(event: MotionEvent) {
            super.onLongPress(event)
            onLongPress2()
        }
        /**
         * Returning true on the first down keeps the detector tracking the gesture, so fling and
         * long-press detection can fire later.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        // Reports a swipe along the dominant axis once distance and speed exceed the thresholds
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            try {
                val distanceY=e2.y-e1!!.y
                val distanceX=e2.x-e1.x
                // Equal absolute distances fall to the vertical branch. Example: dx=150, dy=-40
                // and velocityX=800 pick the horizontal branch, pass both checks and call
                // onSwipeRight. A null e1 throws at the line above, is caught below and returns
                // false.
                if(Math.abs(distanceX)>Math.abs(distanceY)){
                    if(Math.abs(distanceX)>minDistance&&Math.abs(velocityX)> minVelocity)
                    {
                        if(distanceX>0){
                            onSwipeRight()
                        }
                        else{
                            onSwipeLeft()
                        }
                        return true
                    }
                }else{
                    if(Math.abs(distanceY)>minDistance&&Math.abs(velocityY)> minVelocity){
                        if(distanceY>0){
                            onSwipeDown()
                        }else{
                            onSwipeUp()
                        }
                        return true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

    }
}
