/*
 * Request bodies that Gson serialises by field, so each property name is the JSON key the server
 * receives. Amounts stay strings, which keeps their exact decimal text.
 */
package com.fenriria.app.http.request

import java.math.BigDecimal

class PasswordLoginRequest(val phone: String, val password: String)

class WXAppBindRequest(val code: String, val phone: String)

class CreateAccountRequest(val accountHolder: String, val account: String)

class UpdateAccountRequest(val id: Long, val accountHolder: String, val account: String)

class ApplyWithdrawRequest(val amount: String, val accountId: Long, val walletType: Int, val appId: Int)

class GetShopInfoWithLinkRequest(val platform: String, val content: String) {
    /**
     * Each factory only fixes the platform string for the given content.
     */
    companion object {
        fun JD(content: String) = GetShopInfoWithLinkRequest("jd", content)

        fun taoBao(content: String) = GetShopInfoWithLinkRequest("taobao", content)
    }
}

/**
 * A day's wallet report (a response, though it sits in this package).
 */
class UserWalletReportDetails {
    var time: String? = null
    /**
     * Zero stands when the reply lacks the field.
     */
    var commission: BigDecimal = BigDecimal.ZERO
    var reward: BigDecimal = BigDecimal.ZERO
}
