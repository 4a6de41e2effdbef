/*
 * Abstract holder for the single track-time TextView, which the constructor stores after the
 * ViewDataBinding super constructor runs.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class TrackTimeBaseBinding extends ViewDataBinding {

    public final TextView tvTrackTime;

    protected TrackTimeBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTrackTime) {
        super(bindingComponent, root, localFieldCount);
        this.tvTrackTime = tvTrackTime;
    }

}
