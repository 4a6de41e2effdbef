/*
 * Abstract RecyclerView adapter base that fixes the view holder type to BaseViewHolder2.
 */
package cn.belreren.etao.sys;

import android.support.v7.widget.RecyclerView;

import cn.belreren.etao.base.BaseViewHolder2;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder2> {
}
