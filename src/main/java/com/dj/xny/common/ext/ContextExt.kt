/*
 * Copies a string to the clipboard and shows a toast, and reads the navigation bar height from the
 * platform's own resources.
 */
package com.dj.xny.common.ext

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.dj.xny.common.utils.ToastUtils

fun String.copyToClipboard(context: Context) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("", this))
    ToastUtils.show("已复制")
}

fun Context.navigationBarHeight(): Int {
    val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    // getIdentifier returns 0 when the platform has no such dimension, so the height falls back to
    // 0 pixels.
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}
