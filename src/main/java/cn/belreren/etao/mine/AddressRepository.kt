/*
 * Manages the user's receiver addresses through ReceiverAddressApi: save, list, delete and set as
 * default. Each call hooks the DialogConsumer into subscription, observes on the main thread and
 * casts the body to the expected type before calling the listener's onItemClick with a request
 * code. No observer overrides onError, so failures reach only the CustomObserver base handling and
 * the listener hears nothing. Companion codes let one listener route list, delete and default
 * results, while a save reports 0.
 */
package cn.belreren.etao.mine

import android.content.Context
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.bean.mine.ReceiverAddress
import cn.belreren.etao.contract.ItemClickListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.network.DialogConsumer
import cn.belreren.etao.mine.api.ReceiverAddressApi
import io.reactivex.android.schedulers.AndroidSchedulers

class AddressRepository(private val context: Context,private val consumer: DialogConsumer){

    private val api:ReceiverAddressApi= RetrofitManager.getInstance().createService(ReceiverAddressApi::class.java)
    /**
     * 保存收货地址
     */
    fun saveAddress(receiverAddress: ReceiverAddress, request: ItemClickListener<ResponseMessage>){
            api.addAddress(receiverAddress).doOnSubscribe(consumer)
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :CustomObserver<Any>(context,consumer){
                    override fun onNext(any: Any) {
                        onSuccess(any as ResponseMessage)
                    }
                    fun onSuccess(message: ResponseMessage){
                        request.onItemClick(message, 0)
                    }
                })
    }

    fun loadAddresses(request: ItemClickListener<Any>){
        api.listAddresses().doOnSubscribe(consumer)
            .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :CustomObserver<Any>(context,consumer){
                override fun onNext(any: Any) {
                    onSuccess(any as ArrayList<ReceiverAddress>)
                }
                fun onSuccess(addressList: ArrayList<ReceiverAddress>){
                    request.onItemClick(addressList, listCode)
                }
            })
    }

    fun deleteAddress(addressId:String,requestImpl: ItemClickListener<ResponseMessage>){
        api.deleteAddress(addressId).doOnSubscribe(consumer)
            .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :CustomObserver<Any>(context,consumer){
                override fun onNext(any: Any) {
                    onSuccess(any as ResponseMessage)
                }
                fun onSuccess(message: ResponseMessage?){
                    // Only the exact success message text triggers the callback. Any other text,
                    // or a null message, ends the request silently, so a caller learns of a failed
                    // delete only by the missing callback.
                    if(message?.message=="删除成功"){
                        requestImpl.onItemClick(message, deleteCode)
                    }
                }
            })
    }


    fun setDefaultAddress(addressId:String,request: ItemClickListener<ResponseMessage>){
        api.setDefaultAddress(addressId).doOnSubscribe(consumer)
            .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :CustomObserver<Any>(context,consumer){
                override fun onNext(any: Any) {
                    onSuccess(any as ResponseMessage)
                }
                fun onSuccess(message: ResponseMessage){
                    request.onItemClick(message, defaultCode)

                }
            })
    }

    /**
     * The consecutive codes 0xff00 to 0xff02 (65280 to 65282) sit apart from the 0 used by
     * saveAddress, so all four results can share one listener without clashing.
     */
    companion object {
        val listCode=0xff00
        val deleteCode=0xff01
        val defaultCode=0xff02
    }


}
