/*
 * Each instance reads the config's WeChat app id only once, when it is constructed.
 */
package com.fenriria.kaixin.wechat

import android.content.Context
import com.fenriria.app.core.ApplicationViewModel
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The WeChat API for the config's WeChat app id; null while the config names none.
 */
class WechatUtils private constructor(context: Context) {
    val wxApi: IWXAPI? = ApplicationViewModel.getAppConfig().wxAppId.takeIf { it.isNotBlank() }?.let { appId ->
        WXAPIFactory.createWXAPI(context, appId, true).apply { registerApp(appId) }
    }

    companion object {
        /**
         * Every call builds a new instance on the application context, so the API is created and
         * registered again each time.
         */
        fun getInstance(context: Context) = WechatUtils(context.applicationContext)
    }
}
