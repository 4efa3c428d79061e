/*
 * Loads a drawable with rounded corners and raises the radius to at least 1, since RoundedCorners
 * rejects a radius of zero or less.
 */
package com.dj.xny.common.glide

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

fun ImageView.loadImage(resId: Int, radius: Int) {
    Glide.with(this).load(resId).transform(RoundedCorners(maxOf(radius, 1))).into(this)
}
