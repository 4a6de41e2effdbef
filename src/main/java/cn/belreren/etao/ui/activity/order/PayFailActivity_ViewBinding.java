/*
 * Connects PayFailActivity's two buttons to its onClick and disconnects them again. The
 * constructor finds each view under the given root and sets a debounced listener that forwards the
 * tapped view to the target. unbind removes both listeners and drops every reference. It can
 * succeed only once.
 */
package cn.belreren.etao.ui.activity.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belreren.etao.R;

public class PayFailActivity_ViewBinding implements Unbinder {
    private PayFailActivity target;
    private View scanAgainView;
    private View goHomeView;

    public PayFailActivity_ViewBinding(PayFailActivity target, View view) {
        this.target = target;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // names the method in that error.
        View scanAgainView = Utils.findRequiredView(view, R.id.tv_scan_again, "method 'onClick'");
        this.scanAgainView = scanAgainView;
        // DebouncingOnClickListener drops a second tap that arrives before the first one has been
        // handled, so onClick does not run twice in quick succession.
        scanAgainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View goHomeView = Utils.findRequiredView(view, R.id.tv_go_home, "method 'onClick'");
        this.goHomeView = goHomeView;
        goHomeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        scanAgainView.setOnClickListener(null);
        scanAgainView = null;
        goHomeView.setOnClickListener(null);
        goHomeView = null;
    }
}
