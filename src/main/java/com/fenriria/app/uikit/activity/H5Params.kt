/*
 * Web page settings, made Serializable so they can be passed as an Intent extra.
 */
package com.fenriria.app.uikit.activity

import java.io.Serializable

class H5Params : Serializable {
    var url: String? = null
    var title: String? = null
    var fullScreen: Boolean = false
    var darkFont: Boolean = false
    var isEnableDropDownRefresh: Boolean = false
}
