/*
 * Holds a login screen's state: the chosen mode, the agreement flag stored in SPUtils as the
 * string "true" or "false", and the typed phone and password. login checks the flag first, then
 * either sends a WeChat auth request or validates the fields and calls the password endpoint. The
 * WeChat answer arrives later through EventBus at onWxAuth, which needs the activity stored by
 * login. Both paths end in onLogin, which saves the token, refreshes the user info and finishes
 * the activity.
 */
package com.fenriria.kaixin.app.login.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dj.xny.common.utils.Constant
import com.dj.xny.common.utils.SPUtils
import com.dj.xny.common.utils.ToastUtils
import com.fenriria.app.core.ApplicationViewModel
import com.fenriria.app.http.NetworkDataSource
import com.fenriria.kaixin.wechat.WechatUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Login by phone and password or by WeChat; the user must accept the agreement first.
 */
class LoginViewModel : ViewModel() {
    enum class LoginMode { PASSWORD, WE_CHAT }

    private val loginMode = MutableLiveData(LoginMode.WE_CHAT)
    val observeLoginMode: LiveData<LoginMode> = loginMode
    private val protocolStatus = MutableLiveData(SPUtils.getInstance().getString(Constant.agreeProtocolKey) == "true")
    val observerProtocolStatus: LiveData<Boolean> = protocolStatus
    /**
     * Null until the first blocked login; after that it holds the time of the latest one, so each
     * block posts a new value.
     */
    private val showToQueryProtocol = MutableLiveData<Long?>()
    val observerShowToQueryProtocol: LiveData<Long?> = showToQueryProtocol
    private var phone = ""
    private var password = ""
    private var wxActivity: WeakReference<Activity>? = null

    init {
        // Registered for the model's whole life so that onWxAuth can receive the WeChat reply;
        // onCleared unregisters it.
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    fun toggleLoginMode() {
        loginMode.value = if (loginMode.value == LoginMode.WE_CHAT) LoginMode.PASSWORD else LoginMode.WE_CHAT
    }

    fun toggleProtocol() {
        val agreed = protocolStatus.value != true
        SPUtils.getInstance().putString(Constant.agreeProtocolKey, agreed.toString())
        protocolStatus.value = agreed
    }

    fun updatePhone(phone: String) {
        this.phone = phone
    }

    fun updatePassword(password: String) {
        this.password = password
    }

    fun login(activity: Activity) {
        if (protocolStatus.value != true) {
            showToQueryProtocol.value = System.currentTimeMillis()
        } else if (loginMode.value == LoginMode.WE_CHAT) {
            // Held weakly so a pending WeChat round trip does not keep a destroyed activity alive;
            // onWxAuth drops the reply if the activity has been collected.
            wxActivity = WeakReference(activity)
            WechatUtils.getInstance(activity).wxApi?.sendReq(SendAuth.Req().apply { scope = "snsapi_userinfo" })
        } else if (phone.isEmpty()) {
            ToastUtils.show("请输入手机号")
        } else if (password.isEmpty()) {
            ToastUtils.show("请输入密码")
        } else viewModelScope.launch {
            val result = NetworkDataSource.loginWithPassword(phone, password)
            onLogin(activity, result.message, result.data?.token)
        }
    }

    /** WeChat's answer to the auth request, posted by the WXEntryActivity. */
    @Subscribe
    fun onWxAuth(resp: SendAuth.Resp) {
        // A reply with no waiting activity is ignored, whether that activity was never set or has
        // been garbage collected.
        val activity = wxActivity?.get() ?: return
        viewModelScope.launch {
            val result = NetworkDataSource.loginWithWxApp(resp.code)
            onLogin(activity, result.message, result.data?.token)
        }
    }

    private suspend fun onLogin(activity: Activity, message: String?, token: String?) {
        // A missing token means failure: the server message is shown and nothing else happens.
        if (token == null) return ToastUtils.show(message)
        ApplicationViewModel.login(token)
        NetworkDataSource.getUserInfo(true).data?.let { ApplicationViewModel.updateUserInfo(it) }
        activity.finish()
    }
}
