/*
 * Tests the recharge-record screen under Robolectric after a login. It waits for the current
 * month's first page and checks one row's formats. It then points the API at a closed port to make
 * a load-more fail, and recovers. Finally it picks earlier months in the date picker to reach a
 * short month, an empty month and a failed load, each read from the list's item count or the state
 * layout's last text.
 */
package com.fenriria.kaixin.app.main.activity

import android.widget.TextView
import com.contrarywind.view.WheelView
import com.dj.xny.common.base.BaseApp
import com.dranevo.app.AppTestRunner
import com.dranevo.app.login
import com.dranevo.app.waitUntil
import com.fenriria.kaixin.app.main.R
import com.fenriria.kaixin.app.main.databinding.ActivityRechargeRecordBinding
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.net.ServerSocket
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class RechargeRecordActivityTest {
    private lateinit var binding: ActivityRechargeRecordBinding

    /**
     * Item count of the bound adapter; the !! fails the test if the screen has not set an adapter
     * yet.
     */
    private fun count() = binding.recyclerView.adapter!!.itemCount

    /**
     * The state layout's last child when it is a TextView, else null, so null means no state
     * message is showing.
     */
    private fun stateText() = (binding.llStateLayout.getChildAt(binding.llStateLayout.childCount - 1) as? TextView)?.text

    /** Picks the month monthsAgo in the picker that the date label opens, and confirms. */
    private fun pickMonth(monthsAgo: Int) {
        binding.tvDate.performClick()
        val picker = ShadowDialog.getLatestDialog()
        // Calendar.MONTH counts from zero and the month wheel from one, hence the +1 below;
        // stepping back across January also lowers the year, so one month back from January gives
        // wheel month 12 of the year before.
        val month = Calendar.getInstance().apply { add(Calendar.MONTH, -monthsAgo) }
        picker.findViewById<WheelView>(R.id.year).value = month.get(Calendar.YEAR)
        picker.findViewById<WheelView>(R.id.month).value = month.get(Calendar.MONTH) + 1
        picker.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertEquals(String.format("%tY年%<tm月", month), binding.tvDate.text.toString())
    }

    @Test
    fun monthRecordsPagedPickedEmptyAndFailed() {
        login()
        val activity = Robolectric.buildActivity(RechargeRecordActivity::class.java).setup().get()
        binding = ActivityRechargeRecordBinding.bind(activity.findViewById(R.id.main))
        // The first page holds 20 rows, and the idle refresh state means that load has finished.
        waitUntil { count() == 20 && binding.smartRefresh.state == RefreshState.None }
        val item = binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(item.findViewById<TextView>(R.id.tv_point).text.matches(Regex("\\d+\\.\\d{2}")))
        assertTrue(item.findViewById<TextView>(R.id.tv_amount).text.matches(Regex("充值金额：\\d+\\.\\d{2}")))
        assertTrue(item.findViewById<TextView>(R.id.tv_time).text.startsWith(String.format("%tY-%<tm-", Calendar.getInstance())))

        // A failed load-more keeps the list, and the next one asks for the same page.
        val api = BaseApp.resolveApiUrl()
        // Binding port 0 takes a free port and use closes it at once, so nothing listens there and
        // every request to this address fails.
        val down = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}"
        BaseApp.updateApiUrl(down)
        assertTrue(binding.smartRefresh.autoLoadMore())
        waitUntil { binding.smartRefresh.state == RefreshState.None }
        assertEquals(20 to null, count() to stateText())
        BaseApp.updateApiUrl(api)
        assertTrue(binding.smartRefresh.autoLoadMore())
        waitUntil { count() == 26 && binding.smartRefresh.state == RefreshState.None }
        // With the layout idle, false means no further load-more starts, which the test expects
        // once the second page brought only 6 rows.
        assertFalse(binding.smartRefresh.autoLoadMore())

        pickMonth(1)
        waitUntil { count() == 3 }
        pickMonth(2)
        waitUntil { stateText() == "暂无充值记录" }
        BaseApp.updateApiUrl(down)
        pickMonth(1)
        // The API address is still the closed port, so this month's load fails and the state
        // layout shows its failure text.
        waitUntil { stateText() == "加载失败" }
    }
}
