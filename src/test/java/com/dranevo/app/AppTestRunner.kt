/*
 * Points the app's tests at a local HTTP server and an ARouter that can initialise afresh. It also
 * collects the helpers the tests share: a looper-driving wait, a login, a fake WeChat install and
 * a WeChat reply intent.
 */
package com.dranevo.app

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.launcher.ARouter
import com.dj.xny.common.base.BaseApp
import com.dranevo.apiserver.ApiServer
import com.fenriria.app.core.ApplicationViewModel
import com.fenriria.app.http.NetworkDataSource
import java.lang.reflect.Method
import java.time.Duration
import com.tencent.mm.opensdk.modelbase.BaseResp
import kotlinx.coroutines.runBlocking
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.bytecode.Sandbox

/**
 * Before the app's own Application starts for a test: the backend stand-in runs (on a free port, seed
 * reloaded), the app points at it, and ARouter is reset so that the app's start initialises it anew.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // Going through bootstrappedClass runs beforeApp in the sandbox's class loader, so it sets
        // the same static state that the app code will read. Running it before super.beforeTest is
        // what puts it ahead of the Application.
        sandbox.bootstrappedClass<Any>(TestSupport::class.java).getMethod("beforeApp").invoke(null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}

object TestSupport {
    /**
     * Port 0 lets the system pick a free port. The lazy value lasts as long as the TestSupport
     * object, so later tests reuse the same server and only reset it.
     */
    val server: ApiServer by lazy { ApiServer.start(0) }
    /**
     * Read on every access, so it follows the server's actual port.
     */
    val url get() = "http://127.0.0.1:${server.port()}"

    @JvmStatic
    fun beforeApp() {
        server.reset()
        BaseApp.updateApiUrl(url)
        // Clearing hasInit on both ARouter classes, the interceptor service's flag and the
        // Warehouse tables lets the app's start rebuild its routes instead of keeping those from
        // an earlier test.
        for (name in listOf("com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter")) {
            Class.forName(name).getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        Class.forName("com.alibaba.android.arouter.core.InterceptorServiceImpl").getDeclaredField("interceptorHasInit")
            .apply { isAccessible = true }.setBoolean(null, false)
        Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear").apply { isAccessible = true }.invoke(null)
    }
}

/** Runs the main looper (and its clock) until the condition holds. */
fun waitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    // Each round moves the main looper's clock forward 10 ms and also sleeps 10 ms of real time,
    // so both posted delays and background threads can progress; the timeout itself counts real
    // time.
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
}

/** Logs a seed user in at the stand-in, as the login screen does. */
fun login(phone: String = "13800000001", password: String = "123456") {
    // Throws when the login response has no data or no token.
    val token = runBlocking { NetworkDataSource.loginWithPassword(phone, password) }.data!!.token!!
    ApplicationViewModel.login(token)
}

/** Makes the WeChat SDK find WeChat installed: its package, the signature the SDK checks, its pay entry. */
fun installWeChat() {
    val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
        .apply { isAccessible = true }.get(null) as String
    // Installing through the shadow package manager makes the package visible to later package
    // queries in the same test.
    shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
        packageName = "com.tencent.mm"
        signatures = arrayOf(Signature(signature))
        applicationInfo = ApplicationInfo().apply {
            packageName = "com.tencent.mm"
            metaData = bundleOf("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME" to "com.tencent.mm.PayEntry")
        }
    })
}

/** The intent WeChat sends back with a reply, carrying the fields the SDK's handleIntent checks. */
fun wechatIntent(resp: BaseResp): Intent {
    // The same content string, sdkVersion 0 and package feed both the plain extras and the
    // checksum call, so a change to one must be made in both places.
    val content = "weixin://sendresp"
    return Intent().putExtras(Bundle().also { resp.toBundle(it) })
        .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        .putExtra("_wxapi_command_type", resp.type)
        .putExtra("_mmessage_content", content)
        .putExtra("_mmessage_sdkVersion", 0)
        .putExtra("_mmessage_appPackage", "com.tencent.mm")
        .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0, "com.tencent.mm"))
}
