/*
 * Binds each drama's title and episode count into item_short_movie rows. A tap stores the drama in
 * the play activity's static drama field and starts that activity with an Intent that holds no
 * extras.
 */
package com.fenriria.app.ad.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.model.DJXDrama
import com.fenriria.app.ad.R
import com.fenriria.app.ad.activity.CSJShortMoviePlayActivity

/**
 * The drama grid; a tap plays the drama.
 */
class CSJShortMovieAdapter : BaseShortMovieAdapter<DJXDrama>() {

    /**
     * An anonymous holder is enough because onBindViewHolder looks up the views from itemView on
     * every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_short_movie, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val drama = data[position]
        holder.itemView.findViewById<TextView>(R.id.tx_title).text = drama.title
        holder.itemView.findViewById<TextView>(R.id.tx_total).text = "共${drama.total}集"
        holder.itemView.setOnClickListener {
            // The field is overwritten on each tap, so it holds the most recently tapped drama
            // when the activity starts.
            CSJShortMoviePlayActivity.drama = drama
            it.context.startActivity(Intent(it.context, CSJShortMoviePlayActivity::class.java))
        }
    }
}
