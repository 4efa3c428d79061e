/*
 * Shows a paged list of drama history records fetched from DJXSdk's history service, with a state
 * layout that switches among loading, empty, error and content views. onCreate inflates the
 * binding, sets up the list and the load-more listener, then requests the first page. Each load
 * more requests the page held in the counter and appends the results. The success callback hops to
 * the UI thread, updates the adapter and tells the refresh layout whether more data remains.
 */
package com.fenriria.app.ad.activity

import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.dj.xny.common.recyclerview.MarginItemDecoration
import com.dj.xny.common.utils.PxUtils
import com.gyf.immersionbar.ImmersionBar
import com.fenriria.app.ad.adapter.ShortMoviePayHistoryAdapter
import com.fenriria.app.ad.databinding.ActivityShortMoviePayHistoryBinding
import com.fenriria.app.core.base.BaseActivity
import com.fenriria.app.uikit.R

class ShortMoviePayHistoryActivity : BaseActivity() {

    private lateinit var binding: ActivityShortMoviePayHistoryBinding
    /**
     * Holds the next page to request on load more, for example 2 after the first page loads, so
     * the first load more fetches page 2.
     */
    private var page = 1
    /**
     * Built on first access, which is in initViews when it is attached to the RecyclerView.
     */
    private val adapter by lazy {
        ShortMoviePayHistoryAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShortMoviePayHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        loadData(false)
    }

    /**
     * Lays the toolbar under the status bar, makes both system bars transparent and uses dark
     * status bar text.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this, false).apply {
            titleBar(com.fenriria.app.resource.R.id.toolbar)
            fullScreen(true)
            navigationBarColor(com.fenriria.app.resource.R.color.transparent)
            statusBarDarkFont(true)
            statusBarColor(com.fenriria.app.resource.R.color.transparent)
            init()
        }
    }

    private fun initViews() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        // With pull-to-refresh off, only load more triggers further requests, so the list grows
        // forward and is never reloaded from page 1.
        binding.refreshLayout.setEnableRefresh(false)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ShortMoviePayHistoryActivity)
            // Converts 7 dp to pixels and truncates the value to an Int for the item spacing.
            addItemDecoration(MarginItemDecoration(PxUtils.dpToPx(this@ShortMoviePayHistoryActivity, 7).toInt()))
            adapter = this@ShortMoviePayHistoryActivity.adapter
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadData(true)
        }
    }

    fun loadData(isLoadMore: Boolean) = binding.run {
        // Every call shows the loading view first, load more included; the callbacks then check
        // isLoading() to choose the empty or error view.
        llStateLayout.showLoading(R.layout.loading_view, LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        val callback = object : IDJXService.IDJXCallback<List<DJXDrama>> {

            override fun onSuccess(datas: List<DJXDrama>, othersResponse: DJXOthers?) = runOnUiThread {
                // An empty result shows the empty view only when isLoading() holds. Otherwise it falls
                // through to the adapter update.
                if (llStateLayout.isLoading() && datas.isEmpty()) {
                    llStateLayout.showEmpty(R.layout.empty_view, LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT), R.id.tx_hint, "\u6682\u65e0\u5386\u53f2\u8bb0\u5f55")
                }else {
                    // Swaps the loading view for the content before the list is filled.
                    if (!llStateLayout.isContentShowing()) {
                        llStateLayout.showContent()
                    }
                    // The first load replaces the list, while load more appends to the rows
                    // already shown.
                    if (!isLoadMore) {
                        adapter.setList(datas)
                    }else {
                        adapter.addData(datas)
                    }
                    // An empty page during load more marks the end of the list, so no further
                    // load-more requests fire.
                    if (isLoadMore && datas.isEmpty()) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    }else {
                        if (isLoadMore) refreshLayout.finishLoadMore()
                        else {
                            // A null othersResponse counts as "more pages remain", so finishRefreshWithNoMoreData() runs
                            // only when the response explicitly reports hasMore false.
                            if (othersResponse != null && !othersResponse.hasMore) refreshLayout.finishRefreshWithNoMoreData()
                            else refreshLayout.finishLoadMore()
                        }
                    }
                    // The counter advances after every successful load, so the next load more
                    // fetches the next page.
                    page++
                }
            }

            override fun onError(error: DJXError) {
                // If the loading view is still up, the error view replaces it. Otherwise the load
                // more is marked as failed, and because the counter did not advance, the next load
                // more requests the same page again.
                if (llStateLayout.isLoading()) {
                    llStateLayout.showError(R.layout.error_view, LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                }else {
                    refreshLayout.finishLoadMore(false)
                }
            }

        }
        // A load more requests the current page counter, while any other call requests page 1. The
        // page size is fixed at 20.
        DJXSdk.service().getDramaHistory(
            if (!isLoadMore) 1 else page,
            20, callback
        )
    }

}
