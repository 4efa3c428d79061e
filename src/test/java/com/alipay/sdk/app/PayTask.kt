// Stand-in for Alipay's PayTask in tests (the real one calls Alipay's servers), written from the app's calls.
package com.alipay.sdk.app

import android.app.Activity

/** Keeps each order string it is handed and answers "cancelled", as with no Alipay app. */
class PayTask(activity: Activity) {
    fun payV2(orderInfo: String, showLoading: Boolean): Map<String, String> {
        // The list lives in the companion object, so it is shared by all instances and nothing
        // here clears it.
        orders += orderInfo
        // Every order gets the same answer map.
        return mapOf("resultStatus" to "6001")
    }

    companion object {
        val orders = mutableListOf<String>()
    }
}
