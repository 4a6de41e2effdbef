/*
 * Loading dialog built on BaseDialog2. onCreate turns off window animation and dimming,
 * getLayoutResource supplies the layout, and bindView does nothing. isShowing lets callers check
 * the window's state before they show or hide the dialog again.
 */
package cn.belreren.etao.view.dialog;

import android.app.Dialog;
import android.os.Bundle;

import cn.belreren.etao.R;
import cn.belreren.etao.base.BaseDialog2;
import cn.belreren.etao.utils.ViewHolder;

/**
 * Loading indicator shown while a request runs: the app's tao_loading layout in a dialog that
 * neither dims the screen nor animates, as the loading dialogs of the base screens are shown.
 */
public class LoadingDialog extends BaseDialog2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAnimStyle(-1);
        setDimAmount(0f);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.tao_loading;
    }

    @Override
    public void bindView(ViewHolder holder, BaseDialog2 messageDialog) {
        // The layout has nothing to fill in.
    }

    /**
     * True while the dialog window is on screen.
     */
    public boolean isShowing() {
        Dialog dialog = getDialog();
        // A null dialog counts as not showing, so the check works both before the window exists
        // and after it is gone.
        return dialog != null && dialog.isShowing();
    }
}
