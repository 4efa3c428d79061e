/*
 * Loads a URL with Glide, whose request follows this view's lifecycle.
 */
package com.fenriria.app.uikit.ext

import android.widget.ImageView
import com.bumptech.glide.Glide

fun ImageView.loadImage(url: String) {
    Glide.with(this).load(url).into(this)
}
