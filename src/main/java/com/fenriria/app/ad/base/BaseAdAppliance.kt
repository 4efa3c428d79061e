package com.fenriria.app.ad.base

/**
 * An ad network started for an app id.
 */
abstract class BaseAdAppliance(val appId: String)
