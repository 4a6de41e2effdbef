/*
 * Keeps one shared stack of weak references to activities, so they can be finished from anywhere
 * without being held in memory. Callers push each activity, then finish the top one, a given one
 * or all of them; an entry whose activity has been collected yields null, which the finishing
 * methods skip.
 */
package cn.belreren.etao.utils

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.Stack

/**
 * Activity栈
 */

class ActivityStack private constructor() {


    private val activityStack = Stack<WeakReference<Activity>>()

    /**
     * Holds the single instance that the companion exposes as instance.
     */
    private object SingletonHolder {
        val instance = ActivityStack()
    }

    /**
     * 获取Activity栈
     * @return Activity栈
     */
    companion object {
        val instance: ActivityStack = SingletonHolder.instance
    }

    /**
     * 移除并结束最顶部的Activity
     */
    fun finishTop() {
        // Removes the entry even when its activity was already collected; on an empty stack,
        // Stack.pop throws EmptyStackException.
        val activity = activityStack!!.pop().get()
        if (activity != null) {
            activity.finish()
        }
    }

    /**
     * 添加Activity到Activity栈中
     * @param activity Activity
     */
    fun push(activity: Activity?) {
        if (activity != null) {
            val activityRef = WeakReference(activity)
            activityStack!!.push(activityRef)
        }
    }

    /**
     * 移除并结束所有Activity
     */
    fun finishAll() {
        var activityRef: WeakReference<Activity>? = null
        var activity: Activity? = null
        val iterator = activityStack!!.iterator()
        // Removes every entry while finishing those still alive, leaving the stack empty.
        while (iterator.hasNext()) {
            activityRef = iterator.next()
            if (activityRef != null && activityStack!!.contains(activityRef)) {
                activity = activityRef.get()
                if (activity != null) {
                    activity.finish()
                }
            }
            iterator.remove()
        }
    }

    /**
     * 移除并结束指定Activity
     * @param activity Activity
     */
    fun finish(activity: Activity?) {
        if (activity != null) {
            // WeakReference 不重写 equals，需按引用的 Activity 查找
            val activityRef = activityStack!!.firstOrNull { it?.get() === activity }
            // An activity that was never pushed here is neither finished nor removed.
            if (activityRef != null) {
                activity.finish()
                activityStack!!.remove(activityRef)
            }
        }
    }

    /**
     * 获取最顶部的Activity
     * @return 最顶部的Activity
     */
    val top: Activity?
        get() {
            // Null both for an empty stack and for a top entry whose activity has been collected.
            var activity: Activity? = null
            if (!activityStack!!.empty()) {
                activity = activityStack!!.peek().get()
            }
            return activity
        }
}
