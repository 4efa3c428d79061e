/*
 * Builds the fragment from its ARouter path and hosts it. It checks the tab text colours and sizes
 * before and after selecting the second tab: the selected tab is 21 and the other 17. It also
 * checks the wallet head's two text children after login and after logout.
 */
package com.fenriria.app.ad

import android.graphics.Color
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.dranevo.app.AppTestRunner
import com.dranevo.app.login
import com.dranevo.app.waitUntil
import com.fenriria.app.core.ApplicationViewModel
import com.fenriria.app.core.views.UserWalletHeadView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ShortMainFragmentTest {

    /** The tab styles follow the selection; the wallet head shows the stand-in's wallet logged in, zeros logged out. */
    @Test
    fun tabsAndWallet() {
        val fragment = ARouter.getInstance().build("/moduleAd/shortMain").navigation() as Fragment
        val screen = host(fragment)
        val tabs = fragment.requireView().findViewById<TabLayout>(R.id.tab_layout)
        fun style(i: Int) = (tabs.getTabAt(i)!!.customView as TextView).let { it.currentTextColor to it.textSize }
        assertEquals(listOf(Color.WHITE to 21f, Color.parseColor("#60ffffff") to 17f), listOf(style(0), style(1)))
        tabs.getTabAt(1)!!.select()
        assertEquals(listOf(Color.parseColor("#666666") to 17f, Color.BLACK to 21f), listOf(style(0), style(1)))

        val head = fragment.requireView().findViewById<UserWalletHeadView>(R.id.user_wallet_head_view)
        fun wallet() = (0..1).map { (head.getChildAt(it) as TextView).text.toString() }
        login()
        // Pausing and resuming is how the screen is made to reload the wallet after the login
        // state changes.
        screen.pause().resume()
        waitUntil { wallet() == listOf("现金 88.50", "金币 500") }
        ApplicationViewModel.logout()
        screen.pause().resume()
        // No wait is needed here, so the zeroed wallet is already shown right after logout and
        // resume.
        assertEquals(listOf("现金 0.00", "金币 0"), wallet())
    }
}
