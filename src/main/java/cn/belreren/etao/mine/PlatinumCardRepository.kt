/*
 * Loads the platinum card user and the platinum QR code data through PlatinumCardApi and hands
 * each to an ItemChangeListener's onItemClick. The user is tagged 0 and the QR code map 1. Neither
 * observer overrides onError, so the listener only hears of success.
 */
package cn.belreren.etao.mine

import android.content.Context
import cn.belreren.etao.bean.mine.PlatinumCardUser
import cn.belreren.etao.contract.ItemChangeListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.network.DialogConsumer
import cn.belreren.etao.mine.api.PlatinumCardApi
import io.reactivex.android.schedulers.AndroidSchedulers

class PlatinumCardRepository(private var context: Context, private var consumer: DialogConsumer) {
    private val api: PlatinumCardApi = RetrofitManager.getInstance()
            .createService(PlatinumCardApi::class.java)

    fun loadPlatinumCard(callback: ItemChangeListener<Any>) {
        // Attaches the DialogConsumer on subscription and to the observer, and the body is cast to
        // PlatinumCardUser.
        api.getPlatinumCardUser().doOnSubscribe(consumer)
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :CustomObserver<Any>(context, consumer) {
                    override fun onNext(t: Any) {
                        onSuccess(t as PlatinumCardUser)
                    }

                    fun onSuccess(user: PlatinumCardUser) {
                        callback.onItemClick(user, 0)
                    }

                })
    }

    fun loadUserInfo(callback: ItemChangeListener<Any>) {
        // Subscribes with a context-only observer and no consumer hook, then passes the body on as
        // an untyped Map without checking its keys.
        api.getPlatinumQrCode()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :CustomObserver<Any>(context) {
                    override fun onNext(t: Any) {
                        onSuccess(t as Map<*, *>)
                    }

                    fun onSuccess(map: Map<*, *>) {
                        callback.onItemClick(map, 1)
                    }

                })
    }
}
