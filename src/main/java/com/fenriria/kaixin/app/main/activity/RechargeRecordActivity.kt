package com.fenriria.kaixin.app.main.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.dj.xny.common.utils.LogUtils
import com.dj.xny.common.utils.StatusBarUtils
import com.fenriria.app.core.base.BaseActivity
import com.fenriria.app.http.NetworkDataSource
import com.fenriria.app.http.response.WalletItem
import com.fenriria.app.router.annotate.CheckLogin
import com.fenriria.app.uikit.R
import com.fenriria.kaixin.app.main.adapter.RechargeAdapter
import com.fenriria.kaixin.app.main.databinding.ActivityRechargeRecordBinding
import com.fenriria.kaixin.app.main.dateSelect.DateSelectUtils2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.launch

@CheckLogin
@Route(path = "/appMain/RechargeRecordActivity")
class RechargeRecordActivity : BaseActivity() {
    private lateinit var binding: ActivityRechargeRecordBinding
    /**
     * Only ever mutated in place (cleared and appended), never reassigned, so the list object
     * handed to the adapter on the next line stays the same one that loadData fills.
     */
    private var records = arrayListOf<WalletItem>()
    private var adapter = RechargeAdapter(records)
    /**
     * One-based page number sent to the server. It is reset to 1 on a full reload, raised before
     * each load-more and lowered again when a load-more fails.
     */
    private var page = 1
    private var pageSize = 20
    /**
     * Month filter in "yyyy-MM" form sent with every request. It is set to the current month in
     * onCreate and replaced by the date picker.
     */
    private var date = ""

    /**
     * A full reload (isLoadMore false) shows the loading overlay, restarts at page 1 and clears
     * the no-more-data flag. Old rows are dropped only once the new page has arrived successfully.
     */
    private fun loadData(isLoadMore: Boolean) {
        if (!isLoadMore) binding.llStateLayout.showLoading(R.layout.loading_view, LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        scope.launch {
            if (!isLoadMore) {
                page = 1
                binding.smartRefresh.setNoMoreData(false)
            }
            val ret = NetworkDataSource.getRechargeRecords(page, pageSize, date)
            if (ret.isSuccess()) {
                if (!isLoadMore) {
                    records.clear()
                }
                // A short page marks the end. With pageSize 20, a reply of 7 items stops further
                // load-more, while exactly 20 allows another request. A null list leaves the flag
                // false and adds no rows.
                var isNoMoreData = false
                ret.data?.let {
                    if (it.size < pageSize) {
                        isNoMoreData = true
                    }
                }

                runOnUiThread {
                    if (isLoadMore) {
                        binding.smartRefresh.finishLoadMore(100, true, isNoMoreData)
                    } else {
                        binding.smartRefresh.finishRefresh(100, true, isNoMoreData)
                    }

                    records.addAll(ret.data ?: emptyList())
                    adapter.notifyDataSetChanged()

                    // The loading overlay is still up only during a full reload, so an empty
                    // result then shows the empty view. A load-more that adds nothing keeps the
                    // existing content.
                    if (binding.llStateLayout.isLoading() && records.isEmpty()) {
                        binding.llStateLayout.showEmpty(R.layout.empty_view, LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT), R.id.tx_hint, "暂无充值记录")
                    } else if (!binding.llStateLayout.isContentShowing()) {
                        binding.llStateLayout.showContent()
                    }
                }
            } else {
                runOnUiThread {
                    // A full reload always put up the loading overlay, so a failure with it
                    // showing is treated as a failed reload. Otherwise it is treated as a failed
                    // load-more.
                    if (binding.llStateLayout.isLoading()) {
                        binding.llStateLayout.showError(R.layout.error_view, LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                    } else {
                        // The failed page is asked for again on the next load-more.
                        page--
                        binding.smartRefresh.finishLoadMore(false)
                    }
                }
            }
        }
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onDateClick(view: View) {
        showDatePicker()
    }

    fun onLoadMore(refreshLayout: RefreshLayout) {
        LogUtils.log("RechargeRecordActivity", "setOnLoadMoreListener")
        // The page is advanced before the request, so after the first page the next call asks for
        // page 2.
        page++
        loadData(true)
    }

    /**
     * Turns a "yyyy-MM" month into the "yyyy年MM月" label shown in tvDate. Input in any other shape
     * makes parse throw.
     */
    fun formatMonth(dateStr: String): String {
        // 定义输入格式
        val inputFormat = SimpleDateFormat("yyyy-MM")
        // 定义输出格式
        val outputFormat = SimpleDateFormat("yyyy年MM月")

        // 解析输入字符串为 Date 对象，再格式化为目标字符串
        val date = inputFormat.parse(dateStr)
        return outputFormat.format(date)
    }

    fun showDatePicker() {
        val datePickerUtils = DateSelectUtils2(
            this,
            booleanArrayOf(true, true, false, false, false, false),
            "yyyy-MM"
        )

        // 显示弹出框
        datePickerUtils.show(date, object : DateSelectUtils2.Listener {
            // Picking a month replaces the filter, updates the label and starts a full reload from
            // page 1.
            override fun onDateSelected(string: String?) {
                date = string ?: ""
                val displayDate = formatMonth(date)
                binding.tvDate.text = displayDate
                loadData(false)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityRechargeRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With edge-to-edge on, content draws under the status bar. This spacer view is sized to
        // the bar's height to push the layout below it.
        val height = StatusBarUtils.getStatusBarHeight(this)
        val layoutParams = binding.viewStatus.layoutParams
        layoutParams.height = height
        binding.viewStatus.layoutParams = layoutParams

        binding.toolbar.viewBack.setOnClickListener { onBackClick(it) }
        binding.tvDate.setOnClickListener { onDateClick(it) }

        // 获取当前日期
        val sdf = SimpleDateFormat("yyyy-MM")
        val chineseSdf = SimpleDateFormat("yyyy年MM月")
        val currentDate = Calendar.getInstance().time
        // The filter and the label come from the same instant, so both name the same month.
        date = sdf.format(currentDate)
        binding.tvDate.text = chineseSdf.format(currentDate)

        binding.toolbar.tvTitle.text = "购买明细"
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // Pull-to-refresh is turned off. Full reloads come only from the first load here and from
        // picking a new month.
        binding.smartRefresh.setEnableRefresh(false)
        loadData(false)

        binding.smartRefresh.setOnLoadMoreListener { onLoadMore(it) }
    }
}
