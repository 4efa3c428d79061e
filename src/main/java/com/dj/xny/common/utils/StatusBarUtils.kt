/*
 * Reads the status bar height from the platform's status_bar_height dimension. When that resource
 * is not found, the result is 0 pixels.
 */
package com.dj.xny.common.utils

import android.content.Context

object StatusBarUtils {
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
