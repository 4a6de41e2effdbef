/*
 * Picture tile that inflates its own layout into itself and then binds the picture and close
 * views. Callers use the getters to load the picture and attach the remove click. setReadOnly only
 * toggles the close button, and the constructor has always bound it by then.
 */
package cn.belreren.etao.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belreren.etao.R;

/**
 * One picture tile of a picture list: the picture and, in its corner, a close button that removes
 * it. A read-only tile hides the close button.
 */
public class PicItem extends FrameLayout {

    @BindView(R.id.iv_pic)
    ImageView ivPic;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    public PicItem(Context context) {
        super(context);
        inflate(context, R.layout.layout_pic_item, this);
        // Fills ivPic and ivClose through PicItem_ViewBinding.
        ButterKnife.bind(this);
    }

    public ImageView getIvPic() {
        return ivPic;
    }

    public ImageView getIvClose() {
        return ivClose;
    }

    public void setReadOnly(boolean readOnly) {
        // GONE, unlike INVISIBLE, also takes the button out of layout and out of touch handling.
        ivClose.setVisibility(readOnly ? GONE : VISIBLE);
    }
}
