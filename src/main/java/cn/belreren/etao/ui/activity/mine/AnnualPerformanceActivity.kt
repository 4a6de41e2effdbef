/*
 * Shows one year's performance figures in a swipeable pager that acts as endless: five inflated
 * pages are reused through a looping adapter, and each swipe left or right moves the shown year
 * down or up by one. The screen relies on initData running before initViews, since initData sets
 * the content view, creates the API service and reads the starting year that initViews then uses
 * to build the pager. Each selected page is refilled by a network request for the current year.
 * Tapping a month or the day or month shortcut opens MyPerformanceActivity and closes this screen.
 */
package cn.belreren.etao.ui.activity.mine

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.mine.Annualperformance
import cn.belreren.etao.binding.PagerLayoutBinding
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.mine.api.UserInfoApi
import cn.belreren.etao.ui.adapter.mine.AnnualPerformanceAdapter
import cn.belreren.etao.ui.adapter.mine.LoopPagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar

/**
 * 年数据
 */
class AnnualPerformanceActivity : BaseActivity(),View.OnClickListener {
    override fun getToolbar(): Toolbar? = null

    /**
     * Each branch that opens MyPerformanceActivity also finishes this one; goto_currentmoth passes
     * mode 2 and goto_currentday passes mode 1.
     */
    override fun onClick(v: View) {
        when(v.id) {
            R.id.goback_icon -> finish()
            R.id.goto_currentmoth -> {startActivity(Intent(getContext(), MyPerformanceActivity::class.java).putExtra("mode", 2));finish()}
            R.id.goto_currentday -> {startActivity(Intent(getContext(), MyPerformanceActivity::class.java).putExtra("mode", 1));finish()}
        }
    }

    private lateinit var binding: PagerLayoutBinding
    private lateinit var userService: UserInfoApi
    private lateinit var gotoCurrentYearTv: TextView
    private lateinit var currentYearTv: TextView
    private lateinit var annualPerformanceViewpager: ViewPager
    private lateinit var view1: View
    private lateinit var view2: View
    private lateinit var view3: View
    private lateinit var view4: View
    private lateinit var view5: View
    private lateinit var views: ArrayList<View>
    /**
     * Set from the intent, changed by one for each page step, and read both when a page is loaded
     * and when a month is tapped.
     */
    private var year: Int = 0
    /**
     * Last selected adapter position; comparing the next position with it gives the swipe
     * direction.
     */
    private var oldPosition: Int = 0
    private lateinit var adapter: LoopPagerAdapter

    /**
     * Builds the five reusable pages, opens the pager near the middle of its position range and
     * keeps the year label in step with swipes.
     */
    private fun initLoadingDialogs(){
        view1 = layoutInflater.inflate(R.layout.viewpager_annual_performance, null)
        view2 = layoutInflater.inflate(R.layout.viewpager_annual_performance, null)
        view3 = layoutInflater.inflate(R.layout.viewpager_annual_performance, null)
        view4 = layoutInflater.inflate(R.layout.viewpager_annual_performance, null)
        view5 = layoutInflater.inflate(R.layout.viewpager_annual_performance, null)

        views = ArrayList()
        views.add(view1)
        views.add(view2)
        views.add(view3)
        views.add(view4)
        views.add(view5)

        adapter = LoopPagerAdapter(views)
        annualPerformanceViewpager.adapter = adapter
        //注意：给adapter设置完成之后再进行setCurrentItem(pos)
        annualPerformanceViewpager.setCurrentItem(
            1073741823,
            false
        )
        // Starting at 1073741823, about half of Int.MAX_VALUE, leaves room to swipe far in both
        // directions; 1073741823 % 5 = 3, so the first year is shown in view4.
        oldPosition = 1073741823

        // The first page is bound here because the listener is added only after setCurrentItem, so
        // it gets no selection call for this page.
        bindPerformance(views[oldPosition % views.size])

        annualPerformanceViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // For example, position 1073741824 gives 1073741824 % 5 = 4, which is view5.
                val displayPos = position % views.size
                // Only the sign of the step is used, so the year changes by exactly one per
                // selection whatever the distance jumped.
                if (position < oldPosition) {
                    //处理"<<"方向的滚动，
                    //从中间的item 移动到左边的item的时候，此处理有效，后面的item 同理
                    year--
                } else if (position > oldPosition) {
                    //处理">>"方向的滚动，
                    //从中间的item 移动到右边的item的时候，此处理有效，后面的item 同理
                    year++
                }

                //必须要更新oldPos
                oldPosition = position
                // With five views in rotation, this view last showed a year five steps away, so it
                // must be reloaded on every selection.
                val view = views[displayPos]
                bindPerformance(view)
                currentYearTv.text = String.format(getString(R.string.current_year), year)
            }

        })
    }

    /**
     * Looks up the page's widgets first, then fills them when the response for the current year
     * arrives on the main thread.
     */
    private fun bindPerformance(view: View){
        val targetTv = view.findViewById<View>(R.id.target_performance) as TextView
        val sumTv = view.findViewById<View>(R.id.sum_performance) as TextView
        val recyclerView = view.findViewById<View>(R.id.ap_rv) as RecyclerView
        userService.getAnnualPerformance(year.toString() + "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<Annualperformance>(getContext(), loadingConsumer) {
                override fun onNext(t: Annualperformance) {
                    // An empty or null result clears the page, so a reused view does not keep the
                    // figures and list of an earlier year.
                    if(t.datas != null && !t.datas.isEmpty()){
                        targetTv.text = String.format(getString(R.string.target_annual_performance), t.goalYearMoney)
                        sumTv.text = String.format(getString(R.string.sum_annual_performance), t.sumYearMoney)
                        val adapter = AnnualPerformanceAdapter(t.datas)
                        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                                // The tapped item's list position is sent as the month, along with
                                // the year and mode 2.
                                startActivity(Intent(getContext(), MyPerformanceActivity::class.java).putExtra("month", position).putExtra("year", year).putExtra("mode", 2))
                                finish()
                            }
                        })
                        recyclerView.adapter = adapter
                        // Lays the month items out in two columns.
                        recyclerView.layoutManager = GridLayoutManager(getContext(), 2)
                    } else {
                        targetTv.text = ""
                        sumTv.text = ""
                        recyclerView.adapter = null
                    }
                }
            })
    }
    override fun initData(bundle: Bundle?) {
        setLightStatusBar()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_annual_performance)
        userService = RetrofitManager.getInstance().createService(UserInfoApi::class.java)
        // Without a year extra, the screen opens on the current calendar year.
        year = intent.getIntExtra("year", Calendar.getInstance().get(Calendar.YEAR))
    }

    override fun initViews() {
        gotoCurrentYearTv = binding.gotoCurrentyear
        currentYearTv = binding.currentYear
        annualPerformanceViewpager = binding.annualPerformanceViewpager

        gotoCurrentYearTv.setBackgroundResource(R.drawable.click_annual_performance_year)
        currentYearTv.text = String.format(getString(R.string.current_year), year)
        // Must run after the view fields above are set, because it reads the pager and the year
        // label.
        initLoadingDialogs()
    }
}
