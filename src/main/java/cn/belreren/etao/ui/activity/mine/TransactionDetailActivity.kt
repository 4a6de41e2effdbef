/*
 * Loads one transaction record by the recordId intent extra and shows it through data binding.
 * initData sets the bound layout, reads the id and starts the request. The response is assigned to
 * the binding's detail variable on the main thread.
 */
package cn.belreren.etao.ui.activity.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.Toolbar
import cn.belreren.etao.R
import cn.belreren.etao.mine.api.TransactionRecordApi
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.mine.TransactionDetail
import cn.belreren.etao.binding.ActivityTransactionDetailBinding
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_transaction_detail.*

class TransactionDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityTransactionDetailBinding
    private var recordId: String? = null

    override fun initData(bundle: Bundle?) {
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_transaction_detail
        )
        // A missing extra leaves recordId null, and the request then sends an empty string.
        recordId = intent.getStringExtra("recordId")
        initLoadingDialogs()
    }

    override fun getToolbar(): Toolbar {
        return toolbar
    }

    private fun initLoadingDialogs() {
        val recordApi = RetrofitManager
            .getInstance()
            .createService(TransactionRecordApi::class.java)
        // The same loadingConsumer is given to both doOnSubscribe and the observer.
        recordApi.getTransactionDetail(recordId ?: "")
            .doOnSubscribe(loadingConsumer)
            .subscribeOn(AndroidSchedulers.mainThread()) //调度在ui线程运行
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<TransactionDetail>(this@TransactionDetailActivity, loadingConsumer) {
                override fun onNext(detail: TransactionDetail?) {
                    // A null body leaves the bound views unchanged.
                    if (detail == null) {
                        return
                    }
                    binding.detail = detail
                    // Applies the new binding values immediately instead of waiting for the next
                    // frame.
                    binding.executePendingBindings()
                }
            })
    }
}
