/*
 * Writes debug-level log lines, using the tag "LogUtils" when none is given.
 */
package com.dj.xny.common.utils

import android.util.Log

object LogUtils {
    fun log(msg: String) = log("LogUtils", msg)

    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
