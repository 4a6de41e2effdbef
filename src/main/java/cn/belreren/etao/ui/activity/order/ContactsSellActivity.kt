/*
 * Loads the seller's contact info once in initViews and shows it in one of two tabs, which share
 * the screen by toggling visibility. loadContactInfo picks its request based on the "brandId"
 * extra. The reply is kept in contactSell, bound into the layout and used to build the service
 * list. Phone numbers open the dialer, and the QQ and WeChat ids are copied to the clipboard.
 */
package cn.belreren.etao.ui.activity.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.order.ContactSellBean
import cn.belreren.etao.binding.ContactSellerBindingBase
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.network.order.OrderApi
import cn.belreren.etao.ui.adapter.order.ContactSellServiceAdapter
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 联系卖家: shows the seller's contact card (activity_contact_sell, bound to a ContactSellBean)
 * and the list of its customer-service contacts.
 *
 * Extras: "brandId" — the brand whose contact info is shown; when it is missing (the order screens
 * leave it out for accounts that are not a parent dealer) the user's own first-level seller is
 * shown instead. The offline order screens also pass "productType" (1); the contact info does not
 * depend on it.
 */
class ContactsSellActivity : BaseActivity() {

    private lateinit var binding: ContactSellerBindingBase
    private lateinit var orderService: OrderApi
    /**
     * Null until the reply arrives, so the floating button does nothing before then.
     */
    private var contactSell: ContactSellBean? = null

    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_sell)
        orderService = RetrofitManager.getInstance().createService(OrderApi::class.java)
    }

    override fun getToolbar(): Toolbar? = binding.toolbar

    override fun initViews() {
        super.initViews()
        binding.toolbarTitle.text = "联系卖家"
        binding.recyclerview.layoutManager = LinearLayoutManager(this)

        // Tab 0 shows the seller card, tab 1 the customer-service list.
        binding.tablayout.addTab(binding.tablayout.newTab().setText("卖家信息"))
        binding.tablayout.addTab(binding.tablayout.newTab().setText("客服"))
        binding.tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // The first tab is selected when it is added, before the listener is attached, so the
        // starting state is set here by hand.
        showTab(0)

        // The floating button calls the seller's contact phone.
        binding.fabShowWindow.setOnClickListener {
            dial(contactSell?.contactPhone)
        }
        loadContactInfo()
    }

    private fun showTab(position: Int) {
        // Tab 0 shows the seven card views; any other position hides them.
        val cardVisibility = if (position == 0) View.VISIBLE else View.GONE
        binding.salerNameView.visibility = cardVisibility
        binding.companyView.visibility = cardVisibility
        binding.companyAddressView.visibility = cardVisibility
        binding.faxView.visibility = cardVisibility
        binding.qqView.visibility = cardVisibility
        binding.salesPhoneView.visibility = cardVisibility
        binding.contactPhoneView.visibility = cardVisibility
        binding.recyclerview.visibility = if (position == 1) View.VISIBLE else View.GONE
    }

    private fun loadContactInfo() {
        val brandId = intent.getStringExtra("brandId")
        // A missing extra and an empty one both take the first branch.
        val request = if (TextUtils.isEmpty(brandId)) {
            // actionType 1: the authorised first-level seller of the current user.
            val params = HashMap<String, String>()
            params["actionType"] = "1"
            orderService.getSuperiorContact(params)
        } else {
            // brandId is non-empty on this branch, so the !! cannot fail.
            orderService.getBrandInfo(brandId!!)
        }
        request.doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ContactSellBean>(this, loadingConsumer) {
                    override fun onNext(bean: ContactSellBean) {
                        showContactInfo(bean)
                    }
                })
    }

    private fun showContactInfo(bean: ContactSellBean) {
        contactSell = bean
        binding.setContactSeller(bean)
        // Applies the bound values at once, before the logo and the list are set.
        binding.executePendingBindings()
        ImageLoader2.loadLogo(bean.salerLogo, binding.brandIv)

        val services = bean.cservices
        // The service header is hidden when the list is empty.
        binding.tv1.visibility = if (services.isEmpty()) View.GONE else View.VISIBLE
        val adapter = ContactSellServiceAdapter(services)
        adapter.setClickListener(object : OnItemClickListener {
            override fun onClick(view: View, position: Int, data: Any?) {
                // Positions outside the list are ignored.
                if (position < 0 || position >= services.size) {
                    return
                }
                val service = services[position]
                // The clicked child view decides the action: phone, QQ or WeChat.
                when (view.id) {
                    R.id.first_contact_view -> dial(service.serviceConcatPhone)
                    R.id.second_contact_view -> copyText("QQ", service.serviceQQ)
                    R.id.third_contact_view -> copyText("微信", service.serviceWechat)
                }
            }
        })
        binding.recyclerview.adapter = adapter
    }

    private fun dial(phone: String?) {
        if (TextUtils.isEmpty(phone)) {
            return
        }
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    private fun copyText(label: String, text: String?) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
        // Shows, for example, "QQ已复制" after copying a QQ id.
        ToastUtils.showToast("${label}已复制")
    }
}
