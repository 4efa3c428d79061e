/*
 * Drives WXPayEntryActivity with two made-up WeChat pay replies and collects what it posts on
 * EventBus through this test's own subscriber. Waiting for a non-empty wxAppId first means
 * WechatUtils can build its API.
 */
package com.dranevo.app.wxapi

import com.dranevo.app.AppTestRunner
import com.dranevo.app.waitUntil
import com.dranevo.app.wechatIntent
import com.fenriria.app.core.ApplicationViewModel
import com.fenriria.kaixin.wechat.entitiy.WeChatPayResult
import com.tencent.mm.opensdk.modelpay.PayResp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class WXPayEntryActivityTest {
    private val results = mutableListOf<WeChatPayResult>()

    @Subscribe
    fun onResult(result: WeChatPayResult) {
        results += result
    }

    @Test
    fun payResponsePostsTheResultAndCloses() {
        waitUntil { ApplicationViewModel.getAppConfig().wxAppId.isNotEmpty() }
        EventBus.getDefault().register(this)
        val ok = Robolectric.buildActivity(WXPayEntryActivity::class.java, wechatIntent(PayResp().apply { errCode = 0 })).setup()
        val failed = Robolectric.buildActivity(WXPayEntryActivity::class.java,
            wechatIntent(PayResp().apply { errCode = -1; errStr = "x" })).setup()
        // Results are checked only after unregistering, so both posts have to arrive during the
        // two setup calls.
        EventBus.getDefault().unregister(this)

        assertTrue(results[0].success)
        // The message joins errCode and errStr with a colon, so -1 and "x" give "-1:x".
        assertEquals("-1:x", results[1].errorMsg)
        assertTrue(ok.get().isFinishing && failed.get().isFinishing)
    }
}
