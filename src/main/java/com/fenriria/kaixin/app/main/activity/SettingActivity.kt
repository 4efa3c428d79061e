/*
 * A settings screen whose only action is logout, handed to the IAppService implementation found
 * through ARouter; the screen then closes.
 */
package com.fenriria.kaixin.app.main.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenriria.app.core.base.BaseActivity
import com.fenriria.app.router.annotate.CheckLogin
import com.fenriria.app.router.services.IAppService
import com.fenriria.kaixin.app.main.R
import com.fenriria.kaixin.app.main.databinding.LayoutToolbarBinding

@CheckLogin
@Route(path = "/appMain/setting")
class SettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        val toolbar = LayoutToolbarBinding.bind(findViewById(R.id.toolbar))
        toolbar.tvTitle.text = "设置"
        toolbar.viewBack.setOnClickListener { finish() }
        findViewById<View>(R.id.tb_logout).setOnClickListener {
            // The service is looked up on each tap rather than kept, and finish runs as soon as
            // logout returns.
            ARouter.getInstance().navigation(IAppService::class.java).logout()
            finish()
        }
    }
}
