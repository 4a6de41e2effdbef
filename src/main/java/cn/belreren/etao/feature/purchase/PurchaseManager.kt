/*
 * Wraps cart-related requests on a CartApi service created through RetrofitManager and turns each
 * response into a callback on the caller's ItemClickListener. Every method subscribes an RxJava
 * observable with a CustomObserver. In onNext it passes the response plus one of the companion
 * codes, so a single listener can tell the requests apart. Results are observed on the main
 * thread. Every path except fetchPurchaseOrders with isLoad false dereferences loadingView with
 * !!, so those calls throw when the manager was built with a null loadingView.
 */
package cn.belreren.etao.feature.purchase

import android.content.Context
import cn.belreren.etao.api.CartApi
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.bean.purchase.ProductIdList
import cn.belreren.etao.bean.purchase.PurchaseOrderList
import cn.belreren.etao.contract.ItemClickListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.network.DialogConsumer
import cn.belreren.etao.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class PurchaseManager(private val context: Context, private val loadingView: DialogConsumer?) {
    private var purchaseApi = RetrofitManager.getInstance().createService<CartApi>(CartApi::class.java)

    companion object {
        // Request codes given to onItemClick as its second argument; they are mutable vars, so
        // reassigning one changes what every later callback reports.
        var orderListCode = 0xFF00

        var addCartCode = 0xFF01
        var submitCode = 0xFF02
        var deleteCode = 0xFF03
        var reservedCode = 0xFF04

        private val defaultCode = 0xFF05
    }

    //    获取采购单列表
    fun fetchPurchaseOrders(listener: ItemClickListener<Any>, isLoad: Boolean) {
        var observable = purchaseApi.getCartList()
        val observer: CustomObserver<List<PurchaseOrderList>>
        // With isLoad true, loadingView runs when the request is subscribed and is also handed to
        // the observer; otherwise the list loads with no dialog and the observer gets only the
        // context.
        if (isLoad) {
            observable = observable.doOnSubscribe(loadingView!!).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            observer = object : CustomObserver<List<PurchaseOrderList>>(context, loadingView!!) {
                override fun onNext(t: List<PurchaseOrderList>) {
                    listener.onItemClick(t, orderListCode)
                }
            }
        } else {
            observable = observable.observeOn(AndroidSchedulers.mainThread())
            observer = object : CustomObserver<List<PurchaseOrderList>>(context) {
                override fun onNext(t: List<PurchaseOrderList>) {
                    listener.onItemClick(t, orderListCode)
                }
            }
        }
        observable.subscribe(observer)
    }

    //     添加到采购单
    fun addToCart(productIdList: ProductIdList, listener: ItemClickListener<Any>) {
        // Sends the id list through deleteCartItems and reports the response with addCartCode.
        purchaseApi.deleteCartItems(productIdList).doOnSubscribe(loadingView!!).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ResponseMessage>(context, loadingView!!) {
            override fun onNext(t: ResponseMessage) {
                listener.onItemClick(t, addCartCode)
            }
        })
    }

    //   提交采购单
    fun submitOrder(map: Map<String, String>, listener: ItemClickListener<in ResponseMessage>) {
        // There is no doOnSubscribe or subscribeOn here, so loadingView is only given to the
        // observer and is not run at subscription.
        purchaseApi.addCartItem(map).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ResponseMessage>(context, loadingView!!) {
            override fun onNext(t: ResponseMessage) {
                listener.onItemClick(t, submitCode)
            }
        })
    }

    //     收藏到收藏夹
    fun removeFromCart(productIdList: ProductIdList, listener: ItemClickListener<in ResponseMessage>) {
        val idlist: List<String>? = productIdList.idlist
        // A null or empty id list sends no request. The prompt goes through BaseActivity.showToast
        // when the context is one, otherwise through ToastUtils, and the listener is never called.
        if (idlist == null || idlist.isEmpty()) {
            if (context is BaseActivity) {
                (context as BaseActivity).showToast("请勾选产品！！")
            } else ToastUtils.showToast("请勾选产品！！")
            return
        }

        // Sends the id list through addFavoriteItems and reports the response with deleteCode.
        purchaseApi.addFavoriteItems(productIdList).doOnSubscribe(loadingView!!).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : CustomObserver<ResponseMessage>(context, loadingView!!) {
            override fun onNext(t: ResponseMessage) {
                listener.onItemClick(t, deleteCode)
            }
        })
    }
}
