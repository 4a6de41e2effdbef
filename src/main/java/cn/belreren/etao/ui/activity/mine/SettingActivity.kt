/*
 * Shows the account settings screen and routes each tap by view id: logging out, opening system
 * settings, about and the two web agreement pages, or clearing the cache. onCreate inflates the
 * layout, shows the current cache size from CacheUtils and creates the single tipsDialog that the
 * clear-cache branch reuses. Clearing goes through that dialog. Confirming runs clearCache on an
 * IO thread, then the result returns to the main thread to reset the size label and show a toast.
 */
package cn.belreren.etao.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.ui.activity.home.PreAgreementActivity
import cn.belreren.etao.ui.activity.login.LoginActivity
import cn.belreren.etao.utils.ActivityStack
import cn.belreren.etao.utils.CacheUtils
import cn.belreren.etao.utils.ToastUtils
import cn.belreren.etao.view.FriendshipTipsDialog
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_mine_setting.*
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter

class SettingActivity : BaseActivity(), View.OnClickListener {

    override fun getToolbar(): Toolbar? {
        return toolbar
    }

    /**
     * Created in onCreate and read by the clear-cache branch of onClick, so it must be set before
     * that branch runs. The same instance is reused for every clear request.
     */
    lateinit var tipsDialog: FriendshipTipsDialog

    /**
     * Deletes only the direct children of the given directory and does not recurse; a null,
     * missing or non-directory argument does nothing.
     */
    private fun deleteFiles(file: File?) {
        if (file != null && file.exists() && file.isDirectory) {
            val children = file.listFiles()
            for (child in children) {
                child.delete()
            }
        }
    }

    private fun clearCache(force: Boolean) {
        // Empties the app cache directory first and then Glide's disk cache. Glide requires
        // clearDiskCache to run off the main thread, so this is called only from the IO-scheduled
        // observable in onClick.
        deleteFiles(getContext().cacheDir)
        Glide.get(getContext()).clearDiskCache()
    }

    override fun initData(bundle: Bundle?) {
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.login_out_btn -> {
                // Finishes the activities held by ActivityStack before opening login, then removes
                // the stored "token" from the user token preferences file; apply() writes that
                // change asynchronously.
                ActivityStack.instance.finishAll()
                val intent = Intent(applicationContext, LoginActivity::class.java)
                startActivity(intent)
                val preferences =
                    getSharedPreferences(StorageKeys.getUserTokenKey(), Context.MODE_PRIVATE)
                preferences.edit().remove("token").apply()
            }
            R.id.sys_setting_tv, R.id.sys_setting_arrow -> {
                val intent = Intent(getContext(), SysSettingActivity::class.java)
                startActivity(intent)
            }
            R.id.about_tv, R.id.about_arrow -> {
                val intent = Intent(getContext(), AboutActivity::class.java)
                startActivity(intent)
            }
            R.id.tv_privacy, R.id.iv_privacy -> {
                PreAgreementActivity.start(
                    this,
                    "https://static.shop.example/resource/policy.html",
                    "隐私政策"
                )
            }
            R.id.tv_transaction, R.id.iv_transaction -> {
                PreAgreementActivity.start(
                    this,
                    "https://static.shop.example/resource/deal.html",
                    "交易指引"
                )
            }
            R.id.clear_cache_tv, R.id.cache_sum_tv, R.id.clear_cache_arrow -> {
                // The message embeds the cache size computed at tap time, which can differ from
                // the label value set in onCreate.
                tipsDialog.setRemark("确定清除缓存吗？\n缓存大小${CacheUtils.getCacheSize(getContext())}")
                val transaction = tipsDialog.setOnClickListener3(object : OnItemClickListener {
                    override fun onClick(view: View, position: Int, data: Any?) {
                        // Only position 1 starts clearing; any other position does nothing here.
                        if (position == 1) {
                            Observable.create<String> {
                                clearCache(false)
                                it.onNext("")
                            }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    // The label is set to 0MB directly rather than recomputed
                                    // through CacheUtils.
                                    cache_sum_tv.text = "0MB"
                                    ToastUtils.showToast("清除成功")
                                }, { e ->
                                    val stringWriter = StringWriter()
                                    e.printStackTrace(PrintWriter(stringWriter))
                                })
                        }
                    }
                })
                // The object returned by setOnClickListener3 is shown through the support fragment
                // manager under the tag "tips".
                transaction.show(supportFragmentManager, "tips")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBar()
        setContentView(R.layout.activity_mine_setting)
        login_out_btn.setOnClickListener(this)

        cache_sum_tv.text = CacheUtils.getCacheSize(getContext())

        tipsDialog = FriendshipTipsDialog()
        setupToolbar(toolbar)
    }

}
