/*
 * Hosts the app's main screen, a five-page ViewPager2 driven by a custom bottom tab bar, where two
 * of the pages are fragments fetched from the router. On every resume it checks the clipboard
 * after 500 ms. Text with a JD or Taobao prefix becomes a shop-link request whose result opens a
 * dialog, and any non-empty clipboard text is then cleared. Each resume also fetches version info
 * and may offer an update dialog. When the app config enables it, a bottom banner ad loads into
 * adLayout and reloads itself after each configured interval.
 */
package com.fenriria.kaixin.app.main.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dj.xny.common.IValueCallback
import com.dj.xny.common.adapters.ViewPageFragmentAdapter
import com.dj.xny.common.ext.navigationBarHeight
import com.dj.xny.common.utils.AppUtils
import com.dj.xny.common.utils.PxUtils
import com.fenriria.app.core.ApplicationViewModel
import com.fenriria.app.core.mvvm.BaseMvvmActivity
import com.fenriria.app.http.NetworkDataSource
import com.fenriria.app.http.request.GetShopInfoWithLinkRequest
import com.fenriria.app.resource.R
import com.fenriria.app.router.bean.AdCodeType
import com.fenriria.app.router.bean.IAdView
import com.fenriria.app.router.services.IAdService
import com.fenriria.app.router.services.IAppService
import com.fenriria.kaixin.app.main.MainViewModel
import com.fenriria.kaixin.app.main.databinding.ActivityMainBinding
import com.fenriria.kaixin.app.main.dialog.AppUpdateDialog
import com.fenriria.kaixin.app.main.dialog.CommonsShopInfoDialog
import com.fenriria.kaixin.app.main.fragment.HomeFragment
import com.fenriria.kaixin.app.main.fragment.MeFragment
import com.fenriria.kaixin.app.main.fragment.TaskCentreFragment
import com.fenriria.kaixin.app.main.views.RedPacketTabItemView
import kotlinx.coroutines.launch
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import me.majiajie.pagerbottomtabstrip.item.NormalItemView

@Route(path = "/appMain/main")
class MainActivity : BaseMvvmActivity<MainViewModel, ActivityMainBinding>() {

    /**
     * Built lazily, on first access when initViews assigns it to the pager. List positions must
     * match the tab order built in initViews, because a tab's index is passed straight to
     * setCurrentItem. The `as Fragment` casts throw if the router returns null or a non-Fragment.
     */
    private val pagerAdapter: ViewPageFragmentAdapter by lazy {
        ViewPageFragmentAdapter(
            supportFragmentManager, lifecycle,
            listOf(
                HomeFragment(),
                (ARouter.getInstance().build("/moduleAd/shortVideo").navigation() as Fragment),
                TaskCentreFragment(),
                (ARouter.getInstance().build("/moduleAd/shortMovie").navigation() as Fragment),
                MeFragment()
            )
        )
    }

    /**
     * Runs on every onResume, so the update dialog can reappear on each resume while
     * compareVersions returns -1 for the installed version name against the server's versionCode.
     * The dialog callback only records that versionCode in latestVersionCode.
     */
    private fun checkAppVersionInfo(){
        scope.launch {

            val response = NetworkDataSource.getApplicationVersionInfo()
            if (response.isSuccess()) {
                response.data?.let {
                    val currentVersionName = AppUtils.getVersionName(this@MainActivity)
                    if (compareVersions(currentVersionName,it.versionCode) == -1){
                        AppUpdateDialog(it){
                            this@MainActivity.latestVersionCode = it.versionCode
                        }.show(supportFragmentManager)
                    }

                }
            }
        }
    }


    /**
     * Assigned in initViews; the tab-switch listener registered there reads it, so that listener
     * must not fire before initViews completes.
     */
    lateinit var navigationController: NavigationController

    /**
     * Each onResume queues a fresh main-thread check.
     */
    private fun scheduleClipboardCheck() {
        // 延迟500毫秒后检查剪贴板
        Handler(Looper.getMainLooper()).postDelayed({
            checkClipboardLink()
        }, 500)
    }

    /**
     * Only the first clip item is read.
     */
    private fun checkClipboardLink() {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

        if (!clipboard.hasPrimaryClip()) return

        clipboard.primaryClip?.let { clip ->
            clip.getItemAt(0).text?.toString()?.let { text ->
                if (text.isNotEmpty()) {
                    // 处理接收到的链接
                    handleShareLink(text)

                    // 清空剪贴板
                    val emptyClipData = ClipData.newPlainText("", "")
                    // Clearing happens for any non-empty text, matched or not, so a link already
                    // handled will not reopen its dialog on the next resume.
                    clipboard.setPrimaryClip(emptyClipData)
                }
            }
        }
    }

    /**
     * Runs in the activity's scope; nothing is shown when the response is not a success.
     */
    private fun getShopInfo(request: GetShopInfoWithLinkRequest){
        scope.launch {

            val response = NetworkDataSource.getShopInfoWithLink(request)

            if (response.isSuccess()){
                val map = response.data!!

                CommonsShopInfoDialog(map).show(supportFragmentManager,"ShopShareDialog")
            }
        }
    }



    /**
     * The two prefix checks are independent, and newlines are stripped before the request is
     * built. For example, "【淘宝】http…\nxyz" is sent to taoBao as "【淘宝】http…xyz".
     */
    private fun handleShareLink(link: String) {

        if (link.startsWith("【京东】http")) {
            val request = GetShopInfoWithLinkRequest.JD(
                link.replace(
                    "\n",
                    ""
                )
            )
            getShopInfo(request)
        }

        if (link.startsWith("【淘宝】http")) {
            val request = GetShopInfoWithLinkRequest.taoBao(
                link.replace(
                    "\n",
                    ""
                )
            )
            getShopInfo(request)
        }

    }

    /**
     * The clipboard check is deferred by 500 ms, while the version request starts immediately.
     */
    override fun onResume() {
        super.onResume()

        this.scheduleClipboardCheck()
        this.checkAppVersionInfo()
    }

    override fun initViews(savedInstanceState: Bundle?) {

        binding.run {

            // The bar takes the full width and the navigation bar's height.
            bottomBarView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,navigationBarHeight())

            (ARouter.getInstance().navigation(IAppService::class.java)).setOnSwitchTabListener {
                // Lets other modules switch tabs through IAppService; the index is
                // force-unwrapped, so a null index throws.
                navigationController.setSelect(it!!,true)
            }




            val redPacketTabItem = RedPacketTabItemView(this@MainActivity)
            redPacketTabItem.initialize(
                R.mipmap.tab_red_packet,R.mipmap.tab_red_packet
            )

            // The red-packet item sits at index 2, which lines up with TaskCentreFragment in
            // pagerAdapter.
            navigationController = tab.custom()
                .addItem(createTabItem(R.mipmap.tab_home,R.mipmap.tab_home_select,"首页"))
                .addItem(createTabItem(R.mipmap.tab_short_video,R.mipmap.tab_short_video_select,"短视频"))
                .addItem(redPacketTabItem)
                .addItem(createTabItem(R.mipmap.tab_short_movie,R.mipmap.tab_short_movie_select,"短剧"))
                .addItem(createTabItem(R.mipmap.tab_me,R.mipmap.tab_me_select,"我的"))
                .build()

            // Jumps the pager to the tapped index without a scroll animation.
            navigationController.addSimpleTabItemSelectedListener { index, _ ->
                viewPager.setCurrentItem(index,false)
            }

            // 禁止手动滑动切换页面
            viewPager.setUserInputEnabled(false)

            // 预加载其余全部页面
            viewPager.offscreenPageLimit = 4
            // With five pages, a limit of 4 keeps every page alive beside the current one.
            viewPager.adapter = pagerAdapter

           if (ApplicationViewModel.getAppConfig().positionConfig.isShowNavigationBottomBanner){
               showBannerAd()
           }


        }
    }

    /**
     * Unselected text uses #333333 and selected text uses colorPrimary; the two drawables switch
     * with selection.
     */
    private fun createTabItem(drawableID: Int, checkedDrawableID: Int, name: String): BaseTabItem {

        // 普通按钮
        val item = NormalItemView(this)
        item.initialize(drawableID,checkedDrawableID,name)
        item.setTextDefaultColor(Color.parseColor("#333333"))
        item.setTextCheckedColor(getColor(R.color.colorPrimary))
        return item
    }

    /**
     * Holds the current banner so the next refresh can destroy it before loading another.
     */
    private var adView: IAdView? = null

    /**
     * Written only by the update dialog callback.
     */
    private var latestVersionCode = ""

    /**
     * Each call first empties and hides adLayout and destroys any previous banner, so repeated
     * refreshes do not stack ad views.
     */
    private fun showBannerAd(){
        binding.run {
            adLayout.removeAllViews()
            adView?.destroy()
            adView = null
            adLayout.visibility = View.GONE
        }
        scope.launch {
            val response =
                NetworkDataSource.getAdShowParams(AdCodeType.BANNER)

            if (response.isSuccess()){
                // The returned params are edited in place (height 80, width from PxUtils.px2dp)
                // before being passed on with data!!.
                response.data?.apply {
                    height = 80
                    width = PxUtils.px2dp(this@MainActivity).toInt()
                }

                (ARouter.getInstance().navigation(IAdService::class.java)).showBannerAd(
                    this@MainActivity,
                    binding.adLayout,
                    response.data!!,
                    callback = IValueCallback {
                        // Each successful load schedules the next call. The configured interval is
                        // in seconds, so 30 gives a delay of 30000 ms.
                        adView = it
                        // 按配置的间隔刷新底部横幅广告
                        Handler(Looper.getMainLooper()).postDelayed({
                            showBannerAd()
                        },(ApplicationViewModel.getAppConfig().positionConfig.navigationBottomBannerInterval * 1000).toLong())


                    }
                )
            }
        }
    }

}
