/*
 * Checks that the team screen shows the server's team figures for the logged-in user, and that the
 * invite code can be copied and shared. It also checks that the rule dialog shows its text. The
 * user info is loaded before the activity opens, so the nickname and code are in place.
 */
package com.fenriria.kaixin.app.main.activity

import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import com.dranevo.app.AppTestRunner
import com.dranevo.app.login
import com.dranevo.app.waitUntil
import com.fenriria.app.core.ApplicationViewModel
import com.fenriria.app.http.NetworkDataSource
import com.fenriria.kaixin.app.main.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class MeTeamActivityTest {
    @Test
    fun j15_teamFiguresCopyShareAndRule() {
        login()
        ApplicationViewModel.updateUserInfo(runBlocking { NetworkDataSource.getUserInfo(true) }.data)
        val activity = Robolectric.buildActivity(MeTeamActivity::class.java).setup().get()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        // Waits until the dialog fragment has a view, since showing it is asynchronous.
        fun dialogText(tag: String, id: Int): String {
            waitUntil { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
            return activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<TextView>(id).text.toString()
        }

        // The team total is the first figure to wait on; the others are read once it shows.
        // Amounts keep two decimals, as in 18.50.
        waitUntil { text(R.id.tx_total_team_count) == "3" }
        assertEquals("18.50", text(R.id.tx_amount))
        assertEquals("20.75", text(R.id.tx_taotal_team_amount))
        assertEquals(listOf("1", "1", "2"), listOf(R.id.tx_yesterday_count, R.id.tx_today_count, R.id.tx_total_count).map(::text))
        assertEquals("小明", text(R.id.tx_nick_name))

        // Tapping the id copies the invite code KX1001, which is also the code shown in the share
        // dialog.
        activity.findViewById<View>(R.id.tx_id).performClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        assertEquals("KX1001", clipboard.primaryClip!!.getItemAt(0).text)

        activity.findViewById<View>(R.id.btn_share).performClick()
        assertEquals("KX1001", dialogText("ShareDialog", R.id.tx_share_code))
        activity.findViewById<View>(R.id.tx_share_rule).performClick()
        assertEquals("邀请好友注册，好友产生收益后您可获得佣金。", dialogText("ShareRuleDialog", R.id.tx_content))
    }
}
