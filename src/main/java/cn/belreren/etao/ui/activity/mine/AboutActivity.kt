/*
 * Displays the installed app's version name, read from the package manager and placed after a
 * fixed label, on a screen with a light status bar and the shared toolbar.
 */
package cn.belreren.etao.ui.activity.mine

import android.os.Bundle
import android.support.v7.widget.Toolbar
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseActivity() {
    override fun initData(bundle: Bundle?) {
    }

    override fun getToolbar(): Toolbar? {
        return toolbar
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setLightStatusBar()
        setContentView(R.layout.activity_about)
        setupToolbar(toolbar)

        // Flag 0 asks only for the basic package info, which already includes versionName.
        val manager = this@AboutActivity.packageManager
        val info = manager.getPackageInfo(this@AboutActivity.packageName, 0)
        version.text = "E淘" + info.versionName.toString()

    }
}
