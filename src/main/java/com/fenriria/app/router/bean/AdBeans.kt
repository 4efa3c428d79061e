/*
 * Ad settings and parameter types that modules share through the router service interfaces.
 */
package com.fenriria.app.router.bean

import java.io.Serializable

/**
 * The code is the type the server's getMediationCode takes.
 */
enum class AdCodeType(val code: Int) {
    /**
     * For example, getAdShowParams(REWARD_VIDEO) sends 3 to the server.
     */
    BANNER(1), INTERSTITIAL_FULL(2), REWARD_VIDEO(3)
}

enum class AdNetworkType(val value: Int) {
    CSJ(1)
}

class AdShowParams {
    var userId: String? = null
    var requestId: String? = null
    var codeId: String? = null
    var type: Int = 0
    var height: Int = 0
    var width: Int = 0
}

class CSJShortMovieExtConfig {
    /**
     * These values stand until overwritten, for example previewCount 5.
     */
    var unLockCount: Int = 1
    var previewCount: Int = 5
    var showBannerAd: Boolean = false
    var insertDrawAd: Boolean = false
}

interface IAdView {
    fun destroy()
}

/**
 * Serializable, so it can travel as an Intent or Bundle extra.
 */
class ShortMovieParams : Serializable {
    var appId: String? = null
    var networkType: Int = 0
    var code: String = ""
}

class ShortVideoParams : Serializable
