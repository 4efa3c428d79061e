/*
 * Holds app-wide state in LiveData, driven by a main-thread scope. init restores the cached config
 * and login flag, then refreshes the config from the server; login, logout and updateUserInfo move
 * the user state between signed out and signed in. Values are assigned through value, which
 * LiveData allows only on the main thread, so every caller must be there.
 */
package com.fenriria.app.core

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.dj.xny.common.utils.SPUtils
import com.fenriria.app.http.NetworkDataSource
import com.fenriria.app.http.response.ApplicationInfo
import com.fenriria.app.http.response.UserInfoResponse
import com.fenriria.app.http.response.UserWallStatisticsResponse
import com.fenriria.app.http.response.UserWalletResponse
import com.fenriria.app.http.response.UserWarp
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The app-wide state: the app config (kept in SP under "appInfo"), login state, user info, wallet and
 * wallet statistics.
 */
object ApplicationViewModel {
    /**
     * MainScope dispatches on the main thread, so launched blocks may set LiveData directly;
     * nothing here cancels it.
     */
    private val scope = MainScope()
    private var config = ApplicationInfo()
    private val loginState = MutableLiveData(false)
    val userInfo = MutableLiveData<UserInfoResponse?>()
    val userWallet = MutableLiveData<UserWalletResponse?>()
    private val walletStatistics = MutableLiveData<UserWallStatisticsResponse>()

    /**
     * Called at the app's start: restores the kept config and login, then fetches the config.
     */
    fun init(context: Context) {
        // With no stored config, a default ApplicationInfo serves until the fetch below returns.
        config = SPUtils.getInstance().getString("appInfo")?.let { JSON.parseObject(it, ApplicationInfo::class.java) } ?: ApplicationInfo()
        userInfo.value = null
        userWallet.value = null
        // Login is assumed from a non-empty token alone; the token is not checked with the server
        // here.
        loginState.value = !NetworkDataSource.token.isNullOrEmpty()
        scope.launch {
            val response = NetworkDataSource.getApplicationInfo(context.packageName)
            // A response without data keeps the restored config and the cached copy.
            response.data?.let {
                config = it
                SPUtils.getInstance().putString("appInfo", JSON.toJSONString(it))
            }
        }
    }

    fun getAppConfig(): ApplicationInfo = config

    fun loginState(): LiveData<Boolean> = loginState

    fun walletStatistics(): LiveData<UserWallStatisticsResponse> = walletStatistics

    fun login(token: String) {
        NetworkDataSource.token = token
        // The token is set before the state flips, so observers of true already find it.
        loginState.value = true
    }

    fun logout() {
        NetworkDataSource.token = null
        userInfo.value = null
        userWallet.value = null
        // Statistics reset to an empty object rather than null, since this LiveData's type is
        // non-null.
        walletStatistics.value = UserWallStatisticsResponse()
        loginState.value = false
    }

    /**
     * Keeps the fetched user and wallet, and refreshes the wallet statistics with them.
     */
    fun updateUserInfo(warp: UserWarp?) {
        userInfo.value = warp?.userInfo
        // Unlike userInfo, which a null warp clears, the wallet is replaced only when one is
        // present.
        warp?.wallet?.let { userWallet.value = it }
        scope.launch {
            // A response without data keeps the previous statistics.
            NetworkDataSource.getWalletStatistics().data?.let { walletStatistics.value = it }
        }
    }
}
