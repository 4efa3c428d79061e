/*
 * Response models that Gson fills by field name. Every class has a no-argument constructor, so
 * initialised defaults such as BigDecimal.ZERO and the empty versionCode stand whenever the server
 * omits a field.
 */
package com.fenriria.app.http.response

import java.io.Serializable
import java.math.BigDecimal

/**
 * 底部操作按钮
 */
class ApplicationNavigation : Serializable

class ApplicationVersionInfo {
    var versionCode: String = ""
    var content: String? = null
    var downloadUrl: String? = null
}

class AuthTokenResponse {
    var token: String? = null
}

class WxOauthResponse {
    var token: String? = null
}

/**
 * These classes have no fields, so Gson ignores any fields in the reply and only the type is kept.
 */
class AdTaskCompleteResponse

class BaseTaskResponse

class UserSimpleResponse

class UserWalletWithdrawSettingResponse

class UserAccountResponse {
    /**
     * Boxed, so an absent id stays null instead of 0.
     */
    var id: Long? = null
    var accountHolder: String? = null
    var account: String? = null
}

class UserInfoResponse {
    var id: String? = null
    var avatar: String? = null
    var nickName: String? = null
    var shareCode: String? = null
    var isManage: Boolean = false
    var userLevel: UserLevel? = null
    /**
     * Boxed, so an absent count stays null instead of 0.
     */
    var totalCount: Int? = null
    var nextNumber: Int? = null
    var proxyLevel: Int? = null

    class UserLevel {
        var grade: Int? = null
        var name: String? = null
    }
}

class UserTeamInfoResponse {
    var shareRule: String? = null
    var shareAmount: BigDecimal? = null
    var totalTeamCommission: BigDecimal? = null
    var teamTotalCount: Int? = null
    var yesterdayCount: Long? = null
    var todayCount: Long? = null
    var shareCount: Int? = null
}

class UserWallStatisticsResponse {
    var points: Statistics = Statistics()

    class Statistics {
        var total: BigDecimal = BigDecimal.ZERO
        var yesterday: BigDecimal = BigDecimal.ZERO
        var month: BigDecimal = BigDecimal.ZERO
    }
}

/**
 * The nested defaults let cash.total and points.total read as zero when the reply omits them.
 */
class UserWalletResponse {
    var points: Balance = Balance()
    var cash: Balance = Balance()

    class Balance {
        var total: BigDecimal = BigDecimal.ZERO
    }
}

/**
 * The user's info together with the wallet, as NetworkDataSource.getUserInfo gives it.
 */
class UserWarp(val userInfo: UserInfoResponse?, val wallet: UserWalletResponse?)
