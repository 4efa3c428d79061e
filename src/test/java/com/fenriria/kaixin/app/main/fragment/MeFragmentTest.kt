/*
 * Hosts MeFragment in a bare AppCompatActivity and checks the profile tab. The checks cover the
 * logged-out and logged-in header, the wallet figures and their reset at logout, a pull refresh,
 * the feature grid with its interstitial-ad gate, and where each button leads. Navigation is read
 * from the intents Robolectric records. opens reduces each intent to either the web page's URL or
 * the target class name, so web and native destinations compare the same way. JUnit makes a new
 * instance per test, so each test gets its own fragment.
 */
package com.fenriria.kaixin.app.main.fragment

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.dj.xny.common.utils.SPUtils
import com.dranevo.app.AppTestRunner
import com.dranevo.app.login
import com.dranevo.app.waitUntil
import com.fenriria.app.core.ApplicationViewModel
import com.fenriria.app.http.NetworkDataSource
import com.fenriria.app.router.services.IAppService
import com.fenriria.app.uikit.activity.H5Activity
import com.fenriria.app.uikit.activity.H5Params
import com.fenriria.kaixin.app.login.activity.LoginActivity
import com.fenriria.kaixin.app.main.R
import com.fenriria.kaixin.app.main.activity.MeTeamActivity
import com.fenriria.kaixin.app.main.activity.SettingActivity
import com.fenriria.kaixin.app.main.activity.UserInfoActivity
import com.fenriria.kaixin.app.main.activity.WalletReportActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class MeFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val fragment = MeFragment()

    private fun open() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    /**
     * Looks views up in the fragment's root, so open must have attached the fragment first.
     */
    private fun <T : View> v(id: Int): T = fragment.requireView().findViewById(id)
    private fun text(id: Int) = v<TextView>(id).text.toString()
    /**
     * Robolectric's shadow records the resource id a drawable was created from, which lets the
     * test compare images by id.
     */
    private fun resId(d: Drawable) = shadowOf(d).createdFromResId

    private fun started(): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so each call of started consumes
        // exactly one navigation.
        waitUntil { shadowOf(app).nextStartedActivity.also { intent = it } != null }
        return intent!!
    }

    private fun opens(click: () -> Unit): String {
        click()
        val intent = started()
        // An H5Params extra means the web screen was opened, and its URL is returned; otherwise
        // the started component's class name is returned.
        return (intent.getSerializableExtra(H5Activity.EXTRA_H5_PARAMS) as? H5Params)?.url ?: intent.component!!.className
    }

    private fun opens(id: Int) = opens { v<View>(id).performClick() }

    private fun tapFeature(position: Int) {
        val grid = v<RecyclerView>(R.id.more_recycler_view)
        // Grid rows are bound only after layout, so the holder can be null until the wait has let
        // the main looper run.
        waitUntil { grid.findViewHolderForAdapterPosition(position) != null }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun feature(position: Int) = opens { tapFeature(position) }

    /**
     * Stamps the last interstitial time as now, so the next feature tap opens its page without
     * showing an ad first.
     */
    private fun skipInterstitial() = SPUtils.getInstance().putLong("last_interstitial_time", System.currentTimeMillis())

    @Test
    fun j7_userInfoWalletAndRefresh() {
        open()
        assertEquals(View.VISIBLE, v<View>(R.id.ll_login).visibility)
        assertEquals(View.GONE, v<View>(R.id.ll_user_info).visibility)

        login()
        // Login loads the profile and the wallet asynchronously, so the test waits until both the
        // nickname and the cash total have arrived.
        waitUntil { text(R.id.tx_nick_name) == "小明" && text(R.id.tx_cash_total) == "205.50" }
        assertEquals(View.GONE, v<View>(R.id.ll_login).visibility)
        assertEquals("KX1001", text(R.id.tx_share_code))
        assertEquals("白银会员", text(R.id.tx_user_level_name))
        assertEquals("3/10", text(R.id.tx_user_level_info))
        assertEquals(R.mipmap.bg_user_leve_3, resId(v<View>(R.id.user_level_layout).background))
        assertEquals(com.fenriria.app.resource.R.mipmap.user_level_1, resId(v<ImageView>(R.id.proxyLevel).drawable))
        assertEquals(View.VISIBLE, v<View>(R.id.btn_manage).visibility)
        assertEquals("35.50", text(R.id.tx_cash_yesterday))
        assertTrue(text(R.id.tx_cash_month).matches(Regex("\\d+\\.\\d{2}")))

        runBlocking { NetworkDataSource.updateNickName("大明") }
        val refresh = fragment.requireView() as SwipeRefreshLayout
        // the pull gesture ends in the layout's refresh listener (its spinner animation does not run here)
        refresh.isRefreshing = true
        // SwipeRefreshLayout offers a setter but no getter for its refresh listener, so the
        // private field is read by reflection.
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh).let { (it as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        waitUntil { text(R.id.tx_nick_name) == "大明" }
        assertFalse(refresh.isRefreshing)

        // after log out the points card shows no account's figures: read at the moment the log out lands,
        // before a statistics fetch still under way can answer
        var figures: List<String>? = null
        // Only a false value triggers the capture, so the immediate dispatch of the current true
        // state on registering is ignored.
        val atLogout = Observer<Boolean> { if (it == false) figures = listOf(R.id.tx_cash_total, R.id.tx_cash_yesterday, R.id.tx_cash_month).map(::text) }
        ApplicationViewModel.loginState().observeForever(atLogout)
        ARouter.getInstance().navigation(IAppService::class.java).logout()
        waitUntil { figures != null }
        waitUntil { v<View>(R.id.ll_login).visibility == View.VISIBLE }
        // observeForever keeps the observer until it is removed, so it is detached here rather
        // than left running after the test.
        ApplicationViewModel.loginState().removeObserver(atLogout)
        assertEquals(listOf("0.00", "0.00", "0.00"), figures)
    }

    @Test
    fun j8j9_featuresAndInterstitial() {
        open()
        assertEquals("http://h5.example/user_protocol.html", feature(5))
        assertEquals("http://h5.example/privacy_protocol.html", feature(6))
        assertEquals("/template1/zhongcao", feature(3))
        tapFeature(4)
        // Draining the main looper gives any navigation from this tap the chance to be recorded
        // before the test checks that none was.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)

        login()
        skipInterstitial()
        assertEquals("/order/list-point", feature(0))

        // A last ad 31 seconds back lets the next tap show the interstitial, whereas the stamp of
        // now set earlier suppressed it.
        SPUtils.getInstance().putLong("last_interstitial_time", System.currentTimeMillis() - 31_000)
        tapFeature(1)
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(android.R.id.button1) != null }
        assertNull(shadowOf(app).nextStartedActivity)
        val ad = ShadowDialog.getLatestDialog()
        // button1 marks the ad as watched and button2 closes it; the order page opens only after
        // the close.
        ad.findViewById<View>(android.R.id.button1).performClick()
        ad.findViewById<View>(android.R.id.button2).performClick()
        assertEquals("/order/list", (started().getSerializableExtra(H5Activity.EXTRA_H5_PARAMS) as H5Params).url)
        waitUntil { fragment.childFragmentManager.findFragmentByTag("LoadingDialog") == null }
    }

    @Test
    fun j10_buttons() {
        open()
        skipInterstitial()
        val loginPage = LoginActivity::class.java.name
        // While logged out, each of these buttons leads to the login screen instead of its own
        // target.
        for (id in listOf(R.id.btn_share, R.id.tb_setting, R.id.ll_user_info, R.id.btn_team_info, R.id.btn_wallet_report, R.id.btn_cash)) {
            assertEquals(loginPage, opens(id))
        }

        login()
        waitUntil { text(R.id.tx_share_code) == "KX1001" }
        v<View>(R.id.tx_share_code).performClick()
        // Tapping the share code copies it to the system clipboard as the first clip item.
        assertEquals("KX1001", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals("/template1/wallet/integral", opens(R.id.btn_cash))
        assertEquals("/template1/memberVip?vipGrade=2", opens(R.id.user_level_layout))
        assertEquals("/channel/data", opens(R.id.btn_manage))
        assertEquals(SettingActivity::class.java.name, opens(R.id.tb_setting))
        assertEquals(UserInfoActivity::class.java.name, opens(R.id.img_avatar))
        assertEquals(MeTeamActivity::class.java.name, opens(R.id.btn_team_info))
        assertEquals(WalletReportActivity::class.java.name, opens(R.id.btn_wallet_report))
        v<View>(R.id.btn_share).performClick()
        // The share dialog is added as a child fragment asynchronously, hence the wait before its
        // tag can be found.
        waitUntil { fragment.childFragmentManager.findFragmentByTag("ShareDialog") != null }
        assertNotNull(fragment.childFragmentManager.findFragmentByTag("ShareDialog"))
    }
}
