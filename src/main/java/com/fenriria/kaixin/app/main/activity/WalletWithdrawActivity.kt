/*
 * A withdrawal runs in three steps. onWithdrawClick checks that an amount was typed and fetches
 * the user's accounts; showChooseAccount lets the user pick one in a dialog; withdraw sends an
 * ApplyWithdrawRequest. That request is built from the amount, the account id, and the walletType
 * and appId intent extras, each defaulting to 0. Any failed request shows the server message and
 * stops; success shows a toast and closes the screen.
 */
package com.fenriria.kaixin.app.main.activity

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dj.xny.common.IValueCallback
import com.dj.xny.common.utils.ToastUtils
import com.fenriria.app.core.base.BaseActivity
import com.fenriria.app.http.NetworkDataSource
import com.fenriria.app.http.request.ApplyWithdrawRequest
import com.fenriria.app.http.response.UserAccountResponse
import com.fenriria.app.router.annotate.CheckLogin
import com.fenriria.kaixin.app.main.R
import com.fenriria.kaixin.app.main.adapter.ChooseAccountAdapter
import com.fenriria.kaixin.app.main.databinding.ActivityWithdrawBinding
import kotlinx.coroutines.launch

/**
 * Withdraws the typed amount from the wallet of walletType/appId to an account chosen in a dialog.
 */
@CheckLogin
@Route(path = "/appMain/WalletWithdrawActivity")
class WalletWithdrawActivity : BaseActivity() {
    private lateinit var binding: ActivityWithdrawBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWithdrawBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.tvTitle.text = "提现"
        binding.toolbar.viewBack.setOnClickListener { finish() }
        binding.tvWithdraw.setOnClickListener { onWithdrawClick() }
    }

    private fun onWithdrawClick() {
        // Only emptiness is checked; the text goes into the request exactly as typed, without
        // trimming.
        val amount = binding.etv.text.toString()
        if (amount.isEmpty()) {
            ToastUtils.show("请输入提现金额")
            return
        }
        scope.launch {
            val accounts = NetworkDataSource.getAccounts()
            if (!accounts.isSuccess()) {
                ToastUtils.show(accounts.message)
                return@launch
            }
            // A successful response with no list still opens the dialog, which then has nothing to
            // choose.
            showChooseAccount(amount, accounts.data ?: emptyList())
        }
    }

    private fun showChooseAccount(amount: String, accounts: List<UserAccountResponse>) {
        val view = layoutInflater.inflate(R.layout.dialog_choose_account, null)
        val dialog = Dialog(this)
        dialog.setContentView(view)
        // lateinit lets the click callback refer to the adapter it is passed to; the callback
        // records the tapped account and redraws the whole list.
        lateinit var adapter: ChooseAccountAdapter
        adapter = ChooseAccountAdapter(this, IValueCallback {
            adapter.selectedAccount = it
            adapter.notifyDataSetChanged()
        })
        // The adapter also gets the wallet type, read from the same extra that withdraw sends.
        adapter.type = intent.getIntExtra("walletType", 0)
        adapter.accounts = accounts
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            val account = adapter.selectedAccount
            // Tapping confirm with nothing selected keeps the dialog open.
            if (account == null) {
                ToastUtils.show("请选择提现账户")
                return@setOnClickListener
            }
            dialog.dismiss()
            // The account id is forced non-null, so an account without an id throws here.
            withdraw(amount, account.id!!)
        }
        dialog.show()
    }

    private fun withdraw(amount: String, accountId: Long) {
        scope.launch {
            val request = ApplyWithdrawRequest(amount, accountId, intent.getIntExtra("walletType", 0), intent.getIntExtra("appId", 0))
            val result = NetworkDataSource.applyWithdraw(request)
            if (!result.isSuccess()) {
                ToastUtils.show(result.message)
                return@launch
            }
            ToastUtils.show("提现申请已提交")
            finish()
        }
    }
}
