/*
 * Shows the announcement list, fetched once when the screen opens. initViews sets up the adapter
 * and spacing, then calls loadData, whose result goes to showAnnouncements, which picks either the
 * list or the error layout. Tapping a row sends a mark-read request. handleReadResult then stamps
 * the item as read if the request succeeded, and opens the details screen whether or not it did.
 */
package cn.belreren.etao.ui.activity.message

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.bean.RespMsg
import cn.belreren.etao.bean.message.AnnouncementBean
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.api.message.AnnouncementService
import cn.belreren.etao.ui.adapter.message.AnnouncementAdapter
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.TimeUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_announcement.*

/**
 * 公告列表
 */
class AnnouncementActivity : BaseActivity() {

    // Created once for each activity instance and shared by the list fetch and the mark-read
    // calls.
    private val announcementService = RetrofitManager.getInstance().createService(AnnouncementService::class.java)

    private lateinit var announcementAdapter: AnnouncementAdapter

    // A null context makes start a no-op.
    companion object Launcher {
        fun start(context: Context?) {
            context?.apply {
                val intent = Intent(this, AnnouncementActivity::class.java)
                startActivity(intent)
            }
        }
    }

    // initViews reads the synthetic views from this layout, so the layout has to be set before
    // they are touched.
    override fun initData(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_announcement)
    }

    override fun initViews() {
        super.initViews()
        toolbar_title.text = "公告通知"
        // Starts empty; showAnnouncements fills the adapter's own items list in place later.
        announcementAdapter = AnnouncementAdapter(ArrayList())
        rv_list.adapter = announcementAdapter

        // Pull-to-refresh and load-more are both off, so the list is loaded once per screen.
        ll_refresh.setEnableRefresh(false)
        ll_refresh.setEnableLoadMore(false)
        initList()
        loadData()
    }

    override fun getToolbar(): Toolbar = toolbar

    private fun initList() {
        // The first item gets a full 24dp gap above it and the last gets one below it; every other
        // edge gets 12dp. Two neighbouring items together therefore leave 24dp between them. For
        // example, if 24dp comes to 48px, inner rows get 24px top and bottom.
        rv_list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                parent.apply {
                    val position = getChildAdapterPosition(view)
                    val dp24 = AppUtils.dp2px(this@AnnouncementActivity, 24.0f)
                    if (position == 0) {
                        outRect.top = dp24
                    } else {
                        outRect.top = dp24 / 2
                    }
                    if (position == announcementAdapter.itemCount - 1) {
                        outRect.bottom = dp24
                    } else {
                        outRect.bottom = dp24 / 2
                    }
                }
            }
        })
        announcementAdapter.onItemClickListener = object : OnItemClickListener {
            override fun onClick(view: View, position: Int, data: Any?) {
                // The bean comes from the view's click_tag tag, not from the data argument.
                val bean = view.getTag(R.id.click_tag) as AnnouncementBean
                markAsRead(bean)
            }
        }
    }

    // Sends the item's noticeId as a ReadBean and handles the reply on the main thread.
    private fun markAsRead(bean: AnnouncementBean) {
        bean.apply {
            val readBean = AnnouncementBean.ReadBean(noticeId)
            announcementService.markRead(readBean)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CustomObserver<RespMsg<Any>>(this@AnnouncementActivity) {
                        override fun onNext(data: RespMsg<Any>?) {
                            // Only a non-null reply with code 200 counts as success.
                            val success = if (data == null) {
                                false
                            } else {
                                data.code == 200
                            }
                            handleReadResult(success, bean)
                        }

                        override fun onError(e: Throwable) {
                            // A network error is treated like a failed reply, so the details
                            // screen still opens.
                            handleReadResult(false, bean)
                        }
                    })
        }
    }

    private fun showAnnouncements(list: List<AnnouncementBean>?) {
        // A null or empty list hides the list area and shows the error layout instead.
        if (list == null || list.size <= 0) {
            ll_error.visibility = View.VISIBLE
            ll_refresh.visibility = View.GONE
        } else {
            ll_error.visibility = View.GONE
            ll_refresh.visibility = View.VISIBLE
            // Replaces the contents instead of appending, so a repeated load does not duplicate
            // rows.
            announcementAdapter.items.clear()
            announcementAdapter.items.addAll(list)
            announcementAdapter.notifyDataSetChanged()
        }
    }

    private fun handleReadResult(success: Boolean, bean: AnnouncementBean) {
        bean.apply {
            if (success) {
                // Inside apply, read and position are the bean's own fields; position picks the
                // single row to redraw.
                read = TimeUtils.now()
                announcementAdapter.notifyItemChanged(position)
            }
            // Runs on both success and failure, so a failed mark-read only skips the read stamp.
            AnnouncementDetailsActivity.Launcher.start(this@AnnouncementActivity, this)
        }
    }

    private fun loadData() {
        fetchAnnouncements()
    }

    private fun fetchAnnouncements() {
        announcementService.announcements
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<RespMsg<List<AnnouncementBean>>>(this) {
                    override fun onNext(data: RespMsg<List<AnnouncementBean>>?) {
                        // A reply without data shows the error layout, the same as a failed
                        // request.
                        showAnnouncements(data?.data)
                    }

                    override fun onError(e: Throwable) {
                        showAnnouncements(null)
                    }
                })
    }
}
