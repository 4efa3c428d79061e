/*
 * One wallet record: amount, creation time and price, all nullable strings.
 */
package com.fenriria.app.http.response

class WalletItem {
    /**
     * 积分数量
     */
    var amount:String? = null
    /**
     * 创建时间
     */
    var createTime:String? = null
    /**
     * 价格
     */
    var price:String? = null
}
