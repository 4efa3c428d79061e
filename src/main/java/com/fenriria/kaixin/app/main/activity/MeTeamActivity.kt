/*
 * Shows the logged-in user's avatar, nickname and share code, plus team and share statistics. The
 * profile fields come once from ApplicationViewModel in onCreate. The statistics are fetched from
 * NetworkDataSource on every onResume. loadTeamInfo stores the response in teamInfo, which
 * onShareRuleClick later reads. Each tappable view forwards to a matching on…Click handler.
 */
package com.fenriria.kaixin.app.main.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.dj.xny.common.ext.copyToClipboard
import com.dj.xny.common.utils.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.fenriria.app.core.ApplicationViewModel
import com.fenriria.app.core.base.BaseActivity
import com.fenriria.app.http.NetworkDataSource
import com.fenriria.app.http.response.UserTeamInfoResponse
import com.fenriria.app.resource.R
import com.fenriria.app.router.annotate.CheckLogin
import com.fenriria.app.uikit.activity.H5Activity
import com.fenriria.app.uikit.activity.H5Params
import com.fenriria.app.uikit.ext.loadImage
import com.fenriria.kaixin.app.main.databinding.ActivityMeTeamBinding
import com.fenriria.kaixin.app.main.dialog.ShareDialog
import com.fenriria.kaixin.app.main.dialog.ShareRuleDialog
import java.math.RoundingMode
import kotlinx.coroutines.launch

@Route(path = "/appMain/team")
@CheckLogin
class MeTeamActivity : BaseActivity() {


    private lateinit var binding: ActivityMeTeamBinding

    /**
     * Stays null until the first successful loadTeamInfo. A failed reload keeps the previous
     * value.
     */
    private var teamInfo: UserTeamInfoResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMeTeamBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindClickListeners()

        // Sets txAmount to "0.00" as a placeholder. loadTeamInfo, which runs in onResume after
        // onCreate, overwrites it.
        bindUserInfo()

    }

    fun onBackClick(v: View) {
        finish()
    }

    fun onShareClick(v: View) {
        val dialog = ShareDialog()
        dialog.show(supportFragmentManager, "ShareDialog")
    }

    fun onCopyIdClick(v: View) {
        // Copies whatever txId currently shows, which bindUserInfo sets to the user's shareCode,
        // or an empty string when there is no user info.
        val shareCode = binding.txId.text.toString()
        shareCode.copyToClipboard(this)
    }

    fun onShareRuleClick(v: View) {

        // Before any successful load there is no rule text, so the tap does nothing.
        if (teamInfo == null)
            return

        ShareRuleDialog(teamInfo?.shareRule ?: "").show(supportFragmentManager)

    }

    fun onTeamCountClick(v: View) {

        val params = H5Params()
        params.fullScreen = true
        params.darkFont = true
        params.url = "/template1/agent/search"

        H5Activity.start(
            this,
            params
        )
    }

    private fun bindUserInfo() {

        // Reads the current value once, so later changes to userInfo are not reflected until the
        // activity is recreated.
        val userinfo = ApplicationViewModel.userInfo.value

        binding.imgAvatar.loadImage(
            userinfo?.avatar ?: ""
        )

        binding.txNickName.text = userinfo?.nickName ?: ""
        binding.txId.text = userinfo?.shareCode ?: ""
        binding.txAmount.text = "0.00"

    }


    fun bindClickListeners() {
        binding.btnBack.setOnClickListener {
            onBackClick(it)
        }
        binding.btnShare.setOnClickListener {
            onShareClick(it)
        }
        binding.txId.setOnClickListener {
            onCopyIdClick(it)
        }
        binding.txShareRule.setOnClickListener {
            onShareRuleClick(it)
        }
        binding.labelTeamTotalCount.setOnClickListener {
            onTeamCountClick(it)
        }
    }

    fun loadTeamInfo() {

        scope.launch {

            // The loading indicator is hidden straight after the request, whether it succeeded or
            // not.
            showLoading()

            val response =
                NetworkDataSource.getUserTeamInfo()
            hideLoading()

            // On failure the server message is toasted, and the previously shown figures and
            // teamInfo stay as they were.
            if (!response.isSuccess()) {
                ToastUtils.show(response.message)
                return@launch
            }

            this@MeTeamActivity.teamInfo = response.data

            // setScale(2, DOWN) truncates rather than rounds, so 12.349 shows as "12.34". A null
            // amount falls back to the Double 0.0, which prints as "0.0".
            binding.txAmount.text =
                (teamInfo?.shareAmount?.setScale(
                    2, RoundingMode.DOWN
                ) ?: 0.0).toString()

            binding.txTaotalTeamAmount.text =
                (teamInfo?.totalTeamCommission?.setScale(
                    2, RoundingMode.DOWN
                ) ?: 0.0).toString()

            binding.txTotalTeamCount.text = (teamInfo?.teamTotalCount
                ?: 0).toString()

            binding.txYesterdayCount.text = (teamInfo?.yesterdayCount
                ?: 0L).toString()

            binding.txTodayCount.text = (teamInfo?.todayCount
                ?: 0L).toString()

            binding.txTotalCount.text = (teamInfo?.shareCount
                ?: 0).toString()

        }

    }

    override fun onResume() {
        super.onResume()

        ImmersionBar.with(this, false).apply {
            fullScreen(true)
            navigationBarColor(R.color.transparent)
            statusBarDarkFont(false)
            statusBarColor(R.color.transparent)
            init()
        }

        // Running here instead of in onCreate refreshes the figures each time the screen returns
        // to the foreground, for example after closing the H5 page.
        loadTeamInfo()

    }


}
