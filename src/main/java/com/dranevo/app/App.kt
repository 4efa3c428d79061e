/*
 * At process start, turns on router logging and debug mode only in debuggable builds, initialises
 * the router, and then restores the app-wide state.
 */
package com.dranevo.app

import com.alibaba.android.arouter.launcher.ARouter
import com.dj.xny.common.base.BaseApp
import com.dj.xny.common.utils.AppUtils
import com.fenriria.app.core.ApplicationViewModel

class App : BaseApp() {
    override fun onCreate() {
        super.onCreate()
        // The debug switches are set before ARouter.init so that they take effect for it.
        if (AppUtils.isDebugMode(this)) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(this)
        ApplicationViewModel.init(this)
    }
}
