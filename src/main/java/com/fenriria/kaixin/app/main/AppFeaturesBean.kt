/*
 * Mutable holder for an entry's label, icon resource id and action; all three start null.
 */
package com.fenriria.kaixin.app.main

/**
 * One entry of the Me page's features grid.
 */
class AppFeaturesBean {
    var name: String? = null
    var iconResourceId: Int? = null
    var operate: AppFeaturesOperate? = null
}
