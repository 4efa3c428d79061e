/*
 * Walks through the account screens after a login, in one Robolectric test: logging out from
 * settings, editing the nickname with a blank and then a valid name, reading the wallet report,
 * and withdrawing one sum that fits the balance and one that does not. Screens are built directly
 * with Robolectric. Results are checked on views, on toasts and on a fresh user-info fetch.
 */
package com.fenriria.kaixin.app.main.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranevo.app.AppTestRunner
import com.dranevo.app.login
import com.dranevo.app.waitUntil
import com.fenriria.app.core.ApplicationViewModel
import com.fenriria.app.http.NetworkDataSource
import com.fenriria.kaixin.app.main.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class RouteScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Fetches the user info synchronously; the !! fails the test when the response carries no
     * data.
     */
    private fun userInfo() = runBlocking { NetworkDataSource.getUserInfo(true) }.data!!

    private fun withdraw(amount: String) {
        val intent = Intent(app, WalletWithdrawActivity::class.java).putExtra("walletType", 3).putExtra("appId", 10001)
        val activity = Robolectric.buildActivity(WalletWithdrawActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.etv).setText(amount)
        // Clearing the recorded dialogs keeps getLatestDialog from returning a dialog left by an
        // earlier withdraw call.
        ShadowDialog.reset()
        activity.findViewById<View>(R.id.tvWithdraw).performClick()
        // The account list in the picker dialog fills asynchronously, so the test waits for its
        // first row before selecting it and confirming.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.recycler_view)?.getChildAt(0) != null }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
    }

    @Test
    fun j24_settingUserInfoReportWithdraw() {
        login()
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        setting.findViewById<View>(R.id.tb_logout).performClick()
        waitUntil { ApplicationViewModel.loginState().value == false }
        assertTrue(setting.isFinishing)

        login()
        ApplicationViewModel.updateUserInfo(userInfo())
        val info = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        info.findViewById<View>(R.id.tx_nick_name).performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(EditNickNameActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Robolectric only records the started intent and launches nothing, so after checking its
        // target the test builds the edit screen itself.
        val edit = Robolectric.buildActivity(EditNickNameActivity::class.java).setup().get()
        val name = edit.findViewById<EditText>(R.id.tv_nick_name_eidt)
        assertEquals("小明", name.text.toString())
        // A name of a single space is refused with a toast and the screen stays open, so blank
        // input counts as empty.
        name.setText(" ")
        edit.findViewById<View>(R.id.tb_save).performClick()
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast())
        assertFalse(edit.isFinishing)
        name.setText("大明")
        edit.findViewById<View>(R.id.tb_save).performClick()
        waitUntil { edit.isFinishing }
        // The still-open user-info screen picks up the new name without being rebuilt.
        waitUntil { info.findViewById<TextView>(R.id.tx_nick_name).text.toString() == "大明" }
        assertEquals("大明", userInfo().userInfo!!.nickName)

        val report = Robolectric.buildActivity(WalletReportActivity::class.java).setup().get()
        waitUntil { report.findViewById<TextView>(R.id.tx_reward).text.toString() == "30" }
        assertEquals("5.5", report.findViewById<TextView>(R.id.tx_commission).text.toString())

        withdraw("8.5")
        waitUntil { ShadowToast.getTextOfLatestToast() == "提现申请已提交" }
        // Withdrawing 8.5 leaves a cash total of 80, so the balance was 88.5; the later request
        // for 100 exceeds 80 and leaves the balance unchanged.
        assertEquals(80.0, userInfo().wallet!!.cash.total.toDouble(), 0.0)
        withdraw("100")
        waitUntil { ShadowToast.getTextOfLatestToast() == "余额不足" }
        assertEquals(80.0, userInfo().wallet!!.cash.total.toDouble(), 0.0)
    }
}
