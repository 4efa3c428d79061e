/*
 * Package manager queries: the app's version name (or an empty string), whether a package is
 * installed, and whether the app carries the debuggable flag.
 */
package com.dj.xny.common.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.dj.xny.common.base.BaseApp

object AppUtils {
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun isAppInstalled(packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) return false
        // getPackageInfo throws NameNotFoundException for an absent package instead of returning
        // null, so the catch gives the not-installed answer. Null or empty names return false
        // before any lookup.
        return try {
            BaseApp.getContext().packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun isDebugMode(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
