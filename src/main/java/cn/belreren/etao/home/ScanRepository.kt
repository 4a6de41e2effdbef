/*
 * Sends scan-related requests through ScanService and hands the outcome to an ItemChangeListener.
 * scanLogin posts a ParaBean to loginByEtaobao and reports both success and failure with scanType.
 * scanCode sends a string map to the service's scanLogin endpoint and reports with code 0. Both
 * hook the DialogConsumer into subscription and observe results on the main thread.
 */
package cn.belreren.etao.home

import android.content.Context
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.bean.home.ParaBean
import cn.belreren.etao.bean.home.ScanBean
import cn.belreren.etao.contract.ItemChangeListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.network.DialogConsumer
import cn.belreren.etao.network.home.ScanService
import io.reactivex.android.schedulers.AndroidSchedulers

class ScanRepository(private val context: Context,private val consumer: DialogConsumer){

    private val api:ScanService= RetrofitManager.getInstance().createService(ScanService::class.java)


    fun scanLogin(scanLoginMap: ParaBean,requestImpl: ItemChangeListener<Any>){
        api.loginByEtaobao(scanLoginMap).doOnSubscribe(consumer)
            .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :CustomObserver<Any>(context,consumer){
                override fun onNext(any: Any) {
                    // The body is cast to ResponseMessage; any other type throws
                    // ClassCastException inside the observer before the listener is called.
                    onSuccess(any as ResponseMessage)
                }
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    requestImpl.onItemChange(throwable, scanType)
                }
                fun onSuccess(message: ResponseMessage){
                    requestImpl.onItemClick(message, scanType)

                }
            })
    }

    fun scanCode(scanMap: HashMap<String,String>,requestImpl: ItemChangeListener<Any>){
           api.scanLogin(scanMap).doOnSubscribe(consumer)
               .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
               .subscribe(object :CustomObserver<Any>(context,consumer){
               override fun onNext(any: Any) {
                   onSuccess(any as ScanBean)
               }
               override fun onError(throwable: Throwable) {
                   super.onError(throwable)
                   // On failure the listener gets null with code 0 rather than the throwable;
                   // the Java listener interface accepts the null.
                   requestImpl.onItemChange(null, 0)
               }
               // Success and the failure path above share code 0, so the listener tells them apart
               // only by the null payload that onError sends.
               fun onSuccess(bean: ScanBean?){
                   requestImpl.onItemClick(bean, 0)

               }
           })

    }


    companion object {
        /**
         * Code 1 tags both outcomes of scanLogin.
         */
        val scanType=1
    }

}
