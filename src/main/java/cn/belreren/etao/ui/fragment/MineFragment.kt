/*
 * Fills a data-bound account screen with the signed-in user's profile, order counts, banners and
 * coupon entry, and routes taps on its views to other screens. onActivityCreated wires click
 * handlers and reads a user record stored as JSON in shared preferences; onResume then starts six
 * requests through UserInfoApi, each observed on the main thread. Four of those streams get
 * observers of one shape that sort each item by runtime type into the fields userInfo and
 * couponBean or straight into badge views, and redraw the coupon area when a stream completes.
 * Taps arrive by two paths: the fragment itself as View.OnClickListener for views wired in code,
 * and the inner MineClickListener set as a binding variable for the layout's bound handlers.
 * Several click branches read state that only earlier responses fill, so what a tap does depends
 * on which requests have returned.
 */
package cn.belreren.etao.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseDialog2
import cn.belreren.etao.base.BaseFragment
import cn.belreren.etao.binding.MineBinding2
import cn.belreren.etao.bean.home.ListBean
import cn.belreren.etao.bean.login.User
import cn.belreren.etao.bean.mine.UserInfo
import cn.belreren.etao.bean.order.OfflineCount
import cn.belreren.etao.contract.DialogConvertListener
import cn.belreren.etao.contract.ItemChangeListener
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.contract.Transformer
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.mine.PlatinumCardRepository
import cn.belreren.etao.mine.api.UserInfoApi
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.ui.activity.DevelopmentActivity
import cn.belreren.etao.ui.activity.home.MyEtaoActivity
import cn.belreren.etao.ui.activity.home.PurchaseOrderActivityV2
import cn.belreren.etao.ui.activity.home.QRCodeScannerActivity
import cn.belreren.etao.ui.activity.home.WebActivity
import cn.belreren.etao.ui.activity.mine.AddressManagerActivity
import cn.belreren.etao.ui.activity.mine.CashCouponActivity
import cn.belreren.etao.ui.activity.mine.FindMainActivity
import cn.belreren.etao.ui.activity.mine.LogisticsManagerActivity
import cn.belreren.etao.ui.activity.mine.MyFavoriteActivity
import cn.belreren.etao.ui.activity.mine.MyPaymentActivity
import cn.belreren.etao.ui.activity.mine.MyPerformanceActivity
import cn.belreren.etao.ui.activity.mine.MySuperiorActivity
import cn.belreren.etao.ui.activity.mine.MyTrackActivity
import cn.belreren.etao.ui.activity.mine.ReceiveCouponActivity
import cn.belreren.etao.ui.activity.mine.ServiceListActivity
import cn.belreren.etao.ui.activity.mine.SettingActivity
import cn.belreren.etao.ui.activity.mine.UserInfoActivity
import cn.belreren.etao.ui.activity.order.OfflineOrderListActivity
import cn.belreren.etao.ui.activity.order.OrderActivity
import cn.belreren.etao.ui.activity.order.PreSaleOrderActivity
import cn.belreren.etao.ui.activity.order.ScanOrderListActivity
import cn.belreren.etao.ui.activity.order.ServiceInterventionActivity
import cn.belreren.etao.ui.adapter.mine.ScanTipsPagerAdapter
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.GlideUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.ViewHolder
import cn.belreren.etao.utils.prefs.AliasStore
import cn.belreren.etao.view.ConfirmDialog
import cn.belreren.etao.view.ConvertDialog
import cn.belreren.etao.view.ToastHelper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.fragment_mine_v1.*

class MineFragment: BaseFragment<MineBinding2>(), View.OnClickListener {


    private lateinit var scanImage: ImageView
    // Created in onActivityCreated; every loader and subscribeData call it, so they rely on
    // onActivityCreated having run before onResume.
    private lateinit var userInfoService: UserInfoApi

    // Set from outside through setListener; MineListener declares no members.
    private var listener: MineListener? = null
    // Last profile from the newUserInfo request; the qrcode and member-mark click branches read
    // its vipType and vipClubEntrance.
    private lateinit var mNewUser: UserInfo

    // Latest User item from the userInfo stream, null until one arrives. It drives the platinum
    // icon, the layout choice in updateCouponUI and the avatar click.
    private var userInfo: User? = null//平台会员数据
    // Latest ListBean from any of the four subscribed streams; each new one replaces the old, and
    // it is only drawn when a stream completes.
    private var couponBean: ListBean? = null
    // Parsed in onActivityCreated; its isParent flag picks both the tv_my_superior label and the
    // screen that label opens.
    private lateinit var user: User//用户状态标识
    // Rebuilt on each subscribeData call with the base class's loadingConsumer; showQrCodeDialog
    // needs it, so that dialog works only after onResume has run once.
    private lateinit var platinumModel: PlatinumCardRepository //会员仓库

    fun setListener(listener: MineListener?) {
        this.listener = listener
    }

    override fun getLayoutId(): Int = R.layout.fragment_mine_v1

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Does its own wiring before calling super, so the binding must already exist when this runs;
    // binding!! throws if it does not.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Binding variable id 1 receives MineClickListener, so layout click expressions bound to
        // that variable end up in MineClickListener.onClick.
        binding!!.setVariable(1, MineClickListener())
        userInfoService = RetrofitManager.getInstance().createService(UserInfoApi::class.java)

        scanImage = iv_scan
        scanImage.setOnClickListener(this)
        iv_platinum_icon.setOnClickListener(this)//点击平台会员文字价图标
        tv_shopping_cart.setOnClickListener(this)//我的采购单按钮点击

        iv_qrcode.setOnClickListener(this)
        iv_platinum_type.setOnClickListener(this)

        // The DevelopmentActivity branch in MineClickListener is only reachable if something makes
        // this view visible again.
        tv_development.setVisibility(View.GONE)
        // Reads the string under key userLevel from the preferences file named by
        // StorageKeys.getUserLevelKey(), in private mode 0, and parses it as User. The preferences
        // must already hold a User JSON there before this screen opens.
        user = Gson().fromJson<User>(mContext.getSharedPreferences(StorageKeys.getUserLevelKey(), 0).getString("userLevel", ""),
                object : TypeToken<User>(){}.type)
        // The same isParent test picks the tap target in MineClickListener, so label and
        // destination stay in step.
        if(user.isParent){
            tv_my_superior.text=getString(R.string.customer_service)
        }else{
            tv_my_superior.text=getString(R.string.my_superior)
        }
        super.onActivityCreated(savedInstanceState)
    }

    // Returns early on a null profile or when the fragment has no context. Stores userId under
    // user_id via AliasStore, then fills account text, member mark and vip image. Past the first
    // read, data is dereferenced with !!, so a profile reaching this point must carry data.
    private fun showUserInfo(userInfo: UserInfo?) {
        if (userInfo == null || context == null)
            return
        AliasStore.putValue(context!!, "user_id", userInfo.data?.userId)
        tv_account.text = userInfo.data!!.userAccount

        ImageLoader2.loadImage(userInfo.data!!.memberMark, iv_memberMark)
        ImageLoader2.loadImage(userInfo.data!!.vipClubImg, iv_platinum_type)
        // Only vipType 1 enables the four statistic labels, loads the vip background with
        // circleOptions for the avatar and shows vipClubDesc in tv_vip_time. Values 0 and 2 share
        // the plain background and avatarOptions. All three listed values make the qrcode icon
        // visible; any other value changes none of these views.
        when (userInfo.data!!.vipType) {
            0 -> {
                GlideUtils.getRequests(mContext).load(R.drawable.ic_mine_bg).into(binding!!.lienarlayoutBg)
                binding!!.ivQrcode.visibility = View.VISIBLE
                val iconUrl = userInfo.data!!.avatar ?: ""
                ImageLoader2.loadCircleImage(iconUrl, iv_user_icon_home, ImageLoader2.avatarOptions())
            }
            1 -> {
                tv_achievement_one.setEnabled(true)
                tv_coupon_count_one.setEnabled(true)
                tv_collection_one.setEnabled(true)
                tv_balance_money_one.setEnabled(true)
                GlideUtils.getRequests(mContext).load(R.drawable.ic_mine_bg_vip).into(binding!!.lienarlayoutBg)
                binding!!.ivQrcode.visibility = View.VISIBLE
                val iconUrls =userInfo.data!!.avatar
                ImageLoader2.loadCircleImage(iconUrls?: "", iv_user_icon_home, ImageLoader2.circleOptions())//首页头像加载
                tv_vip_time.visibility = View.VISIBLE
                tv_vip_time.text = userInfo.data!!.vipClubDesc
            }
            2 -> {
                GlideUtils.getRequests(mContext).load(R.drawable.ic_mine_bg).into(binding!!.lienarlayoutBg)
                binding!!.ivQrcode.visibility = View.VISIBLE
                val iconUrl = userInfo.data!!.avatar ?: ""
                ImageLoader2.loadCircleImage(iconUrl, iv_user_icon_home, ImageLoader2.avatarOptions())
            }
        }
        // Counts are set only when statistics is present; otherwise the four labels keep their
        // earlier text.
        val statistics = userInfo.data!!.statistics
        if (statistics != null) {
            tv_achievement.text = statistics.achievement
            tv_coupon_count.text = statistics.couponCount
            tv_collection.text = statistics.collectionCount
            tv_balance_money.text = statistics.mypay
        }
    }


    //获取用户优惠券活动
    private fun initLoading() {
        // Fetches coupon-center banners and uses only the first list entry: its image goes into
        // btn_coupon and a tap on it navigates to that entry through AppUtils.navigateToScene.
        userInfoService.couponCenterBanners.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<Any?>(mContext) {

                    fun handleResult(bannerBean: ListBean?) {

                        // The synthetic accessor gives null once the fragment's view is gone, so a
                        // response arriving after that updates nothing.
                        if (btn_coupon != null) {
                            activity_line
                            val list = bannerBean?.list
                            if (list!!.isNotEmpty()) {
                                btn_coupon.run {
                                    ImageLoader2.loadListImage(list[0].imgUrl, this)
                                    this.setOnClickListener {
                                        AppUtils.navigateToScene(mContext, list[0])
                                    }
                                }
                            }
                        }
                    }

                    // The observer is typed Any?, so onNext casts to the expected bean;
                    // handleResult is a plain method, not an override.
                    override fun onNext(t: Any?) {
                        handleResult(t as ListBean?)
                    }

                })
    }

    private fun loadUserInfo() {
        // Each onResume sends this again, so the header is redrawn in full through showUserInfo
        // whenever the screen comes back.
        userInfoService.newUserInfo.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<Any?>(mContext) {


                    fun handleResult(userInfo: UserInfo?) {
                        if (userInfo != null) {
                            // mNewUser is lateinit and is set only here. A click on iv_qrcode,
                            // iv_memberMark or iv_platinum_type before this response arrives does
                            // nothing.
                            this@MineFragment.mNewUser = userInfo
                            showUserInfo(userInfo)
                        }
                    }

                    override fun onNext(t: Any?) {
                        handleResult(t as UserInfo?)
                    }

                })
    }

    //获取banner
    private fun loadActivityBanner() {
        // Shows the first mine banner together with its divider activity_line, or hides both when
        // the list is empty; a tap opens that first entry.
        userInfoService.mineBanners.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<Any?>(mContext) {
                    fun handleResult(bannerBean: ListBean?) {

                        // Skips the update when the fragment's view no longer exists.
                        if (iv_activity_banner != null) {
                            val bannerLine: View = activity_line
                            val list = bannerBean?.list
                            if (list!!.isNotEmpty()) {
                                iv_activity_banner.run {
                                    ImageLoader2.loadListImage(list[0].imgUrl, this)
                                    this.visibility = View.VISIBLE
                                    bannerLine.visibility = View.VISIBLE

                                    this.setOnClickListener {
                                        AppUtils.navigateToScene(mContext, list[0])
                                    }
                                }
                            } else {
                                iv_activity_banner.visibility = View.GONE
                                bannerLine.visibility = View.GONE
                            }
                        }
                    }

                    override fun onNext(t: Any?) {
                        handleResult(t as ListBean?)
                    }
                })
    }


    // ****************************订阅具体粒度数据
    private val couponObserver: CustomObserver<Any?>
        get() {
            // A getter, so every read builds a new observer: subscribeData reads it four times and
            // each stream gets its own instance, while all of them write the same fragment fields
            // userInfo and couponBean.
            val observer = object : CustomObserver<Any?>(mContext) {

                // The coupon area is drawn on completion rather than on each item. It is drawn
                // once per stream that completes, with the coupon list and the userInfo value held
                // by the fragment at that moment, or an empty ListBean while no list has arrived.
                override fun onComplete() {
                    super.onComplete()
                    updateCouponUI(couponBean ?: ListBean())
                }

                // Dispatches on runtime type. A HashMap is read as online order counts keyed
                // waitpay, waitdeliver and delivered; a User, ListBean or OfflineCount is handled
                // in its own branch; any other type is ignored.
                override fun onNext(data: Any?) {
                    if (data !is HashMap<*, *>) {
                        // The platinum icon updates at once from a User, while the coupon area
                        // waits for a stream to complete and reads this value then.
                        if (data is User) {
                            userInfo = data
                            showPlatinumIcon()//显示平台会员标识
                        } else if (data is ListBean) {
                            couponBean = data
                        } else if (data is OfflineCount) {//线下订单
                            val waitpay = sum1_offline
                            // Counts above 99 show as 99+, so 150 shows 99+ and 99 shows 99; the
                            // same cap applies to the two counts below.
                            waitpay.text = if (data.waitpay > 99) "99+" else data.waitpay.toString()

                            val waitdeliver = sum2_offline
                            waitdeliver.text = if (data.waitdeliver > 99) "99+" else data.waitdeliver.toString()

                            val delivered = sum3_offline
                            delivered.text = if (data.delivered > 99) "99+" else data.delivered.toString()
                        }
                    } else {//待付款，待发货，待收货
                        // A key missing from the map leaves its badge unchanged. The value is
                        // compared as a Number but shown with toString, so the text follows the
                        // value's own number format.
                        val countData = data as HashMap<*, *>
                        if (countData["waitpay"] != null)
                            binding?.sum1!!.text = if ((countData["waitpay"] as Number?)!!.toInt() > 99) "99+" else countData["waitpay"].toString()
                        if (countData["waitdeliver"] != null)
                            binding?.sum2!!.text = if ((countData["waitdeliver"] as Number?)!!.toInt() > 99) "99+" else countData["waitdeliver"].toString()
                        if (countData["delivered"] != null)
                            binding?.sum3!!.text = if ((countData["delivered"] as Number?)!!.toInt() > 99) "99+" else countData["delivered"].toString()
                    }
                }

                // Picks one of four layouts from two tests: whether userInfo has a platinumMark
                // and whether the list has entries. With a mark and entries, slot 1 shows the
                // first entry and a separate coupon entry opens CashCouponActivity. In every other
                // case slot 1 shows either the first entry or the coupon icon that opens
                // CashCouponActivity, and the separate entry is hidden at the end.
                fun updateCouponUI(couponBean: ListBean) {
                    val list = couponBean.list
                    // userInfo is null until the userInfo stream has emitted, so a stream that
                    // completes earlier draws the no-mark layout, and a later completion redraws
                    // it.
                    if (userInfo?.platinumMark != null) {
                        if (list != null && list.size > 0) {
                            tv_empty_1.visibility = View.VISIBLE
                            iv_empty_1.visibility = View.VISIBLE
                            ImageLoader2.loadPlaceholderImage(list[0].imgUrl, iv_empty_1)
                            ll_tv_empty_1.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    AppUtils.navigateToScene(mContext, list[0])
                                }
                            })
                            tv_empty_1.text = list[0].name
                            iv_coupon.visibility = View.VISIBLE
                            tv_coupon.visibility = View.VISIBLE
                            ll_tv_coupon.visibility = View.VISIBLE
                            iv_coupon.setImageResource(R.drawable.icon_coupon)
                            tv_coupon.text = "优惠券"
                            ll_tv_coupon.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    val myIntent: Intent
                                    myIntent = Intent(mContext, CashCouponActivity::class.java)
                                    startActivity(myIntent)
                                }
                            })
                            // the coupon entry stays visible only in this case
                            return
                        } else { //此为优惠券三个字下面的红色部分
                            tv_empty_1.visibility = View.VISIBLE
                            iv_empty_1.visibility = View.VISIBLE
                            iv_empty_1.setImageResource(R.drawable.icon_coupon)

                            tv_empty_1.text = "优惠券"
                            ll_tv_empty_1.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    val myInt: Intent
                                    myInt = Intent(mContext, CashCouponActivity::class.java)
                                    startActivity(myInt)
                                }
                            })
                        }
                    } else {
                        // The same non-empty test as in the branch above, written with size != 0.
                        if (list != null && list.size != 0) {
                            tv_empty_1.visibility = View.VISIBLE
                            iv_empty_1.visibility = View.VISIBLE
                            ImageLoader2.loadPlaceholderImage(list[0].imgUrl, iv_empty_1)
                            ll_tv_empty_1.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    AppUtils.navigateToScene(mContext, list[0])
                                }

                            })
                            tv_empty_1.text = list[0].name
                        } else {
                            tv_empty_1.visibility = View.VISIBLE
                            iv_empty_1.visibility = View.VISIBLE
                            iv_empty_1.setImageResource(R.drawable.icon_coupon)
                            tv_empty_1.text = "优惠券"
                            ll_tv_empty_1.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    val myIntent: Intent
                                    myIntent = Intent(mContext, CashCouponActivity::class.java)
                                    startActivity(myIntent)
                                }

                            })
                        }
                    }
                    // Reached on every path except the early return above, so these three views
                    // are hidden whenever the mark-and-entries case does not hold.
                    iv_coupon.setVisibility(View.GONE)
                    tv_coupon.setVisibility(View.GONE)
                    ll_tv_coupon.setVisibility(View.GONE)
                }
            }
            return  observer;
        }

    private fun subscribeData() {
        // Recreated on each call, so showQrCodeDialog uses the repository from the latest resume.
        platinumModel = PlatinumCardRepository(mContext,loadingConsumer)
        // Four streams, one observer each; whichever completes last decides the final coupon
        // layout, drawn from the shared fields as they stand at that moment.
        userInfoService.userInfo.observeOn(AndroidSchedulers.mainThread()).subscribe(couponObserver)
        userInfoService.orderStatistics.observeOn(AndroidSchedulers.mainThread()).subscribe(couponObserver)
        userInfoService.dynamicOptions.observeOn(AndroidSchedulers.mainThread()).subscribe(couponObserver)
        userInfoService.offlineCount.observeOn(AndroidSchedulers.mainThread()).subscribe(couponObserver)

    }

    //填充平台会员数据
    private fun showPlatinumIcon() {
        // Nothing to show before the userInfo stream has delivered a User.
        if (userInfo == null)
            return
        // Made visible first, then hidden again below when the link list is null, empty or its
        // first imgUrl is empty; visible together with platinum_card_line otherwise.
        iv_platinum_icon.visibility = View.VISIBLE
         //平台会员信息
        if (userInfo?.wxMiniProgramLink?.list == null || userInfo?.wxMiniProgramLink?.list!!.isEmpty() || TextUtils.isEmpty(userInfo?.wxMiniProgramLink?.list!![0].imgUrl)) {
            iv_platinum_icon.visibility = View.GONE
            platinum_card_line.visibility = View.GONE

        } else {
            platinum_card_line.visibility = View.VISIBLE
            iv_platinum_icon.visibility = View.VISIBLE
            // The image is loaded scaled to the screen width minus 32 dp converted to pixels. The
            // Transformer receives a Pair whose second item is the Bitmap, puts it into the view
            // and returns null.
            AppUtils.loadScaledImageInto(userInfo?.wxMiniProgramLink?.list!![0].imgUrl,
                    iv_platinum_icon,
                    object : Transformer {
                        override fun <T> transform(o: T): T? {
                            // The view may be gone by the time the image arrives, so the bitmap is
                            // only set while it exists.
                            if (iv_platinum_icon != null) {
                                iv_platinum_icon.setImageBitmap((o as? Pair<*, *>)?.second as Bitmap?)
                            }
                            return null
                        }
                    },
                    AppUtils.getScreenWidth(mContext) - AppUtils.dp2px(mContext, 32f))
        }
    }
    private fun showQrCodeDialog() {
        // The dialog opens from onItemClick; onItemChange does nothing. The data passed there must
        // be a Map holding a String under qrcode, which is loaded into the dialog's image.
        platinumModel.loadUserInfo (object : ItemChangeListener<Any>{
            override fun onItemChange(data: Any?, position: Int) {
            }
            override fun onItemClick(data: Any?, position: Int) {
                val dialog = ConvertDialog.newInstance()
                        .setDialogWidth(R.layout.dialog_show_pic_and_title)
                // Not cancelable, so the close icon wired in bind is the only way out; width is 80
                // percent of the screen, 864 px on a 1080 px screen.
                dialog.setCancelable(false)
                dialog.setWidth((AppUtils.getScreenWidth(mContext) * 0.8).toInt())
                dialog.setConvertListener(object:DialogConvertListener(){
                    override fun bind(holer: ViewHolder, dialog: BaseDialog2) {
                        val close = dialog.findView<ImageView>(R.id.iv_close)
                        close.setOnClickListener { dialog.dismissDialog() }
                        val tempData = data as Map<*, *>
                        (dialog.findView<TextView>(R.id.tv_title)).text = getString(R.string.my_qrcode)
                        ImageLoader2.loadCropImage(tempData.get("qrcode") as String, dialog.findView(R.id.iv_content))
                    }


                })
                    // fragmentManager!! requires the fragment to still be attached when the
                    // repository calls back.
                    dialog.show(fragmentManager!!, "showQrCode")
                }

            })
        }


    // Skips all loading while detached. Every resume sends all six requests again; subscribeData
    // also rebuilds platinumModel.
    override fun onResume() {
        super.onResume()
        if (activity == null)
            return
        subscribeData()
        loadUserInfo()
        loadActivityBanner()
        initLoading()
    }

    // Opens the scanner only when no entry in grantResults is denied; requestCode is not checked.
    // An empty grantResults leaves result true as well.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        var result = true
        for(item:Int in grantResults){
            if (item != PackageManager.PERMISSION_GRANTED)
                result = false
        }
        if (result) {
            AppUtils.openPage(mContext, QRCodeScannerActivity::class.java)
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    // Receives taps from views given this fragment as listener in onActivityCreated;
    // iv_platinum_type is wired to it but has no branch in this when.
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_platinum_icon -> {
                // Only the list is checked for null; showPlatinumIcon hides this icon when the
                // list is empty, so a visible icon comes with at least one entry.
                if (userInfo?.wxMiniProgramLink?.list != null)
                    AppUtils.navigateToScene(mContext, userInfo?.wxMiniProgramLink?.list!![0])
            }
            R.id.tv_shopping_cart -> { //我的采购单点击
                AppUtils.openPage(mContext, PurchaseOrderActivityV2::class.java)
            }
            // With camera permission the scanner opens at once; otherwise the request goes out and
            // onRequestPermissionsResult opens the scanner on grant.
            R.id.iv_scan, R.id.tv_scan ->
                    if(AppUtils.checkPermission(mContext, Manifest.permission.CAMERA))
                        AppUtils.openPage(mContext, QRCodeScannerActivity::class.java)
                    else
                        requestPermissions(arrayOf(Manifest.permission.CAMERA), StorageKeys.getPermissionRequestCode())
            R.id.tv_my_order -> {
                val intent = Intent(mContext, OrderActivity().javaClass)
                intent.putExtra("status", 0)
                startActivity(intent)
            }
            R.id.iv_qrcode -> {
                if (!this::mNewUser.isInitialized) return
                val vipType = mNewUser.data?.vipType
                // Any vipType other than 1, null included, gets a confirm dialog instead of the
                // code dialog. Choice 0 only dismisses it; any other choice dismisses it and opens
                // WebActivity at vipClubEntrance under the uri extra.
                if(vipType==null || vipType != 1) {
                    val dialog = ConfirmDialog(mContext)
                    dialog.show()
                    dialog.setTitle("提示")
                    dialog.setMessage("您当前是普通会员，并没有会员分享码\n前往升级")
                    dialog.setConfirmListener(object : ConfirmDialog.ConfirmListener {
                        override fun onConfirmResult(which: Int) {
                            if (which == 0) {
                                dialog.dismiss()
                            } else {
                                dialog.dismiss()
                                val intent = Intent(mContext, WebActivity::class.java)
                                intent.putExtra("uri", mNewUser.data!!.vipClubEntrance)
                                mContext.startActivity(intent)
                            }
                        }

                    })
                }else{
                    showQrCodeDialog()
                }
            }

        }
    }

    // Target of the layout's bound click handlers; dispatches on view id and opens a screen, often
    // with an int extra chosen per view.
    inner class MineClickListener {

        fun onClick(view: View) {
            val intent: Intent
            when (view.id) {
                R.id.ll_balance -> {//余额点击
                    AppUtils.openPage(mContext, MyPaymentActivity::class.java)
                }
                // The four order entries pass status 0, 1, 2 and 3 in the order tv_my_order,
                // tv_obligation, tv_to_be_delivered, tv_to_be_received.
                R.id.tv_my_order -> {
                    intent = Intent(mContext, OrderActivity().javaClass)
                    intent.putExtra("status", 0)
                    mContext.startActivity(intent)
                }
                R.id.tv_obligation -> {
                    intent = Intent(mContext, OrderActivity().javaClass)
                    intent.putExtra("status", 1)
                    mContext.startActivity(intent)
                }
                R.id.tv_to_be_delivered -> {
                    intent = Intent(mContext, OrderActivity().javaClass)
                    intent.putExtra("status", 2)
                    mContext.startActivity(intent)
                }
                R.id.tv_to_be_received -> {
                    intent = Intent(mContext, OrderActivity().javaClass)
                    intent.putExtra("status", 3)
                    mContext.startActivity(intent)
                }
                // The four pre-sale entries likewise pass pre_sale_status 0 to 3 to
                // PreSaleOrderActivity.
                R.id.tv_pre_sale_order -> {//预售订单

                    intent = Intent(mContext, PreSaleOrderActivity::class.java)
                    intent.putExtra("pre_sale_status", 0)
                    startActivity(intent)
                }
                R.id.tv_deposit -> {//预售未支付定金

                    intent = Intent(mContext, PreSaleOrderActivity::class.java)
                    intent.putExtra("pre_sale_status", 1)
                    startActivity(intent)
                }

                R.id.tv_tail -> {//未支付尾款

                    intent = Intent(mContext, PreSaleOrderActivity::class.java)
                    intent.putExtra("pre_sale_status", 2)
                    startActivity(intent)
                }
                R.id.tv_tobe_delivered -> {//待发货
                    intent = Intent(mContext, PreSaleOrderActivity::class.java)
                    intent.putExtra("pre_sale_status", 3)
                    startActivity(intent)
                }
                R.id.tv_offline_obligation -> {//线下待支付


                    // Both offline entries send status -1 and select 0, but to different
                    // activities.
                    intent = Intent(mContext, OfflineOrderListActivity::class.java)
                    intent.putExtra("status", -1)
                    intent.putExtra("select", 0)
                    startActivity(intent)
                }
                R.id.tv_offline_to_be_delivered -> {//线下待核销
                    intent = Intent(mContext, ScanOrderListActivity::class.java)
                    intent.putExtra("status", -1)
                    intent.putExtra("select", 0)
                    startActivity(intent)
                }
                R.id.tv_my_etao -> {//E到库存
                    AppUtils.openPage(mContext, MyEtaoActivity::class.java)

                }
                R.id.tv_service_information -> //客服信息
                    AppUtils.openPage(mContext, ServiceListActivity::class.java)

                R.id.ll_coupon -> {
                    intent = Intent(mContext, CashCouponActivity::class.java)
                    mContext.startActivity(intent)
                }
                R.id.ll_achievement -> {//我的业绩
                    intent = Intent(mContext, MyPerformanceActivity::class.java)
                    mContext.startActivity(intent)
                }
                R.id.ll_collection,
                R.id.tv_my_collect ->{//我的收藏
                    AppUtils.openPage(mContext , MyFavoriteActivity::class.java)
                }
                R.id.btn_coupon -> //红包点击事件
                    startActivity(Intent(mContext, ReceiveCouponActivity::class.java))
                R.id.tv_my_track -> {//我的足迹
                    intent = Intent(mContext, MyTrackActivity::class.java)
                    mContext.startActivity(intent)
                }
                R.id.tv_address -> {//地址管理

                    intent = Intent(mContext, AddressManagerActivity::class.java)
                    intent.putExtra(StorageKeys.getAddressTypeKey(), StorageKeys.getShoppingAddressKey())
                    mContext.startActivity(intent)
                }
                R.id.tv_logistics -> {//物流管理
                    intent = Intent(mContext, LogisticsManagerActivity::class.java)
                    mContext.startActivity(intent)
                }

                // Reads the same isParent flag that set this view's label in onActivityCreated.
                R.id.tv_my_superior -> {
                    if(user.isParent){
                        intent = Intent(mContext, ServiceInterventionActivity::class.java)
                        intent.putExtra("isService",true)
                        startActivity(intent)
                    }else {
                        AppUtils.openPage(mContext, MySuperiorActivity::class.java)
                    }
                }
                R.id.tv_setting -> //点击设置按钮
                    mContext.startActivity(Intent(mContext, SettingActivity().javaClass))

                R.id.iv_memberMark, R.id.iv_platinum_type -> {
                    // Returns silently until loadUserInfo has delivered a profile; vipClubEntrance
                    // then goes to WebActivity under uri, as in the qrcode path.
                    if (!this@MineFragment::mNewUser.isInitialized) return
                    val intent1 = Intent(mContext, WebActivity::class.java)
                    intent1.putExtra("uri", mNewUser.data!!.vipClubEntrance)
                    mContext.startActivity(intent1)
                }
                //头像
                R.id.iv_user_icon_home -> if (userInfo != null) {
                    intent = Intent(mContext, UserInfoActivity::class.java)
                    intent.putExtra("isPlatinumCard", userInfo!!.platinumMark != null)
                    mContext.startActivity(intent)
                } else {
                    ToastHelper.showImageAndTextRes(R.drawable.warn_icon, R.string.user_info_error)
                }
                R.id.tv_my_performance -> {//我的业绩
                    intent = Intent(mContext, MyPerformanceActivity::class.java)
                    mContext.startActivity(intent)
                }
                R.id.tv_development -> {
                    intent = Intent(mContext, DevelopmentActivity::class.java)
                    startActivity(intent)
                }
                R.id.tv_find -> {
                    intent = Intent(mContext, FindMainActivity::class.java)
                    startActivity(intent)
                }
                R.id.tv_scan_function -> {
                    // The two lists are index-aligned, so page i shows imgTitleIds[i] over
                    // imgIds[i]; both hold three items, and the indicator count follows imgIds.
                    val imgIds = arrayListOf<Int>(R.drawable.img_bind_etao_tips,R.drawable.img_scan_function_tips, R.drawable.img_scan_etao_order_tips)
                    val imgTitleIds = arrayListOf<Int>(R.drawable.icon_bind_etao_title, R.drawable.icon_order_detail_title, R.drawable.icon_open_eato_order_title)
                    val scanDialog = ConvertDialog.newInstance().setDialogWidth(R.layout.dialog_scan_function)
                    scanDialog.setCancelable(true)
                    // Sized at 80 percent of screen height and 85 percent of width, so a 1080 by
                    // 1920 screen gives a 918 by 1536 dialog.
                    scanDialog.setHeight((AppUtils.getScreenHeight(mContext) * 0.8).toInt())
                    scanDialog.setWidth((AppUtils.getScreenWidth(mContext) * 0.85).toInt())
                    scanDialog.setAnimStyle(-1)
                    scanDialog.setConvertListener(object : DialogConvertListener(){
                        override fun bind(holder: ViewHolder, dialog: BaseDialog2) {
                            // Holds one indicator per page in page order so onPageSelected can
                            // find each one by index.
                            val indicatorList = ArrayList<ImageView>()
                            val vp2 : ViewPager = scanDialog.findView(R.id.cb_scan_function)
                            val adapter = ScanTipsPagerAdapter(imgTitleIds,imgIds,mContext)
                            // A tap on any page closes the dialog.
                            adapter.onClickListener = (object : OnItemClickListener{
                                override fun onClick(view: View, position: Int, obj: Any?) {
                                    scanDialog.dismissDialog()
                                }
                            })
                            val llparent = scanDialog.findView<LinearLayout>(R.id.ll_indicator_content)
                            val indicatorSize = AppUtils.dp2px(mContext,8f)
                            // Indicators are 8 dp wide, 10 dp high, with an 8 dp right margin; all
                            // of them share this one LayoutParams instance.
                            val indicatorLp = LinearLayout.LayoutParams(indicatorSize, AppUtils.dp2px(mContext,10f))
                            indicatorLp.gravity = Gravity.CENTER
                            indicatorLp.setMargins(0,0,AppUtils.dp2px(mContext,8f),0)

                            for(index in imgIds.indices){
                                val imageView = ImageView(mContext)
                                imageView.layoutParams = indicatorLp
                                // Page 0 is shown first, so only its indicator starts selected.
                                imageView.setImageResource(if(index == 0)  R.drawable.icon_indicator_select else R.drawable.icon_indicator_default )
                                llparent.addView(imageView)
                                indicatorList.add(imageView)
                            }

                            vp2.adapter = adapter
                            vp2.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                                override fun onPageScrollStateChanged(state: Int) {

                                }

                                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                                }

                                override fun onPageSelected(position: Int) {
                                    for(index in imgIds.indices){
                                        // Repaints every indicator, so exactly the current page's
                                        // one is selected after each page change.
                                        indicatorList[index].setImageResource(if(index == position)  R.drawable.icon_indicator_select else R.drawable.icon_indicator_default)
                                    }
                                }

                            })
                        }
                    })
                    // activity!! requires the fragment to be attached when the tips view is
                    // tapped.
                    scanDialog.show(activity!!.supportFragmentManager, "scanTipsDialog")
                }
            }
        }
    }

    // Declares no members; it only types the field set through setListener.
    interface MineListener


}
