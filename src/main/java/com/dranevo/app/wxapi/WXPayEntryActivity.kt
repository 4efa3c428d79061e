/*
 * Receives WeChat payment results. The incoming intent is handed to the shared IWXAPI, and pay
 * responses are posted on the default EventBus as a WeChatPayResult before the activity finishes.
 */
package com.dranevo.app.wxapi

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.dj.xny.common.utils.LogUtils
import com.fenriria.kaixin.wechat.WechatUtils
import com.fenriria.kaixin.wechat.entitiy.WeChatPayResult
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : AppCompatActivity(),IWXAPIEventHandler {

    private var wxApi: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WechatUtils.getInstance(applicationContext).wxApi
        // wxApi reads the intent and calls back onReq or onResp on this activity.
        wxApi?.handleIntent(intent,this)
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        LogUtils.log("BaseWXPayEntryActivity", resp.toString())
        // Other response types neither post an event nor finish the activity.
        if(resp!=null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // An errCode of 0 means success; any other code is sent as "errCode:errStr".
            if(resp.errCode == 0) {
                EventBus.getDefault().post(WeChatPayResult.ok());
            }else {
                EventBus.getDefault().post(WeChatPayResult.error("${resp.errCode}:${resp.errStr}"))
            }
            finish()
        }
    }
}
