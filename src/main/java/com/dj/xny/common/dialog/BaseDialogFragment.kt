/*
 * Base for full-screen, untitled dialog fragments that are not cancelable by default, with a child
 * LoadingDialog spinner and transparent system bars. show sets DialogFragment's private mDismissed
 * and mShownByMe fields by reflection. It then adds the fragment under the subclass's tag and
 * commits even after state has been saved.
 */
package com.dj.xny.common.dialog

import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.gyf.immersionbar.ImmersionBar
import com.fenriria.app.resource.R

abstract class BaseDialogFragment : DialogFragment() {
    abstract fun getDialogTag(): String?
    protected var loadingDialog: LoadingDialog? = null
    /**
     * Read in onStart, once the dialog exists, so a subclass can return true to make it
     * cancelable.
     */
    protected open fun isCancelableOnStart(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(STYLE_NO_TITLE, R.style.CommonDialogFullScreen)
    }

    override fun onStart() {
        super.onStart()
        // dialog is null when the fragment shows no dialog, so the safe call skips it.
        this.dialog?.setCancelable(isCancelableOnStart())
    }

    fun showLoading() {
        // Each call closes the spinner already shown and makes a new LoadingDialog in
        // childFragmentManager.
        loadingDialog?.dismissLoading()
        loadingDialog = LoadingDialog().apply {
            show(this@BaseDialogFragment.childFragmentManager)
        }
    }

    fun dismissLoading() {

        dismissAllowingStateLoss()
    }

    fun dismissLoadingDialog() {
        // Null-safe, so calling it with no spinner shown does nothing.
        loadingDialog?.dismissLoading()
        loadingDialog = null
    }

    fun show(manager: FragmentManager) {
        try {
            //强制清空mDismissed字段
            val field_mDismissed =
                DialogFragment::class.java.getDeclaredField("mDismissed")
            field_mDismissed.isAccessible = true
            field_mDismissed[this] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            //强制将mShownByMe变量置为true
            val field_mShownByMe =
                DialogFragment::class.java.getDeclaredField("mShownByMe")
            field_mShownByMe.isAccessible = true
            field_mShownByMe[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, getDialogTag())
        // Allows committing after onSaveInstanceState, where commit would throw
        // IllegalStateException.
        ft.commitAllowingStateLoss()
    }


    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the transparent bars are applied again whenever the dialog
        // returns to the front.
        val bar = ImmersionBar.with(this, false)
        bar.navigationBarColor(R.color.transparent)
        bar.statusBarDarkFont(false)
        bar.statusBarColor(R.color.transparent)
        bar.init()
    }
}
