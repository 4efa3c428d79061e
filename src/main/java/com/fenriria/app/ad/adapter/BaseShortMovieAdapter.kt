/*
 * Keeps rows in a list: clearing redraws everything, while appending reports only the added range.
 */
package com.fenriria.app.ad.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView

abstract class BaseShortMovieAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val data = mutableListOf<T>()

    @SuppressLint("NotifyDataSetChanged")
    fun clearData() {
        data.clear()
        notifyDataSetChanged()
    }

    fun addData(list: List<T>) {
        data.addAll(list)
        // The new range starts at the old size: with 10 rows and 5 added, positions 10 to 14 are
        // reported.
        notifyItemRangeInserted(data.size - list.size, list.size)
    }

    override fun getItemCount() = data.size
}
