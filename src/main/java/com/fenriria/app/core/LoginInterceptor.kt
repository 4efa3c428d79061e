/*
 * An ARouter interceptor that checks the destination class for CheckLogin against the current
 * login state. Interrupting with a null cause hands control to the navigation callback's
 * onInterrupt.
 */
package com.fenriria.app.core

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.fenriria.app.router.annotate.CheckLogin

/**
 * Stops a route whose class carries @CheckLogin while logged out.
 */
@Interceptor(priority = 8, name = "login")
class LoginInterceptor : IInterceptor {
    override fun init(context: Context?) {}

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        // A null destination passes, while a login state that is still null counts as logged out.
        if (postcard.destination?.isAnnotationPresent(CheckLogin::class.java) == true &&
            ApplicationViewModel.loginState().value != true) {
            callback.onInterrupt(null)
        } else {
            callback.onContinue(postcard)
        }
    }
}
