package com.fenriria.app.uikit.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.dj.xny.common.IValueCallback
import com.dj.xny.common.base.BaseApp
import com.dj.xny.common.dialog.LoadingDialog
import com.dj.xny.common.utils.AppUtils
import com.dj.xny.common.utils.PxUtils
import com.dj.xny.common.utils.SPUtils
import com.dj.xny.common.utils.ToastUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.fenriria.app.http.NetworkDataSource
import com.fenriria.app.http.response.ApplicationInfo
import com.fenriria.app.router.bean.AdCodeType
import com.fenriria.app.router.bean.AdShowParams
import com.fenriria.app.router.bean.IAdView
import com.fenriria.app.router.services.IAdCallback
import com.fenriria.app.router.services.IAdService
import com.fenriria.app.router.services.IAppService
import com.fenriria.app.uikit.R
import com.fenriria.app.common.R as CommonR
import com.fenriria.app.resource.R as ResourceR
import com.tencent.bugly.crashreport.CrashReport

import java.net.URL
import java.net.URLDecoder

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@Route(path = "/moduleUikit/h5")
class H5Activity : AppCompatActivity() {
    /**
     * Filled once in onCreate. It stays null when the intent has neither data nor extras; then
     * getPageUrl yields only the time parameter and onResume uses the default status bar style.
     */
    private var h5Params: H5Params? = null
    /**
     * At most one loading dialog is tracked. Every path that shows a new one first dismisses the
     * old one, and every path that ends it resets the field to null, so later dismiss calls do
     * nothing.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Set through the callback given to showBannerAd and destroyed in onDestroy; the bottom banner
     * follows the same rule.
     */
    private var topAdView: IAdView? = null           // 顶部广告
    private var bottomAdView: IAdView? = null        // 底部广告

    /**
     * Ad requests run here on the main thread, so their callbacks may touch views directly;
     * onDestroy cancels the scope.
     */
    private var scope = MainScope()

    private val gson = Gson()
    /**
     * Used only to close the loading dialog ten seconds after the page asks for it.
     */
    private var handler = Handler()

    private val topAdLayout by lazy { findViewById<FrameLayout>(R.id.ad_top_layout) }        // 顶部广告容器
    private val bottomAdLayout by lazy { findViewById<FrameLayout>(R.id.ad_bottom_layout) }  // 底部广告容器


    // 插屏广告间隔（秒）
    private var interstitialInterval = 30
    private val webView by lazy { findViewById<WebView>(R.id.web_view) }

    /*  下拉刷新 */
    private val refreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.refresh_layout) }

    /**
     * Only the URL override methods do work here; the error and page start/finish hooks just call
     * the base class.
     */
    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        // The older string form is still called on devices that predate the request-based
        // overload, so both forms forward to the same handler.
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return handleUrlOverride(view, url)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            return handleUrlOverride(view, request.url.toString())
        }
    }

    // 处理页面通过 jsbridge:// 发起的调用
    private fun handleUrlOverride(view: WebView, url: String): Boolean {
        if (url.startsWith("jsbridge://")) {
            val currentUrl = URL(view.url)
            val protocol = currentUrl.protocol
            val baseUrl = ("$protocol://" + currentUrl.host) +
                if (currentUrl.port > 0) ":" + currentUrl.port else ""
            val params: Map<String, String>
            if (currentUrl.query == null) {
                params = mutableMapOf()
            } else {
                val query = currentUrl.query
                params = parseQuery(query)
            }
            val token = params["token"]
            val bridgeUrl = url.replace("jsbridge://", "http://")
            val bridgeUri = URL(bridgeUrl)
            val query = bridgeUri.query
            val parameters = parseQuery(query ?: "")
            val method = bridgeUri.host
            val callbackId = parameters["callbackId"]

            // Each branch without its own return falls through to the return true below.
            when (method) {
                "navigate_close" -> {
                    (view.context as Activity).finish()
                }

                "isAppInstalled" -> {
                    // Replies {"isInstalled":true} or {"isInstalled":false} to the page under its
                    // callbackId.
                    val installed = AppUtils.isAppInstalled(parameters["packageName"])
                    sendResponseToJs(view, callbackId ?: "", Gson().toJson(mapOf("isInstalled" to installed)))
                    return true
                }

                "launcher_app" -> {
                    val launchIntent =
                        packageManager.getLaunchIntentForPackage(parameters["packageName"].toString())
                    // When the package has no launch intent, nothing is started and the page gets
                    // no reply.
                    if (launchIntent != null) {
                        launchIntent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        startActivity(launchIntent)
                    }
                    return true
                }

                "login_out" -> {
                    // After logout the page is reloaded so it renders for a logged-out user.
                    ARouter.getInstance().navigation(IAppService::class.java).logout()
                    view.reload()
                }

                "login" -> {
                    ARouter.getInstance().build("/appLogin/login").navigation(this)
                }

                "show_customer_dialog" -> {
                    ARouter.getInstance().navigation(IAppService::class.java).showCustomerDialog(supportFragmentManager)
                }

                "get_auth_info" -> {
                    // The token goes only to pages at the app's own H5 address.
                    if (!"${getString(CommonR.string.base_h5_url)}/".startsWith("$baseUrl/")) return true
                    // Replies with the token, the user id and the app id string resource in one
                    // JSON object.
                    val appService = ARouter.getInstance().navigation(IAppService::class.java)
                    sendResponseToJs(view, callbackId ?: "", Gson().toJson(mapOf(
                        "token" to appService.getToken(),
                        "userId" to appService.getUserId(),
                        "appId" to BaseApp.getContext().getString(CommonR.string.app_id)
                    )))
                }

                "hide_loading_dialog" -> {
                    // Ends the dialog the page opened with show_loading_dialog.
                    loadingDialog?.dismissLoading()
                    loadingDialog = null
                }

                "show_loading_dialog" -> {
                    // Any earlier dialog is closed first so that only one is ever on screen.
                    loadingDialog?.dismissLoading()
                    loadingDialog = LoadingDialog()
                    loadingDialog?.show(supportFragmentManager)
                    // Ten seconds later the dialog is closed even if the page never sends
                    // hide_loading_dialog.
                    handler.postDelayed({
                        loadingDialog?.dismissLoading()
                        loadingDialog = null
                    }, 10000)
                }

                "show_sign_reward_dialog" -> {
                    val amount = parameters["amount"] ?: ""
                    // When the dialog reports a reward, the page gets the literal true under its
                    // callbackId; the reward value itself is not passed on.
                    ARouter.getInstance().navigation(IAdService::class.java).showSignRewardDialog(amount) { reward ->
                        webView?.let {
                            sendResponseToJs(it, callbackId ?: "", "true")
                        }
                    }.show(supportFragmentManager)
                }

                "show_reward_dialog" -> {
                    val amount = parameters["amount"] ?: ""
                    val integral = parameters["integral"] ?: ""
                    // Missing counts default to 0. rewardDesc arrives URL-encoded and is decoded
                    // as UTF-8 before it is shown.
                    val rewardCount = (parameters["rewardCount"] ?: "0").toInt()
                    val rewardTotalCount = (parameters["rewardTotalCount"] ?: "0").toInt()
                    val rewardDesc =
                        URLDecoder.decode(parameters["rewardDesc"] ?: "", "UTF-8")
                    ARouter.getInstance().navigation(IAdService::class.java).showRewardDialog(
                        amount, integral, rewardCount, rewardTotalCount, rewardDesc
                    ) { reward ->
                        webView?.let {
                            sendResponseToJs(it, callbackId ?: "", "true")
                        }
                    }.show(supportFragmentManager)
                }

                "show_top_banner_ad" -> {
                    // The callback stores the created banner view so onDestroy can release it.
                    showBannerAd(true) { topAdView = it }
                }

                "show_bottom_banner_ad" -> {
                    showBannerAd(false) { bottomAdView = it }
                }

                "show_reward_ad" -> {
                    // A user who is not logged in is sent to the login screen, and no ad is
                    // requested.
                    if (!ARouter.getInstance().navigation(IAppService::class.java).isLogin()) {
                        ARouter.getInstance().build("/appLogin/login").navigation(this)
                        return true
                    }
                    // data is URL-encoded JSON that is parsed into AdShowParams; the logged-in
                    // user's id then replaces its userId.
                    val params = gson.fromJson(
                        URLDecoder.decode(parameters["data"].toString(), "utf-8"),
                        AdShowParams::class.java
                    )
                    params.userId = ARouter.getInstance().navigation(IAppService::class.java).getUserId()
                    ARouter.getInstance().navigation(IAdService::class.java).showRewardAd(this, params, true,
                        object : IAdCallback {
                            override fun onAdSuccess(ext: Map<String, Any>) {
                                // Success is judged by the errorMsg entry. An empty or absent
                                // message gives isSuccess true, for example
                                // {"isSuccess":true,"errorMsg":"","requestId":...}.
                                val str = ext["errorMsg"]?.toString() ?: ""
                                sendResponseToJs(
                                    view, callbackId ?: "", Gson().toJson(
                                        mapOf(
                                            "isSuccess" to str.isEmpty(),
                                            "errorMsg" to str,
                                            "requestId" to params.requestId
                                        )
                                    )
                                )
                            }

                            // On error the page gets no reply; only a toast with the error text is
                            // shown.
                            override fun onAdError(errorCode: Int?, error: String?) {
                                loadingDialog?.dismissLoading()
                                loadingDialog = null
                                ToastUtils.show(error)
                            }

                            override fun onClick() {}
                            override fun onAdClosed(ad: Any?) {}
                        })
                }

                "show_interstitial_ad" -> {
                    // Interstitial requests from the page always use the full-screen code type.
                    showInterstitialAd(callbackId ?: "", AdCodeType.INTERSTITIAL_FULL)
                }

                "open_native_page" -> {
                    // Types 0 and 2 need a login. Types 1 and 3 switch the main screen to tab 2 or
                    // tab 1 and close this page, but only when a tab callback is registered.
                    if (!parameters.containsKey("nativePageType")) return true
                    when (parameters["nativePageType"] ?: "") {
                        "0" -> {
                            val walletType = parameters["walletType"] ?: ""
                            val appId = parameters["appId"] ?: ""

                            if (!ARouter.getInstance().navigation(IAppService::class.java).isLogin()) {
                                ARouter.getInstance().build("/appLogin/login").navigation(this)
                                return true
                            }

                            val postcard = ARouter.getInstance().build("/appMain/WalletWithdrawActivity")
                            // walletType and appId arrive as strings and are passed as ints only
                            // when they are non-empty.
                            if (walletType.isNotEmpty()) postcard.withInt("walletType", walletType.toInt())
                            if (appId.isNotEmpty()) postcard.withInt("appId", appId.toInt())
                            postcard.navigation(this)
                        }

                        "1" -> {
                            ARouter.getInstance().navigation(IAppService::class.java).getMainTabCallback()?.let {
                                it.onValue(2)
                                finish()
                            }
                        }

                        "2" -> {
                            if (!ARouter.getInstance().navigation(IAppService::class.java).isLogin()) {
                                ARouter.getInstance().build("/appLogin/login").navigation(this)
                                return true
                            }
                            ARouter.getInstance().build("/appMain/team").navigation(this)
                        }

                        "3" -> {
                            ARouter.getInstance().navigation(IAppService::class.java).getMainTabCallback()?.let {
                                it.onValue(1)
                                finish()
                            }
                        }

                        else -> {}
                    }
                }

                "navigate_open_url" -> {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    // The url parameter is URL-decoded and handed to any app that can view it.
                    // NEW_TASK is added because the view's context is used to start it.
                    intent.data = Uri.parse(URLDecoder.decode(parameters["url"], "utf-8"))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    view.context.startActivity(intent)
                }

                "navigate_to" -> {
                    // Opens another H5Activity. fullScreen holds only when the value reads true in
                    // any case, such as TRUE, and the title decodes to empty when absent.
                    val url1 = URLDecoder.decode(parameters["path"], "utf-8")
                    val fullScreen = parameters.containsKey("fullScreen") &&
                            parameters["fullScreen"]?.lowercase() == "true"
                    start(view.context, H5Params().apply {
                        this.url = url1
                        this.fullScreen = fullScreen
                        this.title = URLDecoder.decode(parameters["title"] ?: "", "utf-8")
                    })
                }

                "navigate_to_recharge" -> {
                    ARouter.getInstance().build("/appMain/RechargeActivity").navigation(this)
                }

                "navigate_to_pay" -> {
                    // The three order values are forwarded as string extras, which are null when
                    // the page omits them.
                    ARouter.getInstance().build("/appMain/PayActivity")
                        .withString("previewOrderId", parameters["previewOrderId"])
                        .withString("integral", parameters["integral"])
                        .withString("deadTime", parameters["deadTime"])
                        .navigation(this)
                }
            }
            return true
        }
        return false
    }

    fun onWebViewReady(webView: View) {

    }

    /**
     * Shows a loading dialog, fetches ad parameters for adCodeType, then shows the ad. The page
     * receives true under callbackId when the ad succeeds, fails, is throttled or cannot be
     * fetched, and also for any unhandled code type.
     */
    fun showInterstitialAd(callbackId: String, adCodeType: AdCodeType) {
        loadingDialog?.dismissLoading()
        loadingDialog = LoadingDialog()
        loadingDialog?.show(supportFragmentManager)
        val adCallback = object : IAdCallback {
            // Success replies but leaves the dialog for onAdClosed to dismiss.
            override fun onAdSuccess(ext: Map<String, Any>?) {
                webView.let {
                    sendResponseToJs(it, callbackId, "true")
                }
            }

            override fun onAdError(errorCode: Int?, error: String?) {
                loadingDialog?.dismissLoading()
                loadingDialog = null
                webView.let {
                    sendResponseToJs(it, callbackId, "true")
                }
            }

            override fun onClick() {
            }

            override fun onAdClosed(ad: Any?) {
                loadingDialog?.dismissLoading()
                loadingDialog = null
            }

        }
        scope.launch {
            val rep = NetworkDataSource.getAdShowParams(adCodeType)
            // A failed request closes the dialog, shows the server message as a toast and still
            // replies true, so the page is not left waiting.
            if (!rep.isSuccess()) {
                loadingDialog?.dismissLoading()
                loadingDialog = null
                ToastUtils.show(rep.getMessage())
                webView.let {
                    sendResponseToJs(it, callbackId, "true")
                }
                return@launch
            }
            // The user id is written into the returned parameters before the ad service sees them.
            rep.getData()?.userId = ARouter.getInstance().navigation(IAppService::class.java).getUserId()
            when (adCodeType) {
                AdCodeType.INTERSTITIAL_FULL -> {
                    // Throttling uses the last show time kept in shared preferences, so it holds
                    // across pages and app restarts. With the default of 30 s, a request 20,000 ms
                    // after the last show fails the check now - last < 30,000 and replies at once
                    // without an ad.
                    val lastTime =
                        SPUtils.getInstance().getLong("last_interstitial_time", 0)
                    val now = System.currentTimeMillis()
                    if (now - lastTime < interstitialInterval * 1000) {
                        loadingDialog?.dismissLoading()
                        loadingDialog = null
                        webView.let {
                            sendResponseToJs(it, callbackId, "true")
                        }
                        return@launch
                    }
                    // The time is stored before the ad is shown, so a failed show still starts a
                    // new interval.
                    SPUtils.getInstance().putLong("last_interstitial_time", now)
                    ARouter.getInstance().navigation(IAdService::class.java)
                        .showAd(this@H5Activity, rep.getData()!!, adCallback)
                }

                AdCodeType.REWARD_VIDEO -> {
                    ARouter.getInstance().navigation(IAdService::class.java)
                        .showAd(this@H5Activity, rep.getData()!!, adCallback)
                }

                else -> {
                    // Code types not handled above close the dialog and reply true.
                    loadingDialog?.dismissLoading()
                    loadingDialog = null
                    webView.let {
                        sendResponseToJs(it, callbackId, "true")
                    }
                }
            }

        }
    }

    /**
     * Fetches banner parameters and places the banner in the top or bottom container. Any
     * exception is reported to the crash reporter, and no banner is shown.
     */
    fun showBannerAd(isTop: Boolean, adViewCallback: IValueCallback<IAdView>) {
        scope.launch {
            try {
                val rep = NetworkDataSource.getAdShowParams(AdCodeType.BANNER)
                // The size is set before the success check: a height of 100 and the full screen
                // width.
                rep.getData()?.apply {
                    height = 100
                    width = PxUtils.getScreenWidth(this@H5Activity).toInt()
                }
                if (rep.isSuccess()) {
                    rep.getData()?.apply {
                        ARouter.getInstance().navigation(IAdService::class.java)
                            .showBannerAd(
                                this@H5Activity,
                                if (isTop) topAdLayout else bottomAdLayout,
                                this, object : IAdCallback {
                                    override fun onAdError(errorCode: Int?, error: String?) {}
                                    override fun onAdSuccess(ext: Map<String, Any>?) {}
                                    override fun onAdClosed(ad: Any?) {}
                                    override fun onClick() {}
                                }, adViewCallback
                            )
                    }
                }
            } catch (e: Exception) {
                CrashReport.postCatchedException(Exception("获取广告位异常", e))
            }
        }
    }

    /**
     * Builds the URL to load. Three fixed addresses are returned unchanged, relative paths get the
     * base H5 address in front, and a time parameter is appended. For example, /task.html becomes
     * base + /task.html?time=T, and a URL that already has a ? gets &time=T instead.
     */
    fun getPageUrl(): String {
        var url = h5Params?.url ?: ""
        if (url == "http://h5.app.example/privacy_protocol.html" ||
            url == "http://h5.app.example/user_protocol.html" ||
            url == "http://shop.example") {
            return url
        }
        if (h5Params != null) {
            val baseUrl = getString(CommonR.string.base_h5_url)
            // Any URL starting with http, which includes https, is kept as an absolute URL.
            if (!h5Params!!.url!!.startsWith("http")) {
                url = baseUrl + url
            }
        }
        // The separator depends on whether the URL already has a query string.
        url += if (url.contains("?")) {
            "&time=" + ARouter.getInstance().navigation(IAppService::class.java).getTimestamp()
        } else {
            "?time=" + ARouter.getInstance().navigation(IAppService::class.java).getTimestamp()
        }
        return url
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_h5)

        // A deep link contributes only its last path segment, so a link ending in /task.html loads
        // the relative page /task.html under the base H5 address.
        val data = intent.data
        h5Params = if (data != null) {
            H5Params().apply { this.url = "/" + data.lastPathSegment }
        } else {
            intent.extras?.let {
                // From API 33 the typed getSerializable is used; older versions use a safe cast,
                // which gives null on a type mismatch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(EXTRA_H5_PARAMS, H5Params::class.java)
                } else {
                    it.getSerializable(EXTRA_H5_PARAMS) as? H5Params
                }
            }
        }

        // When the app config JSON is cached, its interstitial interval replaces the default of 30
        // seconds.
        val appInfo = SPUtils.getInstance().getString("appInfo", "")
        if (!TextUtils.isEmpty(appInfo)) {
            val applicationInfo = appInfo?.let {
                JSON.parseObject(
                    it,
                    ApplicationInfo::class.java
                )
            }
            this.interstitialInterval = applicationInfo!!.positionConfig.interstitialInterval
        }

        onWebViewReady(webView)

        // Pull-to-refresh stays off unless the params enable it.
        refreshLayout.isEnabled = h5Params?.isEnableDropDownRefresh ?: false
        // A pull of 40 percent of the screen height is needed to trigger a refresh, for example
        // 800 px on a 2000 px screen.
        refreshLayout.setDistanceToTriggerSync((PxUtils.getScreenHeight(this) * 0.4).toInt())
        // The refresh layout asks this whether the child can still scroll up. Any positive scrollY
        // counts as scrollable, so a pull starts only when the page is at its top.
        refreshLayout.setOnChildScrollUpCallback { parent, child ->
            return@setOnChildScrollUpCallback webView.scrollY > 0
        }
        // The page reloads its own data through window.onAppRefresh. The spinner stops after a
        // fixed second because no completion signal comes back.
        refreshLayout.setOnRefreshListener {
            webView.evaluateJavascript("window.onAppRefresh()", null)
            Handler(Looper.getMainLooper()).postDelayed({
                refreshLayout.isRefreshing = false
            }, 1000)
        }

        // JavaScript and DOM storage must be on for the bridge page to run; textZoom 100 keeps the
        // system font size from scaling the page.
        webView.settings.apply {
            javaScriptEnabled = true
            allowContentAccess = true
            databaseEnabled = true
            domStorageEnabled = true
            textZoom = 100
            cacheMode = WebSettings.LOAD_DEFAULT
            savePassword = false
            saveFormData = false
            useWideViewPort = true
            loadWithOverviewMode = true
        }

        // The clients are set before loadUrl so that the first page's bridge calls and title are
        // handled.
        webView.webViewClient = webViewClient
        webView.webChromeClient = chromeClient

        val url = getPageUrl()
        webView.loadUrl(url)

        findViewById<View>(R.id.tb_back).setOnClickListener { finish() }
        findViewById<View>(R.id.toolbar).visibility = if (h5Params?.fullScreen == true) View.GONE else View.VISIBLE
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        // With no title given, the WebView's current title is shown, or failing that a freshly
        // built page URL, until onReceivedTitle replaces it.
        tvTitle.text = when {
            TextUtils.isEmpty(h5Params?.title ?: "") -> (webView.title ?: getPageUrl())
            else -> {
                h5Params?.title
            }
        }

        findViewById<View>(R.id.tv_close_right).visibility = View.GONE
        findViewById<View>(R.id.tv_back).visibility = View.GONE
    }

    /**
     * Banner views are released first, and the scope is cancelled so pending ad requests do not
     * resume on a destroyed activity.
     */
    override fun onDestroy() {
        topAdView?.destroy()
        bottomAdView?.destroy()
        super.onDestroy()
        scope.cancel()
    }

    /**
     * Each title the page reports replaces the toolbar title, including one passed in H5Params.
     */
    private val chromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            title?.let { findViewById<TextView>(R.id.tv_title).text = it }
        }
    }

    /**
     * Back moves through the WebView history before it closes the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun goBackOrFinish() {
        if (webView.canGoBack()) webView.goBack()
        else finish()
    }

    // 解析 URL 查询串为键值对
    fun parseQuery(query: String): Map<String, String> {
        // A query with no = after its first character gives an empty map. Otherwise each pair
        // whose = sits past position 0 is split, so token=abc&x=1 gives token→abc and x→1, while
        // =v or a bare flag is dropped. A repeated key keeps its last value, and values are not
        // URL-decoded here, so callers decode them where needed.
        val map = mutableMapOf<String, String>()
        if (query.isEmpty() || query.indexOf("=") <= 0) return map
        val pairs = if (query.indexOf("&") > 0) query.split("&") else listOf(query)
        pairs.forEach {
            if (it.indexOf("=") > 0) {
                val keyValue = it.split("=")
                map[keyValue[0]] = keyValue[1]
            }
        }
        return map
    }

    // 将结果回传给页面的 JSBridge
    fun sendResponseToJs(webView: WebView, requestId: String, data: String) {
        // requestId goes inside quotes, but data is inserted as raw JavaScript, so it must be JSON
        // text or a literal such as true.
        webView.evaluateJavascript("""
            window.JSBridge._handleMessageFromNative({ responseId:"$requestId",responseData:$data})
        """.trimIndent(), null)
    }

    override fun onResume() {
        super.onResume()
        // Given params choose dark or light status bar text and place the status bar over
        // start_bar_view; without params, dark text is used.
        h5Params?.let {
            val bar = ImmersionBar.with(this).statusBarDarkFont(it.darkFont).fullScreen(false)
                .statusBarColor(ResourceR.color.transparent)
            bar.statusBarView(findViewById<View>(R.id.start_bar_view))
            bar.init()
            bar.init()
        } ?: run {
            ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(ResourceR.color.transparent).init()
        }

        // Notifies the page on every resume, including the first one right after onCreate.
        webView.evaluateJavascript("window.page.onResume()", null)
    }

    companion object {
        const val EXTRA_H5_PARAMS = "H5Params"

        /**
         * The params travel as one Serializable extra under EXTRA_H5_PARAMS, which onCreate reads
         * back when the intent carries no data URI.
         */
        fun start(context: Context, params: H5Params) {
            val intent = Intent(context, H5Activity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_H5_PARAMS, params)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
