/*
 * Offers app-wide actions to other modules through ARouter. Login state and user data are read
 * from ApplicationViewModel and NetworkDataSource, while this provider itself keeps only the
 * main-tab listener and a main-thread scope for logout.
 */
package com.fenriria.app.core.services

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.dj.xny.common.IValueCallback
import com.dj.xny.common.ext.copyToClipboard
import com.fenriria.app.core.ApplicationViewModel
import com.fenriria.app.http.NetworkDataSource
import com.fenriria.app.router.services.IAppService
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Route(path = "/moduleCore/appService")
class AppService : IAppService {
    private val scope = MainScope()
    private var switchTabListener: IValueCallback<Int>? = null

    override fun init(context: Context?) {}

    override fun logout() {
        // The server logout runs first and its result is ignored, so local state is cleared even
        // when the request fails.
        scope.launch {
            NetworkDataSource.logout()
            ApplicationViewModel.logout()
        }
    }

    override fun showCustomerDialog(fragmentManager: FragmentManager) {
        CustomerDialog(ApplicationViewModel.getAppConfig().customerWeChat).show(fragmentManager, "CustomerDialog")
    }

    override fun getToken(): String? = NetworkDataSource.token

    override fun getUserId(): String? = ApplicationViewModel.userInfo.value?.id

    override fun isLogin(): Boolean = ApplicationViewModel.loginState().value == true

    override fun getMainTabCallback(): IValueCallback<Int>? = switchTabListener

    /**
     * Only one listener is kept, and a later call replaces it.
     */
    override fun setOnSwitchTabListener(listener: IValueCallback<Int>) {
        switchTabListener = listener
    }

    /**
     * Device clock, in milliseconds since the epoch.
     */
    override fun getTimestamp(): Long = System.currentTimeMillis()

    /**
     * The default value gives the class a no-argument constructor, which the fragment framework
     * needs to recreate the dialog.
     */
    class CustomerDialog(private val weChat: String = "") : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
            .setTitle("联系客服")
            .setMessage("客服微信：$weChat")
            .setPositiveButton("复制") { _, _ -> weChat.copyToClipboard(requireContext()) }
            .create()
    }
}
