package cn.belreren.etao.base

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * 超类
 */
open class BaseViewHolder2(view: View?) : RecyclerView.ViewHolder(view!!)
