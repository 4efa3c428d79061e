/*
 * Lists payout accounts and highlights the one whose id matches selectedAccount, with the
 * highlight style chosen by type. Assigning accounts refreshes the whole list. A tap hands
 * callback either the tapped account or null when that account is already selected. The adapter
 * never changes selectedAccount itself, so the caller must set it and refresh for the highlight to
 * move.
 */
package com.fenriria.kaixin.app.main.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dj.xny.common.IValueCallback
import com.fenriria.app.http.response.UserAccountResponse
import com.fenriria.kaixin.app.main.R
import com.fenriria.kaixin.app.main.databinding.ItemChooseAccountBinding

class ChooseAccountAdapter(
    var context: Context,
    var callback: IValueCallback<UserAccountResponse>
) :
    RecyclerView.Adapter<ChooseAccountAdapter.ChooseAccountViewHolder>(), View.OnClickListener {

    var accounts: List<UserAccountResponse> = emptyList()
        set(value) {
            // Assigning a new list calls notifyDataSetChanged, so every row is rebound against the
            // current selection.
            field = value
            notifyDataSetChanged()
        }
    /**
     * Only read here: the owner sets it and triggers a refresh.
     */
    var selectedAccount: UserAccountResponse? = null
    /**
     * 3 picks the cash-account background and icon, and any other value picks the commission ones.
     */
    var type = 0

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ChooseAccountViewHolder, position: Int) {
        val data = accounts[position]
        holder.binding.imgAccountIcon.setBackgroundResource(R.mipmap.icon_alpay_account)
        holder.binding.txAccount.text = "${data.accountHolder}"
        if (selectedAccount != null) {
            // Rows are matched to the selection by id, not by object equality.
            if (selectedAccount?.id == data.id) {
				if(type==3){
					holder.binding.root.setBackgroundResource(R.drawable.cash_account_choose_item_share)
					holder.binding.imgSelect.setImageResource(R.mipmap.icon_cash_account_select)
				}else{
					holder.binding.root.setBackgroundResource(R.drawable.commission_account_choose_item_share)
					holder.binding.imgSelect.setImageResource(R.mipmap.icon_commission_select)
				}
                holder.binding.imgSelect.visibility = View.VISIBLE
            } else {
                // Non-selected rows get an explicit white background and a hidden check mark. This
                // resets a recycled view that may last have shown the highlight.
                holder.binding.root.setBackgroundColor(Color.WHITE)
                holder.binding.imgSelect.visibility = View.GONE
            }
        } else {
            holder.binding.root.setBackgroundColor(Color.WHITE)
            holder.binding.imgSelect.visibility = View.GONE
        }
        holder.binding.root.tag = position
        holder.binding.root.setOnClickListener(this)
    }

    override fun getItemCount(): Int {
        return accounts.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseAccountViewHolder {
        val binding =
            ItemChooseAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChooseAccountViewHolder(binding)
    }

    override fun onClick(v: View?) {
        if (v != null) {
            // Uses equality with the selected object. Tapping the selected account again sends
            // null, which lets the caller clear the selection.
            if (accounts[(v.tag as Int)] == selectedAccount) {
                callback.onValue(null)
            } else
                callback.onValue(accounts[(v.tag as Int)])
        }
    }

    class ChooseAccountViewHolder(mView: ItemChooseAccountBinding) :
        RecyclerView.ViewHolder(mView.root) {
        var binding: ItemChooseAccountBinding = mView
    }
}
