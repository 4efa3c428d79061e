/*
 * Shows a three-column grid of short dramas that is filled page by page from DJXSdk, with
 * pull-to-refresh and load-more driven by a SmartRefreshLayout. Each load goes through loadData,
 * which first readies the CSJ ad appliance, then initializes and starts the SDK if needed, and
 * only then requests one page of 20 items. The page number comes from the adapter's current item
 * count, so the adapter content and the refresh state together decide what is fetched next. The
 * first load happens on the first onResume after a view is created.
 */
package com.fenriria.app.ad.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.dj.xny.common.recyclerview.GridSpaceItemDecoration
import com.dj.xny.common.utils.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.fenriria.app.ad.AdApplicationFactory
import com.fenriria.app.ad.R
import com.fenriria.app.ad.adapter.BaseShortMovieAdapter
import com.fenriria.app.ad.adapter.CSJShortMovieAdapter
import com.fenriria.app.ad.base.BaseAdAppliance
import com.fenriria.app.ad.base.IAdApplianceCallback
import com.fenriria.app.core.base.BaseFragment
import com.fenriria.app.router.bean.AdNetworkType
import com.fenriria.app.router.bean.ShortMovieParams
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ShortMovieFragment(private val classify: String = "") : BaseFragment() {

    /**
     * Zero while a refresh is running, so a refresh always fetches page 1; otherwise it counts
     * full pages already shown, e.g. 40 items give 2 and the next request asks for page 3.
     */
    private val pageIndex: Int get() = if (refreshLayout.isRefreshing()) 0 else adapter.itemCount / 20
    lateinit var adapter: BaseShortMovieAdapter<*>
    // Looked up again for each new view, in onViewCreated.
    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout

    /**
     * Reset in onViewCreated, so each new view triggers one initial load in onResume.
     */
    private var dataLoaded: Boolean = false

    override fun initImmersionBar() {
        ImmersionBar.with(this, false).apply {
            fullScreen(true)
            navigationBarColor(com.fenriria.app.resource.R.color.transparent)
            statusBarDarkFont(getImmersionView())
            statusBarColor(com.fenriria.app.resource.R.color.transparent)
            init()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_short_movie, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Together with onResume and the disable in onViewCreated, this keeps pull gestures active
        // only while the fragment is resumed.
        refreshLayout.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        refreshLayout.isEnabled = true
        if (!dataLoaded) {
            val params = ShortMovieParams()
            params.appId = ""
            params.networkType = AdNetworkType.CSJ.value
            params.code = "SDK_Setting_5606799.json"
            // Passed as a load-more so the result is appended; with a fresh adapter pageIndex is
            // 0, so page 1 is requested.
            loadData(true, params)
            dataLoaded = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.top_layout).layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topLayoutHeight)
        recyclerView = view.findViewById(R.id.recycler_view)
        refreshLayout = view.findViewById(R.id.smart_refresh)
        adapter = CSJShortMovieAdapter()
        dataLoaded = false
        val itemDecoration = GridSpaceItemDecoration(requireContext(), 3, 8, 13)
        recyclerView.addItemDecoration(itemDecoration)
        val layoutManager = GridLayoutManager(requireContext(), 3)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        refreshLayout.setOnRefreshListener {
            val params = ShortMovieParams()
            params.appId = ""
            params.networkType = AdNetworkType.CSJ.value
            params.code = "SDK_Setting_5651534.json"
            // loadMore false makes the success path clear the adapter before adding the new page.
            loadData(false, params = params)
        }
        refreshLayout.setOnLoadMoreListener {
            val params = ShortMovieParams()
            params.appId = ""
            params.networkType = AdNetworkType.CSJ.value
            params.code = "SDK_Setting_5651534.json"
            loadData(true, params = params)
        }
        refreshLayout.isEnabled = false
    }

    /**
     * When the SDK has already started, the listener is called at once with success and init is
     * skipped; otherwise init must run before start, and the listener fires when start completes.
     */
    private fun initSdkAndStart(params: ShortMovieParams, listener: DJXSdk.StartListener) {
        // 判断业务方接口是否初始化成功
        if (DJXSdk.isStartSuccess()) {
            listener.onStartComplete(true, "", null)
            return
        }
        val config = DJXSdkConfig.Builder()
            .build() // 配置SDK参数
        // 1.初始化
        DJXSdk.init(requireContext(), params.code, config)
        // 2.启动sdk
        DJXSdk.start(listener)
    }

    private fun loadCSJShortMovieData(loadMore: Boolean) {
        val callback: IDJXService.IDJXCallback<List<DJXDrama>> =
            object : IDJXService.IDJXCallback<List<DJXDrama>> {
                override fun onSuccess(
                    djxDramas: List<DJXDrama>?,
                    others: DJXOthers?,
                ) {
                    // No more data is reported when there is no paging info, hasMore is false, or
                    // the list is null or empty; this stops further load-more requests.
                    var noMoreData: Boolean = others == null || !others.hasMore
                    if (djxDramas == null || djxDramas.isEmpty()) {
                        noMoreData = true
                    }
                    if (loadMore) {
                        // The indicators are finished on the calling thread, while the adapter
                        // change is posted to the main looper.
                        refreshLayout.finishLoadMore(300, true, noMoreData)
                    } else {
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh(300, true, noMoreData)
                        }
                    }

                    // A null list only ends the indicators; an empty list still reaches the post
                    // below, so a refresh that returns nothing clears the grid.
                    if (djxDramas == null) {
                        return
                    }
                    Handler(Looper.getMainLooper()).post {
                        // A refresh replaces the current items; a load-more appends to them.
                        if (!loadMore) {
                            adapter.clearData()
                        }
                        (adapter as CSJShortMovieAdapter).addData(djxDramas)
                    }
                }

                override fun onError(error: DJXError) {
                    LogUtils.log("${error.code}${error.msg}")
                    if (loadMore) {
                        // Failure ends the indicators without marking no more data, so the user
                        // can retry.
                        refreshLayout.finishLoadMore(false)
                    } else {
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh(false)
                        }
                    }

                }
            }

        // An empty classify requests the recommended list; any other value is passed as the
        // category.
        if (classify.isEmpty()) {
            // pageIndex is read here, before the response arrives and before any clearing of the
            // adapter.
            DJXSdk.service().requestAllDramaByRecommend(pageIndex + 1, 20, callback)
        } else {
            DJXSdk.service().requestDramaByCategory(classify, pageIndex + 1, 20, callback)
        }
    }

    fun loadData(loadMore: Boolean, params: ShortMovieParams) {
        // Only the CSJ network type is handled; any other type returns without loading or
        // finishing the refresh indicators.
        if (AdNetworkType.CSJ.value == params.networkType) {
            AdApplicationFactory.instance.initAdAppliance(requireContext(), AdNetworkType.CSJ, params.appId,
                object : IAdApplianceCallback {
                    override fun <T : BaseAdAppliance> onAppliance(appliance: T) {
                        // The SDK is started only after the appliance is ready, and the page
                        // request waits for a successful start.
                        initSdkAndStart(params, object : DJXSdk.StartListener {
                            override fun onStartComplete(
                                success: Boolean,
                                code: String?,
                                e: DJXError?
                            ) {
                                if (success) {
                                    loadCSJShortMovieData(loadMore)
                                } else {
                                    // Every failure in the chain finishes the matching indicator,
                                    // so neither spinner stays open.
                                    if (loadMore) {
                                        refreshLayout.finishLoadMore(false)
                                    } else {
                                        if (refreshLayout.isRefreshing()) {
                                            refreshLayout.finishRefresh(false)
                                        }
                                    }
                                }
                            }
                        })
                    }

                    override fun onError(error: String?) {
                        if (loadMore) {
                            refreshLayout.finishLoadMore(false)
                        } else {
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.finishRefresh(false)
                            }
                        }
                        // The message is logged after the indicators are finished, and null is
                        // logged as text.
                        LogUtils.log(error.toString())
                    }
                })
        }
    }
    //顶部视图高度
    public fun  setTopLayoutHeight(height: Int){
        // Stored first so that onViewCreated applies it when no view exists yet; if a view exists,
        // it is resized at once.
        topLayoutHeight = height
        view?.let {
            it.findViewById<View>(R.id.top_layout).layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topLayoutHeight)
        }

    }
    /**
     * Defaults to 0, which gives the top layout zero height until a height is set.
     */
    private var topLayoutHeight: Int = 0
}
