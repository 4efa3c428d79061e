/*
 * One shared instance reads and writes strings and longs in the private preferences file app_sp.
 * The file is fetched through BaseApp's context on every access, so that context must be available
 * whenever the instance is used.
 */
package com.dj.xny.common.utils

import android.content.Context
import android.content.SharedPreferences
import com.dj.xny.common.base.BaseApp

class SPUtils private constructor() {
    private val prefs: SharedPreferences
        get() = BaseApp.getContext().getSharedPreferences("app_sp", Context.MODE_PRIVATE)

    fun getString(key: String, default: String? = null): String? = prefs.getString(key, default)

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a
     * following getString already sees the new value.
     */
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun getLong(key: String, default: Long = 0L): Long = prefs.getLong(key, default)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    companion object {
        private val instance = SPUtils()

        @JvmStatic
        fun getInstance(): SPUtils = instance
    }
}
