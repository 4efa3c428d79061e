/*
 * Creates the SDK's drama-detail player widget for one drama. It wires play and unlock events to
 * the given listeners and widens duration to the Long the SDK call takes.
 */
package com.fenriria.app.ad.csj

import android.content.Context
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.fenriria.app.router.bean.CSJShortMovieExtConfig

object DJXHolder {

    /**
     * The object holds no state, so each call depends only on its arguments.
     */
    fun createDramaWidget(
        context: Context,
        drama: DJXDrama,
        duration: Int,
        config: CSJShortMovieExtConfig,
        dramaListener: IDJXDramaListener,
        unlockListener: IDJXDramaUnlockListener,
        adListener: Any?
    ): IDJXWidget {
        // The count an unlock opens comes from the app's DJXDramaUnlockInfo, so only previewCount is passed.
        return DJXSdk.createDramaDetail(drama, config.previewCount, duration.toLong(), dramaListener, unlockListener)
    }
}
