/*
 * Checks the recharge flow end to end. Shares entered turn into points at the server's rate and
 * enable the recharge button. A WeChat or Alipay order is placed, and payment results posted on
 * `EventBus` show toasts and refresh the wallet. The records button opens the record screen.
 */
package com.fenriria.kaixin.app.main.activity

import android.os.Looper
import com.alipay.sdk.app.PayTask
import com.dranevo.app.AppTestRunner
import com.dranevo.app.login
import com.dranevo.app.waitUntil
import com.fenriria.app.core.ApplicationViewModel
import com.dranevo.app.installWeChat
import com.fenriria.kaixin.app.main.R
import com.fenriria.kaixin.app.main.databinding.ActivityRechargeBinding
import com.fenriria.kaixin.wechat.entitiy.WeChatPayResult
import com.tencent.mm.opensdk.modelpay.PayReq
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class RechargeActivityTest {
    @Test
    fun pointsOrdersResultsAndRecords() {
        login()
        installWeChat()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(RechargeActivity::class.java).setup().get()
        val b = ActivityRechargeBinding.bind(activity.findViewById(R.id.main))
        // The rate text says one share gives 10 points, so 10 shares convert to 100 points.
        waitUntil { b.tvRate.text == "一份会员赠送10积分" }
        b.etv.setText("10")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("100积分", b.tvChangeIntegral.text.toString())
        assertTrue(b.tvRecharge.isEnabled)
        // An empty amount disables the recharge button. The looper is idled after each edit so the
        // text watcher's update applies.
        b.etv.setText("")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(b.tvRecharge.isEnabled)

        b.etv.setText("10")
        shadowOf(Looper.getMainLooper()).idle()
        b.tvRecharge.performClick()
        waitUntil { app.peekNextStartedActivity() != null }
        // With WeChat installed, recharging starts WeChat with a `PayReq`. Reading it back from
        // the intent extras shows the merchant id and a signed prepay id starting with R.
        val req = PayReq().apply { fromBundle(app.nextStartedActivity.extras) }
        assertEquals("1900000001", req.partnerId)
        assertTrue(req.prepayId.startsWith("R") && req.sign.isNotEmpty())

        // Switching to Alipay and recharging ends in a failure toast. The last order string holds
        // `total_amount=10&`, and the `&` rules out a longer number such as 100.
        b.viewAliPay.performClick()
        b.tvRecharge.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "充值失败" }
        assertTrue(PayTask.orders.last().contains("total_amount=10&"))

        // A failed WeChat result shows its own message as the toast. A successful one refreshes
        // the wallet and then shows the success toast.
        EventBus.getDefault().post(WeChatPayResult.error("-2:用户取消"))
        assertEquals("-2:用户取消", ShadowToast.getTextOfLatestToast())
        EventBus.getDefault().post(WeChatPayResult.ok())
        waitUntil { ApplicationViewModel.userWallet.value != null }
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast())

        b.tvRecord.performClick()
        // Each poll of `nextStartedActivity` removes an intent, so earlier starts are used up
        // until the record screen's intent comes up.
        waitUntil { app.nextStartedActivity?.component?.className == RechargeRecordActivity::class.java.name }
    }
}
