/*
 * Switches between two drawable resources when the tab strip marks the item checked or unchecked.
 * Both resource ids start at 0, so initialize has to supply them before the first setChecked.
 */
package com.fenriria.kaixin.app.main.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import com.fenriria.kaixin.app.main.R
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

/**
 * The middle tab of the bottom bar: an icon only, no title.
 */
class RedPacketTabItemView(context: Context) : BaseTabItem(context) {

    /**
     * Inflated with attachToRoot false and then added in init, so the item always has exactly this
     * one child.
     */
    private val icon = LayoutInflater.from(context)
        .inflate(R.layout.tab_red_packet_item, this, false) as ImageView

    private var drawableRes = 0
    private var checkedDrawableRes = 0

    init {
        addView(icon)
    }

    fun initialize(drawableRes: Int, checkedDrawableRes: Int) {
        this.drawableRes = drawableRes
        this.checkedDrawableRes = checkedDrawableRes
    }

    override fun setChecked(checked: Boolean) {
        icon.setImageResource(if (checked) checkedDrawableRes else drawableRes)
    }
}
