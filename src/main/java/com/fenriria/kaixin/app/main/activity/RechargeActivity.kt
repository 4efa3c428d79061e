/*
 * Runs the points recharge screen: the user types an amount, sees amount × rate as the points to
 * be credited, picks WeChat or Alipay, and pays through that SDK with an order signed by the
 * server. onCreate inflates the binding before anything touches it, then starts loadConfig and
 * wires the views in bindEvents. loadConfig writes rate, the two pay-option views write payType,
 * and the recharge button and both request methods read them. A successful payment, reported
 * through EventBus for WeChat or the PayTask result for Alipay, triggers loadUserInfo to refresh
 * the wallet total.
 */
package com.fenriria.kaixin.app.main.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.dj.xny.common.utils.LogUtils
import com.dj.xny.common.utils.NumberUtils
import com.dj.xny.common.utils.StatusBarUtils
import com.dj.xny.common.utils.ToastUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import com.fenriria.app.core.ApplicationViewModel
import com.fenriria.app.core.LoginNavigationCallback
import com.fenriria.app.core.base.BaseActivity
import com.fenriria.app.http.NetworkDataSource
import com.fenriria.app.router.annotate.CheckLogin
import com.fenriria.kaixin.app.main.R
import com.fenriria.kaixin.app.main.databinding.ActivityRechargeBinding
import com.fenriria.kaixin.wechat.WechatUtils
import com.fenriria.kaixin.wechat.entitiy.WeChatPayResult
import com.tencent.mm.opensdk.modelpay.PayReq
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.RoundingMode
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 充值页面
 */
@CheckLogin
@Route(path = "/appMain/RechargeActivity")
class RechargeActivity : BaseActivity() {

    private lateinit var binding: ActivityRechargeBinding
    /**
     * Points granted per unit of amount. It stays 1 until loadConfig succeeds, and it feeds both
     * the on-screen preview and the integral sent with each order.
     */
    private var rate = 1
    private var logTag = "RechargeActivity"
    /**
     * Changed only by the viewWxPay and viewAliPay clicks, and read when tvRecharge is tapped to
     * choose the payment path.
     */
    private var payType = 1 // 1 微信  2支付宝
    /**
     * True only until the first onResume, so that first resume skips the reload that onCreate's
     * data already covers.
     */
    private var reloadOnResume = true

    /**
     * Receives WeChatPayResult events on the default EventBus while this activity is registered,
     * between onCreate and onDestroy. Success refreshes the wallet; failure shows the result's own
     * error text.
     */
    @Subscribe
    fun onWxPayResult(wxPayResult: WeChatPayResult) {
        if (wxPayResult.success) {
            // 微信充值成功
            loadUserInfo()
            ToastUtils.show("充值成功")
        } else {
            ToastUtils.show(wxPayResult.getErrorMsg())
        }
    }

    @SuppressLint("CheckResult")
    fun bindEvents()
    {
        // skipInitialValue means this fires only on edits, not on subscription. Non-empty text
        // enables the button and shows the preview; empty text disables the button and hides the
        // preview.
        RxTextView.textChanges(binding.etv).skipInitialValue()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{
                val content = binding.etv.text.toString()
                if (content.isNotEmpty())
                {
                    binding.tvRecharge.setRvBackgroundColor(resources.getColor(R.color.btn_enable_color))
                    binding.tvRecharge.isEnabled = true
                    binding.tvChangeIntegral.visibility = View.VISIBLE
                    binding.tvChangeIntegralLabel.visibility = View.VISIBLE
                    // The preview uses the current rate, e.g. input 10 with rate 5 gives total
                    // 50.0 before conversion to an int.
                    val total = NumberUtils.parseDouble(binding.etv.text.toString())*rate
                    val integral = NumberUtils.toInt(total)
                    binding.tvChangeIntegral.text = "$integral".plus("积分")
                }else
                {
                    binding.tvRecharge.setRvBackgroundColor(resources.getColor(R.color.btn_disable_color))
                    binding.tvRecharge.isEnabled = false
                    binding.tvChangeIntegral.visibility = View.GONE
                    binding.tvChangeIntegralLabel.visibility = View.GONE
                }
            }

        binding.viewBack.setOnClickListener {
            finish()
        }

        binding.tvRecord.setOnClickListener {
            ARouter.getInstance()
                .build("/appMain/RechargeRecordActivity")
                .navigation(this,LoginNavigationCallback())
        }

        // payType 1 goes to WeChat and any other value goes to Alipay, each with the raw input
        // text as the amount.
        binding.tvRecharge.setOnClickListener {
            if(payType==1)
            {
                requestWxRecharge(binding.etv.text.toString())
            }else
            {
                requestAliRecharge(binding.etv.text.toString())
            }
        }
    }


    /**
     * 获取用户信息
     */
    private fun loadUserInfo()
    {
        scope.launch {
            // On success, the shared ApplicationViewModel gets the new user before the label is
            // set.
            val userWarpResult = NetworkDataSource.getUserInfo(true)
            if (userWarpResult.isSuccess){
                ApplicationViewModel.updateUserInfo(userWarpResult.data!!)
                // setScale(2, DOWN) truncates rather than rounds, e.g. 12.349 shows as 12.34.
                binding.tvIntegralTotal.text = "${userWarpResult.data?.wallet?.points?.total?.setScale(2, RoundingMode.DOWN)}"
            }
        }
    }

    /**
     * 加载积分配置
     */
    private fun loadConfig()
    {
        scope.launch {
            val result = NetworkDataSource.getPointConfig()
            if (result.isSuccess)
            {
                // Overwrites the default rate; until this call returns, previews and orders use 1.
                rate = NumberUtils.parseInt(result.data?.rechargeRate)
                binding.tvRate.text = "一份会员赠送${rate}积分"
                // tvIntegralTotal is also written in onCreate and loadUserInfo, so whichever
                // finishes last decides what is shown.
                binding.tvIntegralTotal.text = NumberUtils.formatNumber(result.data?.points)
            }
        }
    }

    /**
     * 请求充值（微信）
     */
    private fun requestWxRecharge(money:String)
    {
        scope.launch {
            // Points are computed locally as amount × rate and sent as a Double string, e.g. "10"
            // with rate 5 sends "50.0".
            val iIntegral = NumberUtils.parseDouble(money)*rate
            val result = NetworkDataSource.getWxRechargeAuth("$money","$iIntegral")
            if (result.isSuccess)
            {
                // The returned map is handed whole to startWxPay, which reads the signing fields
                // from it by key.
                if (result.data != null && result.data?.isNotEmpty() == true)
                {
                    startWxPay(result.data!!)
                }else
                {
                    ToastUtils.show("获取微信签名失败")
                }
            }else
            {
                ToastUtils.show(result.message)
            }
        }
    }

    /**
     * 请求充值（支付宝）
     */
    private fun requestAliRecharge(money:String)
    {
        scope.launch {
            val iIntegral = NumberUtils.parseDouble(money)*rate
            val result = NetworkDataSource.getAliRechargeAuth("$money","$iIntegral")
            if (result.isSuccess)
            {
                if (result.data != null && result.data?.isNotEmpty() == true)
                {
                    try {
                        // A missing orderStr key makes !! throw; the catch logs the exception
                        // instead of showing a toast.
                        val orderInfo = result.data!!["orderStr"]
                        startAliPay(orderInfo!!)
                    }catch (e:Exception)
                    {
                        LogUtils.log("RechargeActivity","e:${e.message}")
                    }
                }else
                {
                    ToastUtils.show("获取支付宝签名失败")
                }
            }else
            {
                ToastUtils.show(result.message)
            }
        }
    }

    /**
     * 启动支付宝支付
     */
    private fun startAliPay(orderInfo:String)
    {
        LogUtils.log(logTag,orderInfo)
        // payV2 runs on a new worker thread, and its result map is handled back on the UI thread
        // so the toasts and loadUserInfo run there.
        Thread {
            val alipay = PayTask(this)
            val result = alipay.payV2(orderInfo, true)
            LogUtils.log(logTag,result.toString())
            runOnUiThread {
                // Only resultStatus "9000" counts as success here; every other status shows the
                // failure toast.
                if (result["resultStatus"] == "9000")
                {
                    ToastUtils.show("充值成功")
                    loadUserInfo()
                }else
                {
                    ToastUtils.show("充值失败")
                }
            }
        }.start()
    }

    /**
     * 启动微信支付
     */
    private fun startWxPay(orderInfo:Map<String,String>)
    {
        // Fields are copied from the server map by key, so a missing key leaves that PayReq field
        // null. If wxApi is null nothing is sent, and the outcome arrives later through
        // onWxPayResult.
        Thread{
            val req = PayReq()
            req.appId = orderInfo["appId"] //微信应用ID
            req.partnerId = orderInfo["mchId"] //合作者身份（商户号）
            req.prepayId = orderInfo["prepayId"] //预支付交易会话ID
            req.packageValue = orderInfo["packages"] //扩展字段【暂时描述为 微信支付认证等】
            req.nonceStr = orderInfo["nonceStr"] //随机字符串
            req.timeStamp = orderInfo["timeStamp"] //时间戳
            req.sign = orderInfo["sign"] //签名
            WechatUtils.getInstance(this).wxApi?.sendReq(req)
        }.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Registered here and unregistered in onDestroy, so onWxPayResult is live for the
        // activity's whole lifetime.
        EventBus.getDefault().register(this)
        binding = ActivityRechargeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val statusHeight = StatusBarUtils.getStatusBarHeight(this)
        val params = binding.viewStatus.layoutParams
        // Sizes the placeholder view to the status bar height, because enableEdgeToEdge lets
        // content draw under the status bar.
        params.height = statusHeight;
        binding.viewStatus.layoutParams = params

        // Shows the cached wallet total right away, if there is one, before any network load
        // finishes.
        ApplicationViewModel.userWallet.value?.let {
            binding.tvIntegralTotal.text = "${it.points.total.setScale(2, RoundingMode.DOWN)}"
        }

        binding.viewWxPay.setOnClickListener {
            // The guard skips redundant icon swaps when WeChat is already selected; the Alipay
            // click below mirrors it with the icons reversed.
            if (payType != 1){
                payType = 1
                binding.imgWx.setImageResource(com.fenriria.app.resource.R.mipmap.button_select_02)
                binding.imgAli.setImageResource(com.fenriria.app.resource.R.mipmap.button_select_01)
            }
        }

        binding.viewAliPay.setOnClickListener {
            if (payType != 2){
                payType = 2
                binding.imgAli.setImageResource(com.fenriria.app.resource.R.mipmap.button_select_02)
                binding.imgWx.setImageResource(com.fenriria.app.resource.R.mipmap.button_select_01)
            }
        }

        // loadConfig only launches a coroutine, so bindEvents runs before the rate arrives.
        loadConfig()
        bindEvents()
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy to balance the register in onCreate.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // 首次进入不刷新，之后每次回到页面都刷新用户信息
        if (!reloadOnResume)
        {
            loadUserInfo()
        }
        reloadOnResume = false
    }
}
