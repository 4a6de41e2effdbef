/*
 * Shows the platform's feedback records, passed in as JSON, and opens an image preview when a
 * picture inside a record is tapped. start serializes the list into the intent. initViews sets the
 * title and adapter, wires the tap handler, then calls loadFeedbackData to parse and show the
 * records. The tap handler reads the tapped image and its sibling list from view tags, converts
 * them to DetailImagesBean and hands them to ImagePreviewHelper, starting at the tapped image's
 * position.
 */
package cn.belreren.etao.ui.activity.complaint

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.complaint.ComplaintDetailsBean
import cn.belreren.etao.bean.complaint.ComplaintImageBean
import cn.belreren.etao.bean.product.ProductDetail
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.view.preview.ImagePreviewHelper
import cn.belreren.etao.ui.adapter.complaint.FeedbackInformationAdapter
import cn.belreren.etao.utils.JsonUtils
import kotlinx.android.synthetic.main.activity_feedback_information.*

/**
 * 平台反馈信息
 */
class FeedbackInformationActivity : BaseActivity() {

  companion object FeedbackInformationLauncher {
    fun start(
      context: Context?,
      data: ArrayList<ComplaintDetailsBean.FeedbackInformationBean>?
    ) {
      // Does nothing when context is null; the list is sent as one JSON string extra.
      if (context != null) {
        val intent =
          Intent(
            context,
            FeedbackInformationActivity::class.java
          )
        intent.putExtra(
          "key_bean_str",
          JsonUtils.toJson(data)
        )
        context.startActivity(intent)
      }
    }
  }

  private lateinit var feedbackInformationAdapter: FeedbackInformationAdapter

  override fun initViews() {
    super.initViews()
    toolbar_title.setText(R.string.platform_negotiation_record)
    feedbackInformationAdapter =
      FeedbackInformationAdapter(ArrayList())
    rv_list.adapter = feedbackInformationAdapter
    feedbackInformationAdapter.onItemClickListener =
      object : OnItemClickListener {
        override fun onClick(
          view: View,
          position: Int,
          model: Any?
        ) {
          // Both tags are set by the adapter on the clicked view: the tapped image and the full
          // image list of its record.
          val bean =
            view.getTag(R.id.click_tag) as ComplaintImageBean
          val imgs =
            view.getTag(R.id.click_list) as ArrayList<ComplaintImageBean>
          // Entries with neither a remote nor a local URL are dropped, so only images that can be
          // shown reach the preview.
          val allImgs = ArrayList<ProductDetail.DetailImagesBean>()
          for (subBean in imgs) {
            if (!TextUtils.isEmpty(
                subBean.imgUrl
              ) || !TextUtils.isEmpty(
                subBean.localImageUrl
              )
            ) {
              allImgs.add(
                ProductDetail.DetailImagesBean(
                  subBean.imgUrl,
                  subBean.localImageUrl
                )
              )
            }
          }
          // Inflates a fresh copy of this activity's layout with no parent and passes it as the
          // root view to the preview helper.
          val root =
            LayoutInflater.from(
              mContext
            )
              .inflate(
                R.layout.activity_feedback_information,
                null
              )
          ImagePreviewHelper.show(
            this@FeedbackInformationActivity,
            allImgs,
            bean.position,
            root,
            false,
            false,
            null
          )
        }
      }
    loadFeedbackData()
  }

  override fun getToolbar(): Toolbar? {
    return toolbar
  }

  override fun initData(
    savedInstanceState: Bundle?
  ) {
    setContentView(R.layout.activity_feedback_information)
  }

  /**
   * 加载数据
   */
  private fun loadFeedbackData() {
    val str =
      intent.getStringExtra("key_bean_str")
    // A null or unparsable string gives null here through the safe call; otherwise the parsed
    // array is turned into a List.
    val list: List<ComplaintDetailsBean.FeedbackInformationBean>? =
      JsonUtils.fromJson(
        str,
        Array<ComplaintDetailsBean.FeedbackInformationBean>::class.java
      )?.toList()
    // Clears old items first; with no data the list just stays empty, with no message shown.
    feedbackInformationAdapter.items.clear()
    if (list != null && !list.isEmpty()) {
      feedbackInformationAdapter.items.addAll(list)
    }
    feedbackInformationAdapter.notifyDataSetChanged()
  }
}
