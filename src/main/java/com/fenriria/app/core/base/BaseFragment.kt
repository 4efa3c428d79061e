/*
 * Fragment counterpart of BaseActivity: a lifecycle-bound scope, a status-bar hook that runs on
 * each resume and is empty by default, and one tracked loading dialog.
 */
package com.fenriria.app.core.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dj.xny.common.dialog.LoadingDialog
import kotlinx.coroutines.CoroutineScope

open class BaseFragment : Fragment() {
    val scope: CoroutineScope get() = lifecycleScope
    private var loadingDialog: LoadingDialog? = null

    open fun initImmersionBar() {}

    /**
     * Whether the status bar uses dark text over this page.
     */
    open fun getImmersionView(): Boolean = true

    override fun onResume() {
        super.onResume()
        initImmersionBar()
    }

    fun showLoading() {
        loadingDialog?.dismissLoading()
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        loadingDialog = LoadingDialog().apply { show(this@BaseFragment.childFragmentManager) }
    }

    fun hideLoading() {
        loadingDialog?.dismissLoading()
        loadingDialog = null
    }
}
