/*
 * Plays a short drama in a player widget and handles its episode-unlock flow through a dialog and
 * a reward ad. The companion `drama` must be set before the activity reaches `setupWidget`.
 * `setupWidget` reads a stored duration for the drama, builds the widget with two listeners and
 * puts the widget's fragment into `layout_content`. The unlock listener opens the dialog, fetches
 * ad parameters, shows the reward ad through `IAdService` and reports results back to the SDK
 * callbacks. `rewardVerified` and `unlockConfirmed` carry state from those steps to
 * `unlockFlowEnd`, and `onDestroy` writes `duration` back under the same key it was read from.
 */
package com.fenriria.app.ad.activity

import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.bytedance.sdk.djx.DJXRewardAdResult
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.bytedance.sdk.djx.model.DJXUnlockModeType
import com.dj.xny.common.IValueCallback
import com.dj.xny.common.utils.SPUtils
import com.dj.xny.common.utils.ToastUtils
import com.fenriria.app.ad.R
import com.fenriria.app.ad.csj.DJXHolder
import com.fenriria.app.ad.dialog.UnLockShoreMovieDialog
import com.fenriria.app.http.NetworkDataSource
import com.fenriria.app.router.bean.AdCodeType
import com.fenriria.app.router.bean.CSJShortMovieExtConfig
import com.fenriria.app.router.services.IAdCallback
import com.fenriria.app.router.services.IAdService
import kotlinx.coroutines.launch

class CSJShortMoviePlayActivity : BaseShortMoviePlayActivity() {

    /**
     * Assigned only in `setupWidget`, so it must not be read before that runs.
     */
    private lateinit var widget: IDJXWidget
    /**
     * Seeded from preferences, updated by `onDurationChange`, and saved again in `onDestroy`.
     */
    private var duration: Long = 0L
    /**
     * Both flags are reset at each flow start and read by `unlockFlowEnd` to decide whether to
     * close the dialog.
     */
    private var rewardVerified = false
    private var unlockConfirmed = false
    private var unlockDialog: UnLockShoreMovieDialog? = null

    private val dramaListener: IDJXDramaListener = object : IDJXDramaListener {
        override fun onDurationChange(duration: Long) {
            this@CSJShortMoviePlayActivity.duration = duration
        }
    }

    private val unlockListener = object : IDJXDramaUnlockListener {

        override fun unlockFlowStart(
            drama: DJXDrama,
            callback: IDJXDramaUnlockListener.UnlockCallback,
            map: Map<String, Any?>?
        ) {
            // Resetting here keeps a result from an earlier flow from closing the new dialog.
            rewardVerified = false
            unlockConfirmed = false
            // The same count goes to the dialog and to both unlock infos.
            val unlock = 3
            // A dialog left from an earlier flow (cancelled, or its ad failed) gives way to this one.
            unlockDialog?.dismiss()
            unlockDialog = UnLockShoreMovieDialog(
                this@CSJShortMoviePlayActivity,
                unlock,
                IValueCallback {
                    // Both dialog actions confirm an ad unlock for this drama. This one passes
                    // false and `UNLOCKTYPE_DEFAULT` after the null, while the other passes true
                    // and no mode type.
                    unlockConfirmed = true
                    callback.onConfirm(
                        DJXDramaUnlockInfo(
                            drama.id,
                            unlock,
                            DJXDramaUnlockMethod.METHOD_AD,
                            false,
                            null,
                            false,
                            DJXUnlockModeType.UNLOCKTYPE_DEFAULT
                        )
                    )
                },
                IValueCallback {
                    unlockConfirmed = true
                    callback.onConfirm(
                        DJXDramaUnlockInfo(
                            drama.id,
                            unlock,
                            DJXDramaUnlockMethod.METHOD_AD,
                            false,
                            null,
                            true,
                        )
                    )
                }
            )
            unlockDialog?.show()
        }

        override fun unlockFlowEnd(
            drama: DJXDrama,
            errCode: IDJXDramaUnlockListener.UnlockErrorStatus?,
            map: Map<String, Any?>?
        ) {
            // The dialog is only dismissed after a verified reward or a confirmed unlock;
            // otherwise it stays until the next flow start replaces it.
            if (rewardVerified || unlockConfirmed) {
                unlockDialog?.dismiss()
                unlockDialog = null
            }
        }

        override fun showCustomAd(drama: DJXDrama, callback: IDJXDramaUnlockListener.CustomAdCallback) {
            callback.onShow("")
            // The coroutine runs on `lifecycleScope`, so it is cancelled if the activity is
            // destroyed while parameters load.
            lifecycleScope.launch {
                showLoading()
                val result = NetworkDataSource.getAdShowParams(AdCodeType.REWARD_VIDEO)
                // On failure the SDK callback gets `onError`, the loading view is hidden and the
                // server message is shown.
                if (!result.isSuccess()) {
                    callback.onError()
                    hideLoading()
                    ToastUtils.show(result.message)
                    return@launch
                }
                // `result.data!!` relies on a successful result always carrying data.
                ARouter.getInstance().navigation(IAdService::class.java).showRewardAd(
                    this@CSJShortMoviePlayActivity,
                    result.data!!,
                    true,
                    object : IAdCallback {
                        override fun onAdShown(ad: Any?) {
                        }

                        override fun onAdSuccess(ext: Map<String, Any?>) {
                            hideLoading()
                            // A success can still carry `errorMsg`. A missing or null entry
                            // becomes "" and counts as success, while any non-empty text is
                            // treated as an error.
                            val res = (ext["errorMsg"]?.toString()) ?: ""
                            if (res.isNotEmpty()) {
                                callback.onError()
                                ToastUtils.show(res)
                                return
                            }
                            // Set before `onRewardVerify` so that `unlockFlowEnd` for this flow
                            // finds it true and dismisses the dialog.
                            rewardVerified = true
                            callback.onRewardVerify(DJXRewardAdResult(true))
                        }

                        override fun onAdError(errorCode: Int?, error: String?) {
                            hideLoading()
                            callback.onError()
                            ToastUtils.show(error)
                        }

                        override fun onClick() {
                        }
                    }
                )
            }
        }

    }


    override fun setupWidget() {
        // For a drama with id 42 the key is "42_duration", the same key `onDestroy` writes. If
        // `drama` is null the key becomes "null_duration".
        duration = SPUtils.getInstance().getLong("${drama?.id}_duration")
        // `drama!!` throws if the companion was not set. `duration.toInt()` narrows the stored
        // Long before the widget receives it.
        widget = DJXHolder.createDramaWidget(
            this,
            drama!!,
            duration.toInt(),
            CSJShortMovieExtConfig().apply {
                unLockCount = 1
                previewCount = 5
                showBannerAd = false
                insertDrawAd = false
            },
            dramaListener,
            unlockListener,
            null
        )
        // Replace, rather than add, leaves one widget fragment in `layout_content`.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.layout_content, widget.getFragment())
            .commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Writes the last value from `onDurationChange`, or the seeded value if none came.
        SPUtils.getInstance().putLong("${drama?.id}_duration", duration)
    }

    companion object {

        /**
         * Static state, so it outlives this activity until it is reassigned.
         */
        @JvmStatic
        var drama: DJXDrama? = null
    }

}
