/*
 * Abstract base for the app's fragments, generic over the data-binding type of the fragment's own
 * layout. onCreate captures the host activity as the context, onCreateView inflates the binding
 * and the empty-state layout once, and onActivityCreated builds the loading dialog consumer and
 * the system-busy layout. Fields filled in later callbacks must not be used earlier. Permission
 * results are handled as in BaseActivity, with no location label and no granted callback. Each
 * pause calls SubscriptionManager.instance.cancelAll().
 */
package cn.belreren.etao.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.annotation.LayoutRes
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.belreren.etao.R
import cn.belreren.etao.binding.EmptyStateBaseBinding
import cn.belreren.etao.binding.ImageTextBaseBinding2
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.data.network.DialogConsumer
import cn.belreren.etao.data.network.SubscriptionManager
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.view.ConvertDialog
import cn.belreren.etao.view.FriendshipTipsDialog

/**
 * Fragment基类
 */

abstract class BaseFragment<T : ViewDataBinding> : Fragment() {

    /**
     * Set from the host activity in onCreate; getContext returns it, so it's available only from
     * onCreate onward.
     */
    lateinit var mContext: Context
    /**
     * Created in onActivityCreated, not onCreateView, so it isn't available while the view is
     * first being built.
     */
    lateinit var systemBusyTips: ImageTextBaseBinding2
    lateinit var systemBusyLayout: ConstraintLayout

    lateinit var loadingConsumer: DialogConsumer
    lateinit var emptyTipsLayout: EmptyStateBaseBinding

    override fun getContext(): Context {
        return mContext
    }


    /**
     * Uses getLoadingWidth's result as the consumer's size, so a subclass can override that value
     * for its own layout.
     */
    private fun initLoading() {
        val loadingDialog = ConvertDialog.newInstance()
                .setDialogWidth(R.layout.tao_loading)
        loadingConsumer = DialogConsumer(activity!!, loadingDialog, getLoadingWidth())
    }

    /**
     * Not cleared in onDestroyView, so once inflated the same binding and root view are returned
     * by each later onCreateView.
     */
    var binding: T? = null

    @LayoutRes
    abstract fun getLayoutId(): Int

    fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    /**
     * Despite its name, the result comes from the screen height: height minus status bar minus the
     * 48F dp2px value. Example: 1920 - 72 - 144 gives 1704.
     */
    open fun getLoadingWidth(): Int {
        //减去状态栏高度
        val height = AppUtils.getScreenHeight(mContext) - getStatusBarHeight()
        return height - AppUtils.dp2px(mContext, 48F)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            // emptyTipsLayout is inflated only in this first pass, together with the binding, so
            // later view recreations reuse it as well.
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
            emptyTipsLayout = DataBindingUtil.inflate(layoutInflater, R.layout.layout_empty_collect, container, false)
        }
        val view = binding!!.root
        return view
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Labels only storage and camera permissions; the trailing 、 is removed the same way as in
        // the activity, e.g. 存储、相机、 becomes 存储、相机.
        var per = ""
        for (permission in permissions) {
            when (permission) {
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE -> per += "存储、"
                Manifest.permission.CAMERA -> per += "相机、"
            }
        }
        //去除最后一个顿号
        if (per.contains("、")) {
            per = per.substring(0, per.length - 1)
        }
        if (requestCode == StorageKeys.getPermissionRequestCode()) {
            // True only when every result is granted; an empty result array also leaves it true,
            // so no dialog appears.
            var cancel = true
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    cancel = false
                }
            }
            if (!cancel) {
                val l1 = FriendshipTipsDialog()
                l1.setRemark("由于您还没有开启" + per + "权限，E淘需要相应的权限才能进行您的下一步操作！")
                l1.setConfirmText("去设置")
                l1.setOnClickListener3(object : OnItemClickListener {
                    override fun onClick(view: View, which: Int, extra: Any?) {
                        // which == 1 is the confirm action; it opens the host app's system details
                        // page.
                        if (which == 1) {
                            val packageURI = Uri.parse("package:" + activity!!.packageName)
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
                            startActivity(intent)
                        }
                    }
                })
                // fragmentManager is non-null asserted, so a result delivered after the fragment
                // is detached throws here.
                l1.show(fragmentManager!!, "permissionDialog")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assumes the fragment is already attached; activity!! throws otherwise.
        mContext = activity!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initLoading()
        systemBusyTips = DataBindingUtil.inflate(activity!!.layoutInflater, R.layout.layout_system_busy, null, false)
        systemBusyLayout = systemBusyTips.root as ConstraintLayout
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // Runs on each pause, before the superclass handling, whichever screen is in front.
        SubscriptionManager.instance.cancelAll()
        super.onPause()
    }

}
