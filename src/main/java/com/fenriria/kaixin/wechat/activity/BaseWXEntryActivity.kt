/*
 * Passes the intent that WeChat started it with to the SDK's handleIntent, which calls onReq or
 * onResp on this activity. It then finishes inside onCreate, so nothing is ever shown.
 */
package com.fenriria.kaixin.wechat.activity

import android.app.Activity
import android.os.Bundle
import com.fenriria.kaixin.wechat.WechatUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus

/**
 * Takes WeChat's replies: a granted sign-in (SendAuth.Resp with its code) is posted on EventBus for the
 * WeChat login; then the screen closes.
 */
open class BaseWXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WechatUtils.getInstance(this).wxApi?.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        // Failed or cancelled sign-ins and all other response types post nothing, so subscribers
        // only ever receive successful logins.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) EventBus.getDefault().post(resp)
    }
}
