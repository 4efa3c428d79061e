/*
 * Lets the user edit their nickname. The field is prefilled from ApplicationViewModel's cached
 * user info, and saving sends the trimmed text to the server. On success it fetches the user info
 * again and pushes it into ApplicationViewModel, so screens observing it update, then closes.
 */
package com.fenriria.kaixin.app.main.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.dj.xny.common.utils.ToastUtils
import com.fenriria.app.core.ApplicationViewModel
import com.fenriria.app.core.base.BaseActivity
import com.fenriria.app.http.NetworkDataSource
import com.fenriria.kaixin.app.main.R
import com.fenriria.kaixin.app.main.databinding.LayoutToolbarBinding
import kotlinx.coroutines.launch

@Route(path = "/appMain/editNickName")
class EditNickNameActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_nick_name)
        val toolbar = LayoutToolbarBinding.bind(findViewById(R.id.toolbar))
        toolbar.tvTitle.text = "修改昵称"
        toolbar.viewBack.setOnClickListener { finish() }
        val edit = findViewById<EditText>(R.id.tv_nick_name_eidt)
        edit.setText(ApplicationViewModel.userInfo.value?.nickName)
        findViewById<View>(R.id.tb_save).setOnClickListener {
            val name = edit.text.toString().trim()
            // Blank input never reaches the server; text made only of spaces counts as blank
            // because it is trimmed.
            if (name.isEmpty()) {
                ToastUtils.show("请输入昵称")
                return@setOnClickListener
            }
            scope.launch {
                val result = NetworkDataSource.updateNickName(name)
                // On failure the server message is shown and the screen stays open for another
                // try.
                if (!result.isSuccess()) {
                    ToastUtils.show(result.message)
                    return@launch
                }
                ApplicationViewModel.updateUserInfo(NetworkDataSource.getUserInfo(true).data)
                finish()
            }
        }
    }
}
