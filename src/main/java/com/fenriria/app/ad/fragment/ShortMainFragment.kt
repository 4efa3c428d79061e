/*
 * Hosts two pages, short videos and short dramas, in a ViewPager2 whose swiping is turned off, so
 * only the TabLayout changes pages; TabLayoutMediator links the two and gives each tab a custom
 * TextView that updateTabStyles recolours on each selection. All views are found lazily through
 * requireView, so they can only be read after onCreateView has returned the inflated layout. Each
 * resume refreshes the wallet header: if logged in, the wallet is fetched in a main-thread
 * coroutine, otherwise zeros are shown. After the first layout pass the header's height is handed
 * to the short drama page.
 */
package com.fenriria.app.ad.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Route
import com.dj.xny.common.adapters.ViewPageFragmentAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fenriria.app.ad.R
import com.fenriria.app.core.ApplicationViewModel
import com.fenriria.app.core.base.BaseFragment
import com.fenriria.app.core.views.UserWalletHeadView
import com.fenriria.app.http.NetworkDataSource

import java.math.BigDecimal

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@Route(path = "/moduleAd/shortMain")
class ShortMainFragment: Fragment() {

    /**
     * Runs on the main thread and is cancelled only in onDestroy, so a wallet request can still
     * finish after the view is gone.
     */
    private val scope = MainScope()

    private val tabTitles = listOf("短视频", "短剧")
    private val shortVideoFragment by lazy { ShortVideoFragment() }
    private val shortMovieFragment by lazy { ShortMovieFragment() }
    /**
     * List order sets page positions, 0 for videos and 1 for dramas, matching tabTitles.
     */
    private val fragmentList by lazy { listOf<BaseFragment>(shortVideoFragment, shortMovieFragment) }
    /**
     * The fragment manager is set only once, the first time this lazy value is read.
     */
    private val userWalletHeadView by lazy { requireView().findViewById<UserWalletHeadView>(R.id.user_wallet_head_view).apply {
        setFragmentManager(childFragmentManager)
    } }
    private val tabLayout by lazy { requireView().findViewById<TabLayout>(R.id.tab_layout) }
    private val viewPager by lazy { requireView().findViewById<ViewPager2>(R.id.view_pager) }
    private val viewAdapter by lazy { ViewPageFragmentAdapter(childFragmentManager, lifecycle, fragmentList) }
    private val headerLayout by lazy { requireView().findViewById<ConstraintLayout>(R.id.header_layout) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_short_main, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onResume() {
        super.onResume()
        // The wallet is read again on every resume, not only once at creation.
        updateUserWallet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewPager.adapter = viewAdapter
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectTab(tabLayout.selectedTabPosition)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        // If tab 0 is already selected, selecting it may not call the listener, so the styles are
        // also applied directly.
        tabLayout.getTabAt(0)?.select()
        updateTabStyles(0)

        // 延迟应用高度设置
        viewPager.isUserInputEnabled = false;
        // Posting waits until the header has been laid out; read earlier, its height would still
        // be 0.
        headerLayout.post {
            applyHeaderHeight()
        }

    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val customView = TextView(requireContext()).apply {
            text = tabTitles[position]
            // Color.parseColor reads this as #AARRGGBB, so the unselected text is translucent
            // white.
            setTextColor(Color.parseColor("#60ffffff"))  // 默认颜色
            textSize = 17f  // 默认字体大小
        }
        tab.customView = customView
    }


    private fun applyHeaderHeight() {
        shortMovieFragment.setTopLayoutHeight(headerLayout.height)
    }

    private fun selectTab(position: Int) {
        updateTabStyles(position)
    }


    /**
     * The colour set depends on which tab is selected: with 0 selected, it shows white against
     * translucent white; otherwise black against grey. For example, with 1 selected, tab 0 becomes
     * #666666 at 17f and tab 1 black at 21f.
     */
    private fun updateTabStyles(selectedPosition: Int) {
        for (i in 0 until 2) {
            val tab = tabLayout.getTabAt(i)
            val textView = tab?.customView as TextView
            if (selectedPosition == 0) { // 按钮1被选中
                if (i == selectedPosition) {
                    textView.setTextColor(Color.WHITE)
                } else {
                    textView.setTextColor(Color.parseColor("#60ffffff"))
                }
            } else { // 其他按钮被选中
                if (i == selectedPosition) {
                    textView.setTextColor(Color.BLACK)
                } else {
                    textView.setTextColor(Color.parseColor("#666666"))
                }
            }
            textView.textSize = if (i == selectedPosition) 21f else 17f
        }
    }


    private fun updateUserWallet() {
        if(ApplicationViewModel.loginState().value == true){
            scope.launch {
                // Resolve the wallet view before the request starts
                userWalletHeadView
                val response = NetworkDataSource.fetchUserWallet()
                try {
                    val data = response.data
                    if(data != null) {
                        // Expects nested "cash" and "points" maps, each holding a Double "amount".
                        // A missing key or another value type throws inside the try and is
                        // swallowed, leaving the header unchanged.
                        val cashAmount = (data["cash"] as Map<String , Any>)["amount"] as Double
                        val coinAmount = (data["points"] as Map<String, Any>)["amount"] as Double
                        // valueOf goes through Double.toString, so 12.5 becomes exactly 12.5, not
                        // its full binary expansion.
                        val cash = BigDecimal.valueOf(cashAmount)
                        val coin = BigDecimal.valueOf(coinAmount)
                        userWalletHeadView.updateWallet(cash, coin)
                    } else {
                        userWalletHeadView.updateWallet(BigDecimal.ZERO, BigDecimal.ZERO)
                    }
                } catch (e: Exception) {
                }
            }
        } else {
            // When logged out, zeros are shown without making any network call.
            userWalletHeadView.updateWallet(BigDecimal.ZERO, BigDecimal.ZERO)
        }
    }

}
