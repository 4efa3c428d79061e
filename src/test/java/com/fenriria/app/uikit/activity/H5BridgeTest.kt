package com.fenriria.app.uikit.activity

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.adnetwork.AdNetwork
import com.alibaba.android.arouter.launcher.ARouter
import com.dj.xny.common.base.BaseApp
import com.dj.xny.common.dialog.LoadingDialog
import com.dj.xny.common.utils.SPUtils
import com.dranevo.app.AppTestRunner
import com.dranevo.app.login
import com.dranevo.app.waitUntil
import com.fenriria.app.core.ApplicationViewModel
import com.fenriria.app.http.NetworkDataSource
import com.fenriria.app.router.services.IAppService
import com.fenriria.app.uikit.R
import com.fenriria.kaixin.app.login.activity.LoginActivity
import com.fenriria.kaixin.app.main.activity.MainActivity
import com.fenriria.kaixin.app.main.activity.MeTeamActivity
import com.fenriria.kaixin.app.main.activity.PayActivity
import com.fenriria.kaixin.app.main.activity.RechargeActivity
import com.fenriria.kaixin.app.main.activity.WalletWithdrawActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Each jsbridge:// method does its action, and those that answer call the page's JSBridge with their data. */
@RunWith(AppTestRunner::class)
class H5BridgeTest {
    private val app = BaseApp.getContext()
    private lateinit var activity: H5Activity
    private val web get() = shadowOf(activity.findViewById<WebView>(R.id.web_view))

    /** As the page calls: a call that wants no answer may carry no query. */
    private fun call(method: String) {
        // The URL carries only the method and its query, with no page address, just as the page
        // sends it.
        web.webViewClient.shouldOverrideUrlLoading(activity.findViewById(R.id.web_view), "jsbridge://$method")
    }

    /**
     * Searches only the last evaluated script. A later evaluation replaces it, so each answer must
     * be read before the next answering call. An id with no match gives null.
     */
    private fun answer(id: String) = Regex("responseId:\"$id\",responseData:(.*)}").find(web.lastEvaluatedJavascript)?.groupValues?.get(1)

    /**
     * Waits because some methods start their activity asynchronously. `nextStartedActivity` also
     * removes the intent, so each started intent is checked once.
     */
    private fun started(): Intent {
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    private fun dialog(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun closeRewardDialog() {
        // Waits until the reward dialog is resumed before dismissing it, then until its fragment
        // is gone. The answer is checked only after this.
        waitUntil { dialog("RewardDialog")?.isResumed == true }
        dialog("RewardDialog")!!.dismiss()
        waitUntil { dialog("RewardDialog") == null }
    }

    @Test
    fun bridgeMethodsActAndAnswer() {
        // The activity is built only after the app config has loaded, since the customer dialog
        // later depends on that config.
        waitUntil { ApplicationViewModel.getAppConfig().customerWeChat.isNotEmpty() }
        activity = Robolectric.buildActivity(H5Activity::class.java,
            Intent(app, H5Activity::class.java).putExtra(H5Activity.EXTRA_H5_PARAMS, H5Params().apply { url = "/a" })).setup().get()
        val appService = ARouter.getInstance().navigation(IAppService::class.java)

        // Asking for the app's own package answers `isInstalled` true under id `i`.
        call("isAppInstalled?packageName=${app.packageName}&callbackId=i")
        assertEquals("{\"isInstalled\":true}", answer("i"))
        call("login")
        assertEquals(LoginActivity::class.java.name, started().component!!.className)
        // Before login, both the login method and a reward ad request open `LoginActivity`, and
        // the ad request gets no answer.
        call("show_reward_ad?data=%7B%7D&callbackId=r")
        assertEquals(LoginActivity::class.java.name, started().component!!.className)

        login()
        // The user info is fetched and stored so `get_auth_info` can answer with the token, user
        // id 1 and app id 1.
        runBlocking { ApplicationViewModel.updateUserInfo(NetworkDataSource.getUserInfo(true).data) }
        call("get_auth_info?callbackId=g")
        assertEquals("{\"token\":\"${NetworkDataSource.token}\",\"userId\":\"1\",\"appId\":\"1\"}", answer("g"))
        call("show_loading_dialog")
        waitUntil { dialog("LoadingDialog")?.isAdded == true }
        call("hide_loading_dialog")
        waitUntil { dialog("LoadingDialog") == null }
        call("show_customer_dialog")
        waitUntil { dialog("CustomerDialog")?.dialog?.isShowing == true }
        dialog("CustomerDialog")!!.dismiss()

        // Both reward dialogs answer the string `true` once closed.
        call("show_sign_reward_dialog?amount=5&callbackId=s")
        closeRewardDialog()
        assertEquals("true", answer("s"))
        call("show_reward_dialog?amount=1&integral=20&rewardCount=1&rewardTotalCount=3&rewardDesc=%E7%AD%BE%E5%88%B0&callbackId=w")
        closeRewardDialog()
        assertEquals("true", answer("w"))

        call("show_top_banner_ad")
        call("show_bottom_banner_ad")
        // Each banner method fills its own layout with exactly one child view.
        waitUntil { listOf(R.id.ad_top_layout, R.id.ad_bottom_layout).all { activity.findViewById<FrameLayout>(it).childCount == 1 } }

        // The request id `q1` sent in `data` comes back in the answer. The latest dialog's two
        // buttons are clicked in turn before that answer appears.
        call("show_reward_ad?data=%7B%22codeId%22%3A%22reward-0003%22%2C%22requestId%22%3A%22q1%22%7D&callbackId=r")
        ShadowDialog.getLatestDialog().run {
            findViewById<View>(android.R.id.button1).performClick()
            findViewById<View>(android.R.id.button2).performClick()
        }
        waitUntil { answer("r") != null }
        assertEquals("{\"isSuccess\":true,\"errorMsg\":\"\",\"requestId\":\"q1\"}", answer("r"))

        call("show_interstitial_ad?callbackId=a")
        // The first interstitial shows an ad dialog whose `button1` reads 看完广告. Clicking through
        // both buttons yields the answer `true`.
        waitUntil { ShadowDialog.getLatestDialog().let { it.isShowing && it.findViewById<View>(android.R.id.button1) != null } }
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button2).performClick()
        waitUntil { answer("a") == "true" }
        val adsShown = { ShadowDialog.getShownDialogs().count { it.findViewById<Button>(android.R.id.button1)?.text == "看完广告" } }
        val shown = adsShown()
        // A second interstitial right after the first still answers `true` but shows no new ad
        // dialog, so the count stays the same.
        call("show_interstitial_ad?callbackId=b")
        waitUntil { answer("b") == "true" }
        assertEquals(shown, adsShown())
        waitUntil { dialog("LoadingDialog") == null }
        // An ad that fails to load (the network not started) still answers the page.
        SPUtils.getInstance().putLong("last_interstitial_time", 0)
        AdNetwork::class.java.getDeclaredField("appId").apply { isAccessible = true }.set(null, null)
        call("show_interstitial_ad?callbackId=c")
        waitUntil { answer("c") == "true" }
        AdNetwork.start("1")

        // Page type 0 opens the wallet withdraw screen, passing `walletType` and `appId` through
        // as int extras. Type 2 opens the team screen.
        call("open_native_page?nativePageType=0&walletType=3&appId=7")
        started().run {
            assertEquals(WalletWithdrawActivity::class.java.name, component!!.className)
            assertEquals(3 to 7, getIntExtra("walletType", 0) to getIntExtra("appId", 0))
        }
        call("open_native_page?nativePageType=2")
        assertEquals(MeTeamActivity::class.java.name, started().component!!.className)
        val tabs = mutableListOf<Int?>()
        appService.setOnSwitchTabListener { tabs += it }
        // Types 1 and 3 switch tabs through the app service instead of starting an activity: type
        // 1 gives tab 2 and type 3 gives tab 1.
        call("open_native_page?nativePageType=1")
        call("open_native_page?nativePageType=3")
        assertEquals(listOf(2, 1), tabs)

        call("navigate_open_url?url=http%3A%2F%2F127.0.0.1%2Fx")
        started().run { assertEquals(Intent.ACTION_VIEW to "http://127.0.0.1/x", action to dataString) }
        // `navigate_to` opens another `H5Activity` with `H5Params` built from `path`, `title` and
        // `fullScreen`.
        call("navigate_to?path=%2Fb&title=T&fullScreen=true")
        (started().getSerializableExtra(H5Activity.EXTRA_H5_PARAMS) as H5Params).run {
            assertEquals(Triple("/b", "T", true), Triple(url, title, fullScreen))
        }
        call("navigate_to_recharge")
        assertEquals(RechargeActivity::class.java.name, started().component!!.className)
        call("navigate_to_pay?previewOrderId=PO1001&integral=100")
        started().run {
            assertEquals(PayActivity::class.java.name, component!!.className)
            assertEquals("PO1001" to "100", getStringExtra("previewOrderId") to getStringExtra("integral"))
        }
        // Launching the app's own package starts `MainActivity`.
        call("launcher_app?packageName=${app.packageName}")
        assertEquals(MainActivity::class.java.name, started().component!!.className)

        // A page at another address gets no token.
        activity.findViewById<WebView>(R.id.web_view).loadUrl("http://other.example/a")
        // After the web view loads an address on another host, `get_auth_info` evaluates nothing
        // with id `h`, so no token reaches that page.
        call("get_auth_info?callbackId=h")
        assertEquals(null, answer("h"))

        // Logging out sets the login state to false and reloads the page. `navigate_close` then
        // finishes the activity.
        call("login_out")
        waitUntil { ApplicationViewModel.loginState().value == false }
        assertTrue(web.reloadInvocations > 0)
        call("navigate_close")
        assertTrue(activity.isFinishing)
    }
}
