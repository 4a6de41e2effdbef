/*
 * Tracks every CustomObserver as it is constructed and can dismiss their dialogs and dispose them
 * all at once; one shared instance comes from the nested Singleton object.
 */
package cn.belreren.etao.data.network

import java.lang.ref.WeakReference
import java.util.HashSet

class SubscriptionManager private constructor() {
    /**
     * Weak references let observers be collected; a cleared entry makes get() null and is skipped
     * in cancelAll.
     */
    private val subscriptions = HashSet<WeakReference<CustomObserver<*>>>()

    fun cancelAll() {
        for (subscription in subscriptions) {
            // Each entry has its own try, so one failing dispose does not stop the rest.
            try {
                val consumer=subscription.get()?.dialogConsumer
                consumer?.let {
                    it.dialog?.dismissDialog()
                }
                subscription.get()?.dispose()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun register(subscription: CustomObserver<*>) {
        val weakReference = WeakReference(subscription)
        subscriptions.add(weakReference)
    }

    //单例持有对象
    object Singleton {
        val instance = SubscriptionManager()
    }

    companion object {
        //获取单例
        val instance get() = Singleton.instance
    }
}
