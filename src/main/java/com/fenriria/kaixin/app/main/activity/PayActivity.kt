/*
 * Lets the user pay a previously created preview order. The order id and displayed integral arrive
 * as intent extras. Tapping pay calls payPreviewOrder. On success the pay panel is hidden, the
 * result panel is shown and the title is changed. updateRemainTime turns a seconds count into an
 * mm:ss countdown label.
 */
package com.fenriria.kaixin.app.main.activity

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import com.alibaba.android.arouter.facade.annotation.Route
import com.dj.xny.common.utils.StatusBarUtils
import com.dj.xny.common.utils.ToastUtils
import com.fenriria.app.core.base.BaseActivity
import com.fenriria.app.http.NetworkDataSource
import com.fenriria.app.router.annotate.CheckLogin
import com.fenriria.kaixin.app.main.databinding.ActivityPayBinding
import kotlinx.coroutines.launch

@Route(path = "/appMain/PayActivity")
@CheckLogin
class PayActivity : BaseActivity() {

    private lateinit var binding: ActivityPayBinding

    private var orderId: String? = null

    private var remainTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = ActivityPayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With edge-to-edge enabled, content draws under the status bar, so viewStatus is sized to
        // its height to push the layout down.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        val lp = binding.viewStatus.layoutParams
        lp.height = statusBarHeight
        binding.viewStatus.layoutParams = lp

        // The "previewOrderId" extra must be present, because onPayClick dereferences orderId with
        // !!.
        orderId = intent.getStringExtra("previewOrderId")
        binding.tvPayIntegral.text = intent.getStringExtra("integral")
        binding.toolbar.viewBack.setOnClickListener {
            onBackClick(it)
        }
        binding.toolbar.tvTitle.text = "支付订单"
        binding.tvPay.setOnClickListener {
            onPayClick(it)
        }
        binding.tvSeeDeetail.setOnClickListener {
            onDetailClick(it)
        }

    }

    fun onPayClick(v: View){
        showLoading()
        scope.launch {

            val response = NetworkDataSource.payPreviewOrder(orderId!!)
            hideLoading()

            // On failure the pay panel stays visible, so the user can tap pay again.
            if (!response.isSuccess()) {
                ToastUtils.show(response.message)
                return@launch
            }

            binding.toolbar.tvTitle.text = "支付成功"
            binding.viewPay.visibility = View.GONE
            binding.viewResult.visibility = View.VISIBLE

        }
    }

    fun onDetailClick(v: View){
    }

    fun onBackClick(v: View){
        finish()
    }

    /**
     * Treats remainTime as seconds. For example, 125 gives minute 2 and second 5, shown as
     * "02:05". Minutes of 100 or more print unpadded, so 6000 gives "100:00".
     */
    fun updateRemainTime(remainTime: Long) {
        var minute = remainTime / 60
        var second = remainTime % 60
        val format = StringBuffer()
        minute.let { minute ->
            if (minute < 10) {
                format.append("0")
            }
            format.append(minute)
        }
        format.append(":")
        second.let { second ->
            if (second < 10) {
                format.append("0")
            }
            format.append(second)
        }
        binding.tvRemainTime.text = "剩余支付时间 $format"
    }

}
