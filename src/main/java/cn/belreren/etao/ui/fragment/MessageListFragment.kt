/*
 * Shows a paged list of messages in a pull-to-refresh list and opens the shop or order screen that
 * a tapped message points to. requestBean carries the filter, the keyword and the page.
 * filterMessages, searchByKeyword, pull-to-refresh and load-more all go through requestMessages,
 * which sets the page, sends requestBean as a map and passes the reply to a callback that calls
 * showMessageList. showMessageList reads requestBean.page again to choose between replacing and
 * appending, so the page must be set before the request goes out. A tap stores selectedMessage,
 * marks the message read when it has an id, and then openTarget navigates using selectedMessage.
 */
package cn.belreren.etao.ui.fragment

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseFragment
import cn.belreren.etao.bean.RespMsg
import cn.belreren.etao.bean.message.MessageListBean
import cn.belreren.etao.binding.ListBaseBinding
import cn.belreren.etao.message.api.MessageApi
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.network.DialogConsumer
import cn.belreren.etao.ui.activity.brand.BrandShopActivity
import cn.belreren.etao.ui.activity.order.OrderDetailActivity
import cn.belreren.etao.ui.adapter.home.MessageListAdapter
import cn.belreren.etao.utils.AppUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_message_list.*

class MessageListFragment : BaseFragment<ListBaseBinding>() {
    private val messageApi: MessageApi =
        RetrofitManager.getInstance().createService(MessageApi::class.java)
    // Holds the list subscriptions made in requestMessages so onDestroyView can drop them before
    // the views go away.
    private val listDisposables = CompositeDisposable()

    override fun getLayoutId(): Int {
        return R.layout.fragment_message_list
    }

    // Keeps the query across calls: filter and keyword fields stay set until overwritten, so a
    // search keeps the last filter and a filter keeps the last keyword. The page kept here is read
    // back by showMessageList.
    private var requestBean: MessageListBean.MessageRequestBean? =
        MessageListBean.MessageRequestBean()
    private var selectedMessage: MessageListBean? = null

    // Null arguments are stored as they are, which clears that part of the filter; the list then
    // reloads from page 1 with the loading indicator.
    fun filterMessages(type: Int?, start: String?, end: String?) {
        requestBean?.apply {
            this.type = type
            this.start = start
            this.end = end
        }

        requestMessages(true, true)
    }

    fun searchByKeyword(keyword: String) {
        requestBean?.apply {
            this.keyword = keyword
        }

        requestMessages(true, true)
    }

    // initLoading must run before initListeners, because it assigns the lateinit adapter that
    // initListeners uses.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initLoading()
        initListeners()
    }

    // showLoading picks the path: true goes through loadingConsumer and MessageListCallback, false
    // through MessageListRefreshCallback with no loading step.
    fun requestMessages(showLoading: Boolean, isRefresh: Boolean) {
        requestBean?.apply {
            // Example: with page 2, a load-more sets page 3 before the request is sent, and a
            // refresh sets it back to 1.
            this.page = if (isRefresh) {
                1
            } else {
                this.page + 1
            }
        }

        // Without a context nothing is sent, but the page has already been changed above.
        context?.let {
            // The request fields, including the new page, become the query map for
            // fetchMessageList.
            val params = AppUtils.objectToMap(requestBean!!)
            cn.finalteam.galleryfinal.utils.ILogger.d(cn.finalteam.galleryfinal.utils.ILogger.DEFAULT_TAG, "MessageListFragment--->$params")
            if (showLoading) {
                // doOnSubscribe passes the subscription to loadingConsumer when the request
                // starts, and the same consumer is also given to the callback.
                listDisposables.add(messageApi
                    .fetchMessageList(params)
                    .doOnSubscribe(loadingConsumer)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(
                        MessageListCallback(
                            it,
                            it,
                            loadingConsumer,
                            this,
                            showLoading
                        )
                    ))
            } else {
                listDisposables.add(messageApi
                    .fetchMessageList(params)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(
                        MessageListRefreshCallback(
                            it,
                            it,
                            this,
                            showLoading
                        )
                    ))
            }
        }
    }

    private fun initLoading() {
        rv_list.layoutManager = LinearLayoutManager(context)
        ll_refresh.setEnableAutoLoadMore(true)
        // Starts empty; showMessageList fills it through getMessages().
        adapter = MessageListAdapter(context, arrayListOf())
        rv_list.adapter = adapter
    }

    private fun initListeners() {
        adapter.setListener(object : MessageListAdapter.OnMessageClickListener {
            override fun onMessageClick(type: String, bean: MessageListBean) {
                // selectedMessage must be set before loadMessagesByIds, because openTarget reads
                // it rather than bean.
                selectedMessage = bean
                loadMessagesByIds(type, bean.msgId)
            }
        })

        ll_refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Both gestures wait 1000 ms before requesting and neither shows the loading
                // indicator; the layout's own spinner stays until showMessageList finishes it.
                refreshLayout.layout.postDelayed(object : Runnable {
                    override fun run() {
                        requestMessages(false, false)
                    }

                }, 1000)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshLayout.layout.postDelayed(object : Runnable {
                    override fun run() {
                        requestMessages(false, true)
                    }
                }, 1000)
            }
        })
    }

    override fun onDestroyView() {
        // Cancels pending list requests so their callbacks do not reach the views in
        // showMessageList after they are destroyed.
        listDisposables.clear()
        super.onDestroyView()
    }

    private fun loadMessagesByIds(type: String, msgId: String?) {
        //如果id为空直接跳转
        if (TextUtils.isEmpty(msgId)) {
            openTarget(type)
            return
        }

        //标记成已读
        val params = hashMapOf<String, ArrayList<String>>()
        val ids = arrayListOf<String>()
        ids.add(msgId!!)

        params.apply {
            // The body is a single-entry map, for example msgIds -> [msgId].
            this["msgIds"] = ids
        }

        context?.let {
            // Navigation happens only in MessageReadCallback.onNext, after this call returns a
            // value.
            messageApi
                .markMessagesRead(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                    MessageReadCallback(
                        it,
                        it,
                        this,
                        params,
                        type
                    )
                )
        }
    }

    // Types other than shop and order, or a null selectedMessage, open nothing.
    fun openTarget(type: String) {
        //跳转的地方
        selectedMessage?.let {
            when (type) {
                "shop" -> {
                    BrandShopActivity.launcher.start2(context!!, it.brandId)
                }
                "order" -> {
                    // Uses the value of the first navigation parameter as the order argument; the
                    // !! throws if that value is null or any link before it is.
                    OrderDetailActivity.start(
                        context!!,
                        selectedMessage?.navigation?.para?.get(
                            0
                        )?.value!!
                    )
                }
            }
        }
    }

    // On page 1 a non-empty result replaces the adapter items and an empty one shows ll_error in
    // place of the list. On a later page a non-empty result is appended and an empty one goes to
    // ll_refresh.finishLoadMoreWithNoMoreData().
    private fun showMessageList(list: MutableList<MessageListBean>?) {
        // A null list and an empty list take the same branch.
        if (list != null && list.size > 0) {
            ll_error.visibility = View.GONE
            ll_refresh.visibility = View.VISIBLE
            if (requestBean?.page == 1) {
                ll_refresh.finishRefresh()
                this.adapter.getMessages().clear()
                // Clears a no-more-data state left by an earlier last page, so load-more works
                // again after a refresh.
                ll_refresh.resetNoMoreData()
            } else {
                ll_refresh.finishLoadMore()
            }

            this.adapter.getMessages().addAll(list)
            this.adapter.notifyDataSetChanged()
        } else {
            if (requestBean?.page == 1) {
                ll_refresh.finishRefresh()
                ll_error.visibility = View.VISIBLE
                ll_refresh.visibility = View.GONE
            } else {
                // Example: a load-more that sets page 3 and gets an empty list stops further
                // loading, while the items from pages 1 and 2 stay shown.
                ll_refresh.finishLoadMoreWithNoMoreData()
            }
        }
    }

    // Assigned in initLoading; reading it before that throws.
    lateinit var adapter: MessageListAdapter

    // Used when showLoading is true; dialogConsumer is passed on to CustomObserver.
    class MessageListCallback(
        private val context: Context,
        baseContext: Context,
        dialogConsumer: DialogConsumer,
        private val fragment: MessageListFragment,
        private val showDialog: Boolean
    ) : CustomObserver<Any>(baseContext, dialogConsumer) {

        fun onMessagesLoaded(msg: RespMsg<MutableList<MessageListBean>>?) {
            fragment.showMessageList(msg?.data)
        }

        override fun onNext(value: Any) {
            // Unchecked cast: the reply is taken to be a RespMsg wrapping the message list, and a
            // null data field is handled by showMessageList.
            onMessagesLoaded(value as RespMsg<MutableList<MessageListBean>>)
        }

    }

    // Same result handling as MessageListCallback, but built without a dialog consumer, for
    // filter-free refresh and load-more requests.
    class MessageListRefreshCallback(
        private val context: Context,
        baseContext: Context,
        private val fragment: MessageListFragment,
        private val showDialog: Boolean
    ) : CustomObserver<Any>(baseContext) {

        fun onMessagesRefreshed(msg: RespMsg<MutableList<MessageListBean>>?) {
            fragment.showMessageList(msg?.data)
        }

        override fun onNext(value: Any) {
            onMessagesRefreshed(value as RespMsg<MutableList<MessageListBean>>)
        }

    }

    class MessageReadCallback(
        private val context: Context,
        baseContext: Context,
        private val fragment: MessageListFragment,
        private val map: HashMap<String, ArrayList<String>>,
        private val type: String
    ) : CustomObserver<Any>(baseContext) {

        /**
         * The reply value is ignored; any value delivered here opens the target for the stored
         * type.
         */
        override fun onNext(value: Any) {
            fragment.openTarget(type)
        }

    }
}
