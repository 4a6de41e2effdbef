/*
 * An abstract data-binding base that stores the located views of one screen in public final
 * fields. These include two buttons, a checkbox, layouts, two round images from the
 * CircleImageView library, a RecyclerView, a toolbar and three texts. The constructor copies each
 * argument into its field after handing bindingComponent, root and localFieldCount to
 * ViewDataBinding. No variables, setters or getters are declared, so list contents and texts are
 * set directly on the fields by the holder of the binding.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base of the binding of layout activity_my_track (bound by MyTrackBinding). It holds the views
 * that have ids or bound values.
 */
public abstract class ActivityMyTrackBinding extends ViewDataBinding {

    /**
     * btnCancel and btnCollectDelete are both Buttons and sit next to each other, so their
     * constructor arguments must not trade places.
     */
    public final Button btnCancel;
    public final Button btnCollectDelete;
    public final CheckBox checkAllCollect;
    public final ConstraintLayout rootLayout;
    public final FrameLayout flContent;
    /**
     * Typed as CircleImageView, the round-cropping ImageView subclass, so ImageView calls work on
     * it directly.
     */
    public final CircleImageView goToPurchase;
    public final CircleImageView ivBezier;
    public final RelativeLayout rlCollectBottom;
    public final RecyclerView rvMyTrack;
    public final Toolbar toolbarMyTrack;
    public final TextView tvCollectCheckAll;
    public final TextView tvEdit;
    public final TextView tvFilterPurchaseNum;

    /**
     * Thirteen views matched by position; each field receives the argument of the same name.
     */
    protected ActivityMyTrackBinding(Object bindingComponent, View root, int localFieldCount,
            Button btnCancel,
            Button btnCollectDelete,
            CheckBox checkAllCollect,
            ConstraintLayout rootLayout,
            FrameLayout flContent,
            CircleImageView goToPurchase,
            CircleImageView ivBezier,
            RelativeLayout rlCollectBottom,
            RecyclerView rvMyTrack,
            Toolbar toolbarMyTrack,
            TextView tvCollectCheckAll,
            TextView tvEdit,
            TextView tvFilterPurchaseNum) {
        // The base constructor runs before any field is assigned, as Java requires.
        super(bindingComponent, root, localFieldCount);
        this.btnCancel = btnCancel;
        this.btnCollectDelete = btnCollectDelete;
        this.checkAllCollect = checkAllCollect;
        this.rootLayout = rootLayout;
        this.flContent = flContent;
        this.goToPurchase = goToPurchase;
        this.ivBezier = ivBezier;
        this.rlCollectBottom = rlCollectBottom;
        this.rvMyTrack = rvMyTrack;
        this.toolbarMyTrack = toolbarMyTrack;
        this.tvCollectCheckAll = tvCollectCheckAll;
        this.tvEdit = tvEdit;
        this.tvFilterPurchaseNum = tvFilterPurchaseNum;
    }
}
