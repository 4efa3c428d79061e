/*
 * Holds points and recharge rate as nullable strings needing parsing.
 */
package com.fenriria.app.http.response

class PointConfig {

    var points:String? = null
    var rechargeRate:String? = null//充值汇率
}
