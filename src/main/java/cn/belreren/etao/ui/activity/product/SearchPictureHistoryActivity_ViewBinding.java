/*
 * Fills SearchPictureHistoryActivity's view fields and wires its clicks. The constructor looks up
 * ivSerachBack, rvHistorySearch and rlNoRecord under the root view, checking that each id exists
 * and has the expected type. It gives the back and delete icons debounced listeners that forward
 * to onViewClicked. unbind reverses all of this by nulling the activity's fields and removing both
 * listeners, and a second call throws.
 */
package cn.belreren.etao.ui.activity.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belreren.etao.R;

public class SearchPictureHistoryActivity_ViewBinding implements Unbinder {
    private SearchPictureHistoryActivity target;
    private View ivSerachBackView;
    private View deleteView;

    public SearchPictureHistoryActivity_ViewBinding(SearchPictureHistoryActivity target, View view) {
        this.target = target;
        // The back icon is both a field and a click target, so it is found once here and then cast
        // to ImageView, instead of being looked up twice.
        View ivSerachBackView = Utils.findRequiredView(view, R.id.iv_serach_back, "field 'ivSerachBack' and method 'onViewClicked'");
        target.ivSerachBack = Utils.castView(ivSerachBackView, R.id.iv_serach_back, "field 'ivSerachBack'", ImageView.class);
        this.ivSerachBackView = ivSerachBackView;
        ivSerachBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two are fields only and have no listener, so only a typed lookup is needed; it
        // throws if the id is missing or the type differs.
        target.rvHistorySearch = Utils.findRequiredViewAsType(view, R.id.rv_history_search, "field 'rvHistorySearch'", RecyclerView.class);
        target.rlNoRecord = Utils.findRequiredViewAsType(view, R.id.rl_no_record, "field 'rlNoRecord'", RelativeLayout.class);
        // The delete icon has no field, only a click handler, so its view is kept in this class so
        // that unbind can remove the listener.
        View deleteView = Utils.findRequiredView(view, R.id.iv_serach_delete, "method 'onViewClicked'");
        this.deleteView = deleteView;
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the activity's fields still be cleared after this.target is set
        // to null.
        SearchPictureHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivSerachBack = null;
        target.rvHistorySearch = null;
        target.rlNoRecord = null;
        // Clearing the listeners stops a late tap from calling into an activity whose views were
        // just released.
        ivSerachBackView.setOnClickListener(null);
        ivSerachBackView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
