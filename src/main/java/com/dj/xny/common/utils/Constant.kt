/*
 * Shared SPUtils keys, page addresses and fixed settings.
 */
package com.dj.xny.common.utils

/**
 * 常量
 *
 */
object Constant {
    /**
     * Key under which BaseApp.resolveApiUrl saves the API base URL.
     */
    const val baseApiUrlKey = "sp_base_api_url"
    const val baseWebUrlKey = "sp_base_web_url" //h5URL

    const val agreeProtocolKey = "sp_is_agree_protocol"

    // 用户协议
    const val userProtocolUrl = "http://apph5.company.example/user_protocol.html"
    // 隐私协议
    const val privacyProtocolUrl = "http://apph5.company.example/privacy_protocol.html"
    // 前端商城地址
    const val mallUrl = "http://store.example"

    const val sdkAppId = "YOUR_SDK_APP_ID"
    //由sdkAppId 组成的配置文件名
    const val sdkSettingFile = "SDK_Setting_${sdkAppId}.json"

    const val requestCode = 101

    var delay: Long = 1000L
}
