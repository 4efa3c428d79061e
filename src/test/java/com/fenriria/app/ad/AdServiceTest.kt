/*
 * Exercises the ad service that ARouter resolves, using ad parameters fetched from the test
 * server. A banner goes into a bare FrameLayout and is removed through the returned IAdView. Two
 * interstitials are then shown and closed, one watched and one not, and finally empty AdShowParams
 * are refused. Every callback outcome lands in events in arrival order.
 */
package com.fenriria.app.ad

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.dranevo.app.AppTestRunner
import com.dranevo.app.waitUntil
import com.fenriria.app.ad.activity.ShortMovieSearchActivity
import com.fenriria.app.http.NetworkDataSource
import com.fenriria.app.router.bean.AdCodeType
import com.fenriria.app.router.bean.AdShowParams
import com.fenriria.app.router.bean.IAdView
import com.fenriria.app.router.services.IAdCallback
import com.fenriria.app.router.services.IAdService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class AdServiceTest {
    private val events = mutableListOf<String>()
    private val callback = object : IAdCallback {
        override fun onAdSuccess(ext: Map<String, Any>) {
            // A success without an errorMsg records "success:" with nothing after it.
            events += "success:" + (ext["errorMsg"] ?: "")
        }

        override fun onAdError(errorCode: Int?, error: String?) {
            events += "error:$error"
        }
    }

    /** Ad side: the banner in its container, an interstitial watched and closed, refused params. */
    @Test
    fun bannerAndInterstitial() {
        val activity = Robolectric.buildActivity(ShortMovieSearchActivity::class.java).setup().get()
        val service = ARouter.getInstance().navigation(IAdService::class.java)
        // Each call blocks on a fresh fetch, so every ad gets new parameters of the requested
        // type.
        fun params(type: AdCodeType) = runBlocking { NetworkDataSource.getAdShowParams(type) }.data!!

        val container = FrameLayout(activity)
        var adView: IAdView? = null
        service.showBannerAd(activity, container, params(AdCodeType.BANNER)) { adView = it }
        assertEquals("横幅广告 banner-0001", (container.getChildAt(0) as TextView).text)
        adView!!.destroy()
        assertEquals(0, container.childCount)

        fun showAndClose(watch: Boolean) {
            service.showAd(activity, params(AdCodeType.INTERSTITIAL_FULL), callback)
            val ad = ShadowDialog.getLatestDialog()
            // button1 is pressed only when watching. button2 then closes the latest dialog either
            // way, which is why the unwatched ad reports 广告未看完 (ad not watched to the end).
            if (watch) ad.findViewById<View>(android.R.id.button1).performClick()
            ad.findViewById<View>(android.R.id.button2).performClick()
        }
        showAndClose(true)
        showAndClose(false)
        // Interstitial results can arrive later, so the test waits for both before the refused
        // call; this keeps the error last in the list.
        waitUntil { events.size == 2 }
        service.showAd(activity, AdShowParams(), callback)
        assertEquals(listOf("success:", "success:广告未看完", "error:no ad code id"), events)
    }
}
