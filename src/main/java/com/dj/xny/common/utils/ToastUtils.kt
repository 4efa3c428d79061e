/*
 * Shows a short toast through BaseApp's context; null or empty messages show nothing.
 */
package com.dj.xny.common.utils

import android.widget.Toast
import com.dj.xny.common.base.BaseApp

object ToastUtils {
    fun show(msg: String?) {
        if (!msg.isNullOrEmpty()) Toast.makeText(BaseApp.getContext(), msg, Toast.LENGTH_SHORT).show()
    }
}
