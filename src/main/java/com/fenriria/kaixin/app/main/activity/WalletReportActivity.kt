/*
 * Loads and shows the commission and reward figures for one date. loadReport is the single path
 * for this. It writes the date into txDate first, so the picker opened by a tap starts from the
 * date currently shown. It then fetches the report and fills the two text views.
 */
package com.fenriria.kaixin.app.main.activity

import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dj.xny.common.utils.ToastUtils
import com.fenriria.app.core.base.BaseActivity
import com.fenriria.app.http.NetworkDataSource
import com.fenriria.app.router.annotate.CheckLogin
import com.fenriria.kaixin.app.main.R
import com.fenriria.kaixin.app.main.databinding.LayoutToolbarBinding
import com.fenriria.kaixin.app.main.dateSelect.DateSelectUtils2
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch

/**
 * The wallet report of one day (yyyy-MM-dd), today at first; a tap on the date picks another.
 */
@CheckLogin
@Route(path = "/appMain/WalletReportActivity")
class WalletReportActivity : BaseActivity() {
    private lateinit var txDate: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_report)
        val toolbar = LayoutToolbarBinding.bind(findViewById(R.id.toolbar))
        toolbar.tvTitle.text = "收益报表"
        toolbar.viewBack.setOnClickListener { finish() }
        txDate = findViewById(R.id.tv_date)
        txDate.setOnClickListener {
            DateSelectUtils2(this, booleanArrayOf(true, true, true, false, false, false), "yyyy-MM-dd")
                .show(txDate.text.toString(), object : DateSelectUtils2.Listener {
                    override fun onDateSelected(date: String?) {
                        // The picker's result is forced non-null, so a null date throws here.
                        loadReport(date!!)
                    }
                })
        }
        // Today's date is formatted with the device's default time zone and locale, so the first
        // load is for the local day.
        loadReport(SimpleDateFormat("yyyy-MM-dd").format(Date()))
    }

    private fun loadReport(date: String) {
        // The date is set before the request, so the label shows the chosen date even if loading
        // fails.
        txDate.text = date
        scope.launch {
            val result = NetworkDataSource.getWalletReportByDate(date)
            if (!result.isSuccess()) {
                ToastUtils.show(result.message)
                return@launch
            }
            // A missing report or a missing field sets null text on the view.
            findViewById<TextView>(R.id.tx_commission).text = result.data?.commission?.toPlainString()
            findViewById<TextView>(R.id.tx_reward).text = result.data?.reward?.toPlainString()
        }
    }
}
