/*
 * Lets the user pick products from a list handed over as JSON and returns the chosen order-detail
 * ids to the caller. start packs the list and title into the intent and launches for a result.
 * initViews builds the adapter, then loadProducts fills it from the intent. Every row tap or
 * select-all toggle flips the beans' selected flags and then calls updateSubmitButton, which
 * rebuilds selectedIds, the button text and the select-all icon. Submit returns selectedIds with
 * RESULT_OK.
 */
package cn.belreren.etao.ui.activity.complaint

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v7.widget.SimpleItemAnimator
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.complaint.ComplaintProductBean
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.ui.adapter.complaint.ComplaintProductAdapter
import cn.belreren.etao.utils.JsonUtils
import cn.belreren.etao.utils.display.DrawableUtils
import kotlinx.android.synthetic.main.activity_complaint_product.*

import java.io.Serializable

/**
 * 投诉商品列表
 */
class ComplaintProductActivity : BaseActivity() {

  /**
   * Does nothing when activity is null. The list goes over as one JSON string extra, and a null or
   * empty title is replaced by a default in loadProducts.
   */
  companion object ComplaintProductLauncher {
    fun start(
      activity: Activity?,
      requestCode: Int,
      title: String?,
      list: List<ComplaintProductBean>?
    ) {
      if (activity != null) {
        val intent =
          Intent(activity, ComplaintProductActivity::class.java)
        intent.putExtra(
          "key_list_str",
          JsonUtils.toJson(list)
        )
        intent.putExtra(
          "key_title",
          title
        )
        activity.startActivityForResult(
          intent,
          requestCode
        )
      }
    }
  }

  private lateinit var complaintProductAdapter: ComplaintProductAdapter
  /**
   * Holds the orderdetailId of each selected bean. updateSubmitButton rebuilds it from the adapter
   * after every change, so it always mirrors the rows, and submit returns it as is.
   */
  private val selectedIds = ArrayList<String>()
  private var title: String? = null


  override fun initViews() {
    super.initViews()

    tv_submit.background =
      DrawableUtils.gradient(
        this,
        "#FE7902",
        "#FE521F",
        5,
        GradientDrawable.Orientation.TL_BR
      )

    complaintProductAdapter =
      ComplaintProductAdapter(ArrayList())
    complaintProductAdapter.isSelectable = true
    rv_list_product.adapter = complaintProductAdapter
    // Assumes the RecyclerView's animator is a SimpleItemAnimator; turning off change animations
    // lets notifyItemChanged redraw a toggled row without the change animation.
    val itemAnimator =
      rv_list_product.itemAnimator as SimpleItemAnimator
    itemAnimator.supportsChangeAnimations = false

    // item 点击事件监听器
    setupItemClickListener()

    // Must run after the adapter is created, because it fills the adapter's items.
    loadProducts()
  }

  override fun getToolbar(): Toolbar? = toolbar

  override fun initData(
    savedInstanceState: Bundle?
  ) {
    setContentView(
      R.layout.activity_complaint_product
    )
  }

  /**
   * 加载商品
   */
  private fun loadProducts() {
    title = intent.getStringExtra("key_title")
    // Covers both a missing extra (null) and an empty string.
    if (TextUtils.isEmpty(title)) {
      title = "选择商品"
    }
    toolbar_title.text = title
    val listJson = intent.getStringExtra("key_list_str")
    val list =
      JsonUtils.fromJson(
        listJson,
        Array<ComplaintProductBean>::class.java
      )
    // On a null or empty list it shows a toast and returns before updateSubmitButton, so the
    // button text and the select-all tag stay unset.
    if (list == null || list.isEmpty()) {
      showToast(getString(R.string.data_get_fail))
      return
    }
    complaintProductAdapter.items.clear()
    complaintProductAdapter.items.addAll(list)
    complaintProductAdapter.notifyDataSetChanged()
    updateSubmitButton()
  }

  /**
   * 设置item点击事件监听器
   */
  private fun setupItemClickListener() {
    complaintProductAdapter.onItemClickListener =
      object : OnItemClickListener {
        override fun onClick(
          view: View,
          position: Int,
          model: Any?
        ) {
          // The bean comes from the view tag that the adapter sets; the position argument is
          // ignored, and bean.position must be non-null.
          val bean =
            view.getTag(R.id.click_tag) as ComplaintProductBean
          // 改变选中状态
          bean.selected = !bean.selected
          val position = bean.position
          complaintProductAdapter.notifyItemChanged(position!!)
          updateSubmitButton()
        }
      }
  }

  /**
   * 更新提交按钮
   */
  @SuppressLint("SetTextI18n")
  private fun updateSubmitButton() {
    // Example: 3 items with 2 selected gives 2 ids, the text is formatted with 2, and allSelected
    // is false.
    selectedIds.clear()
    for (bean in complaintProductAdapter.items) {
      if (bean.selected) {
        // Every selected bean must carry a non-null orderdetailId.
        selectedIds.add(bean.orderdetailId!!)
      }
    }

    tv_submit.text =
      String.format(
        resources.getString(R.string.confirm_selected_product_number),
        selectedIds.size
      )

    // 设置全选按钮选中状态
    val allSelected =
      selectedIds.size == complaintProductAdapter.itemCount
    setSelectAllIcon(allSelected)
  }

  /**
   * 设置全选按钮选中状态
   */
  private fun setSelectAllIcon(
    allSelected: Boolean
  ) {
    val resId =
      if (allSelected)
        R.drawable.icon_circular_solid_hook_orange
      else
        R.drawable.icon_circular_hollow_gray
    iv_select_product.setBackgroundResource(resId)
    // Stores the state so that toggleSelectAll can read it back.
    iv_select_product.tag = allSelected
  }

  fun onClick(view: View) {
    when (view.id) {
      R.id.ll_select_product -> {
        toggleSelectAll()
      }
      R.id.tv_submit -> {
        // Submitting with nothing selected only shows a toast built from the title.
        if (selectedIds.size == 0) {
          showToast("还没选择" + title)
          return
        }
        val data = Intent()
        data.putExtra(
          "key_product_id_list",
          selectedIds as Serializable
        )
        setResult(
          Activity.RESULT_OK,
          data
        )
        finish()
      }
    }
  }

  /**
   * 切换全选状态
   */
  private fun toggleSelectAll() {
    // The tag is a Boolean only after setSelectAllIcon has run; updateSubmitButton sets it, but
    // only when loadProducts finds a non-empty list, so an earlier tap reads it as not all selected.
    val allSelected = iv_select_product.tag as? Boolean ?: false
    // If all rows were selected, every row is cleared; otherwise every row becomes selected. For
    // example, with 2 of 3 selected, all 3 become selected.
    for (bean in complaintProductAdapter.items) {
      bean.selected = !allSelected
    }
    complaintProductAdapter.notifyDataSetChanged()
    updateSubmitButton()
  }

}
