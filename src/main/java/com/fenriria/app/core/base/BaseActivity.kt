/*
 * Base activity with a lifecycle-bound coroutine scope, a dark status-bar text style that is
 * reapplied on every resume, and one tracked loading dialog.
 */
package com.fenriria.app.core.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dj.xny.common.dialog.LoadingDialog
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CoroutineScope

open class BaseActivity : AppCompatActivity() {
    val scope: CoroutineScope get() = lifecycleScope
    private var loadingDialog: LoadingDialog? = null

    open fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    override fun onResume() {
        super.onResume()
        initImmersionBar()
    }

    fun showLoading() {
        // Dismissing any previous dialog first keeps at most one shown, and hideLoading does no
        // harm when none is shown.
        loadingDialog?.dismissLoading()
        loadingDialog = LoadingDialog().apply { show(supportFragmentManager) }
    }

    fun hideLoading() {
        loadingDialog?.dismissLoading()
        loadingDialog = null
    }
}
