/*
 * Reports the outcome of starting an ad network: either the started appliance or an error text.
 */
package com.fenriria.app.ad.base

interface IAdApplianceCallback {
    fun <T : BaseAdAppliance> onAppliance(appliance: T)

    fun onError(error: String?)
}
