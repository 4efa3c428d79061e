/*
 * Builds the "me" tab of the main screen. It shows the user's profile, level badges, wallet point
 * totals and a four-column grid of feature shortcuts, and routes each tap to an ARouter page, an
 * H5Activity page or a share dialog. In onViewCreated, observers are attached to
 * ApplicationViewModel's login state, user info and wallet statistics, so the views follow those
 * shared LiveData values. Logging in triggers fetchUserInfo, which stores the result in
 * ApplicationViewModel and rebinds the views. Several destinations first go through
 * showInterstitialThen, which may show a full-screen ad and opens the destination only once that
 * ad succeeds.
 */
package com.fenriria.kaixin.app.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dj.xny.common.IVoidCallback
import com.dj.xny.common.ext.copyToClipboard
import com.dj.xny.common.recyclerview.GridSpaceItemDecoration
import com.dj.xny.common.utils.SPUtils
import com.gyf.immersionbar.ImmersionBar
import com.fenriria.app.core.ApplicationViewModel
import com.fenriria.app.core.LoginNavigationCallback
import com.fenriria.app.core.base.BaseFragment
import com.fenriria.app.http.NetworkDataSource
import com.fenriria.app.http.response.UserInfoResponse
import com.fenriria.app.router.bean.AdCodeType
import com.fenriria.app.router.services.IAdCallback
import com.fenriria.app.router.services.IAdService
import com.fenriria.app.uikit.activity.H5Activity
import com.fenriria.app.uikit.activity.H5Params
import com.fenriria.app.uikit.ext.loadImage
import com.fenriria.kaixin.app.main.AppFeaturesBean
import com.fenriria.kaixin.app.main.AppFeaturesOperate
import com.fenriria.kaixin.app.main.R
import com.fenriria.kaixin.app.main.adapter.AppFeaturesAdapter2
import com.fenriria.kaixin.app.main.databinding.FragmentMeBinding
import com.fenriria.kaixin.app.main.dialog.ShareDialog
import java.math.RoundingMode
import kotlinx.coroutines.launch

class MeFragment : BaseFragment() {
    /**
     * Set in onCreateView and read by every other method, so none of them may run before the view
     * is created.
     */
    private lateinit var binding : FragmentMeBinding

    /**
     * The grid item order is defined here. onMoreItemClick indexes this same list by adapter
     * position, so the adapter and the click handler must keep sharing this list instance.
     */
    private val features : MutableList<AppFeaturesBean> = mutableListOf(
        AppFeaturesBean().apply {
            name = "积分订单"
            iconResourceId = R.mipmap.icon_order
            operate = AppFeaturesOperate.ORDER
        },
        AppFeaturesBean().apply {
            name = "其它订单"
            iconResourceId = R.mipmap.icon_other_order
            operate = AppFeaturesOperate.OTHER_ORDER
        },
        AppFeaturesBean().apply {
            name = "收款账号"
            iconResourceId = R.mipmap.icon_account
            operate = AppFeaturesOperate.ACCOUNT_MANAGE
        },
        AppFeaturesBean().apply {
            name = "玩转课堂"
            iconResourceId = R.mipmap.icon_help
            operate = AppFeaturesOperate.HELP_CENTRE
        },
        AppFeaturesBean().apply {
            name = "我的收藏"
            iconResourceId = R.mipmap.icon_favorites
            operate = AppFeaturesOperate.FAVORITES
        },
        AppFeaturesBean().apply {
            name = "用户协议"
            iconResourceId = R.mipmap.icon_user_protocol
            operate = AppFeaturesOperate.USER_PROTOCOL
        },
        AppFeaturesBean().apply {
            name = "隐私政策"
            iconResourceId = R.mipmap.icon_protocol
            operate = AppFeaturesOperate.PRIVATE_PROTOCOL
        }
    )

    /**
     * Built from the features list when the fragment is constructed, so it exists before any view
     * and is attached to the RecyclerView in onViewCreated.
     */
    private var adapter : AppFeaturesAdapter2 = AppFeaturesAdapter2(features)

    /**
     * Called once from onViewCreated after the binding exists. btnManage gets its listener
     * separately in onViewCreated.
     */
    private fun bindClickListeners() {
        binding.txShareCode.setOnClickListener { copyShareCode(it) }
        binding.tbSetting.setOnClickListener { openSettings(it) }
        binding.llUserInfo.setOnClickListener { openUserInfo(it) }
        binding.imgAvatar.setOnClickListener { openAvatarUserInfo(it) }
        binding.llLogin.setOnClickListener { openLogin(it) }
        binding.btnTeamInfo.setOnClickListener { onTeamClick(it) }
        binding.btnShare.setOnClickListener { onShareClick(it) }
        binding.btnWalletReport.setOnClickListener { openWalletReport(it) }
        binding.btnCash.setOnClickListener { onCashClick(it) }
        binding.userLevelLayout.setOnClickListener { onUserLevelClick(it) }
    }

    private fun copyShareCode(view: View) {
        // Copies whatever bindUserInfoViews last wrote into the text view. When no user info is
        // bound, that is an empty string.
        val shareCode = binding.txShareCode.text.toString()
        shareCode.copyToClipboard(requireContext())
    }

    private fun openSettings(view: View) {
        // The LoginNavigationCallback passed here, and on the other protected routes below, is the
        // route's handler for the navigation result. The login route itself is opened without one.
        ARouter.getInstance().build("/appMain/setting").navigation(requireContext(), LoginNavigationCallback())
    }

    private fun openUserInfo(view: View) {
        ARouter.getInstance().build("/appMain/userInfo").navigation(requireContext(), LoginNavigationCallback())
    }

    private fun openAvatarUserInfo(view: View) {
        // The avatar opens the same user-info route as the whole user-info row.
        ARouter.getInstance().build("/appMain/userInfo").navigation(requireContext(), LoginNavigationCallback())
    }

    private fun openLogin(view: View) {
        ARouter.getInstance().build("/appLogin/login").navigation(requireContext())
    }

    private fun onTeamClick(view: View) {
        // The team page opens only after the interstitial gate below lets it through.
        showInterstitialThen { openTeam() }
    }

    private fun openTeam() {
        ARouter.getInstance().build("/appMain/team").navigation(requireContext(), LoginNavigationCallback())
    }

    private fun onShareClick(view: View) {
        // Only an explicit false sends the user to login. If the LiveData holds no value yet, the
        // comparison is false and the share dialog opens.
        if (ApplicationViewModel.loginState().value == false) {
            ARouter.getInstance().build("/appLogin/login").navigation(requireContext())
        } else {
            // Uses childFragmentManager, so the dialog is tied to this fragment.
            ShareDialog().show(childFragmentManager, "ShareDialog")
        }
    }

    private fun openWalletReport(view: View) {
        ARouter.getInstance().build("/appMain/WalletReportActivity").navigation(requireContext(), LoginNavigationCallback())
    }

    private fun onCashClick(view: View) {
        showInterstitialThen { openIntegralWallet() }
    }

    private fun openIntegralWallet() {
        // Goes through openH5Page with its defaults, so a logged-out user is sent to login
        // instead.
        openH5Page("/template1/wallet/integral")
    }

    private fun onUserLevelClick(view: View) {
        showInterstitialThen { openMemberVip() }
    }

    private fun openMemberVip() {
        val context = requireContext()
        val h5Params = H5Params()
        h5Params.fullScreen = true
        h5Params.darkFont = false
        val userInfo = ApplicationViewModel.userInfo.value
        // Unlike openH5Page, this path has no login check. A missing user or level is interpolated
        // as the text "null", so grade 3 gives "vipGrade=3" and no user gives "vipGrade=null".
        h5Params.url = "/template1/memberVip?vipGrade=${userInfo?.userLevel?.grade}"

        H5Activity.start(context, h5Params)
    }

    private fun fetchUserInfo() {
        // The coroutine runs in the base class scope, and the views are touched only after the
        // request returns.
        scope.launch {
            val result = NetworkDataSource.getUserInfo(true)
            ApplicationViewModel.updateUserInfo(result?.data)

            // Stops the root's refresh indicator started by a pull to refresh (see onRefresh).
            binding.root.isRefreshing = false

            bindUserInfoViews(result.data?.userInfo)
        }
    }

    /**
     * Defaults: login required, light status-bar font and full screen. The path is passed to
     * H5Activity unchanged, so both relative paths and full URLs are accepted.
     */
    fun openH5Page(path : String, isLogin : Boolean = true, isDarkFont : Boolean = false, isFullScreen : Boolean = true) {
        // As in onShareClick, only an explicit false login state sends the user to login and
        // returns without opening the page.
        if (isLogin && ApplicationViewModel.loginState().value == false) {
            ARouter.getInstance().build("/appLogin/login").navigation(requireContext())
            return
        }
        val context = requireContext()
        val h5Params = H5Params()
        h5Params.fullScreen = isFullScreen
        h5Params.darkFont = isDarkFont
        h5Params.url = path

        H5Activity.start(context, h5Params)
    }

    private fun openAccountList() {
        // Dark font is used for these list pages, which are not opened in the full-screen dark
        // style of the wallet page.
        openH5Page("/account/list", isDarkFont = true)
    }

    private fun openPointOrderList() {
        openH5Page("/order/list-point", isDarkFont = true)
    }

    private fun openOrderList() {
        openH5Page("/order/list", isDarkFont = true)
    }

    private fun onRefresh() {
        fetchUserInfo()
    }

    private fun onMoreItemClick(baseAdapter : BaseQuickAdapter<*, *>, clickedView: View, position : Int) {
        // The position comes from the adapter built on the same features list. For example,
        // position 2 is the account item and leads to ACCOUNT_MANAGE.
        onFeatureClick(features[position])
    }

    /**
     * Opened from btnManage, which bindUserInfoViews shows only when userInfo.isManage is true.
     */
    private fun openChannelData(view: View) {
        val context = requireContext()
        val h5Params = H5Params()
        h5Params.fullScreen = true
        h5Params.darkFont = false
        h5Params.url = "/channel/data"

        H5Activity.start(context, h5Params)
    }

    // Shows an interstitial ad at most once per configured interval, otherwise runs the callback directly
    private fun showInterstitialThen(callback: IVoidCallback) {
        // The timestamp persists in SPUtils, so the interval also holds across fragment and app
        // restarts. A missing key reads as 0, so the first call always reaches the ad path.
        val lastTime = SPUtils.getInstance().getLong("last_interstitial_time", 0L)
        val currentTime = System.currentTimeMillis()

        val appConfig = ApplicationViewModel.getAppConfig()
        // interstitialInterval is compared in seconds against millisecond times. With an interval
        // of 30, a last time of 1,000,000 and a current time of 1,020,000, the gap of 20,000 is
        // below 30,000, so the destination opens with no ad.
        if (currentTime - lastTime < appConfig.positionConfig.interstitialInterval * 1000) {
            callback.onCallback()
            return
        }
        // The time is stored before the ad request, so repeated taps within the interval skip the
        // ad even if the request or ad later fails.
        SPUtils.getInstance().putLong("last_interstitial_time", currentTime)

        showLoading()

        scope.launch {
            val result = NetworkDataSource.getAdShowParams(AdCodeType.INTERSTITIAL_FULL)
            // If the ad parameters cannot be fetched, the user is not blocked and the destination
            // opens directly.
            if (!result.isSuccess()) {
                hideLoading()
                callback.onCallback()
                return@launch
            }

            val iAdService = ARouter.getInstance().navigation(IAdService::class.java)
            // The destination opens only from onAdSuccess. On load failure or error, the loading
            // indicator is hidden and the callback is never run.
            iAdService.showAd(requireActivity(), result.data!!, object : IAdCallback {
                override fun onAdLoadFailed(ad: Any?) {
                    hideLoading()
                }

                override fun onAdSuccess(ext: Map<String, Any>?) {
                    hideLoading()
                    callback.onCallback()
                    // Restarts the interval from when the ad finished, not from when it was
                    // requested.
                    SPUtils.getInstance().putLong("last_interstitial_time", System.currentTimeMillis())
                }

                override fun onClick() {

                }

                override fun onAdError(errorCode: Int?, error: String?) {
                    hideLoading()
                }
            })
        }
    }

    fun onFeatureClick(value: AppFeaturesBean?) {
        value?.let {
            // Protocol and help pages pass isLogin = false, so they open without an account.
            // Account and order pages go through the interstitial gate and then openH5Page, which
            // still requires login.
            when (value.operate) {
                AppFeaturesOperate.PRIVATE_PROTOCOL -> {
                    openH5Page("http://h5.example/privacy_protocol.html", isLogin = false, isDarkFont = true, isFullScreen = false)
                }
                AppFeaturesOperate.USER_PROTOCOL -> {
                    openH5Page("http://h5.example/user_protocol.html", isLogin = false, isDarkFont = true, isFullScreen = false)
                }
                AppFeaturesOperate.ACCOUNT_MANAGE -> {
                    showInterstitialThen { openAccountList() }
                }
                AppFeaturesOperate.HELP_CENTRE -> {
                    openH5Page("/template1/zhongcao", isLogin = false, isDarkFont = true)
                }
                AppFeaturesOperate.ORDER -> {
                    showInterstitialThen { openPointOrderList() }
                }
                AppFeaturesOperate.OTHER_ORDER -> {
                    showInterstitialThen { openOrderList() }
                }
                else -> {

                }
            }
        }
    }

    fun bindUserInfoViews(userInfo : UserInfoResponse?) {
        // A null userInfo clears the avatar, nickname and share code. The fields inside the let
        // block keep their previous values.
        val avatar = userInfo?.avatar ?: ""
        binding.imgAvatar.loadImage(avatar)
        binding.txNickName.text = userInfo?.nickName ?: ""
        binding.txShareCode.text = userInfo?.shareCode ?: ""

        // Clears any earlier badge first, so a null userInfo leaves no stale proxy-level image.
        binding.proxyLevel.setImageDrawable(null)
        userInfo?.let {
            binding.btnManage.visibility = when (userInfo.isManage) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            // When the user has no level object, a fixed default name is shown.
            binding.txUserLevelName.text = userInfo.userLevel?.name ?: "商道小白"
            binding.txUserLevelInfo.text = "${userInfo.totalCount}/${userInfo.nextNumber}"

            // Grades 0 to 5 map to backgrounds 1 to 6, so grade 2 uses bg_user_leve_3. Any other
            // or null grade leaves the current background as it is.
            when (userInfo.userLevel?.grade) {
                0 -> binding.userLevelLayout.setBackgroundResource(R.mipmap.bg_user_leve_1)
                1 -> binding.userLevelLayout.setBackgroundResource(R.mipmap.bg_user_leve_2)
                2 -> binding.userLevelLayout.setBackgroundResource(R.mipmap.bg_user_leve_3)
                3 -> binding.userLevelLayout.setBackgroundResource(R.mipmap.bg_user_leve_4)
                4 -> binding.userLevelLayout.setBackgroundResource(R.mipmap.bg_user_leve_5)
                5 -> binding.userLevelLayout.setBackgroundResource(R.mipmap.bg_user_leve_6)
            }

            // Proxy levels 1 to 4 each pick a drawable. Any other value gives null, and the badge
            // is then hidden below.
            val proxyLevelDrawable = when (userInfo.proxyLevel) {
                1 -> {
                    requireContext().getDrawable(com.fenriria.app.resource.R.mipmap.user_level_1)
                }
                2 -> {
                    requireContext().getDrawable(com.fenriria.app.resource.R.mipmap.user_level_2)
                }
                3 -> {
                    requireContext().getDrawable(com.fenriria.app.resource.R.mipmap.user_levle_3)
                }
                4 -> {
                    requireContext().getDrawable(com.fenriria.app.resource.R.mipmap.user_level_4)
                }
                else -> {
                    null
                }
            }
            if (proxyLevelDrawable != null) {
                binding.proxyLevel.setImageDrawable(proxyLevelDrawable)
                binding.proxyLevel.visibility = View.VISIBLE
            } else {
                binding.proxyLevel.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, as the fragment framework requires. The
        // root is returned as the fragment's view.
        binding = FragmentMeBinding.inflate (inflater, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Applied again on every resume, so the transparent, full-screen bar style with a dark
        // status font is restored whenever this fragment returns to the foreground.
        ImmersionBar.with(this,false).apply {
            fullScreen(true)
            navigationBarColor(com.fenriria.app.resource.R.color.transparent)
            statusBarDarkFont(true)
            statusBarColor(com.fenriria.app.resource.R.color.transparent)
            init()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.moreRecyclerView.adapter = adapter
        adapter.setOnItemClickListener { baseAdapter, clickedView, position ->
            onMoreItemClick(baseAdapter, clickedView, position)
        }
        // Four columns, matching the column count given to the item decoration on the next line.
        binding.moreRecyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.moreRecyclerView.addItemDecoration(GridSpaceItemDecoration(requireContext(), 4, 25, 25))
        // Nested scrolling is turned off, so the grid does not scroll on its own inside the page.
        binding.moreRecyclerView.isNestedScrollingEnabled = false

        bindClickListeners()


        // Sets the initial state before the observer attaches. If login state has no value yet,
        // the observer is not called, and these lines show the logged-out layout.
        binding.llLogin.visibility = when (ApplicationViewModel.loginState().value) {
            true -> View.GONE
            else -> View.VISIBLE
        }

        binding.llUserInfo.visibility = when (ApplicationViewModel.loginState().value) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        // Fires with the current value when the view lifecycle starts and again on every change.
        // The root is enabled only while logged in, so pull to refresh does nothing when logged
        // out, and each login fetches fresh user info.
        ApplicationViewModel.loginState().observe(viewLifecycleOwner) { isLogin ->
            binding.root.isEnabled = isLogin
            when (isLogin) {
                true -> {
                    binding.llUserInfo.visibility = View.VISIBLE
                    binding.llLogin.visibility = View.GONE

                    fetchUserInfo()
                }
                else -> {
                    // The manage button is hidden on logout because bindUserInfoViews does not
                    // reset it.
                    binding.btnManage.visibility = View.GONE
                    binding.llUserInfo.visibility = View.GONE
                    binding.llLogin.visibility = View.VISIBLE
                }
            }
        }

        binding.btnManage.setOnClickListener {
            openChannelData(it)
        }

        // Rebinds whenever the shared user info changes, including after updateUserInfo in
        // fetchUserInfo and changes made by other screens.
        ApplicationViewModel.userInfo.observe(viewLifecycleOwner) { userInfo ->
            bindUserInfoViews(userInfo)
        }

        ApplicationViewModel.walletStatistics().observe(viewLifecycleOwner) {
            // Values are truncated to two decimals, not rounded, so a total of 12.349 is shown as
            // "12.34".
            binding.txCashTotal.text = it.points.total.setScale(2, RoundingMode.DOWN).toString()
            binding.txCashYesterday.text = it.points.yesterday.setScale(2, RoundingMode.DOWN).toString()
            binding.txCashMonth.text = it.points.month.setScale(2, RoundingMode.DOWN).toString()
        }

        // A pull on the root calls fetchUserInfo, which clears the refreshing flag when the
        // request returns.
        binding.root.setOnRefreshListener {
            onRefresh()
        }
    }
}
