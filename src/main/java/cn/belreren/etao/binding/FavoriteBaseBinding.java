/*
 * Holds typed references to the views of a favorites screen, so callers can reach them as public
 * fields instead of looking them up by id. A concrete subclass finds the views in an inflated
 * layout, passes them through the protected constructor and supplies the binding logic; this class
 * only stores the references.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class FavoriteBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button deleteButton;
    @NonNull
    public final CheckBox checkAllBox;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final RelativeLayout bottomBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View snapLine;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView checkAllText;
    @NonNull
    public final TextView editText;

    /**
     * Each argument is stored unchanged in the field of the same name, so a subclass must pass the
     * views in exactly this parameter order; swapping two views of the same type would not fail to
     * compile.
     */
    protected FavoriteBaseBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, final Button deleteButton, final CheckBox checkAllBox, final FrameLayout contentFrame, final RelativeLayout bottomBar, final RecyclerView recyclerView, final View snapLine, final Toolbar toolbar, final TabLayout tabLayout, final TextView checkAllText, final TextView editText) {
        // The library state for root, including localFieldCount slots for observed objects, is set
        // up before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.deleteButton = deleteButton;
        this.checkAllBox = checkAllBox;
        this.contentFrame = contentFrame;
        this.bottomBar = bottomBar;
        this.recyclerView = recyclerView;
        this.snapLine = snapLine;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.checkAllText = checkAllText;
        this.editText = editText;
    }
}
