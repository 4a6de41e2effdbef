/*
 * Shows one announcement passed in serialized under the extra key "key_bean". The title, subtitle
 * text and formatted issue time go into fixed views. Each entry of noticeContent becomes a row in
 * the adapter.
 */
package cn.belreren.etao.ui.activity.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.R
import cn.belreren.etao.bean.message.AnnouncementBean
import cn.belreren.etao.ui.adapter.message.AnnouncementDetailsAdapter
import cn.belreren.etao.utils.DateUtils
import kotlinx.android.synthetic.main.activity_announcement_details.*

/**
 * 公告详情页
 */
class AnnouncementDetailsActivity : BaseActivity() {

    private lateinit var announcementDetailsAdapter: AnnouncementDetailsAdapter

    companion object Launcher {
        fun start(context: Context?, bean: AnnouncementBean?) {
            context?.apply {
                val intent = Intent(this, AnnouncementDetailsActivity::class.java)
                // A null bean is still put into the intent; showDetails handles it when it reads
                // the extra back.
                intent.putExtra("key_bean", bean)
                startActivity(intent)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_announcement_details)
    }

    override fun initViews() {
        super.initViews()
        announcementDetailsAdapter = AnnouncementDetailsAdapter(ArrayList())
        rv_list.adapter = announcementDetailsAdapter
        showDetails()
    }

    override fun getToolbar(): Toolbar = toolbar

    private fun showDetails() {
        toolbar_title.text = "公告详情页"
        // If the bean is missing, a toast is shown and the views stay empty.
        val bean = intent.getSerializableExtra("key_bean") as AnnouncementBean?
        if (bean == null) {
            showToast(getString(R.string.data_get_fail))
            return
        }
        tv_title.text = bean.noticeTitle
        tv_subtitle.text = bean.content
        tv_time.text = DateUtils.format(bean.noticeIssueTime, "yyyy-MM-dd HH:mm:ss")
        // Cleared first, and then notified even when noticeContent is null or empty, so the list
        // ends up empty in that case.
        announcementDetailsAdapter.items.clear()
        val content = bean.noticeContent
        if (content != null && content.isNotEmpty()) {
            announcementDetailsAdapter.items.addAll(content)
        }
        announcementDetailsAdapter.notifyDataSetChanged()
    }
}
