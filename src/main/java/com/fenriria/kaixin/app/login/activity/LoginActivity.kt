/*
 * Builds the login screen for the login view model, with a password mode and a WeChat mode.
 * initViews links the view model's LiveData to the views: the login mode, the protocol-agreement
 * status and the request to show the protocol dialog. Text watchers send each phone or password
 * edit back to the view model. changeLoginMode and doLogin take a View so they can act as click
 * handlers, and both hand off to the view model. In debug builds a dialog lets the developer pick
 * the API base URL, which is saved and applied at once.
 */
package com.fenriria.kaixin.app.login.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.dj.xny.common.base.BaseApp
import com.dj.xny.common.glide.loadImage
import com.dj.xny.common.utils.AppUtils
import com.dj.xny.common.utils.Constant
import com.dj.xny.common.utils.LogUtils
import com.dj.xny.common.utils.PxUtils
import com.dj.xny.common.utils.SPUtils
import com.fenriria.app.core.ApplicationViewModel
import com.fenriria.app.core.mvvm.BaseMvvmActivity
import com.fenriria.app.uikit.activity.H5Activity
import com.fenriria.app.uikit.activity.H5Params
import com.fenriria.app.uikit.views.SpannableText
import com.fenriria.kaixin.app.login.R
import com.fenriria.kaixin.app.login.databinding.ActivityLoginBinding
import com.fenriria.kaixin.app.login.dialgo.UserProtocolDialog
import com.fenriria.kaixin.app.login.viewmodel.LoginViewModel

/**
 * Registers this activity with ARouter under this path, so it can be opened by route rather than
 * by class.
 */
@Route(path = "/appLogin/login")
class LoginActivity: BaseMvvmActivity<LoginViewModel, ActivityLoginBinding>() {

    /**
     * Both titles appear word for word inside AGREEMENT_TEXT, and setLinks receives them next to
     * the two URLs below.
     */
    companion object {
        const val USER_PROTOCOL_URL = "http://h5.app.example/user_protocol.html"

        const val USER_PROTOCOL_TITLE = "《用户协议》"
        const val PRIVACY_PROTOCOL_URL = "http://h5.app.example/privacy_protocol.html"
        const val PRIVACY_PROTOCOL_TITLE = "《隐私政策》"

        const val AGREEMENT_TEXT = "我已阅读并同意《用户协议》和《隐私政策》"
    }


    fun changeLoginMode(view: View) {
        viewModel.toggleLoginMode()
    }

    fun doLogin(view: View) {
        viewModel.login(this)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // With no WeChat app id, the mode is toggled once and the toggle button is hidden, so the
        // user cannot switch back.
        if (ApplicationViewModel.getAppConfig().wxAppId.isNullOrBlank()) {
            viewModel.toggleLoginMode()
            binding.btnLoginMode.visibility = View.GONE
        }
        binding.tvChangeUrl.visibility = if (AppUtils.isDebugMode(this)) View.VISIBLE else View.GONE

        // 调试用：切换接口域名
        binding.tvChangeUrl.setOnClickListener {

            // If the current URL matches neither entry, lastSelection stays 0. If it equals the
            // second entry, index 1 is preselected.
            val urls: Array<String> = arrayOf("http://192.168.10.35:9188", "https://h5.app.example")

            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            builder.setTitle("域名")
            var lastSelection = 0
            LogUtils.log("BASE_API_URL", BaseApp.resolveApiUrl() ?: "")
            for (i in urls.indices) {
                if (urls[i] == BaseApp.resolveApiUrl()) {
                    lastSelection = i
                }
            }
            var yourChoice = lastSelection

            // yourChoice changes only on a tap and is read only when the positive button is
            // pressed, so cancelling the dialog leaves the URL unchanged.
            builder.setSingleChoiceItems(urls, lastSelection) { dialog, which ->
                yourChoice = which
            }
            builder.setPositiveButton("确定") { dialog, which ->
                SPUtils.getInstance().putString(Constant.baseApiUrlKey, urls[yourChoice])
                BaseApp.updateApiUrl(urls[yourChoice])
                LogUtils.log("BASE_API_URL", "保存后结果：${BaseApp.resolveApiUrl()!!}")
            }
            builder.show()
        }

        viewModel.observeLoginMode.observe(this) {

            when (it) {
                // Each branch sets button text, the icon and which of the two included layouts is
                // visible, so the two modes never show together.
                LoginViewModel.LoginMode.PASSWORD -> {
                    binding.btnLoginMode.text = "快捷登录"
                    binding.pwdInclude.passwordLoginLayout.visibility = View.VISIBLE
                    binding.wxInclude.wxLoginLayout.visibility = View.GONE
                    binding.btnLogin.icon = null
                    binding.btnLogin.text = "立即登录"
                }
                LoginViewModel.LoginMode.WE_CHAT -> {
                    binding.btnLoginMode.text = "密码登录"
                    binding.btnLogin.icon = getDrawable(R.mipmap.icon_white_wechat_login)
                    binding.btnLogin.text = "微信授权登录"
                    binding.pwdInclude.passwordLoginLayout.visibility = View.GONE
                    binding.wxInclude.wxLoginLayout.visibility = View.VISIBLE
                }
            }
        }

        viewModel.observerShowToQueryProtocol.observe(this) {

            // Only 0L suppresses the dialog, so a null or any other value shows it.
            if (null == it || it != 0L) {

                UserProtocolDialog {
                    // Declining closes the dialog and does nothing. Accepting toggles the
                    // agreement.
                    if (!it) return@UserProtocolDialog
                    viewModel.toggleProtocol()

                    // In WeChat mode, login is called again on the main looper after 800 ms.
                    if (LoginViewModel.LoginMode.WE_CHAT == viewModel.observeLoginMode.value) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            viewModel.login(this)
                        }, 800)
                    }

                }.show(supportFragmentManager)

            }

        }

        // txProtocol is nullable in the binding, so the links are set up only when the view
        // exists.
        binding.txProtocol?.let {
            SpannableText(this) {
                // The callback's parameter becomes the H5 page URL, which opens in a
                // non-fullscreen page with dark status-bar text.
                H5Activity.start(this, H5Params().apply {
                    this.fullScreen = false
                    this.darkFont = true
                    this.url = it
                })
            }.apply {
                setLinkColor(com.fenriria.app.resource.R.color.colorPrimary, false)
                setLinks(
                    AGREEMENT_TEXT,
                    USER_PROTOCOL_TITLE,
                    PRIVACY_PROTOCOL_TITLE,
                    USER_PROTOCOL_URL,
                    PRIVACY_PROTOCOL_URL
                )
                // Here `it` is the protocol TextView, not the URL used in the click callback.
                bindTo(it)
            }
        }

        // The checkbox image is redrawn from the LiveData value, not from taps, so it always
        // matches the view model's state.
        viewModel.observerProtocolStatus.observe(this) {
            binding.cbProtocol.setImageResource(
                if (it) com.fenriria.app.resource.R.mipmap.icon_checkbox_select else com.fenriria.app.resource.R.mipmap.icon_checkbox_normal
            )
        }
        // Tapping anywhere on the protocol row toggles the agreement.
        binding.llProtocol.setOnClickListener {

            viewModel.toggleProtocol()

        }

        binding.pwdInclude.edPwdInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Sends the whole current text after each edit, and a null Editable becomes an
                // empty string.
                viewModel.updatePassword(s?.toString() ?: "")
            }
        })

        binding.pwdInclude.edPhoneInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.updatePhone(s?.toString() ?: "")
            }
        })

        binding.wxInclude.imgApp.loadImage(com.fenriria.app.resource.R.mipmap.ic_launcher, PxUtils.dpToPx(this, 15f))
        binding.pwdInclude.imgPwdApp.loadImage(com.fenriria.app.resource.R.mipmap.ic_launcher, PxUtils.dpToPx(this, 5f))

        // The greeting combines a fixed phrase with the app_name string resource.
        binding.pwdInclude.txPwdAppDesc.text = "你好，欢迎来到${getString(com.fenriria.app.common.R.string.app_name)}"
    }
}
