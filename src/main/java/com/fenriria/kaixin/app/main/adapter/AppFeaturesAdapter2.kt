/*
 * Binds the same row layout as AppFeaturesAdapter through BaseQuickAdapter. The base class creates
 * the holders and calls convert for each row, and this class adds no click handling of its own.
 */
package com.fenriria.kaixin.app.main.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenriria.kaixin.app.main.AppFeaturesBean
import com.fenriria.kaixin.app.main.R

class AppFeaturesAdapter2(data: MutableList<AppFeaturesBean>) :
    BaseQuickAdapter<AppFeaturesBean, BaseViewHolder>(R.layout.item_app_features, data) {
    override fun convert(holder: BaseViewHolder, data: AppFeaturesBean) {
        // The icon id is force-unwrapped, so an item without one throws when bound.
        holder.getView<ImageView>(R.id.app_features_icon).setImageResource(data.iconResourceId!!)
        holder.getView<TextView>(R.id.app_features_name).text = data.name
    }
}
