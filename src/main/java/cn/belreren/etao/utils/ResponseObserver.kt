/*
 * Handles the product-visibility response that AppUtils.requestMessage asks for. Code 1 opens the
 * product detail page for the stored productId; code 0 shows a FriendshipTipsDialog with the
 * server message, and any other code or a null response does nothing. Confirming the dialog
 * returns to the home fragment and may finish the current activity, depending on keepHome.
 */
package cn.belreren.etao.utils

import android.content.Context
import android.content.Intent
import android.view.View
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.ui.activity.home.HomeActivity
import cn.belreren.etao.ui.activity.product.ProductDetailActivity
import cn.belreren.etao.view.FriendshipTipsDialog

class ResponseObserver(private val ctx:Context,
                       private val keepHome:Boolean,
                       private val productId:String?,
                       ctx1:Context): CustomObserver<ResponseMessage>(ctx1){
    override fun onNext(t: ResponseMessage) {
        handleResponse(t)
    }

    fun handleResponse(t: ResponseMessage?) {
        when(t?.code){
            1 ->{
                // No NEW_TASK flag is set here, which works because ctx is an activity.
                val intent = Intent(ctx, ProductDetailActivity::class.java)
                intent.putExtra("productId", productId)
                ctx.startActivity(intent)
            }
            0 ->{
                val dialog = FriendshipTipsDialog()
                dialog.setConfirmText("")
                // The code matched 0, so t is non-null here.
                dialog.setRemark(t!!.message)
                val tipsDialog = dialog.setOnClickListener3(object : OnItemClickListener {
                    override fun onClick(view: View, position: Int, data: Any?) {
                        when(position) {
                            // Only a click reported as position 1 navigates; other positions only
                            // dismiss, as far as this listener is concerned.
                            1->{
                                var intent = Intent(ctx, HomeActivity::class.java)
                                intent.putExtra("showFragmentType", "homeFragment")
                                val p = ctx.toString()
                                // Takes the simple class name from the default toString form
                                // "package.Class@hash", e.g.
                                // "cn.belreren.etao.ui.activity.home.HomeActivity@1a2b" gives
                                // "HomeActivity".
                                val className = p.substring(p.lastIndexOf(".") + 1, p.indexOf("@"))
                                // Any other activity is always finished; HomeActivity is finished
                                // only when keepHome is true.
                                if ("HomeActivity" != className || keepHome) {
                                    (ctx as BaseActivity).finish()
                                }
                                // Starting from an activity that is finishing still works, so home
                                // opens after the current page closes.
                                ctx.startActivity(intent)
                            }
                        }
                    }
                })
                // ctx must be a BaseActivity for its fragment manager; the dialog is added under
                // the tag "isVisible".
                tipsDialog.show((ctx as BaseActivity).supportFragmentManager, "isVisible")
            }
        }
    }
}
