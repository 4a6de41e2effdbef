/*
 * Shows the user's payment account screen and switches it between an activated balance view, a
 * promotional activation view and a plain "not activated" view, based on pay info fetched in
 * onResume and onNewIntent. One onClick handler serves both the screen's views and the agreement
 * dialog's two buttons. Activation and password change both lead to SMS verification, after two
 * markers saying which flow and which page it came from are written to shared preferences. A red
 * packet dialog is shown only when a new intent says one was received.
 */
package cn.belreren.etao.ui.activity.mine

import android.databinding.DataBindingUtil
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.base.BaseDialog
import cn.belreren.etao.bean.RespMsg
import cn.belreren.etao.bean.mine.pay.PayInfoData
import cn.belreren.etao.binding.ActivityMyPaymentBinding
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.network.pay.PayApi
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.ui.activity.home.PreAgreementActivity
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_my_payment.*

class MyPaymentActivity : BaseActivity(), View.OnClickListener {
    // Built once in initViews and reused for the agreement. Its buttons report to this activity's
    // onClick, so their ids must stay handled there.
    private lateinit var cancelDialog:BaseDialog
    // Set in initViews; loadPayInfo uses it, so initViews must run before the first onResume or
    // onNewIntent, or the lateinit access throws.
    lateinit var payServices: PayApi
    // Filled only by onNewIntent when a red packet arrives; until then it stays an empty string.
    private var redPacketMoney:String=""
    private var redPacketBgImg:String=""
    private var hasRedPacket:Boolean=false
    private lateinit var binding: ActivityMyPaymentBinding
    override fun initData(savedInstanceState: Bundle?) {
        // Sets the content view to the layout that the synthetic view properties used below
        // resolve against.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_payment)
    }
    override fun initViews() {
        super.initViews()
        cancelDialog = BaseDialog(getContext(), R.layout.dialog_pre_agreement)
        payServices = RetrofitManager.getInstance().createService(PayApi::class.java)
        tv_recharge_more.setOnClickListener(this)
        tv_detail_more.setOnClickListener(this)
        tv_voucher_more.setOnClickListener(this)
        tv_go_activation.setOnClickListener(this)
        toolbar_red.setOnClickListener(this)
        payment_pay_paw_tv.setOnClickListener(this)
        tv_my_prepayment.setOnClickListener(this)
        // Turning the switch on only shows a "coming soon" toast; the switch stays checked, and
        // nothing else reads its state.
        payment_play_sw.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                ToastUtils.showToast("敬请期待！")
            }
        }
    }

    override fun getToolbar(): Toolbar {
        return toolbar
    }
    // Shows the red packet dialog. Its views are looked up after show(), and the amount and
    // background come from the fields set in onNewIntent. Tapping the picture or the close icon
    // both just dismiss it.
    private fun initLoadingDialogs() {
        val loadingDialog = BaseDialog(getContext(), R.layout.dialog_red)
        loadingDialog.show()
        loadingDialog.setGravity(Gravity.CENTER)
        val ivRedPic = loadingDialog.findViewById<ImageView>(R.id.iv_red_pic);
        val tvRedMoney = loadingDialog.findViewById<TextView>(R.id.tv_red_money);
        tvRedMoney?.text = if (redPacketMoney.isNotEmpty()) redPacketMoney else "";
        ImageLoader2.loadRedPacketImage(redPacketBgImg, ivRedPic);
        loadingDialog.findViewById<ImageView>(R.id.iv_red_pic)!!.setOnClickListener{
            loadingDialog.dismiss()
        }
        loadingDialog.findViewById<ImageView>(R.id.ic_close)!!.setOnClickListener{
            loadingDialog.dismiss()
        }
    }
    // Handles clicks from the screen and from cancelDialog's buttons, which showAgreementDialog
    // wires to this listener.
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_recharge_more -> {
                AppUtils.openPage(getContext(),BalanceRechargeActivity::class.java)
            }
            R.id.tv_my_prepayment -> {
                PreAgreementActivity.start(this,"https://img.mall.example/resource/protocol.html","我的预支付")
            }
            R.id.tv_detail_more -> {
                AppUtils.openPage(getContext(),BalanceListActivity::class.java)
            }
            R.id.tv_go_activation -> {
                showAgreementDialog();
            }
            R.id.toolbar_red -> {
                this.finish();
            }
            // Agreement accepted. Both markers go into the preferences file named by the user
            // token key, recording the activation flow and this page as the origin, before SMS
            // verification opens. The dialog is dismissed afterwards.
            R.id.tv_delectdialog_positive -> {
                getSharedPreferences(StorageKeys.getUserTokenKey(), Context.MODE_PRIVATE).edit().putString(StorageKeys.getWhereActivationKey(),StorageKeys.getActivationKey()).apply()
                getSharedPreferences(StorageKeys.getUserTokenKey(), Context.MODE_PRIVATE).edit().putString(StorageKeys.getWherePageKey(),StorageKeys.getMyPayKey()).apply()
                AppUtils.openPage(getContext(),SmsVerificationActivity::class.java)
                cancelDialog.dismiss()
            }
            // Same route as activation, but the flow marker is the modify key, and there is no
            // dialog to close.
            R.id.payment_pay_paw_tv -> {
                getSharedPreferences(StorageKeys.getUserTokenKey(), Context.MODE_PRIVATE).edit().putString(StorageKeys.getWhereActivationKey(),StorageKeys.getModifyKey()).apply()
                getSharedPreferences(StorageKeys.getUserTokenKey(), Context.MODE_PRIVATE).edit().putString(StorageKeys.getWherePageKey(),StorageKeys.getMyPayKey()).apply()
                AppUtils.openPage(getContext(),SmsVerificationActivity::class.java)
            }
            R.id.tv_delectdialog_negative -> {
                cancelDialog.dismiss()
            }
            else -> {

            }
        }
    }
    // A new intent refreshes red packet state. The flag defaults to false, so an intent without it
    // shows no dialog.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        hasRedPacket = intent.getBooleanExtra("receivedRedPacket", false)

        if (hasRedPacket) {
            // When the flag is true, both string extras are expected; a missing one makes the cast
            // to non-null String throw.
            redPacketBgImg = intent.getStringExtra("redPacketBackgroundImg") as String
            redPacketMoney = intent.getStringExtra("redPacketMoney") as String
        }
        if (hasRedPacket) {
            initLoadingDialogs();
        }
        // Android also calls onResume after onNewIntent, so onResume sends a second request right
        // after this one.
        loadPayInfo()
    }
    private fun loadPayInfo() {
        // Hands the subscription to the base class's baseConsumer. Results are observed on the
        // main thread because handlePayInfo changes views directly.
        payServices.getPayInfo().doOnSubscribe(baseConsumer).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<RespMsg<PayInfoData>>(this@MyPaymentActivity,baseConsumer) {
                override fun onError(e: Throwable) {
                    // Only the CustomObserver handling runs, and the views keep their previous
                    // state.
                    super.onError(e)
                }
                override fun onNext(t: RespMsg<PayInfoData>) {
                    handlePayInfo(t)
                }
            })
    }
    // Only code 200 changes the UI; any other code leaves the screen as it was. With code 200,
    // data must be non-null, or the !! throws. Example: activate=false and showActivatePic=true
    // hides the toolbar and shows cl_red with the activity image.
    private fun handlePayInfo(respMsg: RespMsg<PayInfoData>) {
         if (respMsg.code == 200) {
            // Activated: shows the balance and offline coupon amounts and hides both the empty
            // view and the promotion view.
            if (respMsg.data!!.activate) {//激活
                cl_container_blane.visibility = View.VISIBLE
                rl_no_data.visibility = View.GONE
                tv_balance_value.text = respMsg.data!!.balance
                tv_voucher_money.text = respMsg.data!!.offlineCoupons
                toolbar.visibility = View.VISIBLE
                cl_red.visibility = View.GONE
            } else {//未激活
                cl_container_blane.visibility = View.GONE
                rl_no_data.visibility = View.VISIBLE
                // Not activated: the server flag picks the red promotional layout or the plain
                // empty-state texts.
                if (respMsg.data!!.showActivatePic) {
                    toolbar.visibility = View.GONE
                    cl_red.visibility = View.VISIBLE
                    ImageLoader2.loadActivityImage(respMsg.data!!.activatePic, iv_activity_pic)
                    tv_go_activation.text = "去激活"
                    tv_str1.text = "您还未激活余额账户！"
                    tv_str1.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_red_color))
                    tv_str1.textSize = 16f
                    tv_str2.text = "活动期间充值另有多重好礼相送！"
                    tv_str2.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_red_color))
                    tv_str2.textSize = 16f
                    iv_empty.visibility = View.INVISIBLE
                } else {
                    // Restores the toolbar and hides cl_red, so an earlier promotional response
                    // does not stay visible.
                    toolbar.visibility = View.VISIBLE
                    cl_red.visibility = View.GONE
                    tv_str1.text = "您还未激活支付账户"
                    tv_str2.text = "使用余额支付更便捷"
                    iv_empty.visibility = View.VISIBLE
                }
            }
        }
    }
    // Refetches every time the screen returns to the foreground, for example after SMS
    // verification or recharge, so the activation state and balance are current.
    override fun onResume() {
        super.onResume()
        loadPayInfo()
    }
    // Shows the dialog first, then fills its title and body, because the views are looked up
    // through the dialog once it is showing. The click listeners are registered again each time
    // the dialog opens.
    private fun showAgreementDialog() {
        cancelDialog.show()
        cancelDialog.findViewById<TextView>(R.id.tv_delectdialog_title)!!.text = "“我的预付款”使用协议"
        cancelDialog.findViewById<TextView>(R.id.tv_detail)!!.text = "感谢您选择“我的预付款”预先支付商品货款，《“我的预付款”协议和隐私政策》由示例商贸有限公司（以下可简称“我们”、“本应用”）和您（以下可简称“用户”）签订。\n" +
                "   我的预付款是为了方便您采购商品，预付XYZ平台上所有的商品，在您确认所采购商品的时候可以使用预付款，如没有使用，可以申请返还预付款。" +
                "\n" +
                "1、在此特别提醒您在注册或开通账号使用前，请认真阅读本协议，特别是标了颜色或加粗字体，我们尊重您的选择、并保护您的隐私，本协议会不定时修改，同意本协议条款之前，请您认真阅读本协议的内容，如您对本协议内容或页面提示信息有疑问，请勿进行下一步操作；在您点击确认同意本协议之时，即视为您已经同意本协议内容，本隐私权政策属于服务协议不可分割的一部分。\n" +
                "2、为了给您提供更准确、更有个性化的服务，我们会按照隐私权政策的规定使用和披露您的信息，将以高度重视这些信息，除本隐私权政策另有规定外，在未征得您事先许可的情况下，不会将这些信息对外披露或向第三方提供。\n" +
                "3、我的预付款”的用途是您“预先支付XYZ平台上所有商品的款项”在您确认所采购某个商品的时候可以使用预付款，如没有使用，可以申请返还预付款；受您的委托代您付款的资金转移服务，具体是指自委托我们将您商品的预付款向第三方结算货物款项之时起至根据您的指令将该等款项转账的整个过程。\n" +
                "4、服务的功能：\n" +
                "（1）预付款：可以享受平台或供应商指定的专项活动。\n" +
                "（2）结算商品价格：您可以使用“我的预付款”服务，委托我们将所采购货物款项向收款方支付；为确保您的财产安全，您在使用转账服务时，请您认真核实收款方信息。\n" +
                "5、责任声明：\n" +
                "（1）第三方认为本应用提供的相关内容涉嫌侵犯其合法权益，请向本应用提供相关的书面通知，并提供身份证明、权属证明及详细侵权情况证明。\n" +
                "（2）您明确同意使用本应用服务所存在的风险及一切后果将完全由用户承担，本应用对此不承担任何责任。\n" +
                "（3）您有义务保管密码和帐号的安全，您使用该帐号和密码所进行的一切行为，由用户对其行为负责，本应用不承担任何责任；如发现帐号遭到未授权使用或存在安全问题，应立即修改帐号密码并妥善保管，如有必要，请及时反馈联系本应用的管理人员；因黑客行为或用户行为导致帐号非法使用，本应用不承担任何责任。\n" +
                "6、协议更新：本应用有权根据实际情况，不定时修改本协议的任何条款，本协议的内容发生变动，会在本应用系统的网页或其他相关渠道公布修改之后的协议内容，若用户不同意新的修改条款，则可以选择停止使用“我的预付款”，如果用户继续使用，则视为用户接受新修订的相关条款。\n" +
                "7、通知送达：\n" +
                "（1）本协议项下，我们对于您所有的通知可通过网页公告、系统通知、电子邮件等方式联系，通知发送之日视为已成功送达您。\n" +
                "（2）用户向本应用发送的通知，应以本应用对外正式公布的通信地址、电子邮件地址等联系信息进行送达。\n" +
                "8、其他：\n" +
                "（1）如因与本协议相关的纠纷，各方应友好协商解决，协商未果，向本应用拥有者所在地人民法院提起诉讼。\n" +
                "（2）本协议的最终解释权归于我们"
        // The size is a fraction of the screen: on a 1080×1920 screen, 1080×0.9 gives 972 px wide
        // and 1920×0.8 gives 1536 px high, truncated by toInt().
        cancelDialog.setDialogSize((AppUtils.getScreenWidth(getContext()) * 0.9).toInt(),
            (AppUtils.getScreenHeight(getContext()) * 0.8).toInt())
        cancelDialog.setClickListener(R.id.tv_delectdialog_negative, this)
        cancelDialog.setClickListener(R.id.tv_delectdialog_positive, this)
    }
}
