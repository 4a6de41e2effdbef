/*
 * Screen with two actions after a failed payment. Scan again opens the QR scanner once camera
 * permission is held, and go home opens HomeActivity asking for its home fragment. initData sets
 * the layout and binds it through ButterKnife, which wires both buttons to onClick. After either
 * action, onClick closes this screen.
 */
package cn.belreren.etao.ui.activity.order;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belreren.etao.R;
import cn.belreren.etao.base.BaseActivity;
import cn.belreren.etao.sys.StorageKeys;
import cn.belreren.etao.ui.activity.home.HomeActivity;
import cn.belreren.etao.ui.activity.home.QRCodeScannerActivity;
import cn.belreren.etao.utils.AppUtils;

public class PayFailActivity extends BaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_fail);
        // ButterKnife.bind attaches PayFailActivity_ViewBinding, which is what connects the two
        // buttons to onClick.
        ButterKnife.bind(this);
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    /**
     * No ids are listed here; the binding class attaches this method to tv_scan_again and
     * tv_go_home.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_scan_again:
                // The request is made with StorageKeys' code 100. Returning early skips the
                // finish() call below.
                if (!AppUtils.checkPermission(mContext, Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(this, new String[]{// 没有权限,申请权限
                            Manifest.permission.CAMERA}, StorageKeys.getPermissionRequestCode());
                    // the screen stays, so a tap after the grant opens the scanner
                    return;
                } else {
                    AppUtils.openPage(mContext, QRCodeScannerActivity.class);
                }
                break;
            case R.id.tv_go_home:
                Intent intent = new Intent(mContext, HomeActivity.class);
                // The key and the value are plain strings, and the receiving screen must match
                // them exactly.
                intent.putExtra("showFragmentType", "homeFragment");
                mContext.startActivity(intent);
                break;
        }
        // This runs after the scanner opens, after home starts, or for any other id, so the screen
        // is removed in each of those cases.
        finish();
    }
}
