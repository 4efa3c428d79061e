/*
 * Shows recharge records as rows of points, price and creation time. Both numbers are formatted to
 * two decimal places by NumberUtils.formatDecimal.
 */
package com.fenriria.kaixin.app.main.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dj.xny.common.utils.NumberUtils
import com.fenriria.app.http.response.WalletItem
import com.fenriria.kaixin.app.main.R

class RechargeAdapter(data: MutableList<WalletItem>) :
    BaseQuickAdapter<WalletItem, BaseViewHolder>(R.layout.item_recharge, data) {
    override fun convert(holder: BaseViewHolder, data: WalletItem) {
        holder.getView<TextView>(R.id.tv_point).text = NumberUtils.formatDecimal(data.amount, 2)
        holder.getView<TextView>(R.id.tv_amount).text =
            "充值金额：" + NumberUtils.formatDecimal(data.price, 2)
        // createTime is shown as received, without reformatting.
        holder.getView<TextView>(R.id.tv_time).text = data.createTime
    }
}
