/*
 * Shows the user's avatar and nickname from ApplicationViewModel.userInfo and opens the nickname
 * editor when the nickname is tapped. The views are found once in onCreate and refreshed by an
 * observer tied to this activity's lifecycle.
 */
package com.fenriria.kaixin.app.main.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenriria.app.core.ApplicationViewModel
import com.fenriria.app.core.base.BaseActivity
import com.fenriria.app.router.annotate.CheckLogin
import com.fenriria.app.uikit.ext.loadImage
import com.fenriria.kaixin.app.main.R
import com.fenriria.kaixin.app.main.databinding.LayoutToolbarBinding

@CheckLogin
@Route(path = "/appMain/userInfo")
class UserInfoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)
        val toolbar = LayoutToolbarBinding.bind(findViewById(R.id.toolbar))
        toolbar.tvTitle.text = "个人信息"
        toolbar.viewBack.setOnClickListener { finish() }
        val avatar = findViewById<ImageView>(R.id.img_avatar)
        val nickName = findViewById<TextView>(R.id.tx_nick_name)
        nickName.setOnClickListener { ARouter.getInstance().build("/appMain/editNickName").navigation(this) }
        // Observed, so a saved nickname shows on return.
        ApplicationViewModel.userInfo.observe(this) {
            // A null user info clears both views: the avatar is given an empty URL and the
            // nickname empty text.
            avatar.loadImage(it?.avatar ?: "")
            nickName.text = it?.nickName ?: ""
        }
    }
}
