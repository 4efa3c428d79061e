/*
 * Checks `LoginActivity`'s password login, WeChat login and debug API switcher through its view
 * binding. The visible login mode follows the WeChat app id in the app config. Logging in succeeds
 * only after the user agrees to the protocol. A successful login finishes the screen and fills the
 * login state and user info in `ApplicationViewModel`.
 */
package com.fenriria.kaixin.app.login.activity

import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dj.xny.common.base.BaseApp
import com.dj.xny.common.utils.SPUtils
import com.dranevo.app.AppTestRunner
import com.dranevo.app.installWeChat
import com.dranevo.app.waitUntil
import com.dranevo.app.wechatIntent
import com.dranevo.app.wxapi.WXEntryActivity
import com.fenriria.app.core.ApplicationViewModel
import com.fenriria.app.http.NetworkDataSource
import com.fenriria.kaixin.app.login.R
import com.fenriria.kaixin.app.login.dialgo.UserProtocolDialog
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class LoginActivityTest {
    private fun start() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * Fills both fields before clicking, so each call replaces the previous input.
     */
    private fun LoginActivity.tapLogin(phone: String, password: String) {
        binding.pwdInclude.edPhoneInput.setText(phone)
        binding.pwdInclude.edPwdInput.setText(password)
        binding.btnLogin.performClick()
    }

    @Test
    fun passwordLoginWithAgreement() {
        waitUntil { ApplicationViewModel.getAppConfig().wxAppId.isNotEmpty() }
        // Each test first waits for the config to load. Blanking the WeChat app id afterwards
        // leaves only password login: the mode switch is gone and the WeChat layout is hidden.
        ApplicationViewModel.getAppConfig().wxAppId = ""
        val activity = start()
        assertEquals(View.GONE, activity.binding.btnLoginMode.visibility)
        assertEquals(View.VISIBLE, activity.binding.pwdInclude.passwordLoginLayout.visibility)
        assertEquals(View.GONE, activity.binding.wxInclude.wxLoginLayout.visibility)

        // The first tap has not agreed to the protocol, so it opens `UserProtocolDialog` instead
        // of logging in.
        activity.tapLogin("13800000001", "123456")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("UserProtocolDialog") as UserProtocolDialog
        dialog.requireView().findViewById<View>(R.id.btn_agree).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, activity.viewModel.observerProtocolStatus.value)
        // Agreeing sets the protocol status and closes the dialog but does not log in, so there is
        // still no token.
        assertTrue(!dialog.isAdded && NetworkDataSource.token.isNullOrEmpty())

        // An empty password is rejected with a toast before any request. A wrong password gets the
        // server's refusal message as a toast, and the correct one finishes the screen.
        activity.tapLogin("13800000001", "")
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        activity.tapLogin("13800000001", "000000")
        waitUntil { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        activity.tapLogin("13800000001", "123456")
        waitUntil { activity.isFinishing }
        assertTrue(ApplicationViewModel.loginState().value!! && !NetworkDataSource.token.isNullOrEmpty())
        assertEquals("小明", ApplicationViewModel.userInfo.value?.nickName)
    }

    @Test
    fun weChatLoginThroughEntryActivity() {
        waitUntil { ApplicationViewModel.getAppConfig().wxAppId.isNotEmpty() }
        installWeChat()
        val activity = start()
        assertEquals(View.VISIBLE, activity.binding.wxInclude.wxLoginLayout.visibility)
        // Clicking the protocol row agrees in advance, so the login button goes straight to
        // WeChat.
        activity.binding.llProtocol.performClick()
        activity.binding.btnLogin.performClick()
        // The request sent to WeChat is read back from the started activity's extras; it asks for
        // the `snsapi_userinfo` scope.
        val sent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("snsapi_userinfo", SendAuth.Req().apply { fromBundle(sent.extras) }.scope)

        // Building `WXEntryActivity` with a successful auth response and a code completes the
        // login, and the waiting login screen finishes.
        val resp = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-1" }
        Robolectric.buildActivity(WXEntryActivity::class.java, wechatIntent(resp)).setup()
        waitUntil { activity.isFinishing }
        assertTrue(ApplicationViewModel.loginState().value!!)
        assertEquals("小明", ApplicationViewModel.userInfo.value?.nickName)
    }

    @Test
    fun debugUrlSwitcherStoresTheChoice() {
        waitUntil { ApplicationViewModel.getAppConfig().wxAppId.isNotEmpty() }
        // The URL switcher is shown only when the app is flagged debuggable, so the flag is set
        // before the activity starts.
        RuntimeEnvironment.getApplication().applicationInfo.flags =
            RuntimeEnvironment.getApplication().applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        val activity = start()
        assertEquals(View.VISIBLE, activity.binding.tvChangeUrl.visibility)
        activity.binding.tvChangeUrl.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val chosen = dialog.listView.adapter.getItem(1) as String
        // Selecting item 1 and confirming stores that address under `sp_base_api_url`.
        // `BaseApp.resolveApiUrl()` then returns it.
        dialog.listView.performItemClick(null, 1, 1)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(chosen, SPUtils.getInstance().getString("sp_base_api_url"))
        assertEquals(chosen, BaseApp.resolveApiUrl())
    }
}
