/*
 * Starts an ad network chosen by type and reports either the started appliance or the error text
 * to a callback. One lazily built factory instance serves all callers.
 */
package com.fenriria.app.ad

import android.content.Context
import com.adnetwork.AdNetwork
import com.fenriria.app.ad.base.BaseAdAppliance
import com.fenriria.app.ad.base.IAdApplianceCallback
import com.fenriria.app.router.bean.AdNetworkType

class CSJAdAppliance(appId: String) : BaseAdAppliance(appId)

class AdApplicationFactory private constructor() {

    fun initAdAppliance(context: Context, type: AdNetworkType, appId: String?, callback: IAdApplianceCallback) {
        when (type) {
            AdNetworkType.CSJ -> {
                val error = AdNetwork.start(appId)
                // A null result from AdNetwork.start means success; appId!! then throws if appId
                // was null.
                if (error == null) callback.onAppliance(CSJAdAppliance(appId!!)) else callback.onError(error)
            }
        }
    }

    companion object {
        val instance by lazy { AdApplicationFactory() }
    }
}
