/*
 * Shows dramas with the same row layout and text as the drama grid, but on BaseQuickAdapter, which
 * creates the holders and calls convert once per item. Rows here have no tap handler.
 */
package com.fenriria.app.ad.adapter

import com.bytedance.sdk.djx.model.DJXDrama
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenriria.app.ad.R

class ShortMoviePayHistoryAdapter : BaseQuickAdapter<DJXDrama, BaseViewHolder>(R.layout.item_short_movie) {

    override fun convert(holder: BaseViewHolder, item: DJXDrama) {
        holder.setText(R.id.tx_title, item.title)
        holder.setText(R.id.tx_total, "共${item.total}集")
    }
}
