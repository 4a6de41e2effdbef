/*
 * Exposes a layout's content frame, list and toolbar as public final fields, assigned once in the
 * constructor after ViewDataBinding is set up with the component, root and local field count; a
 * subclass passes in the views it finds.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

public abstract class RecordListBinding extends ViewDataBinding {
  public final FrameLayout flContent;
  public final RecyclerView rvRecordList;
  public final Toolbar toolbar;

  protected RecordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent, RecyclerView rvRecordList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.rvRecordList = rvRecordList;
    this.toolbar = toolbar;
  }
}
