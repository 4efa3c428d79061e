/*
 * Checks `MainActivity`'s tab switching, refreshing bottom banner, update dialog, version
 * comparison, and the dialog opened by a shop link in the clipboard. Each test builds its own
 * activity, and the async checks poll with `waitUntil`. `pause().resume()` reruns the resume-time
 * checks for the update dialog and the clipboard.
 */
package com.fenriria.kaixin.app.main.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Looper
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.dranevo.app.AppTestRunner
import com.dranevo.app.waitUntil
import com.fenriria.app.core.ApplicationViewModel
import com.fenriria.app.router.services.IAppService
import com.fenriria.kaixin.app.main.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val clipboard = app.getSystemService(ClipboardManager::class.java)

    /**
     * Polls until wall-clock time passes `ms`, which gives async work that long to run before a
     * check that something did not happen.
     */
    private fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        waitUntil { System.currentTimeMillis() > end }
    }

    private fun MainActivity.dialogView(tag: String, id: Int) =
        supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<TextView>(id)

    private fun clip() = clipboard.primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun tabsShowTheirPages() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.binding.tab
        assertEquals(5, tabs.childCount)
        // Visiting tabs 1 to 4 and then 0 makes every click move the pager, including the return
        // to the first page.
        for (i in listOf(1, 2, 3, 4, 0)) {
            tabs.getChildAt(i).performClick()
            assertEquals(i, activity.binding.viewPager.currentItem)
        }
        // The app service's main tab callback selects a page as well; value 3 selects page 3.
        ARouter.getInstance().navigation(IAppService::class.java).getMainTabCallback()?.onValue(3)
        assertEquals(3, activity.binding.viewPager.currentItem)
    }

    @Test
    fun configuredBottomBannerShowsAndRefreshes() {
        // Runs only once the config turns on the bottom banner. After 30 seconds of looper time, a
        // different view replaces the first banner, checked by identity with `!==`.
        waitUntil { ApplicationViewModel.getAppConfig().positionConfig.isShowNavigationBottomBanner }
        val ads = Robolectric.buildActivity(MainActivity::class.java).setup().get().binding.adLayout
        waitUntil { ads.childCount == 1 }
        val first = ads.getChildAt(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        waitUntil { ads.childCount == 1 && ads.getChildAt(0) !== first }
    }

    @Test
    fun newerVersionOpensUpdateDialog() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // The update dialog shows V1.0.1, so that is the version on offer.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("AppUpdateDialog") != null }
        assertEquals("V1.0.1", activity.dialogView("AppUpdateDialog", R.id.tx_app_version).text.toString())
        activity.dialogView("AppUpdateDialog", R.id.btn_cancel_update).performClick()

        // With the installed version raised to 1.0.1, resuming opens no dialog within a second.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0.1"
        controller.pause().resume()
        idle(1000)
        assertNull(activity.supportFragmentManager.findFragmentByTag("AppUpdateDialog"))
    }

    @Test
    fun versionRules() {
        // Segments compare as numbers, so 10 beats 9. A missing segment counts as 0, so 1.0 equals
        // 1.0.0. The result is -1, 0 or 1.
        assertEquals(1, compareVersions("1.0.10", "1.0.9"))
        assertEquals(0, compareVersions("1.0", "1.0.0"))
        assertEquals(-1, compareVersions("1.0.0", "1.0.1"))
    }

    @Test
    fun clipboardShopLinkOpensShopInfo() {
        // A link with no bracketed tag at the start is still cleared from the clipboard but opens
        // no dialog.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "看看 https://m.tb.cn/h.a 「别的」"))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        waitUntil { clip().isEmpty() }
        idle(1000)
        assertNull(activity.supportFragmentManager.findFragmentByTag("ShopShareDialog"))

        // Text that starts with the bracketed tag opens `ShopShareDialog` showing 好物 and also
        // leaves the clipboard empty.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "【淘宝】https://m.tb.cn/h.b 「好物」"))
        controller.pause().resume()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("ShopShareDialog") != null }
        assertEquals("好物", activity.dialogView("ShopShareDialog", R.id.tx_goods_name).text.toString())
        assertEquals("", clip())
    }
}
