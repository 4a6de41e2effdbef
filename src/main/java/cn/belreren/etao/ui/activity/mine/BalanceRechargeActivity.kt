/*
 * Lets the user top up the balance. initViews wires the options grid, the own-amount field and the
 * submit button, then loadAmounts fills the shared options list. Picking an option and typing an
 * amount are kept exclusive through the select flags and the selected state of the "other"
 * container. submitRecharge reads the current choice through rechargeAmount, requests a pay string
 * and passes it to AlipayUtils.
 */
package cn.belreren.etao.ui.activity.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.RespMsg
import cn.belreren.etao.bean.mine.pay.AmountsData
import cn.belreren.etao.bean.mine.pay.OptionsData
import cn.belreren.etao.bean.order.RequestPayResult
import cn.belreren.etao.binding.RechargeBinding
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.contract.ResultConsumer
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.network.pay.PayApi
import cn.belreren.etao.ui.adapter.mine.OptionsAdapter
import cn.belreren.etao.utils.AlipayUtils
import cn.belreren.etao.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 余额充值
 *
 * The amounts offered come from PayApi.getRechargeAmounts; the user picks one of them or types an
 * own amount under "other". Submitting asks PayApi.payRecharge for the pay string and hands it to
 * Alipay; a successful payment ("9000") closes the screen, so MyPaymentActivity reloads the
 * balance in its onResume.
 */
class BalanceRechargeActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: RechargeBinding
    private lateinit var payServices: PayApi
    /**
     * Held by both the activity and OptionsAdapter; the select flag on each entry records the
     * picked amount.
     */
    private val options = ArrayList<OptionsData>()
    private lateinit var optionsAdapter: OptionsAdapter

    override fun initData(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_balance_recharge)
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    override fun initViews() {
        super.initViews()
        // The service is created here rather than in initData, and loadAmounts at the end of
        // initViews is its first use.
        payServices = RetrofitManager.getInstance().createService(PayApi::class.java)
        optionsAdapter = OptionsAdapter(options)
        optionsAdapter.setClickListener(object : OnItemClickListener {
            override fun onClick(view: View, position: Int, data: Any?) {
                selectOption(position)
            }
        })
        binding.rvType.layoutManager = GridLayoutManager(this, 3)
        binding.rvType.adapter = optionsAdapter
        binding.clContainerOther.setOnClickListener(this)
        binding.ivDelete.setOnClickListener(this)
        binding.tvSubmitRecharge.setOnClickListener(this)
        binding.ivDelete.visibility = View.GONE
        binding.etMoney.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Clearing the text, as selectOption does, arrives here empty, so it does not undo the
            // picked option.
            override fun afterTextChanged(s: Editable?) {
                val empty = TextUtils.isEmpty(s)
                binding.ivDelete.visibility = if (empty) View.GONE else View.VISIBLE
                // Typing an own amount replaces the picked option.
                if (!empty) {
                    selectOther()
                }
            }
        })
        loadAmounts()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.cl_container_other -> {
                selectOther()
                binding.etMoney.requestFocus()
            }
            R.id.iv_delete -> binding.etMoney.setText("")
            R.id.tv_submit_recharge -> submitRecharge()
        }
    }

    private fun loadAmounts() {
        payServices.getRechargeAmounts().doOnSubscribe(baseConsumer).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<RespMsg<AmountsData>>(this@BalanceRechargeActivity, baseConsumer) {
                    override fun onNext(t: RespMsg<AmountsData>) {
                        showAmounts(t)
                    }
                })
    }

    private fun showAmounts(respMsg: RespMsg<AmountsData>) {
        val data = respMsg.data
        // Any code other than 200, or missing data, shows the message and leaves the previous
        // options in place.
        if (respMsg.code != 200 || data == null) {
            ToastUtils.showToast(respMsg.message)
            return
        }
        binding.tvRechargeActivity.text = data.tipsTitle
        binding.tvRechargeTips.text = data.tipsContent
        options.clear()
        options.addAll(data.options)
        optionsAdapter.notifyDataSetChanged()
        // "Other" starts selected when the server marks none of the options as selected.
        binding.clContainerOther.isSelected = options.none { it.select }
    }

    private fun selectOption(position: Int) {
        // Positions outside the list are ignored.
        if (position < 0 || position >= options.size) return
        for (i in options.indices) {
            options[i].select = i == position
        }
        optionsAdapter.notifyDataSetChanged()
        binding.clContainerOther.isSelected = false
        // Cleared after the flags are set, so the resulting afterTextChanged sees empty text and
        // keeps the new choice.
        binding.etMoney.setText("")
    }

    private fun selectOther() {
        // The adapter is notified only when some flag actually changes.
        if (options.any { it.select }) {
            options.forEach { it.select = false }
            optionsAdapter.notifyDataSetChanged()
        }
        binding.clContainerOther.isSelected = true
    }

    /**
     * The amount of the picked option, else the typed one; null when neither gives a positive
     * amount.
     */
    private fun rechargeAmount(): Any? {
        val option = options.firstOrNull { it.select }
        if (option != null) {
            // A picked option wins over any typed text.
            return option.value
        }
        val typed = binding.etMoney.text.toString().trim().toDoubleOrNull()
        // Returns the trimmed text rather than the parsed number: " 50 " sends "50", while "0",
        // "-5" or "abc" give null.
        return if (typed != null && typed > 0) binding.etMoney.text.toString().trim() else null
    }

    private fun submitRecharge() {
        val amount = rechargeAmount()
        if (amount == null) {
            ToastUtils.showToast("请选择或输入充值金额")
            return
        }
        val requestMap = HashMap<String, Any>()
        // The single "amount" key carries either the option value or the typed text.
        requestMap["amount"] = amount
        payServices.payRecharge(requestMap).doOnSubscribe(baseConsumer).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<RespMsg<RequestPayResult>>(this@BalanceRechargeActivity, baseConsumer) {
                    override fun onNext(t: RespMsg<RequestPayResult>) {
                        val payUri = t.data?.payUri
                        // A missing pay string is handled the same way as a failed code.
                        if (t.code != 200 || TextUtils.isEmpty(payUri)) {
                            ToastUtils.showToast(t.message)
                            return
                        }
                        AlipayUtils.pay(this@BalanceRechargeActivity, payUri!!, object : ResultConsumer<String?> {
                            override fun accept(result: String?) {
                                // Only "9000" closes the screen; any other result leaves it open
                                // for another try.
                                if (TextUtils.equals(result, "9000")) {
                                    finish()
                                }
                            }
                        })
                    }
                })
    }
}
