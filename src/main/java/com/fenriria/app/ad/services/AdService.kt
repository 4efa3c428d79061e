/*
 * As the router's IAdService provider, starts the ad network with the app_id string, builds reward
 * dialogs for callers to show, and puts full-screen or banner ads on screen, relaying each ad's
 * events to IAdCallback. Nothing is kept between calls, and each ad gets its own listener.
 */
package com.fenriria.app.ad.services

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.adnetwork.AdNetwork
import com.alibaba.android.arouter.facade.annotation.Route
import com.dj.xny.common.IValueCallback
import com.dj.xny.common.dialog.BaseDialogFragment
import com.dj.xny.common.dialog.LoadingDialog
import com.dj.xny.common.utils.LogUtils
import com.dj.xny.common.utils.PxUtils
import com.fenriria.app.ad.AdApplicationFactory
import com.fenriria.app.ad.base.BaseAdAppliance
import com.fenriria.app.ad.base.IAdApplianceCallback
import com.fenriria.app.ad.dialog.RewardDialog
import com.fenriria.app.common.R
import com.fenriria.app.router.bean.AdNetworkType
import com.fenriria.app.router.bean.AdShowParams
import com.fenriria.app.router.bean.IAdView
import com.fenriria.app.router.services.IAdCallback
import com.fenriria.app.router.services.IAdService

@Route(path = "/moduleAd/adService")
class AdService : IAdService {

    /**
     * Start failures are logged and not rethrown, so init returns normally either way.
     */
    override fun init(context: Context) {
        AdApplicationFactory.instance.initAdAppliance(context, AdNetworkType.CSJ, context.getString(R.string.app_id),
            object : IAdApplianceCallback {
                override fun <T : BaseAdAppliance> onAppliance(appliance: T) {}

                override fun onError(error: String?) {
                    LogUtils.log(error.toString())
                }
            })
    }

    /**
     * Only builds the dialog, which the caller must show; its callback gets true once it is
     * dismissed.
     */
    override fun showSignRewardDialog(amount: String, callback: IValueCallback<Boolean>): BaseDialogFragment =
        RewardDialog("签到成功\n+$amount", callback)

    /**
     * The text puts amount and integral on one line, then rewardDesc with progress, so rewardCount
     * 2 of rewardTotalCount 5 reads (2/5).
     */
    override fun showRewardDialog(
        amount: String, integral: String, rewardCount: Int, rewardTotalCount: Int, rewardDesc: String,
        callback: IValueCallback<Boolean>
    ): BaseDialogFragment =
        RewardDialog("恭喜获得\n$amount 元  $integral 金币\n$rewardDesc ($rewardCount/$rewardTotalCount)", callback)

    /**
     * The same full-screen reward ad, but without the loading dialog.
     */
    override fun showAd(activity: Activity, params: AdShowParams, callback: IAdCallback) =
        showRewardAd(activity, params, false, callback)

    /**
     * A watched ad reports onAdSuccess with an empty ext; one closed before its end reports it with an errorMsg.
     */
    override fun showRewardAd(activity: Activity, params: AdShowParams, showLoading: Boolean, callback: IAdCallback) {
        // With showLoading true, the activity must be a FragmentActivity, or the cast throws
        // before any ad loads.
        val loading = if (showLoading) LoadingDialog().apply { show((activity as FragmentActivity).supportFragmentManager) } else null
        AdNetwork.showFullScreenAd(activity, params.codeId, object : AdNetwork.FullScreenAdListener {
            override fun onShow() {
                loading?.dismissLoading()
                callback.onAdShown(params)
            }

            override fun onClose(watched: Boolean) {
                // Both outcomes send onAdClosed before onAdSuccess.
                callback.onAdClosed(params)
                callback.onAdSuccess(if (watched) emptyMap() else mapOf("errorMsg" to "广告未看完"))
            }

            override fun onError(code: Int, msg: String) {
                loading?.dismissLoading()
                // The failure path never sends onAdSuccess.
                callback.onAdLoadFailed(params)
                callback.onAdError(code, msg)
            }
        })
    }

    override fun showBannerAd(
        activity: Activity, container: ViewGroup, params: AdShowParams, adCallback: IAdCallback?,
        callback: IValueCallback<IAdView>
    ) {
        // If loadBanner returns null, the method stops here: the container is left untouched and
        // callback is never called.
        val banner = AdNetwork.loadBanner(activity, params.codeId) { adCallback?.onAdError(40001, it) } ?: return
        // -1 is MATCH_PARENT, so the banner spans the width; its height is params.height dp in
        // pixels, for example 50 dp at density 3 gives 150 px.
        container.addView(banner, ViewGroup.LayoutParams(-1, PxUtils.dpToPx(activity, params.height)))
        container.visibility = View.VISIBLE
        adCallback?.onAdShown(params)
        // destroy only removes the banner, and the container stays visible.
        callback.onValue(object : IAdView {
            override fun destroy() {
                container.removeView(banner)
            }
        })
    }
}
