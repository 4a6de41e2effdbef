/*
 * Shows a bottom-anchored ConvertDialog in the given activity each time it accepts a Subscription,
 * and hides it again through dismissDialog.
 */
package cn.belreren.etao.data.network

import android.support.v4.app.FragmentActivity
import cn.belreren.etao.base.BaseDialog2
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.view.ConvertDialog
import io.reactivex.functions.Consumer
import org.reactivestreams.Subscription

class DialogConsumer constructor(private val activity: FragmentActivity,
                                 val dialog: ConvertDialog,
                                 private val dialogType:Int): Consumer<Subscription> {

    /**
     * When set to true, the next accept uses the full screen height and then resets the flag, so
     * later shows use dialogType.
     */
    var started=false

    override fun accept(s: Subscription) {
        dialog.setBottom(true)
                .setAnimStyle(-1)
                .setDimAmount(0f)
        if (started){
            dialog.setHeight(AppUtils.getScreenHeight(activity)).show(activity.supportFragmentManager, "dialog")
            started=false
        }else{
            dialog.setHeight(dialogType).show(activity.supportFragmentManager, "dialog")
        }
    }
    fun dismissDialog(){
        // Dismisses only dialogs that are BaseDialog2; any other dialog is left open.
        if (dialog is BaseDialog2){
            dialog.dismissDialog()
        }
    }

}
