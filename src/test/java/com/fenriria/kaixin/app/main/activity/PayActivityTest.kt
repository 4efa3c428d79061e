/*
 * Checks `PayActivity` paying an order from the points wallet, refusing one too large, and
 * formatting the remaining time. The order id and points come in as intent extras. The binding is
 * taken from the root view so the test can read the screen's views.
 */
package com.fenriria.kaixin.app.main.activity

import android.content.Intent
import android.view.View
import com.dranevo.app.AppTestRunner
import com.dranevo.app.login
import com.dranevo.app.waitUntil
import com.fenriria.app.http.NetworkDataSource
import com.fenriria.kaixin.app.main.R
import com.fenriria.kaixin.app.main.databinding.ActivityPayBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class PayActivityTest {
    private fun start(orderId: String, integral: String): Pair<PayActivity, ActivityPayBinding> {
        val intent = Intent(RuntimeEnvironment.getApplication(), PayActivity::class.java)
            .putExtra("previewOrderId", orderId).putExtra("integral", integral)
        val activity = Robolectric.buildActivity(PayActivity::class.java, intent).setup().get()
        // Binds to the existing root view, so the binding reads the screen's own views without
        // inflating new ones.
        return activity to ActivityPayBinding.bind(activity.findViewById(R.id.main))
    }

    @Test
    fun payFromWalletOrRefused() {
        login()
        val (activity, paid) = start("PO1001", "100")
        assertEquals("100", paid.tvPayIntegral.text.toString())
        // A successful payment changes the title, shows the result view and hides the pay view.
        // The wallet then reports 400 points.
        paid.tvPay.performClick()
        waitUntil { paid.toolbar.tvTitle.text == "支付成功" }
        assertEquals(View.VISIBLE, paid.viewResult.visibility)
        assertEquals(View.GONE, paid.viewPay.visibility)
        assertEquals("400", runBlocking { NetworkDataSource.getPointConfig() }.data?.points)

        // An order of 5000 points is refused with a toast, and the screen stays on the pay step.
        val (_, refused) = start("PO1002", "5000")
        refused.tvPay.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "积分不足" }
        assertEquals("支付订单", refused.toolbar.tvTitle.text.toString())

        // 125 seconds is 2 minutes 5 seconds, shown zero-padded as 02:05.
        activity.updateRemainTime(125)
        assertEquals("剩余支付时间 02:05", paid.tvRemainTime.text.toString())
    }
}
