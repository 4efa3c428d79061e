/*
 * App-level operations that other modules reach as an ARouter provider. In AppService,
 * getMainTabCallback returns whatever setOnSwitchTabListener last stored.
 */
package com.fenriria.app.router.services

import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider
import com.dj.xny.common.IValueCallback

interface IAppService : IProvider {
    fun logout()

    fun showCustomerDialog(fragmentManager: FragmentManager)

    fun getToken(): String?

    fun getUserId(): String?

    fun isLogin(): Boolean

    /**
     * Selects a main tab by index; null while no main screen listens.
     */
    fun getMainTabCallback(): IValueCallback<Int>?

    fun setOnSwitchTabListener(listener: IValueCallback<Int>)

    fun getTimestamp(): Long
}
