/*
 * Ad and reward-dialog operations that other modules look up as an ARouter provider. Outcomes
 * arrive through IAdCallback or IValueCallback, and the dialog methods also return their
 * BaseDialogFragment.
 */
package com.fenriria.app.router.services

import android.app.Activity
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.template.IProvider
import com.dj.xny.common.IValueCallback
import com.dj.xny.common.dialog.BaseDialogFragment
import com.fenriria.app.router.bean.AdShowParams
import com.fenriria.app.router.bean.IAdView

interface IAdService : IProvider {
    /**
     * A dialog showing the sign-in reward amount; the callback runs when it is closed.
     */
    fun showSignRewardDialog(amount: String, callback: IValueCallback<Boolean>): BaseDialogFragment

    fun showRewardDialog(
        amount: String, integral: String, rewardCount: Int, rewardTotalCount: Int, rewardDesc: String,
        callback: IValueCallback<Boolean>
    ): BaseDialogFragment

    /**
     * A full-screen ad (interstitial or reward video, as the params say).
     */
    fun showAd(activity: Activity, params: AdShowParams, callback: IAdCallback)

    fun showRewardAd(activity: Activity, params: AdShowParams, showLoading: Boolean, callback: IAdCallback)

    /**
     * adCallback may be left null, and callback still receives an IAdView, which has destroy.
     */
    fun showBannerAd(
        activity: Activity, container: ViewGroup, params: AdShowParams, adCallback: IAdCallback? = null,
        callback: IValueCallback<IAdView>
    )
}
