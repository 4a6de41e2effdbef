/*
 * Shows whether the app holds the camera and fine-location permissions and sends the user to the
 * system app details page to change them. initLoadingDialogs reads both permission states once,
 * from onCreate. It disables a button labelled as authorized when the permission is granted and
 * enables a button labelled set otherwise. A click on any of the three buttons opens the settings
 * page for this package.
 */
package cn.belreren.etao.ui.activity.mine

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import kotlinx.android.synthetic.main.activity_sys_setting.*

class SysSettingActivity : BaseActivity(), View.OnClickListener {

    override fun getToolbar(): Toolbar? {
        return null
    }

    override fun initData(bundle: Bundle?) {
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.camera_btn, R.id.location_btn, R.id.gosetting_btn -> {
                // The package: URI tells ACTION_APPLICATION_DETAILS_SETTINGS to open this app's
                // details page.
                val parse = Uri.parse("package:$packageName")
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, parse))
            }
        }
    }

    fun initLoadingDialogs() {
        //检查权限是否被授权
        if (ContextCompat.checkSelfPermission(
                getContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // A granted permission disables its button, so that button cannot be clicked.
            camera_btn.isEnabled = false
            camera_btn.setText(R.string.authorized)
        } else {
            camera_btn.isEnabled = true
            camera_btn.setText(R.string.set)
        }

        if (ContextCompat.checkSelfPermission(
                getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            location_btn.isEnabled = false
            location_btn.setText(R.string.authorized)
        } else {
            location_btn.isEnabled = true
            location_btn.setText(R.string.set)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBar()
        setContentView(R.layout.activity_sys_setting)
        setupToolbar(toolbar)
        initLoadingDialogs()
    }

}
