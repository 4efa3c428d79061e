/*
 * A navigation callback that answers an interrupt by opening the login route.
 */
package com.fenriria.app.core

import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter

/**
 * For routes that need login: when LoginInterceptor stops one, the login page opens instead.
 */
class LoginNavigationCallback : NavCallback() {
    override fun onArrival(postcard: Postcard?) {}

    override fun onInterrupt(postcard: Postcard?) {
        // Posting to the main looper starts the login navigation on the main thread, whatever
        // thread reported the interrupt.
        Handler(Looper.getMainLooper()).post { ARouter.getInstance().build("/appLogin/login").navigation() }
    }
}
