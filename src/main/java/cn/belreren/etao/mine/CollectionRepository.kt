/*
 * Wraps FavoriteApi calls for favourite products and brands, hottest products and adding to the
 * cart, passing each result to a listener with a fixed code from RequestCodes. The list loads
 * report both success and failure. The delete and cart calls override only onNext, so their
 * failures stay inside the CustomObserver base class. Most calls hook the DialogConsumer into
 * subscription and deliver on the main thread. loadProducts and the non-customer branch of
 * loadBrandCollect skip that hook and rely on observeOn alone.
 */
package cn.belreren.etao.mine

import android.content.Context
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.bean.mine.BrandCollectList
import cn.belreren.etao.bean.purchase.EtaoProduct
import cn.belreren.etao.bean.purchase.ProductIdList
import cn.belreren.etao.contract.ItemChangeListener
import cn.belreren.etao.contract.ItemClickListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.network.DialogConsumer
import cn.belreren.etao.mine.api.FavoriteApi
import io.reactivex.android.schedulers.AndroidSchedulers

class CollectionRepository(private val context: Context,private val consumer: DialogConsumer){

    private val api:FavoriteApi= RetrofitManager.getInstance().createService(FavoriteApi::class.java)

    /**
     * 加载
     */
    fun loadCollect(page:Int,pageSize:Int,requestImpl: ItemChangeListener<Any>){
        // Favourite products arrive through an unchecked cast to ArrayList<EtaoProduct>, and both
        // outcomes are tagged typeOne.
        api.listFavoriteProducts(page,pageSize).doOnSubscribe(consumer)
            .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :CustomObserver<Any>(context,consumer){
                override fun onNext(any: Any) {
                    onSuccess(any as ArrayList<EtaoProduct>)
                }
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    requestImpl.onItemChange(throwable, typeOne)
                }
                fun onSuccess(collectList: ArrayList<EtaoProduct>){
                    requestImpl.onItemClick(collectList, typeOne)
                }
            })
    }

    /**
     * customer decides how the request runs. True attaches the DialogConsumer on subscription and
     * to the observer. False subscribes with a context-only CustomObserver and no subscribeOn.
     * Both branches report with typeFive, and the typed observer needs no cast.
     */
    fun loadBrandCollect(page:Int,pageSize:Int,requestImpl: ItemChangeListener<Any>,customer:Boolean){
        if(customer) {
            api.listFavoriteBrands(page, pageSize).doOnSubscribe(consumer)
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :CustomObserver<ArrayList<BrandCollectList>>(context, consumer) {
                    override fun onNext(any: ArrayList<BrandCollectList>) {
                        onSuccess(any)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        requestImpl.onItemChange(throwable, typeFive)
                    }

                    fun onSuccess(collectList: ArrayList<BrandCollectList>) {
                        requestImpl.onItemClick(collectList, typeFive)
                    }
                })
        }else{
            api.listFavoriteBrands(page, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :CustomObserver<ArrayList<BrandCollectList>>(context) {
                    override fun onNext(any: ArrayList<BrandCollectList>) {
                        onSuccess(any)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        requestImpl.onItemChange(throwable, typeFive)
                    }

                    fun onSuccess(collectList: ArrayList<BrandCollectList>) {
                        requestImpl.onItemClick(collectList, typeFive)
                    }
                })
        }
    }

    /**
     * Sends the id list to deleteFavoriteProducts and reports the ResponseMessage with typeFour; a
     * failure never reaches the listener.
     */
    fun loadProductsByIds(ids: ProductIdList, requestImpl: ItemChangeListener<Any>){
        api.deleteFavoriteProducts(ids)
            .doOnSubscribe(consumer).subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :CustomObserver<Any>(context,consumer){
                override fun onNext(t: Any) {
                    onSuccess(t as ResponseMessage)
                }

                fun onSuccess(message: ResponseMessage){
                    requestImpl.onItemClick(message, typeFour)
                }
            })
    }

    /**
     * Sends the string map to deleteFavoriteBrands and reports the ResponseMessage with typeSix.
     * As in the call above, there is no onError override.
     */
    fun loadProductsByMap(ids: Map<String,String>, requestImpl: ItemChangeListener<Any>){
        api.deleteFavoriteBrands(ids)
            .doOnSubscribe(consumer).subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :CustomObserver<Any>(context,consumer){
                override fun onNext(t: Any) {
                    onSuccess(t as ResponseMessage)
                }

                fun onSuccess(message: ResponseMessage){
                    requestImpl.onItemClick(message, typeSix)
                }
            })
    }

    /**
     * Posts the product map to addToCart. The result goes to an ItemClickListener rather than an
     * ItemChangeListener and is tagged typeThree.
     */
    fun submitProductMap(productMap: HashMap<String,Any>,requestImpl: ItemClickListener<Any>){
        api.addToCart(productMap)
            .doOnSubscribe(consumer).subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :CustomObserver<Any>(context,consumer){
                override fun onNext(t: Any) {
                    onSuccess(t as ResponseMessage)
                }

                fun onSuccess(message: ResponseMessage){
                    requestImpl.onItemClick(message, typeThree)
                }
            })
    }

    fun loadProducts(page:Int,pageSize:Int,requestImpl: ItemChangeListener<Any>){
        // This load uses the consumer only in the observer, not on subscription, and reports both
        // outcomes with typeTwo.
        api.listHottestProducts(page,pageSize)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :CustomObserver<Any>(context,consumer){
                override fun onNext(any: Any) {
                    onSuccess(any as ArrayList<EtaoProduct>)
                }
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    requestImpl.onItemChange(throwable, typeTwo)
                }
                fun onSuccess(productList: ArrayList<EtaoProduct>){
                    requestImpl.onItemClick(productList, typeTwo)
                }
            })
    }



    /**
     * Each code from 1 to 6 belongs to one call, so a single listener can branch on it: 1
     * favourite products, 2 hottest products, 3 cart, 4 product delete, 5 brand list, 6 brand
     * delete.
     */
    companion object RequestCodes {
        val typeOne=1
        val typeTwo=2
        val typeThree=3
        val typeFour=4
        val typeFive=5
        val typeSix=6
    }

}
