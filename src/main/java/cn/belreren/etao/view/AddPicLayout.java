/*
 * Custom RelativeLayout that inflates layout_add_pic into itself from both constructors, so
 * code-built and XML-inflated instances get the same children; the stored context is used only for
 * that inflation.
 */
package cn.belreren.etao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.belreren.etao.R;

public class AddPicLayout extends RelativeLayout {
    private Context context;
    public AddPicLayout(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    public AddPicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    private void initLayout() {
        inflate(context, R.layout.layout_add_pic, this);
    }
}
