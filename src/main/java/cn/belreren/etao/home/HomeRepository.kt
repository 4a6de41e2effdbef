/*
 * Fetches the home page content and the recommended products through the Retrofit-created
 * HomeService and reports each result to an ItemChangeListener. Successful responses go to
 * onItemClick and failures to onItemChange. Home content is tagged 1 and recommendations 2, so one
 * listener can tell the two calls apart. The unchecked casts in onNext assume the response types;
 * a different body throws ClassCastException inside the observer.
 */
package cn.belreren.etao.home

import android.content.Context
import cn.belreren.etao.bean.home.HomeBean
import cn.belreren.etao.bean.home.RecommendProduct
import cn.belreren.etao.contract.ItemChangeListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.network.DialogConsumer
import cn.belreren.etao.network.home.HomeService
import io.reactivex.android.schedulers.AndroidSchedulers

class HomeRepository(private val context: Context,private val consumer: DialogConsumer){

    private var api:HomeService= RetrofitManager.getInstance().createService(HomeService::class.java)

    /**
     * 加载首页数据
     */
    fun loadHome(requestImpl: ItemChangeListener<Any>){
        // The DialogConsumer runs when the request is subscribed, and both subscription and
        // results stay on the main thread.
        api.getSelfOperate().doOnSubscribe(consumer).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :CustomObserver<Any>(context,consumer){
                override fun onNext(any: Any) {
                    onSuccess(any as ArrayList<HomeBean>)
                }
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    requestImpl.onItemChange(throwable,1)
                }
                fun onSuccess(operateList: ArrayList<HomeBean>){
                    requestImpl.onItemClick(operateList,1)
                }
            })
    }

    fun loadRecommend(page:Int,pageSize:Int,requestImpl: ItemChangeListener<Any>){
        // Unlike loadHome, the consumer is not hooked into subscription here. It is only passed to
        // the observer, and observeOn alone decides the thread for results.
        api.getSelfOperatePopular(page,pageSize).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :CustomObserver<Any>(context,consumer){
                override fun onNext(any: Any) {
                    onSuccess(any as RecommendProduct)
                }
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    requestImpl.onItemChange(throwable,2)
                }
                fun onSuccess(productList: RecommendProduct){
                    requestImpl.onItemClick(productList,2)
                }
            })
    }

    companion object

}
