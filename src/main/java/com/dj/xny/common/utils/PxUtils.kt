/*
 * Converts dp to pixels and reads the screen size from the context's display metrics.
 */
package com.dj.xny.common.utils

import android.content.Context

object PxUtils {
    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 +
     * 0.5, which gives 28 px.
     */
    fun dpToPx(context: Context, dp: Number): Int = (dp.toFloat() * context.resources.displayMetrics.density + 0.5f).toInt()

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * The screen width in dp.
     */
    fun px2dp(context: Context): Int = (getScreenWidth(context) / context.resources.displayMetrics.density).toInt()
}
