/*
 * WeChat entry activity that takes all its behavior from BaseWXEntryActivity.
 */
package com.dranevo.app.wxapi

import com.fenriria.kaixin.wechat.activity.BaseWXEntryActivity

class WXEntryActivity :BaseWXEntryActivity() {


}
