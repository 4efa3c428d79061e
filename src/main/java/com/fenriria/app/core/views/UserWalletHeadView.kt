/*
 * A horizontal row of two equal-width texts showing the cash and coin balances, both zero until
 * updateWallet is called.
 */
package com.fenriria.app.core.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The wallet head: cash and coins.
 */
class UserWalletHeadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val cashView = TextView(context)
    private val coinView = TextView(context)
    private var fragmentManager: FragmentManager? = null

    init {
        // Width 0 with weight 1 splits the row evenly between the two texts.
        addView(cashView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(coinView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        updateWallet(BigDecimal.ZERO, BigDecimal.ZERO)
    }

    fun setFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    /**
     * Both amounts are truncated toward zero, never rounded: cash 12.349 shows as 12.34, coins
     * 99.9 as 99, and cash -1.239 as -1.23.
     */
    fun updateWallet(cash: BigDecimal, coin: BigDecimal) {
        cashView.text = "现金 ${cash.setScale(2, RoundingMode.DOWN)}"
        coinView.text = "金币 ${coin.setScale(0, RoundingMode.DOWN)}"
    }
}
