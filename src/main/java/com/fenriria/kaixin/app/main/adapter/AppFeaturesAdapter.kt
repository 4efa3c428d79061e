/*
 * Shows feature entries as icon-and-name rows and reports taps through itemClickCallback. Each
 * bound row stores its adapter position in the root view's tag. The one shared onClick reads that
 * tag back to find the tapped item.
 */
package com.fenriria.kaixin.app.main.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dj.xny.common.IValueCallback
import com.fenriria.kaixin.app.main.AppFeaturesBean
import com.fenriria.kaixin.app.main.databinding.ItemAppFeaturesBinding

class AppFeaturesAdapter : RecyclerView.Adapter<AppFeaturesAdapter.AppFeaturesViewHolder>(), View.OnClickListener {

    var items = mutableListOf<AppFeaturesBean>()
    var itemClickCallback: IValueCallback<AppFeaturesBean>? = null

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: AppFeaturesViewHolder, position: Int) {
        val data = items[position]
        // iconResourceId is force-unwrapped, so every item must carry an icon id or binding
        // throws.
        holder.binding.appFeaturesIcon.setImageResource(data.iconResourceId!!)
        holder.binding.appFeaturesName.text = data.name ?: ""
        // The tag is rewritten on every bind, so a recycled view points at the position it now
        // shows.
        holder.binding.root.tag = position
        holder.binding.root.setOnClickListener(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppFeaturesViewHolder {
        val binding =
            ItemAppFeaturesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AppFeaturesViewHolder(binding)
    }

    override fun onClick(v: View?) {
        if (v != null) {
            // The tag holds the position set in onBindViewHolder, and the callback receives the
            // item at that index.
            itemClickCallback?.onValue(items[(v.tag as Int)])
        }
    }

    fun refreshItem(index: Int?) {
        // index must be non-null, and only that one row is rebound.
        notifyItemChanged(index!!)
    }

    class AppFeaturesViewHolder(mView: ItemAppFeaturesBinding) :
        RecyclerView.ViewHolder(mView.root) {
        var binding: ItemAppFeaturesBinding = mView
    }

}
